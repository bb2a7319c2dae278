/*
 * Thread wrapper around one UpdatePwd, so that the update request runs off the caller's thread;
 * the owner does the work.
 */
package com.example.mls.mdspaipan.user;

class UpdatePwdThread extends Thread{
    final UpdatePwd owner;
    UpdatePwdThread(UpdatePwd updatePwd){this.owner=updatePwd;}

    /**
     * Runs UpdatePwd.requestUpdate on this thread once started with start().
     */
    public void run() {
        owner.requestUpdate();
    }
}
