/*
 * Selection listener that writes the chosen position straight into the owner's selectedAnswer
 * field and logs it; when nothing is selected, the previous value stays.
 */
package com.example.mls.mdspaipan.user;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PracticeInputItemSelectListener implements AdapterView.OnItemSelectedListener {
    public void onItemSelected(AdapterView<?> parent, View view, int which_item, long id) {
        owner.selectedAnswer = which_item;
        Log.v("test", "ans " + owner.selectedAnswer);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    final PracticeInput owner;

    PracticeInputItemSelectListener(PracticeInput practiceInput) {
        owner = practiceInput;
    }
}
