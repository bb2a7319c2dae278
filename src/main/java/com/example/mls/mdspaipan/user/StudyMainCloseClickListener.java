/*
 * Holds the StudyMain set at construction and relays each tap to its close step, keeping no state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.close; the clicked view is ignored.
 */
class StudyMainCloseClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainCloseClickListener(StudyMain studyMain){this.owner=studyMain;}

    @Override
    public void onClick(View myView) {
        owner.close();
    }
}
