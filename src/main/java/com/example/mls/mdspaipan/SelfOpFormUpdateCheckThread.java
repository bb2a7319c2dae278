/*
 * Background thread that calls notifyUpdateResult once on the SelfOpForm it holds.
 */
package com.example.mls.mdspaipan;

class SelfOpFormUpdateCheckThread extends Thread {
    final SelfOpForm form;
    SelfOpFormUpdateCheckThread(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void run() {
        form.notifyUpdateResult();
    }
}
