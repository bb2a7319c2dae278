package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCloseListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCloseListener(SelfOpForm f){form=f;}
    @Override
    public void onClick(View v) {
        form.close();
    }
}
