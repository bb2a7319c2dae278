package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openExpertList; the clicked view is ignored.
 */
class StudyMainFClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainFClickListener(StudyMain o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openExpertList();
    }
}
