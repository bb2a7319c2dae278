/*
 * Shows a bottom sheet with move, output, output-note and close rows, and forwards any row click
 * to a listener supplied by the caller. The constructor inflates the layout, wires the four rows
 * and the content view to this object, and wraps the view in a full-width PopupWindow. show()
 * anchors the window at the bottom of the activity, so the activity must already have its content
 * view set. A row click always closes the sheet first and then passes the same view on, so the
 * caller can tell rows apart by id. A touch released above the pop_layout view also closes the
 * sheet.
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

public class CollectionBottomPopup implements View.OnClickListener, View.OnTouchListener {

    private PopupWindow popupWindow;
    private View contentView;
    private Activity activity;
    private LinearLayout moveLayout;
    private LinearLayout outputLayout;
    private LinearLayout outputNoteLayout;

    private LinearLayout closeLayout;

    private View.OnClickListener clickListener;

    /**
     * Rows and the outside-touch handler both go through this object, which keeps dismissal in one
     * place.
     */
    public CollectionBottomPopup(Activity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.clickListener = clickListener;
        this.activity = activity;
        contentView = inflater.inflate(R.layout.collection_bottom_view, null);

        moveLayout = contentView.findViewById(R.id.collection_bottom_move_ll);

        outputLayout = contentView.findViewById(R.id.collection_bottom_output_ll);
        outputNoteLayout = contentView.findViewById(R.id.collection_bottom_output_note_ll);

        closeLayout = contentView.findViewById(R.id.collection_bottom_close_ll);

        outputLayout.setOnClickListener(this);
        outputNoteLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);

        closeLayout.setOnClickListener(this);

        // The window fills the width, is as tall as its content, and is focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    public void show() {
        // The first child of the content frame serves only as the anchor for showAtLocation; it is
        // null if called before setContentView.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before forwarding means the close row needs no handling by the caller.
        popupWindow.dismiss();
        v.getId();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Dismiss when the touch is released above the popup content
        int height = contentView.findViewById(R.id.pop_layout).getTop();
        // Example: pop_layout top 300, release at y 120 dismisses; release at y 400 keeps the
        // sheet open.
        int y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes every touch that reaches contentView.
        return true;
    }

}
