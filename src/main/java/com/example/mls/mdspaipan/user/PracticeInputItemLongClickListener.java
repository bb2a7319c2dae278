/*
 * Long-press listener that passes only the item's position to the owner and returns true, so the
 * list treats the press as handled.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class PracticeInputItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onListItemLongClick(position);
        return true;
    }

    final PracticeInput owner;

    PracticeInputItemLongClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
