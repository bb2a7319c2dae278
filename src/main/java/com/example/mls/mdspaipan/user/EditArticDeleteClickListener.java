package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: a click runs the owner's goBack; the view is not read.
 */
class EditArticDeleteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.goBack();
    }

    final EditArtic owner;

    EditArticDeleteClickListener(EditArtic editArtic) {
        owner = editArtic;
    }
}
