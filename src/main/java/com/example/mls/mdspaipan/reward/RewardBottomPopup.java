/*
 * Shows a full-width bottom sheet with four choices and passes each tap back to the caller's
 * listener after closing the sheet. The constructor wires all four rows to this object and builds
 * the PopupWindow, so showAtBottom can be called at any time after construction. Touches on the
 * content view are also handled here, so that a release above the inner pop_layout closes the
 * sheet.
 */
package com.example.mls.mdspaipan.reward;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class RewardBottomPopup implements View.OnClickListener, View.OnTouchListener {

    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private View.OnClickListener clickListener;
    private LinearLayout toRewardLayout;
    private LinearLayout myRewardLayout;
    private LinearLayout myInteractionLayout;
    private LinearLayout closeLayout;

    public RewardBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;
        // With a null parent, the root's layout params are dropped, so the PopupWindow sizes below
        // decide the sheet's width and height.
        contentView = inflater.inflate(R.layout.reward_list_bottom_view, null);
        toRewardLayout = (LinearLayout) contentView.findViewById(R.id.rewardlist_bottom_toreward_ll);
        myRewardLayout = (LinearLayout) contentView.findViewById(R.id.rewardlist_bottom_myreward_ll);
        myInteractionLayout = (LinearLayout) contentView.findViewById(R.id.rewardlist_bottom_myinteraction_ll);
        closeLayout = (LinearLayout) contentView.findViewById(R.id.rewardlist_bottom_close_ll);

        toRewardLayout.setOnClickListener(this);
        myRewardLayout.setOnClickListener(this);
        myInteractionLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    public void showAtBottom() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the activity's content frame only anchors the popup to this
        // activity's window.
        View view = root.getChildAt(0);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the caller's listener, which gets the tapped row view to tell the
        // four choices apart.
        popupWindow.dismiss();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getTop is relative to contentView, the same frame as event.getY, since this listener is
        // set on contentView.
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // A tap released above the popup's content closes it
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        return true;
    }

}
