package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openSampleList; the clicked view is ignored.
 */
class StudyMainEClickListener implements View.OnClickListener{
    final StudyMain owner;

    StudyMainEClickListener(StudyMain o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openSampleList();
    }
}
