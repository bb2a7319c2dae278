package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormSelfListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormSelfListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openSelfIfLoggedIn();
    }
}
