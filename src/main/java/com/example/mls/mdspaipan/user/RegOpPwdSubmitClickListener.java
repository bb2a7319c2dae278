/*
 * Click handler for RegOpPwd's submit button; submitPassword does the validation, guards repeats
 * and starts the registration worker.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to RegOpPwd.submitPassword; the clicked view is ignored.
 */
class RegOpPwdSubmitClickListener implements View.OnClickListener{
    final RegOpPwd owner;
    RegOpPwdSubmitClickListener(RegOpPwd regOpPwd){this.owner=regOpPwd;}
    @Override
    public void onClick(View myView) {
        owner.submitPassword();
    }
}
