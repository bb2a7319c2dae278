/*
 * Startup step run off the UI thread: if WelcomeActivity's startup check passes, waits 300 ms,
 * even when interrupted, then opens the main activity; otherwise it stops.
 */
package com.example.mls.mdspaipan;

class WelcomeDelayThread extends Thread {
    final WelcomeActivity activity;
    WelcomeDelayThread(WelcomeActivity act){activity=act;}
    @Override
    public void run() {
        if (activity.checkStartupConditions()) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.openMainActivity();
        }
    }
}
