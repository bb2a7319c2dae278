/*
 * Provides small blocking file helpers: an HTTP download to a local path, and whole-file text
 * reads and writes in UTF-8. Each method opens and closes its own streams and reports failure by
 * its return value, not by an exception, so callers must check for false or null.
 */
package com.example.mls.mdspaipan.Util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 文件下载与文本文件读写。
 */
public class FileDownloader {

    /** HTTP GET of url into the file at path; false if the request or the write failed. */
    public boolean download(String url, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns false before the target file is opened, so an
            // existing file at path is left as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Log.v("FileDownloader", "download failed " + url + " " + e);
            // Deletes whatever is at path, including a partly written download.
            new File(path).delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The text of the file at path, or null if it cannot be read. */
    public String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at this moment. The loop stops early if the
            // stream ends first, and only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes content as the whole file at path. */
    public boolean writeFile(String content, String path) {
        // The file is opened, and so emptied, before content is encoded; a null content therefore
        // leaves an empty file and returns false.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
