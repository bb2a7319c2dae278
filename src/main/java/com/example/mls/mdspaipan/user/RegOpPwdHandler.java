/*
 * A Handler holding a reference to its owner, with no message handling of its own.
 */
package com.example.mls.mdspaipan.user;

import android.os.Handler;

class RegOpPwdHandler extends Handler{
    final RegOpPwd owner;
    RegOpPwdHandler(RegOpPwd regOpPwd){this.owner=regOpPwd;}
}
