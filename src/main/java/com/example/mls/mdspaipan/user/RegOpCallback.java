/*
 * Maps StateListener success and failure callbacks onto the owner's handleSuccess and
 * handleFailure methods, keeping only a final owner reference.
 */
package com.example.mls.mdspaipan.user;

import com.example.mls.mdspaipan.Util.StateListener;

class RegOpCallback implements StateListener{
    final RegOp owner;
    RegOpCallback(RegOp regOp){this.owner=regOp;}
    @Override
    public void onSuccess() {
        owner.handleSuccess();
    }
    @Override
    public void onFailure() {
        owner.handleFailure();
    }
}
