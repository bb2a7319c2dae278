/*
 * Shows a fixed heading and a table of the twelve month branches, giving for each the stems that
 * govern it and their days after the month's opening solar term.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

public class RenYuanSiLingNote extends Activity {
	TextView noticeView = null;
	TextView tableView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_yuan_si_ling_note);

		// 返回按钮
		ImageView imageView = (ImageView) findViewById(R.id.ren_yuan_si_ling_note_back_iv);
		imageView.setOnClickListener(new NoteClickListener(this));
		
		// 获取视图控件
		noticeView = ((TextView) findViewById(R.id.ren_yuan_si_ling_note1_tv));
		tableView = ((TextView) findViewById(R.id.ren_yuan_si_ling_note2_tv));
		
		// 显示提示信息与表格
		showNotice();
		// Both methods write into the text views found above, so they must run after those
		// lookups.
		showTable();
	}
	
	final void closeScreen(){
		this.finish();
	}
	
	/**
	 * Every row's days add up to 30, e.g. 寅 7 + 7 + 16 and 卯 10 + 20.
	 */
	private String getTableText(){
return 
	"(十二月令人元司令分野表)"
	+"\n"+"寅月 立春后 戊土七日，丙火七日，甲木十六日"
	+"\n"+"卯月 惊蛰后 甲木十日，乙木二十日"
	+"\n"+"辰月 清明后 乙木九日，癸水三日，戊土十八日"
	+"\n"+"巳月 立夏后 戊土五日，庚金九日，丙火十六日"
	+"\n"+"午月 芒种后 丙火十日，己土九日，丁火十一日"
	+"\n"+"未月 小暑后 丁火九日，乙木三日，己土十八日"
	+"\n"+"申月 立秋后 戊己土十日，壬水三日，庚金十七日"
	+"\n"+"酉月 白露后 庚金十日，辛金二十日"
	+"\n"+"戌月 寒露后 辛金九日，丁火三日，戊土十八日"
	+"\n"+"亥月 立冬后 戊土七日，甲木五日，壬水十八日"
	+"\n"+"子月 大雪后 壬水十日，癸水二十日"
	+"\n"+"丑月 小寒后 癸水九日，辛金三日，己土十八日";
	}
	
	/**
	 * 显示提示信息
	 */
	private void showNotice(){
		noticeView.setText("本软件所用月令人元司令规则如下：");				
	}
	
	/**
	 * 显示提示表格
	 */
	private void showTable(){

		tableView.setText(this.getTableText());
	}

}
