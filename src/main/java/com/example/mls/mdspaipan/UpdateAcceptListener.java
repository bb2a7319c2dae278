/*
 * Handles the accept button of the update dialog. It first builds a spinner progress dialog on the
 * checker, which downloadApk then shows, and then starts the download from the URL read by the
 * last update check.
 */
package com.example.mls.mdspaipan;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.example.mls.mdspaipan.Util.ServerApi;

class UpdateAcceptListener implements DialogInterface.OnClickListener {
    final UpdateChecker updater;
    UpdateAcceptListener(UpdateChecker checker){updater=checker;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.progressDialog = new ProgressDialog(updater.activity);
        updater.progressDialog.setTitle("下载新版本");
        updater.progressDialog.setMessage("正在下载，请稍后...");
        updater.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        new ServerApi(updater.activity);
        updater.downloadApk(updater.versionUrl);
    }
}
