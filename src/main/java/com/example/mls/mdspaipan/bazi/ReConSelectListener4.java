package com.example.mls.mdspaipan.bazi;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the selected position to BzReConInput.setZhiAt with index 0; ReConSelectListener5
 * passes 1 instead.
 */
class ReConSelectListener4 implements AdapterView.OnItemSelectedListener {
    final BzReConInput input;

    ReConSelectListener4(BzReConInput bzreconinput) {
        this.input = bzreconinput;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        this.input.setZhiAt(position, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
