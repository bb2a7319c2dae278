/*
 * Shows a collected case's notes in a popup at the bottom of the screen. The constructor inflates
 * the layout, fills the note text from the case fields, and wires the edit and close buttons and
 * the touch handler to this object; show() then places the popup at the bottom of the activity's
 * content. Either button click dismisses the popup and is forwarded to the caller's listener, and
 * lifting a finger above the content area also dismisses it.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mls.mdspaipan.user.CollectedCase;

public class NotePopupWindow implements View.OnClickListener, View.OnTouchListener{
    private View.OnClickListener clickListener;
    //声明相关控件
    private TextView noteText, editTextView, closeTextView;
    //相关对象创建
    private PopupWindow popupWindow;
    private Activity activity;
    private View popupView;
    /**
     * May be null, in which case buildNoteText yields an empty note.
     */
    CollectedCase userItem = null;
    /**
     * 实例化布局以及创建popup窗口
     *
     * @param activity 上下文
     * @param listener 监听事件，用来响应点击的View对象
     */
    public NotePopupWindow(Activity activity, View.OnClickListener listener,CollectedCase item) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        clickListener = listener;
        this.activity = activity;
        userItem = item;
        //实例化布局
        popupView = inflater.inflate(R.layout.pp_note_bottom_view, null);
        noteText = popupView.findViewById(R.id.pp_bottom_note_tv);
        editTextView = popupView.findViewById(R.id.pp_bottom_note_edit_tv);
        closeTextView = popupView.findViewById(R.id.pp_bottom_note_close_tv);
        //给编辑，关闭按钮事件设置监听
        editTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
        // The text is built once here, so later changes to the case are not shown until a new
        // popup is created.
        noteText.setText(buildNoteText());
        //创建PopupWindow对象
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //由于要自定义点击范围，否则PopupWindow外面的区域不能点击
        popupView.setOnTouchListener(this);
    }
    /**
     * 显示popupWindow,底部居中显示
     */
    public void show() {
        // The first child of the activity's content frame is the root of the layout the activity
        // set, used here only as the anchor view.
        View rootView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
    public void onClick(View v) {
        // Dismisses first for every button, then hands the same view to the caller's listener so
        // it can tell edit from close by id; the switch itself takes no action.
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.pp_bottom_note_edit_tv:
                break;
            case R.id.pp_bottom_note_close_tv:
                break;
            default:
                break;
        }
        clickListener.onClick(v);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //防止点击内容触发消失
        int top = popupView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only a finger lifted above the top edge of pop_layout, in popupView coordinates, closes
        // the popup: with top 200, y 150 dismisses and y 250 does not. Returning true consumes
        // every touch.
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y<top){
                popupWindow.dismiss();
            }
        }
        return true;
    }

    /**
     * Adds one labelled line per non-empty case field, in a fixed order, each ending with a
     * newline; a case with only profession filled in gives a single 职业 line.
     */
    String buildNoteText(){
        String str="";
        if(userItem==null){
            Log.v("test","userItem==null");
            return str;
        }
        else{
            if(userItem.family.length()>0){
                str+="家境："+userItem.family+"\n";
            }
            if(userItem.educational.length()>0){
                str+="学历："+userItem.educational+"\n";
            }
            if(userItem.profession.length()>0){
                str+="职业："+userItem.profession+"\n";
            }
            if(userItem.marriage.length()>0){
                str+="婚姻："+userItem.marriage+"\n";
            }
            if(userItem.rich.length()>0){
                str+="富贵："+userItem.rich+"\n";
            }
            if(userItem.luck.length()>0){
                str+="大运："+userItem.luck+"\n";
            }
            if(userItem.liuyear.length()>0){
                str+="流年："+userItem.liuyear+"\n";
            }
            if(userItem.other.length()>0){
                str+="其他："+userItem.other+"\n";
            }
            if(userItem.analysis.length()>0){
                str+="分析："+userItem.analysis+"\n";
            }
        }
        return str;
    }
}
