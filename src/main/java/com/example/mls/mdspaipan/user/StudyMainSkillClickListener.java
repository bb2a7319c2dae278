/*
 * Click listener that ignores the clicked view and asks the owner to open its skill list.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class StudyMainSkillClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainSkillClickListener(StudyMain studyMain){this.owner=studyMain;}

    @Override
    public void onClick(View myView) {
        owner.openSkillList();
    }
}
