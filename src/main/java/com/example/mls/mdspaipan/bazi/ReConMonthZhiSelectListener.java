/*
 * Spinner listener that routes a month-branch choice into BzReConInput. The spinner row position
 * is passed on unchanged, so the row order decides which branch is set.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the selected position to BzReConInput.setZhiAt with index 1; ReConYearZhiSelectListener
 * passes 0 instead.
 */
class ReConMonthZhiSelectListener implements AdapterView.OnItemSelectedListener {
    final BzReConInput input;

    ReConMonthZhiSelectListener(BzReConInput input) {
        this.input = input;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        this.input.setZhiAt(position, 1);
    }

    /**
     * When nothing is selected, the branch last set is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
