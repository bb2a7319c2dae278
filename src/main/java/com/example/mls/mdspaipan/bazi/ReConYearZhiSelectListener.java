/*
 * Spinner listener that routes a year-branch choice into BzReConInput. The spinner row position is
 * passed on unchanged, so the row order decides which branch is set.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the selected position to BzReConInput.setZhiAt with index 0; ReConMonthZhiSelectListener
 * passes 1 instead.
 */
class ReConYearZhiSelectListener implements AdapterView.OnItemSelectedListener {
    final BzReConInput input;

    ReConYearZhiSelectListener(BzReConInput input) {
        this.input = input;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        this.input.setZhiAt(position, 0);
    }

    /**
     * When nothing is selected, the branch last set is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
