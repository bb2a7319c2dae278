/*
 * Button click handler that calls SelfOpForm.close, ignoring which view raised the click event.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class SelfOpFormCloseListener implements View.OnClickListener {
    final SelfOpForm form;
    SelfOpFormCloseListener(SelfOpForm selfOpForm){form=selfOpForm;}
    @Override
    public void onClick(View v) {
        form.close();
    }
}
