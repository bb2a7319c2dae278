/*
 * Copies the top-level files of one folder into another, creating the target folder when needed,
 * and reports how many files were copied.
 */
package com.example.mls.mdspaipan.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 启动时备份本地数据库: copies every file of the database folder into the backup folder.
 */
public class DbBackup {

    /** Returns the number of files copied. */
    public int backup(String dbDir, String dbBackupDir) {
        File[] files = dbDir == null ? null : new File(dbDir).listFiles();
        // A null source folder, a source that cannot be listed as a directory, or a null backup
        // folder all give 0.
        if (files == null || dbBackupDir == null) {
            return 0;
        }
        File backupDir = new File(dbBackupDir);
        if (!backupDir.exists() && !backupDir.mkdirs()) {
            return 0;
        }
        int copied = 0;
        for (File file : files) {
            // Subfolders are skipped, so the copy goes only one level deep.
            if (!file.isFile()) {
                continue;
            }
            // Same-named files in the backup folder are overwritten. A file that fails is logged
            // and left out of the count, and the loop moves on to the next file.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(new File(backupDir, file.getName()))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                copied++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return copied;
    }
}
