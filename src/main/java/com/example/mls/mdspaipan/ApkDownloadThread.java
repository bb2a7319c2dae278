package com.example.mls.mdspaipan;

import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.StoragePaths;

class ApkDownloadThread extends Thread  {
    final UpdateChecker updater;
    final String apkUrl;
    ApkDownloadThread(UpdateChecker u,  String url){updater=u;apkUrl=url;}

    @Override
    public void run() {
        StoragePaths sp = new StoragePaths();
        FileDownloader mFileDownloader = new FileDownloader();
        if (mFileDownloader.download(apkUrl, sp.getPaipanApkPath())) {
            updater.onDownloadSuccess();
        } else {
            updater.dismissOnDownloadFailure();
        }
    }
}
