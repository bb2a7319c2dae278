/*
 * Fixes the ArticShow bottom sheet's layout and its three row ids (edit, delete and close, in that
 * order) and hands them, with the caller's listener, to PracticeBottomPopup.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

import com.example.mls.mdspaipan.R;

/**
 * Bottom sheet of ArticShow (edit, delete, close); the listener tells the rows apart by view id.
 */
public class ArticShowBottomPopup extends PracticeBottomPopup {

    public ArticShowBottomPopup(ArticShow activity, View.OnClickListener clickListener) {
        super(activity, clickListener, R.layout.artic_show_bottom_view, R.id.artic_show_bottom_edit_ll,
                R.id.artic_show_bottom_delete_ll, R.id.artic_show_bottom_close_ll);
    }
}
