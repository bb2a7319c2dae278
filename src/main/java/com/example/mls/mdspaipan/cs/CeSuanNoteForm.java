/*
 * Shows two notice lines and a tick box that must be ticked before confirming closes the screen.
 * The box's state is copied into hasKnow, and onConfirm checks it. Only then does onConfirm set
 * AnalysisState.noteAccepted, which onCreate resets to false each time the screen is built.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;

public class CeSuanNoteForm extends Activity {
    TextView analysize_cesuan_note_tv;
    TextView analysize_cesuan_note1_tv;
    CheckBox analysize_cesuan_note_know_cb;

    /**
     * Mirrors the tick box and starts false, so confirming without touching the box shows the
     * toast.
     */
    boolean hasKnow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_suan_note_form);
        analysize_cesuan_note_tv = (TextView)findViewById(R.id.analysize_cesuan_note_tv);
        analysize_cesuan_note1_tv = (TextView)findViewById(R.id.analysize_cesuan_note1_tv);

        TextView analysize_cesuan_note_fx_btn = (TextView)findViewById(R.id.analysize_cesuan_note_fx_btn);
        analysize_cesuan_note_know_cb = (CheckBox)findViewById(R.id.analysize_cesuan_note_know_cb);
        analysize_cesuan_note_know_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unticking clears the flag again, so ticking and then unticking blocks
                // confirmation.
                if(isChecked){
                    setAgreed(true);
                }else{
                    setAgreed(false);
                }
            }
        });
        analysize_cesuan_note_fx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });

        ImageView analysize_cesuan_note_back_iv = (ImageView)findViewById(R.id.analysize_cesuan_note_back_iv);
        analysize_cesuan_note_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeForm();
            }
        });
        //注意事项窗体进行的赋值
        setupNoteTexts();
        // Reset after the views are set up, so leaving through the back button, or any way other
        // than confirming, leaves the note not accepted.
        AnalysisState.noteAccepted = false;
    }

    final void closeForm(){
        CeSuanNoteForm.this.finish();
    }

    final void setAgreed(boolean flag){
        hasKnow = flag;
    }

    /**
     * Confirm closes the screen only when the box is ticked, marking the note accepted; otherwise
     * it shows a toast and stays.
     * The back button closes the screen either way.
     */
    final void onConfirm(){
        if(!hasKnow){
            Toast.makeText(CeSuanNoteForm.this, "请先仔细阅读测试说明", Toast.LENGTH_SHORT).show();
            return;
        }
        AnalysisState.noteAccepted = true;
        CeSuanNoteForm.this.finish();
    }

    private void setupNoteTexts(){
        analysize_cesuan_note_tv.setText("1.测算功能，旨在娱乐，切勿当真！");//测试说明第一条
        analysize_cesuan_note1_tv.setText("2.未来掌握在自己手中，切勿迷信测算！");//测试说明第二条
    }
}
