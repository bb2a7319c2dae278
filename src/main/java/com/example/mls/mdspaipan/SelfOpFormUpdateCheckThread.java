package com.example.mls.mdspaipan;

class SelfOpFormUpdateCheckThread extends Thread {
    final SelfOpForm form;
    SelfOpFormUpdateCheckThread(SelfOpForm f){form=f;}
    @Override
    public void run() {
        form.notifyUpdateResult();
    }
}
