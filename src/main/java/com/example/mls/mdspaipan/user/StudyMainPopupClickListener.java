/*
 * Routes clicks from the study bottom sheet to StudyMain by matching the row ids that
 * StudyBottomPopup passes to its parent: the input row opens article input, and the my-articles
 * row opens the owner's article list.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * One listener serves both bottom tabs and dispatches on the clicked view's id.
 */
class StudyMainPopupClickListener implements View.OnClickListener {

final StudyMain owner;
StudyMainPopupClickListener(StudyMain studyMain){owner=studyMain;}
    @Override
    public void onClick(View v) {
        // Dispatch depends only on the view id, so the same instance can be attached to several
        // rows of the sheet.
        switch (v.getId()){
            case R.id.arctic_main_bottom_inputartic_ll:
                owner.openArticInput();
                break;
            case R.id.arctic_main_bottom_myartic_ll:
                owner.openMyArticList();
                break;
            // Views with any other id are ignored.
            default:
                break;
        }
    }
}
