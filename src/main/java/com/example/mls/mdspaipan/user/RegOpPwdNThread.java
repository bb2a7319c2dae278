package com.example.mls.mdspaipan.user;

class RegOpPwdNThread extends Thread{
    final RegOpPwd owner;
    RegOpPwdNThread(RegOpPwd o){this.owner=o;}

    /**
     * Runs RegOpPwd.requestRegister on this thread when started with start().
     */
    public void run() {
        owner.requestRegister();
    }
}
