package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormDonatorListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormDonatorListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openDonator();
    }
}
