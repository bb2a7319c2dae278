/*
 * Sends each tap on a popup row to UserCollectionListForm by the row's view id: moving, exporting
 * all cases, or opening the output note. The same instance can be set on every row because only
 * the id decides the action.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * One listener serves the CollectionBottomPopup rows and dispatches on the clicked view's id.
 */
class UserCollectionListFormPopupListener implements View.OnClickListener {

    final UserCollectionListForm owner;
    UserCollectionListFormPopupListener(UserCollectionListForm form){owner=form;}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.collection_bottom_move_ll:
                owner.openMove();
                break;
            case R.id.collection_bottom_output_ll:
                owner.exportAll();
                break;
            case R.id.collection_bottom_output_note_ll:
                owner.openOutputNote();
                break;
            // The close row and any other id are ignored.
            default:
                break;
        }
    }
}
