package com.example.mls.mdspaipan.user;

class SelfViewLThread extends Thread{
    final SelfView owner;
    SelfViewLThread(SelfView o){this.owner=o;}
    /**
     * Runs SelfView.pushAge on this thread once started with start().
     */
    public void run() {
        owner.pushAge();
    }
}
