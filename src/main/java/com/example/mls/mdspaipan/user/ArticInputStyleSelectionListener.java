/*
 * Records the spinner position the user picks as the owner's style index and logs it. When the
 * selection is cleared, the previous index stays unchanged.
 */
package com.example.mls.mdspaipan.user;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ArticInputStyleSelectionListener implements AdapterView.OnItemSelectedListener{

    final ArticInput owner;
    ArticInputStyleSelectionListener(ArticInput o){owner=o;}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.styleIndex =position;
        Log.v("test", "style " + owner.styleIndex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
