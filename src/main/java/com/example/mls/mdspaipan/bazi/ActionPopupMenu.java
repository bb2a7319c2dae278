/*
 * Builds a bottom-anchored popup of action buttons from the pp_bottom_view layout and hands each
 * button click to a caller-supplied listener after closing the popup. The constructor inflates the
 * view, wires all nine buttons to this object, hides buttons by viewType and hideCollect, and
 * creates the PopupWindow. show() must be called afterwards to display it. onTouch, registered on
 * the whole content view, closes the menu when a touch is released above the pop_layout panel.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;

public class ActionPopupMenu implements View.OnClickListener, View.OnTouchListener{
    private PopupWindow popupWindow;
    private View contentView;
    private Activity activity;
    /**
     * Receives every button click after the popup has closed. The clicked view is passed on
     * unchanged, so the listener tells buttons apart by view id.
     */
    private View.OnClickListener clickListener;

    private LinearLayout csButton;
    private LinearLayout cgButton;
    private LinearLayout cutJpButton;
    private LinearLayout cutCopyButton;
    private LinearLayout shareButton;
    private LinearLayout collectButton;
    private LinearLayout showNoteButton;
    private LinearLayout editNoteButton;
    private LinearLayout deleteButton;

    public ActionPopupMenu(Activity act, View.OnClickListener listener,
                           boolean hideCollect, int viewType){

        LayoutInflater inflater = LayoutInflater.from(act);
        clickListener = listener;
        activity = act;

        contentView = inflater.inflate(R.layout.pp_bottom_view,null);

        csButton = (LinearLayout)contentView.findViewById(R.id.pp_cs_btn_ll);
        cgButton = (LinearLayout)contentView.findViewById(R.id.pp_cg_btn_ll);
        cutJpButton = (LinearLayout)contentView.findViewById(R.id.pp_cut_jp_btn_ll);
        cutCopyButton = (LinearLayout)contentView.findViewById(R.id.pp_cut_copy_btn_ll);
        shareButton = (LinearLayout)contentView.findViewById(R.id.pp_share_btn_ll);
        collectButton = (LinearLayout)contentView.findViewById(R.id.pp_collect_btn_ll);
        showNoteButton = (LinearLayout)contentView.findViewById(R.id.pp_show_note_btn_ll);
        editNoteButton = (LinearLayout)contentView.findViewById(R.id.pp_edit_note_btn_ll);
        deleteButton = (LinearLayout)contentView.findViewById(R.id.pp_delete_btn_ll);

        // Each button reports to this.onClick, which dismisses the popup before delegating, so the
        // caller never has to close it.
        csButton.setOnClickListener(this);
        cgButton.setOnClickListener(this);
        cutJpButton.setOnClickListener(this);
        cutCopyButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        showNoteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editNoteButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Only viewType 1 hides share; every other value leaves it visible.
        if(viewType==1){
            shareButton.setVisibility(View.GONE);
        }

        // Either collect or the collected case's buttons (two notes, delete) are shown, never
        // both groups. hideCollect true shows the case's buttons.
        if(hideCollect){
            collectButton.setVisibility(View.GONE);
        }
        else {
            showNoteButton.setVisibility(View.GONE);
            editNoteButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        // The window takes the full parent width and a height fitted to the content. The final
        // true makes it focusable while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.setOnTouchListener(this);
    }

    /**
     * The anchor is the first child of the activity's content frame. The activity must already
     * have set its content view, or anchor is null.
     */
    public void show(){
        ViewGroup contentFrame = (ViewGroup)activity.findViewById(android.R.id.content);
        View anchor = contentFrame.getChildAt(0);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        int id = v.getId();
        clickListener.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compared in pixels from the top: with menuTop 600, a release at y 200 closes the menu,
        // and one at y 650, inside the panel, does not.
        int menuTop = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int)event.getY();
        // a touch released above the menu closes it
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(y<menuTop)
                popupWindow.dismiss();
        }

        // Every event that reaches this listener is reported as handled, whether or not it closed
        // the menu.
        return true;
    }
}
