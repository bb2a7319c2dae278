package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * A click runs the owner's submit; the view is not read.
 */
class EditArticDeleteClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.submit();
    }

    final EditArtic owner;

    EditArticDeleteClickListener(EditArtic editArtic) {
        owner = editArtic;
    }
}
