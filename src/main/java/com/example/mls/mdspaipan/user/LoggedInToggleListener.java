package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

/**
 * Mirrors the switch into a static flag that every screen reads at once; nothing here persists it.
 */
class LoggedInToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.loggedIn = true;
        } else {
            GlobalSettings.loggedIn = false;
        }

    }

    final BzTimeInput owner;

    LoggedInToggleListener(BzTimeInput input) {
        owner = input;
    }
}
