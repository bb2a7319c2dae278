/*
 * Downloads an update file on its own thread through FileDownloader, then reports back to the
 * UpdateInstaller that started it: on success it hands over the saved path for installation, and
 * on failure it only dismisses the progress dialog.
 */
package com.example.mls.mdspaipan;

import com.example.mls.mdspaipan.Util.FileDownloader;

class DownloadThread extends Thread {
    final String path;
    final UpdateInstaller installer;
    final String url;

    DownloadThread(UpdateInstaller instance, String url, String path) {
        super();
        this.installer = instance;
        this.url = url;
        this.path = path;
    }

    @Override
    public void run() {
        if (new FileDownloader().download(this.url, this.path)) {
            this.installer.postInstall(this.path);
        } else {
            this.installer.dismissProgressDialog();
        }
    }
}
