/*
 * Carries one ResetPwdNext so its reset request runs on a separate thread; calling run() directly
 * would keep it on the caller's.
 */
package com.example.mls.mdspaipan.user;

class ResetPwdNextResetThread extends Thread{
    final ResetPwdNext owner;
    ResetPwdNextResetThread(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}

    /**
     * Runs ResetPwdNext.requestReset on this thread once start() is called.
     */
    public void run() {
        owner.requestReset();
    }
}
