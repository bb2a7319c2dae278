/*
 * Builds absolute paths under the external storage root for the app's folders: databases, backups,
 * art, temp files and the separate /bz/ folder. The path methods return null when no card is
 * mounted, and createAllDirs creates the folder tree.
 */
package com.example.mls.mdspaipan.Util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class StoragePaths {
    public static String sampleStoreName = "sample.store";

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED.
     */
    public boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            return true;
        }
        return false;
    }

    public String getSdCardPath() {
        File sdDir = null;
        if (isSdCardMounted()) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if (sdDir == null) {
            return null;
        }
        return sdDir.toString();
    }

    private String buildSdPath(String folderPath) {
        String sdCardPath = getSdCardPath();
        return sdCardPath == null ? null : sdCardPath + folderPath;
    }

    public boolean createSdDir(String strFolder) {
        String sdCardPath = getSdCardPath();
        if (sdCardPath == null) {
            return false;
        }
        String fullPath = sdCardPath + strFolder;
        Log.v("createSdPath", fullPath);
        File destDir = new File(fullPath);
        if (destDir.exists() || destDir.mkdir()) {
            return true;
        }
        return false;
    }

    /**
     * mkdir creates only one level, so the root must come before its subfolders, and && stops at
     * the first failure. The backup folder and the /bz/ folder are not created here.
     */
    public boolean createAllDirs() {
        return createSdDir(this.rootDir) && createSdDir(this.bzDirPath) && createSdDir(this.dbDir) && createSdDir(this.artsBzDir) && createSdDir(this.tempDir);
    }

    public String getArtPath(String fineArt) {
        String strFolder = this.artsBzDir + "bza_" + fineArt;
        String sdCardPath = getSdCardPath();
        return sdCardPath == null ? null : sdCardPath + strFolder;
    }

    public String getJpgPath(String bzname) {
        String strFolder = this.bzDirPath + bzname + ".jpg";
        String sdCardPath = getSdCardPath();
        return sdCardPath == null ? null : sdCardPath + strFolder;
    }

    /**
     * For example, "member_com" gives "<sd root>/mds_paipan/dbs/member_com".
     */
    public String getDbPath(String shortName) {
        return buildSdPath(this.dbDir + shortName);
    }

    public String getTxtPath(String bzname) {
        return buildSdPath(this.bzDirPath + bzname + ".txt");
    }

    public String getDbBackupDir() {
        return buildSdPath(this.dbBackupDir);
    }

    public String getDbDir() {
        return buildSdPath(this.dbDir);
    }

    public String getPaipanApkPath() {
        return buildSdPath(this.tempDir + "mds_paipan.apk");
    }

    public String getLiuyaoApkPath() {
        return buildSdPath(this.tempDir + "mds_liuyao_paipan.apk");
    }

    public boolean isFileExist(String filename) {
        Log.v("test", "isFileExist " + filename);
        File file = new File(filename);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public String getUserDbPath() {
        return buildSdPath(this.dbDir) + this.userDbName;
    }

    public String getUserE1DbPath() {
        return buildSdPath(this.dbDir) + this.userE1DbName;
    }

    public String getTempPath(String tempFilename) {
        return buildSdPath(this.tempDir) + tempFilename;
    }

    public String getSelfStorePath() {
        return buildSdPath(this.tempDir) + "self.store";
    }

    public String getCollectionStorePath() {
        return buildSdPath(this.tempDir) + this.collectionStoreName;
    }

    public void deleteCollectionStore() {
        File file = new File(getCollectionStorePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Fields start in the order they are written, so rootDir must stay above the folders built
     * from it. Otherwise those folders would be built from a null rootDir.
     */
    String rootDir = "/mds_paipan/";
    public String dbBackupDir = this.rootDir + "dbs_bak/";
    String dbDir = this.rootDir + "dbs/";
    String artsBzDir = this.rootDir + "arts_bz/";
    /**
     * Unlike the other folders, this one sits directly under the card root, not under rootDir.
     */
    public String bzDirPath = "/bz/";
    public String bzCollectionPath = "/bz/bz_collection.txt";
    String tempDir = this.rootDir + "temp/";
    String userDbName = "mds_user.sqlite";
    String userStateDbName = "mds_user_state.sqlite";
    String userE1DbName = "mds_user_e1.sqlite";
    public String selfStoreName = "self.store";
    public String collectionStoreName = "collection.store";
}
