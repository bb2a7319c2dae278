/*
 * Shows a bottom sheet of practice actions and forwards any row click to a listener supplied by
 * the caller. The public constructor inflates the practice layout and wires its five named rows.
 * The package constructor takes any layout and a list of row ids and wires only those rows. Both
 * constructors wrap the view in a full-width focusable PopupWindow and set this object as the
 * touch listener on the content. show() anchors the sheet at the bottom of the activity's content.
 * A row click always dismisses the sheet before it passes the view on. A touch released above
 * pop_layout also dismisses it.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class PracticeBottomPopup implements View.OnClickListener, View.OnTouchListener {

    public PracticeBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;

        contentView = inflater.inflate(R.layout.practice_bottom_view, null);

        monthListLayout = contentView.findViewById(R.id.practice_bottom_month_list_ll);
        dtHistoryLayout = contentView.findViewById(R.id.practice_bottom_dt_history_ll);
        ctHistoryLayout = contentView.findViewById(R.id.practice_bottom_ct_history_ll);
        toCtLayout = contentView.findViewById(R.id.practice_bottom_to_ct_ll);
        closeLayout = contentView.findViewById(R.id.practice_bottom_close_ll);

        monthListLayout.setOnClickListener(this);
        dtHistoryLayout.setOnClickListener(this);
        ctHistoryLayout.setOnClickListener(this);
        toCtLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    /** The same sheet on another layout; each of the given rows is forwarded to clickListener. */
    PracticeBottomPopup(Activity activity, View.OnClickListener clickListener, int layoutId, int... rowIds) {
        // The named row fields stay null on this path; only the ids in rowIds get a listener, and
        // an empty list wires no rows.
        this.clickListener = clickListener;
        this.activity = activity;
        // Whatever layoutId is passed must contain a view with id pop_layout, because onTouch
        // looks that view up on every touch.
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        for (int rowId : rowIds) {
            contentView.findViewById(rowId).setOnClickListener(this);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    public void show() {
        // The activity's content view must be set before this call, so that getChildAt(0) has a
        // view to anchor the window to.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes before the caller sees the click, so the close row needs no handling of
        // its own.
        popupWindow.dismiss();

        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {

        // Dismiss when the touch is released above the popup content
        int top = contentView.findViewById(R.id.pop_layout).getTop();
        // Example: if the top is 250, a release at y 100 dismisses the sheet and a release at y
        // 300 leaves it open.
        int y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popupWindow.dismiss();
            }
        }
        // Every touch on contentView is consumed, whether or not it dismisses the sheet.
        return true;
    }

    private PopupWindow popupWindow;
    private View contentView;
    private Activity activity;
    private LinearLayout monthListLayout;
    private LinearLayout dtHistoryLayout;
    private LinearLayout ctHistoryLayout;
    private LinearLayout toCtLayout;
    private LinearLayout closeLayout;
    /**
     * This is the receiver for every wired row; it gets the clicked view, so it can switch on the
     * view's id.
     */
    private View.OnClickListener clickListener;

}
