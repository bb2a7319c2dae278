/*
 * Holds the StudyMain set at construction; each tap opens its bottom sheet again, with no state
 * kept here.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.showPopup; the clicked view is ignored.
 */
class StudyMainMoreClickListener implements View.OnClickListener {
    final StudyMain owner;
    StudyMainMoreClickListener(StudyMain studyMain){this.owner=studyMain;}


    @Override
    public void onClick(View myView) {
        owner.showPopup();
    }
}
