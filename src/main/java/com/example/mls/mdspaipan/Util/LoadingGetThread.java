/*
 * Once started, runs the owner's fetchSingle for url on this thread, off the caller's thread.
 */
package com.example.mls.mdspaipan.Util;

class LoadingGetThread extends Thread {
    final LoadingActivity owner;
    final String url;

    LoadingGetThread(LoadingActivity owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        this.owner.fetchSingle(this.url);
    }
}
