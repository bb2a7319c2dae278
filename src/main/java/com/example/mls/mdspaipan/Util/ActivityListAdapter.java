/*
 * A base list adapter for an Activity that shows a list of items, optionally followed by one
 * footer row. Subclasses build every row: getView sends positions inside the list to newItemView
 * and the one extra position to newFooterView. getCount adds that extra row only after
 * setFooterEnabled(true).
 */
package com.example.mls.mdspaipan.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ActivityListAdapter extends BaseAdapter {
    private boolean footerEnabled = false;

    private ArrayList<Object> items = null;

    Activity activity = null;

    protected abstract View newFooterView();

    protected abstract View newItemView(Object item, int position);

    public ActivityListAdapter(ArrayList<Object> itemList, Activity act) {
        this.items = itemList;
        this.activity = act;
    }

    public void setFooterEnabled(boolean enabled){
        this.footerEnabled = enabled;
    }

    /**
     * Returns 0 when the list is null; otherwise the item count plus one when the footer is on.
     * For example, 5 items with the footer on give 6.
     */
    public int getCount() {
        int footerCount = 0;
        if (this.items == null) {
            return 0;
        }
        int n = this.items.size();
        if (this.footerEnabled) {
            footerCount = 1;
        }
        return n + footerCount;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * The view passed in is never reused, so a new row is built on every call. Any position at or
     * past the list size gets the footer, so 5 items put the footer at position 5.
     */
    public View getView(int position, View view, ViewGroup parent) {
        if (position < this.items.size()) {
            return newItemView(this.items.get(position), position);
        }
        return newFooterView();
    }
}
