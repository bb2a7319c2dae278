/*
 * Thread wrapper around one SelfView so that pushUname runs off the caller's thread; the owner
 * does all the work.
 */
package com.example.mls.mdspaipan.user;

class SelfViewPushUnameThread extends Thread{
    final SelfView owner;
    SelfViewPushUnameThread(SelfView selfView){this.owner=selfView;}
    /**
     * Runs SelfView.pushUname on this thread once started with start().
     */
    public void run() {
        owner.pushUname();
    }
}
