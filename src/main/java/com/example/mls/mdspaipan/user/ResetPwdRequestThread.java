/*
 * Thread subclass with no state but its ReSetPwd owner; all the work and any error handling live
 * in the owner's method.
 */
package com.example.mls.mdspaipan.user;

class ResetPwdRequestThread extends Thread{
    final ReSetPwd owner;
    ResetPwdRequestThread(ReSetPwd reSetPwd){this.owner=reSetPwd;}

    /**
     * Runs ReSetPwd.runRequest on this thread only when started with start().
     */
    public void run() {
        owner.runRequest();
    }
}
