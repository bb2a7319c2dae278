package com.example.mls.mdspaipan.user;

class ULoginMThread extends Thread{
    final ULogin owner;
    ULoginMThread(ULogin o){this.owner=o;}

    /**
     * Runs ULogin.requestDc on this thread once started with start().
     */
    public void run() {
        owner.requestDc();
    }
}
