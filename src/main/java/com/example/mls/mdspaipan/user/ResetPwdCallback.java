/*
 * Maps StateListener success and failure callbacks onto the owner's handleSuccess and
 * handleFailure methods, keeping only a final owner reference.
 */
package com.example.mls.mdspaipan.user;

import com.example.mls.mdspaipan.Util.StateListener;

class ResetPwdCallback implements StateListener{
    final ReSetPwd owner;
    ResetPwdCallback(ReSetPwd reSetPwd){this.owner=reSetPwd;}
    @Override
    public void onSuccess() {
        owner.handleSuccess();
    }
    @Override
    public void onFailure() {
        owner.handleFailure();
    }
}
