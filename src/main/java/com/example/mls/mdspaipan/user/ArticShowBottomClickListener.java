/*
 * Dispatches bottom-popup taps on ArticShow by view id. The edit row calls openEdit, and the
 * delete row calls confirmDelete rather than sendDelete, so deletion takes a separate step.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * One listener serves the bottom popup's rows and dispatches on the clicked view's id.
 */
class ArticShowBottomClickListener implements View.OnClickListener {

    final ArticShow owner;
    ArticShowBottomClickListener(ArticShow o){owner=o;}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.artic_show_bottom_edit_ll:
                owner.openEdit();
                break;
            case R.id.artic_show_bottom_delete_ll:
                owner.confirmDelete();
                break;
            // The close row and any other id are ignored.
            default:
                break;
        }
    }
}
