package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormConfirmLogoutListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormConfirmLogoutListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.confirmLogout();
    }
}
