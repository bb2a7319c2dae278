/*
 * Once started, runs the owner's fetchResultWithDialog with the stored url and params on this
 * thread, keeping the request off the caller's thread.
 */
package com.example.mls.mdspaipan.Util;

class LoadingDialogPostThread extends Thread {
    final LoadingActivity owner;
    final String url;
    final String params;

    LoadingDialogPostThread(LoadingActivity owner, String url, String params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    public void run() {
        this.owner.fetchResultWithDialog(this.url, this.params);
    }
}
