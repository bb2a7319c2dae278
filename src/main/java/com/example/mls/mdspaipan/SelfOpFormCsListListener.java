package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCsListListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCsListListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.openCsListIfLoggedIn();
    }
}
