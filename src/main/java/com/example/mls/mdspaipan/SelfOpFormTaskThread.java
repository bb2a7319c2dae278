package com.example.mls.mdspaipan;

class SelfOpFormTaskThread extends Thread {
    final SelfOpForm form;
    SelfOpFormTaskThread(SelfOpForm f){form=f;}
    @Override
    public void run() {
        form.notifyUpdateResult();
    }
}
