package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the zero-based position of the chosen entry to the owner's selectCity; the row id is
 * dropped.
 */
class TimeInputItemSelectListener implements AdapterView.OnItemSelectedListener {
    final BzTimeInput owner;

    TimeInputItemSelectListener(BzTimeInput input) {
        owner = input;
    }
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int arg2, long arg3) {
        // A Spinner also calls this once at first layout, for its initial entry.
        owner.selectCity(arg2);
    }
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
