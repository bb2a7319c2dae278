package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.openBaseList; the clicked view is ignored.
 */
class StudyMainCClickListener implements View.OnClickListener{
    final StudyMain owner;
    StudyMainCClickListener(StudyMain o){this.owner=o;}

    @Override
    public void onClick(View myView) {
        owner.openBaseList();
    }
}
