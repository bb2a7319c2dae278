/*
 * Row-click listener for the comment list; it passes the position as given to bindComment and
 * ignores the view and the row id.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the tapped row position to ArticPlList.bindComment; the footer row loads the next page.
 */
class ArticPlListItemClickListener implements AdapterView.OnItemClickListener {

    final ArticPlList owner;
    ArticPlListItemClickListener(ArticPlList o){owner=o;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.bindComment(position);
    }
}
