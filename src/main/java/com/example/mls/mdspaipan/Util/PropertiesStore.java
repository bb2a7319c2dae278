/*
 * Keeps key-value settings in a properties file named "param" in the app's temp folder. The
 * constructor creates the file if needed and loads it once; getProperty reads that snapshot, and
 * saveProperty writes straight to the file.
 */
package com.example.mls.mdspaipan.Util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesStore {
    private String filePath = null;
    private String fileName = "";
    private Properties properties = null;

    public PropertiesStore() throws IOException {
        this.fileName = "param";
        this.filePath = new StoragePaths().getTempPath(this.fileName);
        File file = new File(this.filePath);
        // The properties field is only set when the file exists or can be created. Otherwise it
        // stays null and only a log line is written.
        if (file.exists() || file.createNewFile()) {
            FileInputStream is = new FileInputStream(file);
            this.properties = new Properties();
            this.properties.load(is);
            is.close();
            return;
        }
        Log.v("test", "ParamUtil createNewFile fail");
    }

    public String getProperty(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }

    /**
     * The file is reloaded and then fully rewritten with the one key changed, so other keys are
     * kept. Opening the output stream truncates the file, so loading must come first. This
     * instance's getProperty still returns the values loaded at construction.
     */
    public void saveProperty(String key, String value) throws IOException {
        Properties properties = new Properties();
        FileInputStream is = new FileInputStream(this.filePath);
        properties.load(is);
        FileOutputStream os = new FileOutputStream(this.filePath);
        properties.setProperty(key, value);
        properties.store(os, "last update by ppb");
        is.close();
        os.close();
    }
}
