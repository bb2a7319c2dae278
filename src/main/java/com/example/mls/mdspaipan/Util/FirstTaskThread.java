package com.example.mls.mdspaipan.Util;

class FirstTaskThread extends Thread {
    final LoadingActivity owner;
    final String first;
    final String second;

    FirstTaskThread(LoadingActivity owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public void run() {
        this.owner.loadAndNotify(this.first, this.second);
    }
}
