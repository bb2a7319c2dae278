/*
 * Keeps the EditArtic it was built with and sends each click on the back icon to its goBack
 * method.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Set on the back icon: a click runs the owner's goBack; the view is not read.
 */
class EditArticBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.goBack();
    }

    final EditArtic owner;

    EditArticBackClickListener(EditArtic editArtic) {
        owner = editArtic;
    }
}
