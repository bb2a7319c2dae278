package com.example.mls.mdspaipan.user;

class ULoginOThread extends Thread{
    final ULogin owner;
    ULoginOThread(ULogin o){this.owner=o;}

    /**
     * Runs ULogin.loginWithPassword on this thread once started with start().
     */
    public void run() {
        owner.loginWithPassword();
    }
}
