package com.example.mls.mdspaipan.bazi;

/**
 * Once started, computeChartAsync runs on this thread rather than the UI thread.
 */
class ShowFormPollThread extends Thread {
    final BzShowForm form;

    ShowFormPollThread(BzShowForm bzshowform) {
        super();
        this.form = bzshowform;

    }

    @Override
    public void run() {
        this.form.computeChartAsync();
    }
}
