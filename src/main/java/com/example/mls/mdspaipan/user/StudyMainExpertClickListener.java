/*
 * Holds the StudyMain set at construction and relays each tap to its expert list step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openExpertList; the clicked view is ignored.
 */
class StudyMainExpertClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainExpertClickListener(StudyMain studyMain){this.owner=studyMain;}

    @Override
    public void onClick(View myView) {
        owner.openExpertList();
    }
}
