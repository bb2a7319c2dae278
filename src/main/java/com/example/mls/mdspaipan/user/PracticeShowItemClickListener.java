/*
 * Forwards a tapped row's position to the owner, which opens the question at that index. The row
 * view and id are ignored.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

class PracticeShowItemClickListener implements AdapterView.OnItemClickListener {
    final PracticeShow owner;
    PracticeShowItemClickListener(PracticeShow practiceShow){this.owner=practiceShow;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openQuestion(position);
    }
}
