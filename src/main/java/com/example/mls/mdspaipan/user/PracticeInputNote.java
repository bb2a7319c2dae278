/*
 * Shows a fixed note on how practice questions are set. onCreate inflates the layout, builds the
 * note into noteText, puts it in the text view and wires the back icon. The icon's listener gets
 * this activity and can end it through handleClick, which only calls finish.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

/**
 * Static page of the rules for setting a practice. It reads no extras and makes no network call.
 */
public class PracticeInputNote extends Activity {

    String noteText = "";

    private void loadNoteText() {
        // The first line assigns rather than appends, so calling this again rebuilds the text
        // instead of doubling it.
        noteText = "出题说明:\n";
        noteText += "1.每次出题包括一个八字和5道选择题，每题4个选项，并设定正确答案；\n";
        noteText += "2.题目提交后需经过审核，审核通过后其他用户可以答题；\n";
        noteText += "3.答题截止后公布答案和答题统计，答对的题数计入月排行；\n";
        noteText += "4.审核未通过的题目可以在出题记录中查看原因并删除。";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_input_note);

        TextView noteTv = (TextView) findViewById(R.id.practice_input_note_tv);
        ImageView backBtn = (ImageView) findViewById(R.id.practice_input_note_title_back_iv);

        // This must run before setText, because noteText starts as an empty string.
        this.loadNoteText();
        noteTv.setText(noteText);

        backBtn.setOnClickListener(new PracticeInputNoteClickListener(this));
    }

    final void handleClick() {
        finish();
    }
}
