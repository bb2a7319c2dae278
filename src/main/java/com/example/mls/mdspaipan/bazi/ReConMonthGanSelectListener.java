/*
 * Spinner listener that routes a month-stem choice into BzReConInput. The spinner row position is
 * passed on unchanged, so the spinner's row order decides which stem is set.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the selected position to BzReConInput.setGanAt with index 1; sibling listeners differ
 * only there.
 */
class ReConMonthGanSelectListener implements AdapterView.OnItemSelectedListener {
    final BzReConInput input;

    ReConMonthGanSelectListener(BzReConInput input) {
        this.input = input;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        this.input.setGanAt(position, 1);
    }

    /**
     * When nothing is selected, the stem last set is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
