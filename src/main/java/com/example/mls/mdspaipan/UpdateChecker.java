/*
 * Checks a server for a newer app version and drives the update flow. checkUpdateInfo fetches
 * version JSON through ServerApi, falling back to a second URL, stores the new version's name,
 * features and download URL, and reports whether the server's version code is higher than the
 * installed one. promptUpdate must follow a successful check, since its dialog shows those stored
 * fields; accepting starts ApkDownloadThread, whose result comes back through onDownloadSuccess or
 * dismissOnDownloadFailure.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.StoragePaths;

import java.io.File;

import org.json.JSONObject;

public class UpdateChecker {
    /**
     * onDownloadFailed is called on the download thread, not posted to the handler, which is why
     * the listeners shown forward it as a handler message.
     */
    public interface UpdateChoiceListener {
        void onUpdateDeclined();
        void onDownloadFailed();
    }

    UpdateChoiceListener listener = null;
    /**
     * Created by UpdateAcceptListener only when the user accepts, so it is null until then.
     */
    public ProgressDialog progressDialog;

    Activity activity;
    private int versionCode = -1;
    private String versionName = "";
    private String versionFeatures = "";
    String versionUrl = "";
    /**
     * A Handler built without a looper binds to the constructing thread's looper, so
     * DownloadDoneRunnable runs on that thread.
     */
    private Handler handler = new Handler();

    UpdateChecker(Activity activity) {
        this.activity = activity;
    }
    public void setUpdateListener(UpdateChoiceListener listener) { this.listener = listener; }

    // 提示需要更新
    public void promptUpdate() { showUpdateDialog(); }

    /**
     * A null reply or any JSON error, such as a missing key, falls through to
     * checkUpdateInfoFallback. Example: server code 12 against installed code 10 returns true;
     * equal codes return false.
     */
    public boolean checkUpdateInfo() {
        boolean needUpdate = false;
        ServerApi helper = new ServerApi(activity);
        String update_str = helper.getStringByUrl(helper.getVersionQueryUrl());
        Log.v("test", "update str:" + update_str);
        if (update_str == null) {
            return checkUpdateInfoFallback();
        }

        try {
            JSONObject update = new JSONObject(update_str);
            versionCode = update.getInt("version_code");
            versionName = update.getString("version_name");
            versionUrl = update.getString("version_url");
            versionFeatures = update.getString("version_features");
            Log.v("test", "update " + versionCode + " " + versionName + " " + versionFeatures);
        } catch (Exception ex) {
            ex.printStackTrace();
            return checkUpdateInfoFallback();
        }
        needUpdate = versionCode > getVersionCode(activity);
        return needUpdate;
    }

    /**
     * Same parse against the app version URL for "bz_pp", but here a null reply or bad JSON simply
     * returns false; fields read before a failing key keep their new values.
     */
    public boolean checkUpdateInfoFallback() {
        boolean needUpdate = false;
        ServerApi helper = new ServerApi(activity);
        String update_str = helper.getStringByUrl(helper.getAppVersionUrl("bz_pp"));
        if (update_str == null) {
            return needUpdate;
        }
        try {
            JSONObject update = new JSONObject(update_str);
            versionCode = update.getInt("version_code");
            versionName = update.getString("version_name");
            versionUrl = update.getString("version_url");
            versionFeatures = update.getString("version_features");
            Log.v("test", "update agin " + versionCode + " " + versionName + " " + versionFeatures);
        } catch (Exception ex) {
            ex.printStackTrace();
            return needUpdate;
        }
        needUpdate = versionCode > getVersionCode(activity);
        return needUpdate;
    }

    private void showUpdateDialog() {
        String currentVersionName = getVersionName(activity);
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本:");
        sb.append(currentVersionName);
        sb.append("\n");
        sb.append("发现新版本:");
        sb.append(versionName);
        sb.append("\n");
        sb.append("新增:\n");
        sb.append(versionFeatures);
        sb.append("\n");
        sb.append("是否更新?\n");
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(sb.toString())
                .setPositiveButton("下载更新", new UpdateAcceptListener(this))
                .setNegativeButton("暂不更新", new UpdateDeclineListener(this))
                .create();
        //点击其他区域不会消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void dismissAndDecline() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            listener.onUpdateDeclined();
        }
    }

    /**
     * Called directly from ApkDownloadThread, so both the dismiss and the listener call run on
     * that background thread.
     */
    final void dismissOnDownloadFailure() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            listener.onDownloadFailed();
        }
    }

    /**
     * progressDialog must already be set, as UpdateAcceptListener does, or show() throws a
     * NullPointerException.
     */
    void downloadApk(String apkUrl) {
        Log.v("downFile", apkUrl);
        progressDialog.show();
        new ApkDownloadThread(this, apkUrl).start();
    }

    /**
     * Runs on the download thread; posting moves the dialog cancel and the install start onto the
     * handler's thread.
     */
    final void onDownloadSuccess() {
        handler.post(new DownloadDoneRunnable(this));
    }

    final void installDownloadedApk() {
        installApk(new File(new StoragePaths().getPaipanApkPath()));
    }

    /**
     * From Android N onward the file must be shared as a FileProvider content URI with read
     * permission granted, and the authority string must match the app's declared provider; older
     * versions pass a plain file URI in a new task.
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(activity, "com.example.mls.mdspaipan.FileProvider", file), "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        this.activity.startActivity(intent);
    }

    /**
     * Returns -1 if the package lookup fails, so any server code of 0 or more then counts as
     * newer.
     */
    public int getVersionCode(Activity activity) {
        int versionCode = -1;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns null on failure, which the update dialog then shows as the text "null".
     */
    public String getVersionName(Activity activity) {
        String versionName = null;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
