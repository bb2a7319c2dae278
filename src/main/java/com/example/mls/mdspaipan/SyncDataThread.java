/*
 * Runs MainActivity.syncData on a new thread instead of on the thread that calls start().
 */
package com.example.mls.mdspaipan;

class SyncDataThread extends Thread {
    final MainActivity activity;
    SyncDataThread(MainActivity act){activity=act;}
    @Override
    public void run() {
        activity.syncData();
    }
}
