/*
 * Downloads an APK and opens the system installer for it. downloadAndInstall shows a spinner
 * dialog and starts a DownloadThread. On success that thread calls postInstall, which posts an
 * InstallRunnable to this object's Handler. The runnable cancels the shared progressDialog and
 * calls installFromPath, which wraps the path in a File for installApk. A failed download only
 * dismisses the dialog. The progressDialog field is replaced on each download, so only the latest
 * dialog is closed.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class UpdateInstaller {
    private Activity activity = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, and that
     * thread needs one. Installation runs on that same thread.
     */
    private Handler handler = new Handler();
    public ProgressDialog progressDialog = null;
    private int downloadStatus = -1;
    private String lastUrl = "";
    private String lastPath = "";

    UpdateInstaller(Activity activity) {
        this.activity = activity;
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void downloadAndInstall(String url, String path) {
        Log.v("downFile", url);
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setTitle("下载排盘宝");
        progressDialog.setMessage("正在下载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        new DownloadThread(this, url, path).start();
    }

    final void postInstall(String path) {
        this.handler.post(new InstallRunnable(this, path));
    }

    final void installFromPath(String path) {
        installApk(new File(path));
    }

    public void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Android 7+ needs a content URI granted through the FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this.activity, "com.example.mls.mdspaipan.FileProvider", file), "application/vnd.android.package-archive");
        } else {
            // Below Android 7 a plain file URI is used, and NEW_TASK lets the install screen start
            // as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        this.activity.startActivity(intent);
    }
}
