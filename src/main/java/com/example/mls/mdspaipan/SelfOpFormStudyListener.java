package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormStudyListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormStudyListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openStudy();
    }
}
