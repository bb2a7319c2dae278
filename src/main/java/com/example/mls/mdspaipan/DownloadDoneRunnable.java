package com.example.mls.mdspaipan;

class DownloadDoneRunnable implements java.lang.Runnable {
    final UpdateChecker updater;
    DownloadDoneRunnable(UpdateChecker u){updater=u;}
    @Override
    public void run() {
        updater.progressDialog.cancel();
        updater.installDownloadedApk();
    }
}
