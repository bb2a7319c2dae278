package com.example.mls.mdspaipan;

class LoadDataThread extends Thread {
    final MainActivity activity;
    LoadDataThread(MainActivity act){activity=act;}

    @Override
    public void run() {
        activity.loadData();
    }
}
