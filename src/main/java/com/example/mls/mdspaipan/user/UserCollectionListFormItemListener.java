/*
 * One instance serves both the short-click and long-click slots of the collection list, passing
 * the tapped position straight to openCase or confirmDelete on its form.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap opens the case (the footer row loads the next page); a long press asks to delete it.
 */
class UserCollectionListFormItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    final UserCollectionListForm owner;
    UserCollectionListFormItemListener(UserCollectionListForm form){owner=form;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openCase(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.confirmDelete(position);
        // Returning true marks the long press as handled, so the list does not also deliver an
        // item click for the same touch.
        return true;
    }
}
