/*
 * Supplies only the study layout and its three row ids, in the order PracticeBottomPopup's
 * constructor takes them; everything else comes from the parent.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * Bottom sheet of StudyMain (write an article, my articles, close); the listener tells the rows
 * apart by view id.
 */
public class StudyBottomPopup extends PracticeBottomPopup {

    public StudyBottomPopup(StudyMain activity, View.OnClickListener clickListener) {
        super(activity, clickListener, R.layout.study_main_bottom_view, R.id.arctic_main_bottom_inputartic_ll,
                R.id.arctic_main_bottom_myartic_ll, R.id.arctic_main_bottom_close_ll);
    }
}
