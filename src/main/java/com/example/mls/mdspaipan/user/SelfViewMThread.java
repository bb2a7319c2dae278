package com.example.mls.mdspaipan.user;

class SelfViewMThread extends Thread{
    final SelfView owner;
    SelfViewMThread(SelfView o){this.owner=o;}
    /**
     * Runs SelfView.pushUname on this thread once started with start().
     */
    public void run() {
        owner.pushUname();
    }
}
