/*
 * A callback with one method for success and one for failure, neither taking arguments.
 */
package com.example.mls.mdspaipan.Util;

public interface StateListener {
    void onSuccess();
    void onFailure();
}
