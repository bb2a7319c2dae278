/*
 * Thread wrapper around one SelfView so that fetching the profile runs off the caller's thread;
 * the owner does all the work.
 */
package com.example.mls.mdspaipan.user;

class SelfViewFetchProfileThread extends Thread{
    final SelfView owner;
    SelfViewFetchProfileThread(SelfView selfView){this.owner=selfView;}
    /**
     * Runs SelfView.fetchProfile on this thread once started with start().
     */
    public void run() {
        owner.fetchProfile();
    }
}
