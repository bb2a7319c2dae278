package com.example.mls.mdspaipan.user;

class RegOpPThread extends Thread{
    final RegOp owner;
    RegOpPThread(RegOp o){this.owner=o;}

    /**
     * Runs RegOp.runRequest off the caller's thread once start() is called.
     */
    public void run() {
        owner.runRequest();
    }
}
