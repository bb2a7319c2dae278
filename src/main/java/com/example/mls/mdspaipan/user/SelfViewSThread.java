package com.example.mls.mdspaipan.user;

class SelfViewSThread extends Thread{
    final SelfView owner;
    SelfViewSThread(SelfView o){this.owner=o;}

    /**
     * Runs SelfView.pushSex on this thread once started with start().
     */
    public void run() {
        owner.pushSex();
    }
}
