package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openSkillList; the clicked view is ignored.
 */
class StudyMainDClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainDClickListener(StudyMain o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openSkillList();
    }
}
