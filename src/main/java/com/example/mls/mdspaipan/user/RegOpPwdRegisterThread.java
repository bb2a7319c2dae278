/*
 * A one-shot worker that keeps the blocking registration request off the UI thread. A Thread
 * starts only once, so each submission builds a new one.
 */
package com.example.mls.mdspaipan.user;

class RegOpPwdRegisterThread extends Thread{
    final RegOpPwd owner;
    RegOpPwdRegisterThread(RegOpPwd regOpPwd){this.owner=regOpPwd;}

    /**
     * Runs RegOpPwd.requestRegister on this thread when started with start().
     */
    public void run() {
        owner.requestRegister();
    }
}
