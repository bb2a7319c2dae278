package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCollectionListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCollectionListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openCollection();
    }
}
