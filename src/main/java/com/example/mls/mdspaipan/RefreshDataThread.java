package com.example.mls.mdspaipan;

class RefreshDataThread extends Thread {
    final MainActivity activity;
    RefreshDataThread(MainActivity act){activity=act;}
    @Override
    public void run() {
        activity.refreshData();
    }
}
