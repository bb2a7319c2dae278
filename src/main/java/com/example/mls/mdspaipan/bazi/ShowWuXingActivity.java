/*
 * Builds a WuXingAnalysis from the four pillars in GlobalSettings and fills two texts. One text
 * lists the stems and branches in columns. The other lists each strength entry with its score and
 * its share of the total. The analysis must exist before showSummary and showStrength run, because
 * both read it.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

public class ShowWuXingActivity extends Activity {
	WuXingAnalysis analysis=null;
	TextView summaryText=null;
	TextView strengthText=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_wu_xing);

		ImageView aboutTitleBackIv = (ImageView)findViewById(R.id.about_title_back_iv);
		aboutTitleBackIv.setOnClickListener(new FinishClickListener(this));
		
		analysis=new WuXingAnalysis(GlobalSettings.yearPillar, GlobalSettings.monthPillar, 
				GlobalSettings.dayPillar, GlobalSettings.hourPillar);
		summaryText=(TextView)findViewById(R.id.show_bz_fx_bz_tv);
		strengthText=(TextView)findViewById(R.id.show_bz_fx_wx_strength_tv);
		showSummary();
		showStrength();
	}
	private void showSummary()
	{
		String text = "";
		// The stems form the first row and the branches the second, each in year, month, day, hour
		// order, so each column is one pillar.
		text=text+"  "+analysis.yearStem.name+"    "+analysis.monthStem.name+"    "+analysis.dayStem.name+"    "+analysis.hourStem.name;
		text=text+"\n";
		text=text+"  "+analysis.yearBranch.name+"    "+analysis.monthBranch.name+"    "+analysis.dayBranch.name+"    "+analysis.hourBranch.name;
		text=text+"\n";
		summaryText.setText(text);
	}
	
	private void showStrength()
	{
		int totalStrength=0;
		for (int i = 0; i < analysis.strengths.size(); i++)
        {
			totalStrength = totalStrength+ analysis.strengths.get(i).value;
        }
		// If the values sum to zero or less, the text is left unchanged. This also keeps the
		// division below from using a zero total.
		if (totalStrength > 0)
        {
			String text = "\n";

            for (int i = 0; i < analysis.strengths.size(); i++)
            {
                StrengthEntry entry = analysis.strengths.get(i);
                // This gives the rounded share of the total. Values 30 and 70 give 30% and 70%,
                // and values 1 and 2 give 33% and 67%.
                int percent = (int)Math.round(100.0 * entry.value / totalStrength);
                text = text + "   "+entry.name + " : " + entry.value + "分,  约占" + percent + "%\n\n";
            }
            strengthText.setText(text);
        }
	}
}
