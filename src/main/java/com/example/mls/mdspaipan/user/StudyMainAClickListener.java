package com.example.mls.mdspaipan.user;

import android.view.View;

/**
 * Forwards clicks to StudyMain.initHelper; the clicked view is ignored.
 */
class StudyMainAClickListener implements View.OnClickListener {
    final StudyMain owner;
    StudyMainAClickListener(StudyMain o){this.owner=o;}


    @Override
    public void onClick(View myView) {
        owner.initHelper();
    }
}
