package com.example.mls.mdspaipan.Util;

class ParamTaskThread extends Thread {
    final LoadingActivity owner;
    final String first;
    final String second;

    ParamTaskThread(LoadingActivity owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public void run() {
        this.owner.fetchResultWithDialog(this.first, this.second);
    }
}
