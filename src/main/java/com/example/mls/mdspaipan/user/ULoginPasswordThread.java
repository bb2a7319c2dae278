/*
 * Thread wrapper around one ULogin, so that the password login runs off the caller's thread; the
 * owner does the work.
 */
package com.example.mls.mdspaipan.user;

class ULoginPasswordThread extends Thread{
    final ULogin owner;
    ULoginPasswordThread(ULogin login){this.owner=login;}

    /**
     * Runs ULogin.loginWithPassword on this thread once started with start().
     */
    public void run() {
        owner.loginWithPassword();
    }
}
