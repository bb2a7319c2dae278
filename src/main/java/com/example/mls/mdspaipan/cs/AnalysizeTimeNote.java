/*
 * Copies the chart's birth data from GlobalSettings into the static AnalysisState, which later
 * steps of the reading read, and shows it as a two-line summary. The next button opens
 * CeSuanNoteForm only when SessionManager.ensureLoggedIn returns true, and the back icon only
 * finishes. Whenever the screen resumes with AnalysisState.noteAccepted set, it starts CeSuanItem
 * and removes itself.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.user.GlobalSettings;

/**
 * First screen of a paid reading, opened from the chart's 测算: it takes the chart's birth data
 * for the order, shows it, and leads through CeSuanNoteForm to CeSuanItem.
 */
public class AnalysizeTimeNote extends Activity {
    /**
     * Kept as a field because showBirthData writes to it, so it must be looked up before that
     * call.
     */
    TextView analysize_time_note_bz_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysize_time_note);
        analysize_time_note_bz_tv = (TextView)findViewById(R.id.analysize_time_note_bz_tv);

        TextView analysize_time_note_next_tv = (TextView)findViewById(R.id.analysize_time_note_next_tv);
        analysize_time_note_next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ensureLoggedIn returns false, no screen is started from here.
                if (SessionManager.ensureLoggedIn(AnalysizeTimeNote.this)) {
                    startActivity(new Intent(AnalysizeTimeNote.this, CeSuanNoteForm.class));
                }
            }
        });

        ImageView analysize_time_note_back_iv = (ImageView)findViewById(R.id.analysize_time_note_back_iv);
        analysize_time_note_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysizeTimeNote.this.finish();
            }
        });

        // Load must come before show, because showBirthData reads only AnalysisState and never
        // GlobalSettings.
        loadBirthData();
        showBirthData();
    }

    /**
     * Once the note has been accepted the price list follows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a flag that is already true at start sends
        // the user on before this screen is seen.
        if(AnalysisState.noteAccepted){
            startActivity(new Intent(AnalysizeTimeNote.this, CeSuanItem.class));
            finish();
        }
    }

    //排盘时间作为测算数据
    private void loadBirthData(){
        AnalysisState.birthYear = GlobalSettings.birthYear;
        AnalysisState.birthMonth = GlobalSettings.birthMonth;
        AnalysisState.birthDay = GlobalSettings.birthDay;
        AnalysisState.birthHour = GlobalSettings.birthHour;
        AnalysisState.birthMinute = GlobalSettings.birthMinute;
        // Any sex value other than exactly 1 becomes 0, so AnalysisState.sex and zws are always 0
        // or 1.
        AnalysisState.sex = GlobalSettings.sex == 1 ? 1 : 0;
        AnalysisState.zws = GlobalSettings.zaowanZi ? 1 : 0;
        AnalysisState.userName = GlobalSettings.userName;
        // Taken from AnalysisState.currentLuckYear rather than GlobalSettings, so it carries
        // whatever value that field already holds.
        AnalysisState.daYunStartYear = AnalysisState.currentLuckYear;
    }

    private void showBirthData(){
        String name = AnalysisState.userName;
        if(name == null || name.length() < 1){
            name = "无名";
        }
        // Example: no name, sex 0, born 1990-5-6 at 14:05 gives "无名 坤造" and then "阳历 1990年5月6日
        // 14时5分"; the numbers are not zero-padded.
        String text = name + " " + (AnalysisState.sex == 1 ? "乾造" : "坤造") + "\n阳历 "
                + AnalysisState.birthYear + "年" + AnalysisState.birthMonth + "月"
                + AnalysisState.birthDay + "日 " + AnalysisState.birthHour + "时"
                + AnalysisState.birthMinute + "分";
        analysize_time_note_bz_tv.setText(text);
    }
}
