package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the OK icon: a click runs the owner's submit; the view is not read.
 */
class EditArticSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.submit();
    }

    final EditArtic owner;

    EditArticSaveClickListener(EditArtic editArtic) {
        owner = editArtic;
    }
}
