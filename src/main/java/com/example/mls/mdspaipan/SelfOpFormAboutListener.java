package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormAboutListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormAboutListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openAbout();
    }
}
