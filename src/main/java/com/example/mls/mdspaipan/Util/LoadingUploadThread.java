/*
 * Once started, runs the owner's uploadAndNotify with url and localFile on this thread rather than
 * on the caller's thread.
 */
package com.example.mls.mdspaipan.Util;

class LoadingUploadThread extends Thread {
    final LoadingActivity owner;
    final String url;
    final String localFile;

    LoadingUploadThread(LoadingActivity owner, String url, String localFile) {
        this.owner = owner;
        this.url = url;
        this.localFile = localFile;
    }

    public void run() {
        this.owner.uploadAndNotify(this.url, this.localFile);
    }
}
