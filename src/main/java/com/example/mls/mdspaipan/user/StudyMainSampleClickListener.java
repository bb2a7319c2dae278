/*
 * Click listener that ignores the clicked view and asks the owner to open its sample list.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class StudyMainSampleClickListener implements View.OnClickListener{
    final StudyMain owner;

    StudyMainSampleClickListener(StudyMain studyMain){this.owner=studyMain;}

    @Override
    public void onClick(View myView) {
        owner.openSampleList();
    }
}
