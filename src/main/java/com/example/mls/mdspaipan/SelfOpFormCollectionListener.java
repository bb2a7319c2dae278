/*
 * Button click handler that delegates to SelfOpForm.openCollection, ignoring which view was
 * clicked.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCollectionListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCollectionListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.openCollection();
    }
}
