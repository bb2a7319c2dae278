/*
 * Background thread, started from onCreate, that runs MainActivity.checkUpdate once off the main
 * thread.
 */
package com.example.mls.mdspaipan;

class MainActivityUpdateCheckThread extends Thread {
    final MainActivity activity;
    MainActivityUpdateCheckThread(MainActivity act){activity=act;}

    @Override
    public void run() {
        activity.checkUpdate();
    }
}
