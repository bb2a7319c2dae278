package com.example.mls.mdspaipan.user;

class SelfViewVThread extends Thread{
    final SelfView owner;
    SelfViewVThread(SelfView o){this.owner=o;}
    /**
     * Runs SelfView.fetchProfile on this thread once started with start().
     */
    public void run() {
        owner.fetchProfile();
    }
}
