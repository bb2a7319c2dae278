/*
 * Narrows LoadingActivity's request-code callbacks to one request channel: every load is started
 * with code 0, and success and failure go to the two abstract hooks whatever code comes back. The
 * extra callbacks are left empty.
 */
package com.example.mls.mdspaipan.Util;

/**
 * LoadingActivity without request codes: one POST at a time, answered by onRequestSuccess or
 * onRequestFailure.
 */
public abstract class BaseNetActivity extends LoadingActivity {

    protected abstract void onRequestSuccess();

    protected abstract void onRequestFailure();

    protected void request(String url, String params) {
        startLoad(0, url, params);
    }

    protected void requestWithDialog(String url, String params, String hint) {
        startLoadWithDialog(0, url, params, hint);
    }

    /**
     * The body of the last completed request, read through LoadingActivity.getResult.
     */
    protected String getResponse() {
        return getResult();
    }

    @Override
    protected void onLoaded(int resultCode) {
        onRequestSuccess();
    }

    @Override
    protected void onFailed(int resultCode) {
        onRequestFailure();
    }

    @Override
    protected void onLoadedExtra(int resultCode) {
    }

    @Override
    protected void onFailedExtra(int resultCode) {
    }
}
