/*
 * Keeps the FkView it was built with and sends each click on the submit control to its submit
 * method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's submit and nothing else.
 */
class FkViewSubmitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.submit();
    }

    final FkView owner;

    FkViewSubmitClickListener(FkView fkView) {
        owner = fkView;
    }
}
