/*
 * Thread wrapper around one SelfView so that pushing the age runs off the caller's thread; the
 * owner does all the work.
 */
package com.example.mls.mdspaipan.user;

class SelfViewPushAgeThread extends Thread{
    final SelfView owner;
    SelfViewPushAgeThread(SelfView selfView){this.owner=selfView;}
    /**
     * Runs SelfView.pushAge on this thread once started with start().
     */
    public void run() {
        owner.pushAge();
    }
}
