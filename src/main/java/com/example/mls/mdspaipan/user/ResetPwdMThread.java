package com.example.mls.mdspaipan.user;

class ResetPwdMThread extends Thread{
    final ReSetPwd owner;
    ResetPwdMThread(ReSetPwd o){this.owner=o;}

    /**
     * Runs ReSetPwd.runRequest on this thread only when started with start().
     */
    public void run() {
        owner.runRequest();
    }
}
