/*
 * Passes only the tapped row's position to the owning activity's showItemOrMore; the row view and
 * id are dropped, so that method works from the position alone.
 */
package com.example.mls.mdspaipan.Util;

import android.view.View;
import android.widget.AdapterView;

class BaseListItemClickListener implements AdapterView.OnItemClickListener {

    final BaseListActivity owner;

    BaseListItemClickListener(BaseListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.showItemOrMore(position);
    }

}
