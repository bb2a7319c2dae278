/*
 * Spinner listener that routes a day-stem choice into BzReConInput. The spinner row position is
 * passed on unchanged, so the spinner's row order decides which stem is set.
 */
package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the selected position to BzReConInput.setGanAt with index 2; sibling listeners differ
 * only there.
 */
class ReConDayGanSelectListener implements AdapterView.OnItemSelectedListener {
    final BzReConInput input;

    ReConDayGanSelectListener(BzReConInput input) {
        this.input = input;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        this.input.setGanAt(position, 2);
    }

    /**
     * When nothing is selected, the stem last set is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
