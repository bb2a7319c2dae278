package com.example.mls.mdspaipan;

class SelfOpFormUpdateListener implements UpdateChecker.UpdateChoiceListener {
    final SelfOpForm form;
    SelfOpFormUpdateListener(SelfOpForm f){form=f;}
    @Override
    public void onUpdateDeclined() {
    }

    @Override
    public void onDownloadFailed() {
        form.handler.sendEmptyMessage(223);
    }
}
