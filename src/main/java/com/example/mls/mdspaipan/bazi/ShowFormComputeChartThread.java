/*
 * Worker-thread wrapper: run hands control straight to the form's computeChartAsync, and the
 * thread ends when that call returns.
 */
package com.example.mls.mdspaipan.bazi;

/**
 * Once started, computeChartAsync runs on this thread rather than the UI thread.
 */
class ShowFormComputeChartThread extends Thread {
    final BzShowForm form;

    ShowFormComputeChartThread(BzShowForm bzshowform) {
        super();
        this.form = bzshowform;

    }

    @Override
    public void run() {
        this.form.computeChartAsync();
    }
}
