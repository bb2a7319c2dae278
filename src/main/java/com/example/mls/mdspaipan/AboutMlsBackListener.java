/*
 * Closes the About screen when its back control is clicked, by calling finish on the stored
 * activity.
 */
package com.example.mls.mdspaipan;

import android.view.View;

class AboutMlsBackListener implements View.OnClickListener {
    final AboutMls aboutActivity;
    
    AboutMlsBackListener(AboutMls activity) {
        this.aboutActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        aboutActivity.finish();
    }
}
