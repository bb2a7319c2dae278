/*
 * Once started, runs the owner's downloadAndNotify for url and localFile on this thread instead of
 * the caller's thread.
 */
package com.example.mls.mdspaipan.Util;

class LoadingDownloadThread extends Thread {
    final LoadingActivity owner;
    final String url;
    final String localFile;

    LoadingDownloadThread(LoadingActivity owner, String url, String localFile) {
        this.owner = owner;
        this.url = url;
        this.localFile = localFile;
    }

    public void run() {
        this.owner.downloadAndNotify(this.url, this.localFile);
    }
}
