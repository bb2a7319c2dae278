/*
 * Holds the StudyMain set at construction and relays each tap to its base list step, keeping no
 * state.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openBaseList; the clicked view is ignored.
 */
class StudyMainBaseClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainBaseClickListener(StudyMain studyMain){this.owner=studyMain;}

    @Override
    public void onClick(View myView) {
        owner.openBaseList();
    }
}
