/*
 * List adapter for the comment list. ActivityListAdapter holds the data and asks for views, and
 * both hooks pass the item and position unchanged to ArticPlList.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.view.View;

import com.example.mls.mdspaipan.Util.ActivityListAdapter;

import java.util.ArrayList;

/**
 * Delegates row and footer creation to ArticPlList, so item layout code lives in that screen.
 */
class ArticPlListAdapter extends ActivityListAdapter {

    final ArticPlList plList;

    ArticPlListAdapter(ArticPlList plList, ArrayList list, Activity activity) {
        // The raw ArrayList goes only to the base class; this class keeps no reference of its own.
        super(list, activity);
        this.plList = plList;
    }

    @Override
    protected View newItemView(Object item, int position) {
        return plList.createItemView(item, position);
    }

    @Override
    protected View newFooterView() {
        return plList.createMoreView();
    }

}
