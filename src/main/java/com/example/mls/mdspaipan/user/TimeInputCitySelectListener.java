/*
 * Spinner selection handler for BzTimeInput's city choice, which relays each newly selected index
 * to the owner.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the zero-based position of the chosen entry to the owner's selectCity; the row id is
 * dropped.
 */
class TimeInputCitySelectListener implements AdapterView.OnItemSelectedListener {
    final BzTimeInput owner;

    TimeInputCitySelectListener(BzTimeInput input) {
        owner = input;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // A Spinner also calls this once at first layout, for its initial entry.
        owner.selectCity(position);
    }
    /**
     * Empty, so when nothing is selected the owner keeps the last city it got through selectCity.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
