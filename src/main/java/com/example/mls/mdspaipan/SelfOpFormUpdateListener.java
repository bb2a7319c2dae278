/*
 * Update outcome listener for SelfOpForm: declining does nothing, while a failed download sends
 * message 223 to the form's handler.
 */
package com.example.mls.mdspaipan;

class SelfOpFormUpdateListener implements UpdateChecker.UpdateChoiceListener {
    final SelfOpForm form;
    SelfOpFormUpdateListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onUpdateDeclined() {
    }

    @Override
    public void onDownloadFailed() {
        form.handler.sendEmptyMessage(223);
    }
}
