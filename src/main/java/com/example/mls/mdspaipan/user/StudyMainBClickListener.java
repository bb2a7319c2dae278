package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.close; the clicked view is ignored.
 */
class StudyMainBClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainBClickListener(StudyMain o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.close();
    }
}
