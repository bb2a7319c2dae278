/*
 * Supplies an ActivityListAdapter whose row views and footer view are built by the owning
 * BaseListActivity, so each list page defines its views in the activity and needs no adapter class
 * of its own.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Delegates row and footer creation to BaseListActivity.
 */
class BaseListAdapter extends ActivityListAdapter {

    final BaseListActivity owner;

    BaseListAdapter(BaseListActivity owner, ArrayList<Object> list, Activity activity) {
        super(list, activity);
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
