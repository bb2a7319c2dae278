package com.example.mls.mdspaipan.Util;

class SingleArgTaskThread extends Thread {
    final LoadingActivity owner;
    final String arg;

    SingleArgTaskThread(LoadingActivity owner, String arg) {
        this.owner = owner;
        this.arg = arg;
    }

    public void run() {
        this.owner.fetchSingle(this.arg);
    }
}
