/*
 * Posted after a successful download: cancels the progress spinner first, then launches the
 * install of the downloaded APK.
 */
package com.example.mls.mdspaipan;

class DownloadDoneRunnable implements Runnable {
    final UpdateChecker updater;
    DownloadDoneRunnable(UpdateChecker checker){updater=checker;}
    @Override
    public void run() {
        updater.progressDialog.cancel();
        updater.installDownloadedApk();
    }
}
