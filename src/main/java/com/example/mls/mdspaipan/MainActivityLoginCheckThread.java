/*
 * Background thread that runs MainActivity.checkLogin once. onResume starts a new one each time.
 */
package com.example.mls.mdspaipan;

class MainActivityLoginCheckThread extends Thread {
    final MainActivity activity;
    MainActivityLoginCheckThread(MainActivity act){activity=act;}
    @Override
    public void run() {
        activity.checkLogin();
    }
}
