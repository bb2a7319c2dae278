package com.example.mls.mdspaipan.user;

class SelfViewPThread extends Thread{
    final SelfView owner;
    SelfViewPThread(SelfView o){this.owner=o;}
    /**
     * Runs SelfView.pushUcity on this thread once started with start().
     */
    public void run() {
        owner.pushUcity();
    }
}
