/*
 * Background thread that downloads the APK from the given URL to the local update path, then
 * reports success or failure straight back to the UpdateChecker that started it.
 */
package com.example.mls.mdspaipan;

import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.StoragePaths;

class ApkDownloadThread extends Thread  {
    final UpdateChecker updater;
    final String apkUrl;
    ApkDownloadThread(UpdateChecker checker,  String url){updater=checker;apkUrl=url;}

    @Override
    public void run() {
        StoragePaths paths = new StoragePaths();
        if (new FileDownloader().download(apkUrl, paths.getPaipanApkPath())) {
            updater.onDownloadSuccess();
        } else {
            updater.dismissOnDownloadFailure();
        }
    }
}
