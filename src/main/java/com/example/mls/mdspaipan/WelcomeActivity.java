/*
 * Runs the startup gate. onCreate calls ServerApi.resetServerSwitch, registers this context with
 * RequestHelper and checks the storage and phone-state permissions. Missing permissions bring up a
 * rationale dialog; requestPermissions asks under code 321, and a denial offers the app settings
 * page under code 123, with both results re-checking the permissions. Once everything is granted,
 * startLoading starts a WelcomeDelayThread. checkStartupConditions reports network, storage and
 * directory failures by posting codes to WelcomeMessageHandler, which shows a toast and closes the
 * activity.
 */
package com.example.mls.mdspaipan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.mls.mdspaipan.Util.RequestHelper;
import com.example.mls.mdspaipan.Util.DbBackup;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.StoragePaths;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {

    /**
     * Supplies the SD-card check, directory creation, and the database and backup directories used
     * below.
     */
    StoragePaths dataStore = new StoragePaths();

    /**
     * Built during activity construction on the main thread, so the no-argument Handler
     * constructor binds it to the main looper and handleMessage can show toasts.
     */
    WelcomeMessageHandler handler = new WelcomeMessageHandler(this);
    static class  WelcomeMessageHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep a finished activity alive.
         */
        WeakReference<WelcomeActivity> activityRef;

        WelcomeMessageHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = activityRef.get();
            // The activity may already be collected when a message arrives; in that case the
            // message is only logged.
            if (activity == null) {
                Log.v("mds", "Activity WeakReference fail");
            }
            else {
                // Each known code shows a long toast and finishes the activity, so a failed
                // startup check ends the welcome screen.
                switch (msg.what) {
                    case 1000:     //无网络
                        Toast.makeText(activity, "无网络连接", Toast.LENGTH_LONG).show();
                        activity.finish();
                        break;
                    case 1001:         //SDCard没有挂载
                        Toast.makeText(activity, "SDcard没有加载", Toast.LENGTH_LONG).show();
                        activity.finish();
                        break;
                    case 1004:
                        Toast.makeText(activity, "本地数据加载错误", Toast.LENGTH_LONG).show();
                        activity.finish();

                    default:
                        break;
                } // switch
                super.handleMessage(msg);
            }
        } // handleMessage()
    }

    /**
     * Both are rebuilt on each permission scan: the permissions still denied, and their labels
     * joined with newlines for the dialog messages.
     */
    List<String> missingPermissions = new ArrayList<>();
    List<String> permissionLabels = new ArrayList<>();
    String missingLabelsText = "";

    private String[] requiredPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE };

    // ******************* WelcomeActivity Override *********************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ServerApi.resetServerSwitch();
        RequestHelper.setContext(this);
        permissionLabels.add("存储权限");
        permissionLabels.add("手机权限");
        requestMissingPermissions();
    }

    private void requestMissingPermissions() {
        missingLabelsText = "";
        missingPermissions.clear();

        // labelIndex advances for every permission, granted or not, so it stays aligned with
        // permissionLabels. For example, if only READ_PHONE_STATE is denied, index 1 adds the
        // phone label; this only works because onCreate adds the labels in the same order as
        // requiredPermissions.
        int labelIndex = 0;
        for (String permission: requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
                missingLabelsText += permissionLabels.get(labelIndex) + "\n";
            }
            labelIndex++;
        }

        // With nothing missing, loading starts at once and no dialog is shown.
        if (missingPermissions.size() > 0) {
            showPermissionRationale();
        }
        else {
            startLoading();
        }
    }

    private void startLoading() {
        new WelcomeDelayThread(WelcomeActivity.this).start();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cmanager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        //  ConnectivityManager管理网络接口的状况并通知程序;
        NetworkInfo networkInfo = cmanager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isAvailable.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public boolean isSdCardMounted() {
        return dataStore.isSdCardMounted();
    }

    public boolean createLocalDirs() {
        return dataStore.createAllDirs();
    }

    /**
     * Posts a handler code for each failed check. Returns true only after storage is mounted,
     * directories are created and the database is backed up.
     */
    final boolean checkStartupConditions() {
        if (!isNetworkAvailable()) {                 //判断是否有可用的网络
            handler.sendEmptyMessage(1000);  //若无网络消息就会立即发送
        }

        // Storage checks run in order: mount, then directory creation, then backup. Only the first
        // one that fails posts its code.
        if (!isSdCardMounted()) {                          //判断是否有SDcard
            handler.sendEmptyMessage(1001);
        }
        else if (!createLocalDirs()) {                     //创建本地目录
            handler.sendEmptyMessage(1004);
        }
        else {
            backupDatabase();
            return true;
        }
        return false;
    }

    public boolean backupDatabase() {
        // Passes the database directory and the backup directory to DbBackup.backup; this method
        // returns true in every case.
        new DbBackup().backup(dataStore.getDbDir(), dataStore.getDbBackupDir());
        return true;
    }

    final void openMainActivity() {
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }


    // Permissions Handling

    private AlertDialog permissionDialog;

    private void showPermissionRationale() {
        // Not cancelable, so the user must pick a button. The message lists each missing
        // permission label on its own line.
        new AlertDialog.Builder(this)
                .setTitle("设置权限")
                .setMessage("排盘宝需要常规权限:\n" + missingLabelsText + "以正常运行；\n否则，您将可能无法正常使用")
                .setPositiveButton("立即开启", new WelcomeRetryListener(this))
                .setNegativeButton("取消", new WelcomeExitListener(this))
                .setCancelable(false).show();
    }

    final void requestPermissions() {
        // Only the permissions still missing are requested; code 321 is matched in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 321);
    }

    /**
     * 权限回调函数，在用户选择完后被调用
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read. hasMissingPermissions re-checks each permission itself, which
        // also refreshes the lists and the label text for the next dialog.
        if (requestCode == 321) {
            if (hasMissingPermissions()) {
                showPermissionDeniedDialog();
            }
            else {
                startLoading();
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPermissionDeniedDialog() {
        // Kept in a field so onActivityResult can dismiss it once the permissions have been
        // granted from the settings screen.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("权限不可用")
                .setMessage("请在-应用设置-权限-中，设置:\n" + missingLabelsText)
                .setPositiveButton("立即开启", new WelcomeSettingsListener(this))
                .setNegativeButton("取消", new WelcomeFinishListener(this))
                .setCancelable(false).show();
    }

    final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings app open this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 123);
    }

    /**
     * Runs the same scan as requestMissingPermissions, but returns the result instead of acting on
     * it.
     */
    private boolean hasMissingPermissions() {
        missingLabelsText = "";
        missingPermissions.clear();

        int labelIndex = 0;
        for (String permission: requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
                missingLabelsText += permissionLabels.get(labelIndex) + "\n";
            }
            labelIndex++;
        }

        return missingPermissions.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings the permissions are re-checked; if any is still denied, a new
        // denied dialog is shown.
        if (requestCode == 123) {
            if (hasMissingPermissions()) {
                showPermissionDeniedDialog();
            }
            else {
                // The dialog may already have been closed by its button, hence the isShowing check
                // before dismissing it.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                startLoading();
            }
        }
    }
}
