package com.example.mls.mdspaipan.Util;

class SecondTaskThread extends Thread {
    final LoadingActivity owner;
    final String first;
    final String second;

    SecondTaskThread(LoadingActivity owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public void run() {
        this.owner.checkResult(this.first, this.second);
    }
}
