/*
 * Adapter for the collection list that leaves list storage and the footer switch to
 * ActivityListAdapter, and passes each row's item and position to the owner for building its view.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.Util.ActivityListAdapter;

import java.util.ArrayList;

/**
 * Delegates row and footer creation to UserCollectionListForm.
 */
class UserCollectionListAdapter extends ActivityListAdapter {

    final UserCollectionListForm owner;

    UserCollectionListAdapter(UserCollectionListForm owner, ArrayList<Object> list) {
        // The list passed in is the owner's items, so changes the owner makes show up after
        // notifyDataSetChanged.
        super(list, owner);
        this.owner = owner;
    }

    @Override
    protected View newItemView(Object item, int position) {
        return owner.createItemView(item, position);
    }

    @Override
    protected View newFooterView() {
        return owner.createMoreView();
    }
}
