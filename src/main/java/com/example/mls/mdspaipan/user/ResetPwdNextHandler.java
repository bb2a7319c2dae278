/*
 * A Handler holding a reference to its owner, with no message handling of its own.
 */
package com.example.mls.mdspaipan.user;

import android.os.Handler;

class ResetPwdNextHandler extends Handler{
    final ResetPwdNext owner;
    ResetPwdNextHandler(ResetPwdNext resetPwdNext){this.owner=resetPwdNext;}

}
