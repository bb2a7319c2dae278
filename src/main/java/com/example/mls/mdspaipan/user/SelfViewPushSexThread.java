/*
 * Thread wrapper around one SelfView so that pushing the sex runs off the caller's thread; the
 * owner does all the work.
 */
package com.example.mls.mdspaipan.user;

class SelfViewPushSexThread extends Thread{
    final SelfView owner;
    SelfViewPushSexThread(SelfView selfView){this.owner=selfView;}

    /**
     * Runs SelfView.pushSex on this thread once started with start().
     */
    public void run() {
        owner.pushSex();
    }
}
