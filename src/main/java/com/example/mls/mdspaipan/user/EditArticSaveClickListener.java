package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click calls the owner's resetBusy and nothing else.
 */
class EditArticSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.resetBusy();
    }

    final EditArtic owner;

    EditArticSaveClickListener(EditArtic editArtic) {
        owner = editArtic;
    }
}
