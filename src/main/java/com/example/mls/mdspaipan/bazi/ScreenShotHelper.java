/*
 * Saves the activity's current window as a JPEG and asks the media scanner to index it.
 * saveScreenshot names the file from the current time in milliseconds, gets the path from
 * StoragePaths, captures with captureScreen and writes with saveBitmap. It returns the storage
 * directory path on success and null when writing fails.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.mls.mdspaipan.Util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenShotHelper {
    Activity activity = null;

    public ScreenShotHelper(Activity activity){
        this.activity = activity;
    }

    //截屏
    private Bitmap captureScreen() {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        // The decor view's drawing cache holds the whole window; it is cropped below and destroyed
        // before returning.
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();

        Rect frame = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height and cut off. For
        // example, a 1080x1920 display with frame.top 63 gives a 1080x1857 crop.
        int statusBarHeight = frame.top;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
                width, height - statusBarHeight);
        decorView.destroyDrawingCache();
        return bitmap;
    }

    //保存为JPEG文件
    private boolean saveBitmap(Bitmap bitmap, String strFileName) {
        try (FileOutputStream fos = new FileOutputStream(strFileName)) {
            if(fos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            }
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }

        //通知扫描文件
        Uri uri = Uri.fromFile(new File(strFileName));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);

        return true;
    }

    public String saveScreenshot(){
        StoragePaths paths = new StoragePaths();
        String fileName = "mds_"+System.currentTimeMillis();
        String dir = paths.bzDirPath;
        String fullname = paths.getJpgPath(fileName);
        if(!saveBitmap(captureScreen(),fullname))
            dir = null;

        return dir;
    }
}
