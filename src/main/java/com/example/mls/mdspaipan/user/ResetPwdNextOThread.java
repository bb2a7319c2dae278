package com.example.mls.mdspaipan.user;

class ResetPwdNextOThread extends Thread{
    final ResetPwdNext owner;
    ResetPwdNextOThread(ResetPwdNext o){this.owner=o;}

    /**
     * Runs ResetPwdNext.requestReset on this thread once start() is called.
     */
    public void run() {
        owner.requestReset();
    }
}
