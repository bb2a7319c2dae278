/*
 * A one-shot worker for RegOp's SMS request. Calling run directly would do the network call on the
 * caller's thread.
 */
package com.example.mls.mdspaipan.user;

class RegOpRequestThread extends Thread{
    final RegOp owner;
    RegOpRequestThread(RegOp regOp){this.owner=regOp;}

    /**
     * Runs RegOp.runRequest off the caller's thread once start() is called.
     */
    public void run() {
        owner.runRequest();
    }
}
