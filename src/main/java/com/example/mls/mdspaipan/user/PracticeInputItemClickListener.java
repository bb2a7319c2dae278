/*
 * List item click listener that passes only the clicked position to the owner; the parent, view
 * and row id are dropped.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class PracticeInputItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onListItemClick(position);
    }

    final PracticeInput owner;

    PracticeInputItemClickListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
