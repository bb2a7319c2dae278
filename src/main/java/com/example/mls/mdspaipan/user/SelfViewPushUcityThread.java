/*
 * Thread wrapper around one SelfView so that pushUcity runs off the caller's thread; the owner
 * does all the work.
 */
package com.example.mls.mdspaipan.user;

class SelfViewPushUcityThread extends Thread{
    final SelfView owner;
    SelfViewPushUcityThread(SelfView selfView){this.owner=selfView;}
    /**
     * Runs SelfView.pushUcity on this thread once started with start().
     */
    public void run() {
        owner.pushUcity();
    }
}
