/*
 * Thread wrapper around one ULogin, so that requestDc runs off the caller's thread.
 */
package com.example.mls.mdspaipan.user;

class ULoginDcThread extends Thread{
    final ULogin owner;
    ULoginDcThread(ULogin login){this.owner=login;}

    /**
     * Runs ULogin.requestDc on this thread once started with start().
     */
    public void run() {
        owner.requestDc();
    }
}
