package com.example.mls.mdspaipan.user;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

/**
 * Bottom sheet of ArticShow (edit, delete, close), shaped like PracticeBottomPopup; the listener tells the rows apart by view id.
 */
public class ArticShowBottomPopup implements View.OnClickListener, View.OnTouchListener {

    public ArticShowBottomPopup(ArticShow activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;

        // Inflated without a parent, so the PopupWindow below sets the size.
        contentView = inflater.inflate(R.layout.artic_show_bottom_view, null);

        editLayout = contentView.findViewById(R.id.artic_show_bottom_edit_ll);
        deleteLayout = contentView.findViewById(R.id.artic_show_bottom_delete_ll);
        closeLayout = contentView.findViewById(R.id.artic_show_bottom_close_ll);

        editLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        // Full width, height fits content; focusable true lets the back key dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    public void show() {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // Anchors on the first child of the content frame, so the activity must already have its
        // layout.
        View rootView = viewGroup.getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before forwarding; the close item is forwarded too and the listener ignores it.
        popupWindow.dismiss();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Dismiss when the touch is released above the popup content
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Consumes every touch reaching the root so none passes through the empty area.
        return true;
    }

    private PopupWindow popupWindow;
    private View contentView;
    private ArticShow activity;
    private LinearLayout editLayout;
    private LinearLayout deleteLayout;
    private LinearLayout closeLayout;
    private View.OnClickListener clickListener;

}
