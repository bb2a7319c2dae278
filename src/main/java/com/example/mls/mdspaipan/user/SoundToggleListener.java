package com.example.mls.mdspaipan.user;

import android.widget.CompoundButton;

/**
 * Writes the switch state straight into a shared static flag; it is not saved anywhere here.
 */
class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GlobalSettings.soundEnabled = true;
        } else {
            GlobalSettings.soundEnabled = false;
        }

    }

    final BzTimeInput owner;

    SoundToggleListener(BzTimeInput input) {
        owner = input;
    }
}
