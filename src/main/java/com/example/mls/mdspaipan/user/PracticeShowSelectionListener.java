/*
 * Stores the spinner position the user picks as the owner's selected answer and logs it for
 * debugging.
 */
package com.example.mls.mdspaipan.user;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PracticeShowSelectionListener implements AdapterView.OnItemSelectedListener {
    final PracticeShow owner;
    PracticeShowSelectionListener(PracticeShow practiceShow){this.owner=practiceShow;}
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedAnswer=position;
        Log.v("test", "ans " + owner.selectedAnswer);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
