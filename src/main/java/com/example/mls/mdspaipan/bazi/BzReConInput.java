/*
 * Lets the user choose a stem and a branch for each of the year, month, day and hour pillars, then
 * searches solar dates from 1901 to 2029 that give all four pillars. The spinner listeners
 * registered in onCreate receive this activity, and setGanAt and setZhiAt store picks into the
 * pillar fields that runQuery reads. runQuery rejects inconsistent pillars and finds the first
 * year of the year pillar's 60-year cycle at or after minYear. For each cycle up to maxYear,
 * findMatchingDate bounds the month by solar terms, scans its days for the day pillar and fits the
 * hour inside those bounds. Hits go into results and a dialog, and openResult copies one into
 * GlobalSettings, so it relies on the results and lateZi left by the last runQuery.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 八字反推——输入页面
 */
public class BzReConInput extends Activity {
	/**
	 * Selected stem and branch of each pillar; they start at the first entry of each adapter and
	 * are rewritten by setGanAt and setZhiAt.
	 */
	String yearGan = "甲";
	String monthGan = "甲"; 
	String dayGan = "甲";
	String timeGan = "甲";
	String yearZhi = "子";
	String monthZhi ="子";
	String dayZhi = "子";
	String timeZhi = "子";
	/**
	 * Same order as the items added in initAdapters, so spinner position p names ganTable[p] or
	 * zhiTable[p].
	 */
	String ganTable[] = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬","癸"};
	String zhiTable[] = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午","未","申", "酉","戌","亥"};
	ArrayAdapter<String> ganAdapter = null;   
	ArrayAdapter<String> zhiAdapter = null;   
	/**
	 * Year from parseYear and month as a branch order counted from 寅 (1 to 12), both set by
	 * runQuery; findMatchingDate reads the month field, not a parameter.
	 */
	int year = 0; //年号
	int month = 0; // 月号,数据范围1-12
	/**
	 * Branch index of the hour branch with 子 as 0, used to read the hour pillar tables.
	 */
	int hourIndex = 0; // 时辰号
	/**
	 * Copied into GlobalSettings.sex by openResult.
	 */
	int gender = 1;		//性别

	EditText nameField = null; //姓名
	RadioButton manRadio = null; // 性别男
	
	  
	/**
	 * alignToCycle never returns a year below minYear, and runQuery stops once a candidate year
	 * passes maxYear.
	 */
	int maxYear = 2029;   // 最大阳历年
	int minYear = 1901;   // 最小阳历年
	
	//结果查询状态数据
	long rangeStart = 0;
	/**
	 * Millisecond bounds of the month, set by computeRange for the year being searched and read by
	 * findMatchingDate, isAfterRangeStart and clampToRange, so they hold only for the latest year
	 * computed.
	 */
	long rangeEnd = 0;
		
	/**
	 * Midnight GMT of 1900-1-31, parsed again by initBaseDate on each runQuery; dayGanzhiOf counts
	 * days from it.
	 */
	Date baseDate = null; 
	
	/**
	 * True when the hour pillar only fits the 子 hour taken from the next day's stem; 子 then maps
	 * to hour 23 instead of 0, and the flag is shown in the result list and passed on by
	 * openResult.
	 */
	boolean lateZi = false;
	/**
	 * Filled by runQuery in increasing year order; openResult indexes it with the position picked
	 * in the dialog.
	 */
	List<SolarDateTime> results =new ArrayList<SolarDateTime>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bz_re_con_input);

		// The adapters must exist before initGanSpinners and initZhiSpinners hand them to the
		// spinners.
		initAdapters();

		initGanSpinners();

		initZhiSpinners();

		// 返回按钮
		ImageView imageView = (ImageView) findViewById(R.id.about_title_back_iv);
		imageView.setOnClickListener(new ReConBackClickListener(this));
		// 查询按钮
		Button button = (Button) findViewById(R.id.bz_recon_input_run_btn);
		button.setOnClickListener(new SubmitClickListener(this));
				
		// 姓名控件
		nameField = (EditText) findViewById(R.id.bz_recon_input_name_tv);
		
		//性别选择
		RadioGroup rg=(RadioGroup)findViewById(R.id.bz_recon_input_sex_rg);
		manRadio = (RadioButton)findViewById(R.id.bz_recon_input_sex_man_rb);
		// Checked before the listener is attached, so the listener is not called for this default
		// and gender keeps its initial value.
		manRadio.setChecked(true);//默认选男
		rg.setOnCheckedChangeListener(new RadioCheckListener(this));

	}
	
	/**
	 * 初始化干支旋转数据适配器
	 */
	private void initAdapters() {
		// 天干旋转适配器
		this.ganAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		
		// 地支旋转适配器
		this.zhiAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		
		// 添加集合数据
		ganAdapter.add("甲");
		ganAdapter.add("乙");
		ganAdapter.add("丙");
		ganAdapter.add("丁");
		ganAdapter.add("戊");
		ganAdapter.add("己");
		ganAdapter.add("庚");
		ganAdapter.add("辛");
		ganAdapter.add("壬");
		ganAdapter.add("癸");
		
		zhiAdapter.add("子");
		zhiAdapter.add("丑");
		zhiAdapter.add("寅");
		zhiAdapter.add("卯");
		zhiAdapter.add("辰");
		zhiAdapter.add("巳");
		zhiAdapter.add("午");
		zhiAdapter.add("未");
		zhiAdapter.add("申");
		zhiAdapter.add("酉");
		zhiAdapter.add("戌");
		zhiAdapter.add("亥");

		// 设置下拉列表框的下拉选项样式
		ganAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		zhiAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	}

	/**
	 * 初始化4个天干旋转数据
	 */
	private void initGanSpinners() {
		Spinner yearGanSpinner = (Spinner) findViewById(R.id.bz_recon_input_yearzhu_yeargan_spn);
		// All four stem spinners share one adapter, so each position indexes ganTable the same
		// way; each pillar has its own listener class.
		yearGanSpinner.setAdapter(ganAdapter);
		yearGanSpinner.setOnItemSelectedListener(new ReConYearGanSelectListener(this));

		Spinner monthGanSpinner = (Spinner) findViewById(R.id.bz_recon_input_monthzhu_monthgan_spn);
		monthGanSpinner.setAdapter(ganAdapter);
		monthGanSpinner.setOnItemSelectedListener(new ReConMonthGanSelectListener(this));

		Spinner dayGanSpinner = (Spinner) findViewById(R.id.bz_recon_input_dayzhu_daygan_spn);
		dayGanSpinner.setAdapter(ganAdapter);
		dayGanSpinner.setOnItemSelectedListener(new ReConDayGanSelectListener(this));

		Spinner timeGanSpinner = (Spinner) findViewById(R.id.bz_recon_input_timezhu_timegan_spn);
		timeGanSpinner.setAdapter(ganAdapter);
		timeGanSpinner.setOnItemSelectedListener(new ReConTimeGanSelectListener(this));
		
	}

	/**
	 * 初始化4个地支旋转数据
	 */
	private void initZhiSpinners() {
		Spinner yearZhiSpinner = (Spinner) findViewById(R.id.bz_recon_input_yearzhu_yearzhi_spn);
		yearZhiSpinner.setAdapter(zhiAdapter);
		yearZhiSpinner.setOnItemSelectedListener(new ReConYearZhiSelectListener(this));

		Spinner monthZhiSpinner = (Spinner) findViewById(R.id.bz_recon_input_monthzhu_monthzhi_spn);
		monthZhiSpinner.setAdapter(zhiAdapter);
		monthZhiSpinner.setOnItemSelectedListener(new ReConMonthZhiSelectListener(this));

		Spinner dayZhiSpinner = (Spinner) findViewById(R.id.bz_recon_input_dayzhu_dayzhi_spn);
		dayZhiSpinner.setAdapter(zhiAdapter);
		dayZhiSpinner.setOnItemSelectedListener(new ReConDayZhiSelectListener(this));

		Spinner timeZhiSpinner = (Spinner) findViewById(R.id.bz_recon_input_timezhu_timezhi_spn);
		timeZhiSpinner.setAdapter(zhiAdapter);
		timeZhiSpinner.setOnItemSelectedListener(new ReConTimeZhiSelectListener(this));
		
	}
		

	/**
	 * 设置第saveIndex柱的天干
	 * @param p 天干序号
	 * @param saveIndex 柱序号，0-3依次为年、月、日、时
	 */
	void setGanAt(int p, int saveIndex) {
		// p must be a valid index 0 to 9; a saveIndex outside 0 to 3 changes nothing.
		if(saveIndex==0){
			this.yearGan = ganTable[p];
		}
		if(saveIndex==1){
			this.monthGan = ganTable[p];
		}
		if(saveIndex==2){
			this.dayGan = ganTable[p];
		}
		if(saveIndex==3){
			this.timeGan = ganTable[p];
		}
	}
	
	/**
	 * Same scheme for branches through zhiTable, so p must lie in 0 to 11.
	 */
	void setZhiAt(int p, int saveIndex) {
		if(saveIndex==0){
			this.yearZhi = zhiTable[p];
		}
		if(saveIndex==1){
			this.monthZhi = zhiTable[p];
		}
		if(saveIndex==2){
			this.dayZhi = zhiTable[p];
		}
		if(saveIndex==3){
			this.timeZhi = zhiTable[p];
		}
	}
		
	/**
	 * Adds the pillar's sixty-cycle index to 1984, so index 0 gives 1984 and index 1 gives 1985; a
	 * negative index returns -1.
	 */
	public int parseYear(String ganzhi){
		int jz = Bazi.getJiaziIndex(ganzhi);
		if(jz<0){
			return -1;
		}
		else{
			return (1984 + jz);
		}
	}
			
	/**
	 * 将输入的年份调校为不小于最小年份的第一个同干支年份
	 * @param year 年份
	 * @return 调校后的年份，小于最小年份时返回-1
	 */	
	int alignToCycle(int year){		
		int temp = -1;
		if(year<minYear){
			return temp;
		}
		else{
			//调校
			int y = year;
			// Steps down by 60 while staying at or above minYear and keeps the last such value:
			// 1984 gives 1924, since 1864 falls below 1901.
			while(y>=minYear){
				temp = y;
				y = y -60;
			}
			return temp;
		}				
	}
	
	/**
	 * 月干支算法
	 * @param yearGanZhi 年干支
	 * @param monthOrder 月序号，从正月起算1，2，...，12
	 * @return 月干支
	 */
	private String monthPillarOf(String yearGanZhi, int monthOrder){
		String s = null;
		// The year stem pairs 甲己, 乙庚, 丙辛, 丁壬 and 戊癸 each choose a twelve-pillar table read at
		// monthOrder-1, so monthOrder must be 1 to 12; a first character outside the ten stems
		// leaves s null.
		if(yearGanZhi.substring(0, 1).equals("甲") || yearGanZhi.substring(0, 1).equals("己")){
			s = Bazi.PILLARS_FROM_BING_YIN[monthOrder-1];
		}
		else if(yearGanZhi.substring(0, 1).equals("乙") || yearGanZhi.substring(0, 1).equals("庚")){
			s = Bazi.PILLARS_FROM_WU_YIN[monthOrder-1];
		}
		else if(yearGanZhi.substring(0, 1).equals("丙") || yearGanZhi.substring(0, 1).equals("辛")){
			s = Bazi.PILLARS_FROM_GENG_YIN[monthOrder-1];
		}
		else if(yearGanZhi.substring(0, 1).equals("丁") || yearGanZhi.substring(0, 1).equals("壬")){
			s = Bazi.PILLARS_FROM_REN_YIN[monthOrder-1];
		}
		else if(yearGanZhi.substring(0, 1).equals("戊") || yearGanZhi.substring(0, 1).equals("癸")){
			s = Bazi.PILLARS_FROM_JIA_YIN[monthOrder-1];
		}
		return s;
	}
	
	/**
	 * 时干支算法
	 * @param dayGanZhi 日干支
	 * @param timeZhiOrder 时辰序号，子时为0
	 * @return 时干支
	 */
	private String hourPillarOf(String dayGanZhi, int timeZhiOrder){
		String s = "";
		// The same stem pairs choose the hour table, read at the branch index with 子 at 0; a first
		// character outside the ten stems returns the empty string.
		if(dayGanZhi.substring(0, 1).equals("甲") || dayGanZhi.substring(0, 1).equals("己")){
			s = Bazi.PILLARS_FROM_JIA_ZI[timeZhiOrder];
		}
		else if(dayGanZhi.substring(0, 1).equals("乙") || dayGanZhi.substring(0, 1).equals("庚")){
			s = Bazi.PILLARS_FROM_BING_ZI[timeZhiOrder];
		}
		else if(dayGanZhi.substring(0, 1).equals("丙") || dayGanZhi.substring(0, 1).equals("辛")){
			s = Bazi.PILLARS_FROM_WU_ZI[timeZhiOrder];
		}
		else if(dayGanZhi.substring(0, 1).equals("丁") || dayGanZhi.substring(0, 1).equals("壬")){
			s = Bazi.PILLARS_FROM_GENG_ZI[timeZhiOrder];
		}
		else if(dayGanZhi.substring(0, 1).equals("戊") || dayGanZhi.substring(0, 1).equals("癸")){
			s = Bazi.PILLARS_FROM_REN_ZI[timeZhiOrder];
		}
		return s;
	}

	/**
	 * 初始化阳历基准时间
	 * @return 成功返回true，失败false
	 */
	private boolean initBaseDate(){
		
    	// All parsing and Time conversions in this class use GMT, so field values and millisecond
    	// values agree whatever the device zone; a parse failure returns false and runQuery stops.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		format.setTimeZone(timeZone);
		try {
			baseDate = format.parse("1900-1-31 00:00:00");	
		} catch (Exception e) {
			e.printStackTrace();					
			return false;
		} 
		return true;
	}
	
	/**
	 * 根据年和月，计算阳历时间范围
	 * @param lunarYear 年号
	 * @param lunarMonth 月号，数据范围1-12
	 * @return 计算成功返回true，失败false
	 */
	private boolean computeRange(int lunarYear, int lunarMonth){ 
		SolarTermCalendar calendar = new SolarTermCalendar();

		boolean bool = true;
		// Each month runs from its opening solar term to the next one; month 1 takes both terms,
		// and month 2 its start, from the list of lunarYear-1, all others from lunarYear's list,
		// and a month outside 1 to 12 returns false.
		if(lunarMonth==1){				
			List<SolarTermEntry> list = calendar.getTerms(lunarYear-1);
			rangeStart = list.get(BaZiChart.LICHUN).date.getTime();
			rangeEnd = list.get(BaZiChart.JINGZHE).date.getTime();
		}
		else if(lunarMonth==2){
			List<SolarTermEntry> list1 = calendar.getTerms(lunarYear-1);
			List<SolarTermEntry> list2 = calendar.getTerms(lunarYear);
			rangeStart = list1.get(BaZiChart.JINGZHE).date.getTime();
			rangeEnd = list2.get(BaZiChart.QINGMING).date.getTime();
		}
		else{
			List<SolarTermEntry> list = calendar.getTerms(lunarYear);
			if(lunarMonth==3){
				rangeStart = list.get(BaZiChart.QINGMING).date.getTime();
				rangeEnd = list.get(BaZiChart.LIXIA).date.getTime();
			}
			else if(lunarMonth==4){
				rangeStart = list.get(BaZiChart.LIXIA).date.getTime();
				rangeEnd = list.get(BaZiChart.MANGZHONG).date.getTime();
			}
			else if(lunarMonth==5){
				rangeStart = list.get(BaZiChart.MANGZHONG).date.getTime();
				rangeEnd = list.get(BaZiChart.XIAOSHU).date.getTime();
			}
			else if(lunarMonth==6){
				rangeStart = list.get(BaZiChart.XIAOSHU).date.getTime();
				rangeEnd = list.get(BaZiChart.LIQIU).date.getTime();
			}
			else if(lunarMonth==7){
				rangeStart = list.get(BaZiChart.LIQIU).date.getTime();
				rangeEnd = list.get(BaZiChart.BAILU).date.getTime();
			}
			else if(lunarMonth==8){
				rangeStart = list.get(BaZiChart.BAILU).date.getTime();
				rangeEnd = list.get(BaZiChart.HANLU).date.getTime();
			}
			else if(lunarMonth==9){
				rangeStart = list.get(BaZiChart.HANLU).date.getTime();
				rangeEnd = list.get(BaZiChart.LIDONG).date.getTime();
			}
			else if(lunarMonth==10){
				rangeStart = list.get(BaZiChart.LIDONG).date.getTime();
				rangeEnd = list.get(BaZiChart.DAXUE).date.getTime();
			}
			else if(lunarMonth==11){
				rangeStart = list.get(BaZiChart.DAXUE).date.getTime();
				rangeEnd = list.get(BaZiChart.XIAOHAN).date.getTime();
			}
			else if(lunarMonth==12){
				rangeStart = list.get(BaZiChart.XIAOHAN).date.getTime();
				rangeEnd = list.get(BaZiChart.LICHUN).date.getTime();
			}
			else{
				bool = false;
			}
		}		
		return bool;
	}
	
	private String dayGanzhiOf(long time){
		// Integer division drops the partial day, and the offset of 40 maps the base day to
		// JIAZI_SIXTY[40], each later day one step on: 61 days after the base give (61+40)%60 =
		// 41.
		long days = (time - baseDate.getTime())/BaZiChart.DAY_MS;
		int index = ((int)days + 40)%60; //自基准日起算的日干支序号
		return Bazi.JIAZI_SIXTY[index];
	}
	
	/**
	 * 将时辰地支转为对应的小时
	 * @param zhi 时辰地支
	 * @return 小时
	 */
	private int branchToHour(String zhi){
		// Gives an odd hour inside each two-hour branch (丑 1, 寅 3, up to 亥 21) and 0 for 子, or 23
		// when lateZi; any other string gives 0. This hour becomes the hour of a result.
		int index = 0;
		if(zhi.equals("子")){
			if(lateZi){
				index = 23;
			}
			else{
				index = 0;
			}
		}
		else if(zhi.equals("丑")){
			index = 1;
		}
		else if(zhi.equals("寅")){
			index = 3;
		}
		else if(zhi.equals("卯")){
			index = 5;
		}
		else if(zhi.equals("辰")){
			index = 7;
		}
		else if(zhi.equals("巳")){
			index = 9;
		}
		else if(zhi.equals("午")){
			index = 11;
		}
		else if(zhi.equals("未")){
			index = 13;
		}
		else if(zhi.equals("申")){
			index = 15;
		}
		else if(zhi.equals("酉")){
			index = 17;
		}
		else if(zhi.equals("戌")){
			index = 19;
		}
		else if(zhi.equals("亥")){
			index = 21;
		}
		return index;
	}
	
	/**
	 * 获取地支对应的时间
	 * @param zhi 时辰地支
	 * @return 时间
	 */
	private HourRange branchHourRange(String zhi){
		// Gives the even hour 2, 4, up to 22 for 丑 through 亥, 0 or 23 for 子, always with minute
		// 59; findMatchingDate compares that moment on the found day with rangeStart.
		HourRange range = new HourRange(); 
		if(zhi.equals("子")){
			if(lateZi){
				range.startHour = 23;
				range.endMinute = 59;
			}
			else{
				range.startHour = 0;
				range.endMinute = 59;
			}
		}
		else if(zhi.equals("丑")){
			range.startHour = 2;
			range.endMinute = 59;
		}
		else if(zhi.equals("寅")){
			range.startHour = 4;
			range.endMinute = 59;
		}
		else if(zhi.equals("卯")){
			range.startHour = 6;
			range.endMinute = 59;
		}
		else if(zhi.equals("辰")){
			range.startHour = 8;
			range.endMinute = 59;
		}
		else if(zhi.equals("巳")){
			range.startHour = 10;
			range.endMinute = 59;
		}
		else if(zhi.equals("午")){
			range.startHour = 12;
			range.endMinute = 59;
		}
		else if(zhi.equals("未")){
			range.startHour = 14;
			range.endMinute = 59;
		}
		else if(zhi.equals("申")){
			range.startHour = 16;
			range.endMinute = 59;
		}
		else if(zhi.equals("酉")){
			range.startHour = 18;
			range.endMinute = 59;
		}
		else if(zhi.equals("戌")){
			range.startHour = 20;
			range.endMinute = 59;
		}
		else if(zhi.equals("亥")){
			range.startHour = 22;
			range.endMinute = 59;
		}
		else{
			range.startHour = 0;
			range.endMinute = 59;
		}
		return range;		
	}
    
	/**
	 * 判断给定的时间点是否在rangeStart之后（等于同样满足）
	 */
	private boolean isAfterRangeStart(int year,int month, int day, int hour, int minute){
		// A parse failure counts as not after, which makes findMatchingDate reject the date.
		boolean isAfter = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		format.setTimeZone(timeZone);
		String str = year+"-"+month+"-"+day+" "+hour+":"+minute+":00";
		Date date;
		long time;
		try {
			date = format.parse(str);
			time = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();					
			return isAfter;
		}	
		
		isAfter = (time >= rangeStart);
		return isAfter;	
	}
	
    /**
     * 校正日期，给定的日期可能<rangeStart或>rangeEnd,修改为rangeStart或rangeEnd，如果在区间内，返回null
     */
	private SolarDateTime clampToRange(int year,int month, int day, int hour){
		// 此时时间
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		format.setTimeZone(timeZone);
		// The hour is taken at minute 0 and seconds 0.
		String str = year+"-"+month+"-"+day+" "+hour+":0:00";
		Date now;
		long time;
		try {
			now = format.parse(str);
			time = now.getTime();
		} catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}	
		
		SolarDateTime entry = null;
		// A time before the month start moves to one minute past rangeStart, capped at minute 59:
		// rangeStart 03:30 with hour 3 gives 03:31, inside the month.
		if(time<rangeStart){
			Time t = new Time();
			t.switchTimezone("GMT");
			t.set(rangeStart);
			entry =new SolarDateTime();
			entry.year = t.year;
			entry.month =t.month + 1;
			entry.day = t.monthDay;
			entry.hour = t.hour;
			entry.minute = t.minute+1; //分钟设为比rangeStart大
			if(entry.minute>=60){
				entry.minute = 59;
			}
			entry.second = t.second;
		}
		else{
			// A time past rangeEnd moves to one minute before it, floored at minute 0: rangeEnd
			// 08:20 gives 08:19.
			if(time>rangeEnd){
				Time t = new Time();
				t.switchTimezone("GMT");
				t.set(rangeEnd);
				entry =new SolarDateTime();
				entry.year = t.year;
				entry.month =t.month + 1;
				entry.day = t.monthDay;
				entry.hour = t.hour;
				entry.minute = t.minute-1;//分钟设为比rangeEnd小
				if(entry.minute<0){
					entry.minute = 0;
				}
				entry.second = t.second;
			}
		}
		
		// null means the given hour already lies inside the range, and the caller keeps its own
		// fields.
		return entry;
	}
	
	/**
	 * 以区间端点为端点查询
	 * @param year 年号
	 * @param dayGanzhi 日干支
	 * @return 找到则返回阳历日期，未找到则返回null
	 */
	private SolarDateTime findMatchingDate(int year, String dayGanzhi){
		SolarDateTime entry = null;
		
		//计算阳历时间范围
		boolean bool = computeRange(year,month);
		if(!bool){
			Toast.makeText(BzReConInput.this, "系统时间错误", Toast.LENGTH_SHORT).show();
			return entry;
		}
		
		// Term lists giving an inverted range stop the search for this year with a toast.
		if(rangeStart>rangeEnd){
			Toast.makeText(BzReConInput.this, "系统时间错误", Toast.LENGTH_SHORT).show();
			return entry;
		}
		
		long solartime = 0;
		// Whole-day steps from rangeStart keep its time of day; the first day carrying the day
		// pillar wins.
		long time = rangeStart;
		while(time<=rangeEnd){
			String ganzhi = dayGanzhiOf(time);
			if(ganzhi.equals(dayGanzhi)){
				solartime = time;
				break;
			}			
			time += BaZiChart.DAY_MS;
		}

		//结束时间单独处理
		if(time>rangeEnd && solartime==0){
			String ganzhi = dayGanzhiOf(rangeEnd);
			if(ganzhi.equals(dayGanzhi)){
				solartime = rangeEnd;
			}
		}
		
		// solartime stays 0 when no day in the month carries the day pillar.
		if(solartime==0){
			return entry;
		}
		
		// android.text.format.Time months are 0-based, hence the +1 on every month below.
		Time start = new Time();
		start.switchTimezone("GMT");
		start.set(rangeStart);
		
		Time end = new Time();
		end.switchTimezone("GMT");
		end.set(rangeEnd);
		
		Time t = new Time();
		t.switchTimezone("GMT");
		t.set(solartime);
		
		int startYear = start.year;
		int startMonth =start.month + 1;
		int startDay = start.monthDay;
		int startHour = start.hour;
		int endYear = end.year;
		int endMonth =end.month + 1;
		int endDay = end.monthDay;
		int endHour = end.hour;
		int y = t.year;
		int m = t.month + 1;
		int d = t.monthDay;

		int h = branchToHour(timeZhi);
    	
		//校验时辰
		HourRange r = branchHourRange(timeZhi);
		// Rejects the date when the branch's startHour:59 on that day lies before rangeStart, e.g.
		// 丑 at 02:59 on a day whose month starts at 03:30.
		bool = isAfterRangeStart(y, m, d, r.startHour,r.endMinute); //以时辰起始时间为准
		if(!bool){
			return entry;
		}
		// An hour beginning after rangeEnd's hour on the last day lies in the next month and is
		// rejected as well.
		if(y==endYear && m==endMonth && d==endDay && h>endHour){
			return entry;
		}
		
		// A result outside the month is pulled to just inside its nearer end.
		entry = clampToRange(y,m,d,h);

		// Inside the range the result keeps the odd hour from branchToHour and SolarDateTime's
		// default minute of 1.
		if(entry==null){
			entry = new SolarDateTime();
			entry.year = y;
			entry.month = m;
			entry.day = d;
			entry.hour = h;
		}
    		
		return entry;  

	}
		
	/**
	 * Builds the hour pillar from the day after dayGanzhi in the sixty cycle, wrapping 59 to 0, so
	 * the late 子 hour takes the next day's stem.
	 */
	boolean matchesHourGanzhi(String target, String dayGanzhi, int timeZhiOrder){
		
		int index = Bazi.getJiaziIndex(dayGanzhi);
		String nextDayGanzhi = Bazi.JIAZI_SIXTY[(index+1)%60];

		String hourGanzhi =hourPillarOf(nextDayGanzhi, timeZhiOrder);
		
		return hourGanzhi.equals(target);
	}

	final void runQuery(){

		// Reset here because the previous query's lateZi would change branchToHour and
		// branchHourRange.
		lateZi = false;
		String yearPillar ="";
		String monthPillar ="";
		String dayPillar ="";
		String timePillar ="";
		yearPillar = yearGan+ yearZhi;
		monthPillar = monthGan + monthZhi;
		dayPillar = dayGan +dayZhi;
		timePillar = timeGan + timeZhi;
		// Logs the four assembled pillars, each stem followed by its branch.
		Log.v("test", yearPillar+" "+monthPillar+" "+dayPillar+" "+timePillar);
		
		//初始化阳历基准时间
		boolean bool = initBaseDate();
		if(!bool){
			Toast.makeText(BzReConInput.this, "系统时间错误", Toast.LENGTH_SHORT).show();
			return;
		}
		
		//年
		year = parseYear(yearPillar);
		if(year<0){
			Toast.makeText(BzReConInput.this,
					 yearPillar + "年不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		
		//月
		month = Bazi.getBranchOrderFromYin(monthZhi);
		if(month<0){
			Toast.makeText(BzReConInput.this,
					 monthPillar + "月不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		else{
			String s = monthPillarOf(yearPillar, month);
			if(!s.equals(monthPillar)){
				Toast.makeText(BzReConInput.this,
						 yearPillar + "年不存在" +monthPillar + "月", Toast.LENGTH_SHORT).show();
				return;
			}
		}
											
		//日
		int i = Bazi.getJiaziIndex(dayPillar);
		if(i<0){
			Toast.makeText(BzReConInput.this,
					  dayPillar + "日不存在",Toast.LENGTH_SHORT).show();
			return;
		}
		
		//时		
		hourIndex = Bazi.getBranchIndex(timeZhi);
		if(hourIndex<0){
			Toast.makeText(BzReConInput.this,
					  timePillar + "时不存在",Toast.LENGTH_SHORT).show();
			return;
		}  
		else{
			// The hour stem must follow from the day stem; failing that, the 子 hour of the next
			// day is tried, which can only match when the hour branch is 子, and lateZi is set.
			String s = hourPillarOf(dayPillar, hourIndex);
			if(!s.equals(timePillar)){
				//判断是否晚子时
		    	boolean ok = matchesHourGanzhi(timePillar,dayPillar, 0);
				if(!ok){
					
					Toast.makeText(BzReConInput.this,
							 dayPillar + "日不存在" +timePillar + "时", Toast.LENGTH_SHORT).show();
					
					return;
				}
				else{
					lateZi = true;
				}
			}
		}
		
		//将年份调校为不小于最小年份的第一个同干支年份
		i = alignToCycle(year);
		if(i<0){
			Toast.makeText(BzReConInput.this,
					  "系统时间错误",Toast.LENGTH_SHORT).show();
			return;
		}
		
		//逐个六十年周期查询符合条件的阳历时间
		results.clear();
		// A year pillar of 1984 searches 1924 and 1984, then 2044 passes maxYear.
		while(true){
			if(i>maxYear){
				break;
			}	
			SolarDateTime s = findMatchingDate(i,dayPillar); 
			if(s!=null){
				results.add(s);
			}
			i = i +60;
		}
				
		int n = results.size();
		if(n==0){
			Toast.makeText(BzReConInput.this, "八字不存在", Toast.LENGTH_SHORT).show();
		}
		else{
			// items[p] is built from results.get(p), so a dialog position is also a results index.
			String[] items = new String[n];
			for(int p=0;p<n;p++){
				SolarDateTime item = results.get(p);
				String s = "阳历" + item.year +"年" + item.month + "月" + item.day +"日"+
						timeZhi + "时";
				if(lateZi){
					s = s +"(晚子时)";
				}
				items[p] = s;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("查询结果 (点击可排盘)");
			builder.setItems(items, new DialogClickListener(this));
			builder.show();
			
		}				
		
	}
	void openResult(int index){
		//保存数据，启动排盘界面
        GlobalSettings.solarYear = results.get(index).year;
        GlobalSettings.solarMonth = results.get(index).month;
        GlobalSettings.solarDay = results.get(index).day;
        GlobalSettings.hour = results.get(index).hour;
        GlobalSettings.minute = results.get(index).minute;
        GlobalSettings.solarInput = true;
        GlobalSettings.sex = gender;
        // Passes the late 子 flag of the query that built results.
        GlobalSettings.zaowanZi =lateZi;        
        GlobalSettings.userName = nameField.getEditableText().toString().trim();
        // The found time is exact: no option of the previous chart applies to it.
        GlobalSettings.hourUnknown = false;
        GlobalSettings.summerTime = false;
        GlobalSettings.trueSolarTime = false;
        GlobalSettings.trueSolarByLongitude = false;
        GlobalSettings.fromCollection = false;
        
		Intent intent = new Intent(BzReConInput.this,BzShowForm.class);
		startActivity(intent);
		
	}
	
	/**
	 * minute starts at 1 so an unclamped result sits one minute into its hour.
	 */
	class SolarDateTime {
			public int year = 0;
			public int month = 0;
			public int day = 0;
			public int hour = 0;
			public int minute = 1;
			public int second = 0;
	}
	
	/**
	 * Start hour of a branch and the minute used with it in isAfterRangeStart.
	 */
	class HourRange{
		int startHour = 0 ;
		int endMinute = 0;
	}

}
