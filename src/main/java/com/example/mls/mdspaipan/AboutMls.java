/*
 * Shows the about screen and offers to download and install a separate APK. The back view and the
 * download view each get a listener object built with this activity. startDownload takes the URL
 * from ServerApi and the target path from StoragePaths, then passes both to
 * UpdateInstaller.downloadAndInstall.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.StoragePaths;

public class AboutMls extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mls);

        findViewById(R.id.about_title_back_iv).setOnClickListener(new AboutMlsBackListener(this));

        findViewById(R.id.download_liuyaopp_tv).setOnClickListener(new AboutMlsDownloadListener(this));
    }


    void showDownloadDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("下载提示");
        builder.setMessage("下载 '六爻排盘宝'吗？");
        builder.setPositiveButton("确定", new AboutMlsDownloadConfirmListener(this));
        // A null listener makes 取消 simply dismiss the dialog, so nothing is downloaded.
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    void startDownload() {
        ServerApi api = new ServerApi(this);
        StoragePaths paths = new StoragePaths();
        UpdateInstaller installer = new UpdateInstaller(this);
        installer.downloadAndInstall(api.getLiuyaoApkUrl(), paths.getLiuyaoApkPath());
    }
}
