/*
 * Shows a BaZi chart, built from birth data in static GlobalSettings fields, either as a
 * traditional chart (view modes 0 to 2) or as an analysis view (mode 3) that drills from decade
 * luck down to the hour. onCreate inflates the layout for GlobalSettings.viewMode, binds its
 * views, shows a spinner and starts a loader thread. computeChartAsync runs computeBirthTime and
 * posts 1000111 or 1000222 to MessageHandler, which calls onLoadSuccess to fill the views or
 * onLoadFailure to close. The fill methods and click handlers read chart, so they need that load
 * to have succeeded. In the analysis view each click handler rebuilds the list one level down and
 * clears the levels below it.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.NotePopupWindow;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.CollectedCase;
import com.example.mls.mdspaipan.user.BzShareNote;
import com.example.mls.mdspaipan.user.EditableUserNote;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.RegOp;
import com.example.mls.mdspaipan.user.ULogin;
import com.example.mls.mdspaipan.user.UserCollectionListForm;
import com.example.mls.mdspaipan.Util.AccountState;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.cg.CgShowView;
import com.example.mls.mdspaipan.cs.AnalysisState;
import com.example.mls.mdspaipan.cs.AnalysizeTimeNote;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BzShowForm extends Activity {

	/**
	 * Receives the two result codes posted by computeChartAsync and turns them into onLoadSuccess
	 * or onLoadFailure. Because it is created while the Activity is constructed, its messages are
	 * handled on that thread's Looper.
	 */
	MessageHandler handler=new MessageHandler(this);

	/**
	 * Set to true by showFullscreenMode and back to false by showStandardMode; compact mode leaves
	 * it unchanged.
	 */
	boolean simpleMode=false;

	TextView sexNoteText=null;
	RelativeLayout loadingLayout=null;
	ImageView loadingImage=null;
	ImageView collectionImage=null;
	TextView cutImgText=null;
	TextView mzNameText;
	TextView mzNameNoteText;
	TextView mzLocationText;
	TextView mzShowNoteText=null;


	
	// 标题行
	RelativeLayout titleLayout=null;
	RelativeLayout simpleTitleLayout=null;
	LinearLayout shensaLayout=null;
	// 干支上的纳音
	TextView yearNayinText=null;
	TextView monthNayinText=null;
	TextView dayNayinText=null;
	TextView timeNayinText=null;

	// 四柱的十神、干支与地支藏干
	TextView yearGanShishenText=null;
	TextView yearGanText=null;
	TextView yearZhiText=null;
	TextView yearZhiCang0Text=null;
	TextView yearZhiCang1Text=null;
	TextView yearZhiCang2Text=null;
	TextView monthGanShishenText=null;
	TextView monthGanText=null;
	TextView monthZhiText=null;
	TextView monthZhiCang0Text=null;
	TextView monthZhiCang1Text=null;
	TextView monthZhiCang2Text=null;
	TextView dayGanShishenText=null;
	TextView dayGanText=null;
	TextView dayZhiText=null;
	TextView dayZhiCang0Text=null;
	TextView dayZhiCang1Text=null;
	TextView dayZhiCang2Text=null;
	TextView timeGanShishenText=null;
	TextView timeGanText=null;
	TextView timeZhiText=null;
	TextView timeZhiCang0Text=null;
	TextView timeZhiCang1Text=null;
	TextView timeZhiCang2Text=null;

	LinearLayout bzLayout=null;
	LinearLayout ssLayout=null;
	TextView ssYearGanText=null;
	TextView ssMonthGanText=null;
	TextView ssDayGanText=null;
	TextView ssTimeGanText=null;
	TextView ssYearZhiText=null;
	TextView ssMonthZhiText=null;
	TextView ssDayZhiText=null;
	TextView ssTimeZhiText=null;
	TextView sexNoteSsText=null;
	TextView kwSsText=null;
	TextView zwzishiSsText=null;

	TextView kwText=null;
	TextView zwzishiText=null;

	TextView yalBothDayText=null;
	TextView nlBothDayText=null;
	TextView jqBothDayText=null;
	TextView rstBothDayText=null;
	LinearLayout rstBothDayLayout=null;
	// 年月日时的十二长生
	TextView yearZsText=null;
	TextView monthZsText=null;
	TextView dayZsText=null;
	TextView timeZsText=null;

	// 命宫、胎元
	LinearLayout mingGongLayout=null;
	// 神煞
	TextView yearShensaText=null;
	TextView monthShensaText=null;
	TextView dayShensaText=null;
	TextView timeShensaText=null;


	// 改运日
	TextView changeLuckDayText=null;
	// 当前运数
	TextView currentLuckNameText=null;
	// 当前大运备注
	TextView currentLuckNoteText=null;
	// 大运备注及分割栏目
	LinearLayout luckNoteLayout=null;
	LinearLayout luckNoteSepLayout=null;
	// 运数列表
	GridView luckNameListGrid=null;

	// 大运及流年、流月、流日、流时的干支
	TextView flowLuckGanText=null;
	TextView flowLuckZhiText=null;
	TextView flowYearGanText=null;
	TextView flowYearZhiText=null;
	TextView flowMonthGanText=null;
	TextView flowMonthZhiText=null;
	TextView flowDayGanText=null;
	TextView flowDayZhiText=null;
	TextView flowTimeGanText=null;
	TextView flowTimeZhiText=null;
	// 当前大运、流年、流月、流日的标签
	TextView currentFlowLuckNoteText=null;
	TextView currentFlowYearNoteText=null;
	TextView currentFlowMonthNoteText=null;
	TextView currentFlowDayNoteText=null;
	LinearLayout currentFlowYearLayout=null;
	LinearLayout currentFlowMonthLayout=null;
	LinearLayout currentFlowDayLayout=null;
	
	
	/**
	 * The chart built by computeBirthTime. It is null until a load succeeds. fillTraditionView,
	 * fillAnalysisView, copyBaZiToClipboard and the analysis click handlers all dereference it
	 * without a check.
	 */
	BaZiChart chart=null;

	boolean unusedFlag=false;

	TextView mingGongText=null;
	TextView shenGongText=null;
	TextView taiYuanText=null;
	TextView renYuanText=null;
	TextView renYuanNoteText=null;


	LinearLayout fxLayout=null;
	TextView fxToggleText=null;
	TextView fxNoteText=null;
	/**
	 * Tracks whether fxLayout is shown. It starts false to match initFxViews, which collapses the
	 * panel, and only toggleFxPanel flips it.
	 */
	boolean fxExpanded=false;

	/**
	 * Mirrors the visibility of smallWholeLuckLayout. It starts false because initSmallLuckViews
	 * hides that layout, and toggleSmallLuck keeps the two in step.
	 */
	boolean smallLuckExpanded=false;
	
	
	TextView smallWholeLuckNoteText;
	GridView smallLuckNameListGrid;
	LinearLayout smallWholeLuckLayout;

	
	GridView flowYearListGrid =null;

	FlowYearAdapter flowYearAdapter=null;



	GridView flowMonthListGrid =null;

	MonthAdapter flowMonthAdapter =null;


	GridView flowDayListGrid =null;

	DayAdapter flowDayAdapter = null;



	GridView flowTimeListGrid =null;

	FlowTimeAdapter flowTimeAdapter = null;	
	
	
	private ActionPopupMenu actionDialog;
	/**
	 * Item order defines the mode numbers kept in GlobalSettings.viewMode. Positions 0 to 3 are
	 * the values tested by switchMode, onCreate and onLoadSuccess.
	 */
	String[] viewModeNames={"传统","全屏","精简","分析"};
	/**
	 * These are the entries listed by showModeDialog. Their order has to stay the same as the mode
	 * numbers switchMode compares against.
	 */
	String[] viewModeItems={"传统","全屏","精简","分析"};

	/**
	 * Set by computeBirthTime to the time the chart is actually built for, after all corrections
	 * (buildBirthChart keeps it in GlobalSettings.birthYear..birthMinute). The true-solar-time row
	 * shows these values.
	 */
	int solarYear = 0;
	int solarMonth =0;
	int solarDay = 0;
	int solarHour = 0;
	int solarMinute = 0;
	
	/**
	 * Adapter of the traditional luck grid, assigned at the end of fillTraditionView. switchMode
	 * calls notifyDataSetChanged on it whenever compact mode is entered or left, so it must
	 * already exist by then.
	 */
	LuckGdAdapter luckListAdapter = null;	
	
	private NotePopupWindow caseActionDialog;
	/**
	 * Holds text such as "<term>后<n>日交运". Both fill methods overwrite it, and copyBaZiToClipboard
	 * appends it after the start year of the first luck.
	 */
	String flowSummary="";
	/**
	 * Holds the element that WuXingLookup gives for the birth term and the day count within it.
	 * fillTraditionView sets it and shows it in renYuanText.
	 */
	String renYuanSummary="";
	
	/**
	 * Adapter of the analysis view's luck row. markLuckSelected changes the selected flags it
	 * displays.
	 */
	LuckNameAdapter luckNameAdapter=null;
	
	
	
	/**
	 * These hold the current selection at each level of the analysis drill-down. Each click
	 * handler compares the clicked item with its level's field and skips the rebuild when they are
	 * the same object.
	 */
	PaiPanData currentFlowDay = null;
	

	DecadeLuck  currentLuck = null;
	FlowYear currentFlowYear = null;
	MonthPeriod currentFlowMonth = null;

	

	/**
	 * These are the backing lists of the four flow grids. The adapters are built from these same
	 * list objects, and the lists are refilled in place with clear and addAll, never reassigned,
	 * so a notifyDataSetChanged call shows the new contents.
	 */
	List<FlowYear> flowYearList  =new ArrayList<FlowYear>();
	List<MonthPeriod> flowMonthList=new ArrayList<MonthPeriod>();
	List<PaiPanData>  flowDayList=new ArrayList<PaiPanData>();
	List<FlowTime>  flowTimeList=new ArrayList<FlowTime>();

	
	/**
	 * Set false at the start of onCreate and true only after onLoadSuccess has filled the views.
	 */
	boolean dataLoaded=false;

	
	/**
	 * Each layout is inflated at most once per Activity and then reused. Switching modes with
	 * showTraditionView or showAnalysisView therefore neither rebinds nor refills a layout that
	 * already exists.
	 */
	View traditionView=null;
	View analysisView=null;
	
	

	EditText inputText=null;
	
	
	/**
	 * Set by loadCollectedCase only when the chart was opened from the collection list. It is
	 * passed to the note popup and its id is used by confirmDeleteCase.
	 */
	CollectedCase collectedCase=null;

	/**
	 * A single listener instance is reused by every ActionPopupMenu that showActionDialog creates.
	 */
	private View.OnClickListener actionDialogListener=new ShowFormToolbarClickListener(this);
	
	private View.OnClickListener caseActionDialogListener =new ShowFormNoteEditClickListener(this);
	
	private void hideMingGongLayout() {
		mingGongLayout.setVisibility(View.GONE);
	}

	private void showMingGongLayout() {
		mingGongLayout.setVisibility(View.VISIBLE);
	}

	private void hideZsTexts() {
		yearZsText.setVisibility(View.GONE);
		monthZsText.setVisibility(View.GONE);
		dayZsText.setVisibility(View.GONE);
		timeZsText.setVisibility(View.GONE);
	}
	
	private void showZsTexts() {
		yearZsText.setVisibility(View.VISIBLE);
		monthZsText.setVisibility(View.VISIBLE);
		dayZsText.setVisibility(View.VISIBLE);
		timeZsText.setVisibility(View.VISIBLE);
	}
	private void hideNayinTexts() {
		yearNayinText.setVisibility(View.GONE);
		monthNayinText.setVisibility(View.GONE);
		dayNayinText.setVisibility(View.GONE);
		timeNayinText.setVisibility(View.GONE);
	}
	
	private void showNayinTexts() {
		yearNayinText.setVisibility(View.VISIBLE);
		monthNayinText.setVisibility(View.VISIBLE);
		dayNayinText.setVisibility(View.VISIBLE);
		timeNayinText.setVisibility(View.VISIBLE);
	}
	
	
	
	

	// 精简模式
	private void showCompactMode() {

		hideNayinTexts();
		hideZsTexts();
		hideMingGongLayout();
		shensaLayout.setVisibility(View.GONE);
		jqBothDayText.setVisibility(View.GONE);
		luckNoteSepLayout.setVisibility(View.VISIBLE);
		luckNoteLayout.setVisibility(View.GONE);
	
	}

	
	/**
	 * Replaces the full title bar with the simple one and hides the lunar date, shensa and ming
	 * gong rows. Nayin and life-stage rows keep whatever visibility they already had.
	 */
	private void showFullscreenMode() {
		
		titleLayout.setVisibility(View.GONE);
		nlBothDayText.setVisibility(View.GONE);
		
		shensaLayout.setVisibility(View.GONE);
		simpleTitleLayout.setVisibility(View.VISIBLE);
		luckNoteLayout.setVisibility(View.VISIBLE);
		jqBothDayText.setVisibility(View.VISIBLE);
		luckNoteSepLayout.setVisibility(View.GONE);
		hideMingGongLayout();
		simpleMode=true;
	}

	/**
	 * Makes visible again every view that showCompactMode or showFullscreenMode hides, and puts
	 * the separator and simple title back to hidden. switchMode uses it as the common starting
	 * point before it applies another mode.
	 */
	private void showStandardMode() {
		
		titleLayout.setVisibility(View.VISIBLE);
  	 	nlBothDayText.setVisibility(View.VISIBLE);
  	 	simpleTitleLayout.setVisibility(View.GONE);
  	 	showZsTexts();
  	 	showNayinTexts();
  	 	shensaLayout.setVisibility(View.VISIBLE);
   	 	luckNoteLayout.setVisibility(View.VISIBLE);
		jqBothDayText.setVisibility(View.VISIBLE);
		luckNoteSepLayout.setVisibility(View.GONE);
		showMingGongLayout();
		simpleMode=false;
	}
	
	
	
	
	
	
	
  /**
   * Binds the title bar and the shensa row. It hides the simple title so the layout starts out as
   * standard; onLoadSuccess then applies fullscreen or compact on top of that.
   */
  private void initTitleBar()
  {
	  
		cutImgText=(TextView)findViewById(R.id.bz_show_form_title_cutimg_tv);

		TextView backText=(TextView)findViewById(R.id.bz_show_form_title_back_tv);
		titleLayout= (RelativeLayout) findViewById(R.id.bz_show_form_title_rl);
		simpleTitleLayout=(RelativeLayout) findViewById(R.id.bz_show_form_simple_title_rl);
		shensaLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_shensa_ll);
		cutImgText.setOnClickListener(new ShowFormActionClickListener(this));
		backText.setOnClickListener(new ShowFormCloseClickListener(this));
		simpleTitleLayout.setVisibility(View.GONE);
  }
  
  
  /**
   * Entry point that the click listener classes call to open the note popup.
   */
  final void openNoteDialog()
  {
	   showNoteDialog();
  }
  
  
  
  
  /**
   * Both icons forward to listener classes. The collection icon opens the same action menu as the
   * cut-image text.
   */
  private void initCollectionButtons()
  {
		collectionImage=(ImageView)findViewById(R.id.bz_show_form_title_collection_iv);
		ImageView backImage=(ImageView)findViewById(R.id.bz_show_form_title_back_iv);

		backImage.setOnClickListener(new ShowFormCloseIconClickListener(this));
		collectionImage.setOnClickListener(new ShowFormActionIconClickListener(this));

  }

  
  
  
  /**
   * Binds the spinner overlay and hides it. showLoading makes it visible again while the chart is
   * being computed.
   */
  private void initLoadingViews()
  {
	  
		loadingLayout= (RelativeLayout) findViewById(R.id.bz_show_form_load_buffing_rl);
		loadingImage=(ImageView) findViewById(R.id.load_buffing_img);
		loadingLayout.setVisibility(View.GONE);

	  
  }
  
  
  /**
   * hasName records whether a userName exists, and hasBirthplace whether birthPlace has at least 2
   * characters. The whole row is hidden only when both are missing and fromCollection is off.
   */
  private void initNameViews()
  {

		boolean hasBirthplace=true;
		boolean hasName=true;
		mzNameText=(TextView)findViewById(R.id.bz_show_form_mzname_tv);
		mzNameNoteText=(TextView)findViewById(R.id.bz_show_form_mzname_note_tv);
		mzLocationText=(TextView)findViewById(R.id.bz_show_form_mzlocation_tv);
        mzShowNoteText=(TextView)findViewById(R.id.bz_show_form_mz_shownote_tv);
        LinearLayout mzNameLayout=(LinearLayout)findViewById(R.id.bz_show_form_mzname_ll);
        
        
		// If there is no name, both the name and its label are hidden, and hasName switches the
		// birthplace to the labelled form below.
		if(GlobalSettings.userName==null||GlobalSettings.userName.length()<1)
		{
			mzNameNoteText.setVisibility(View.GONE);
			mzNameText.setVisibility(View.GONE);
			hasName=false;
		}
		else
		{
			mzNameText.setText(GlobalSettings.userName);
		}
        
		mzShowNoteText.setOnClickListener(new ShowFormNoteClickListener(this));
        // The show-note link is visible only when fromCollection is set.
        if(!GlobalSettings.fromCollection)
        {
        	mzShowNoteText.setVisibility(View.GONE);
        }
        
		// A birthplace of a single character counts as missing, in the same way as null or empty.
		if(GlobalSettings.birthPlace==null||GlobalSettings.birthPlace.length()<=1)
		{
			hasBirthplace=false;
		}
		else
		{
			// With a name the place is added in parentheses, for example " (Beijing)"; without a
			// name it gets its own "出生地: " label.
			if(hasName)
			{
				mzLocationText.setText(" (" +GlobalSettings.birthPlace+")");
			}
			else
			{
			    mzLocationText.setText("出生地: " +GlobalSettings.birthPlace);
			}
			
			
		}
		
		if(!hasBirthplace&&!hasName&&!GlobalSettings.fromCollection)
		{
			mzNameLayout.setVisibility(View.GONE);
		}

		
		// rgb(8, 8, 8) is the near-black that every blackWhite branch in this class uses in place
		// of coloured text.
		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			mzShowNoteText.setTextColor(Color.rgb(red, green, blue));
		}		
		
  }
  
  //bz_show_form_bz_year_zs_tv
  private void initZsViews()
  {
	  yearZsText=(TextView)findViewById(R.id.bz_show_form_bz_year_zs_tv);
	  monthZsText=(TextView)findViewById(R.id.bz_show_form_bz_month_zs_tv);
	  dayZsText=(TextView)findViewById(R.id.bz_show_form_bz_day_zs_tv);
	  timeZsText=(TextView)findViewById(R.id.bz_show_form_bz_time_zs_tv);
	  yearZsText.setText("");
	  monthZsText.setText("");
	  dayZsText.setText("");
	  timeZsText.setText("");
	  
  }
  
  /**
   * Binds the four nayin texts and blanks them before the chart loads.
   */
  private void initNayinViews()
  {
	  yearNayinText=(TextView)findViewById(R.id.bz_show_form_bz_year_nayin_tv);
	  monthNayinText=(TextView)findViewById(R.id.bz_show_form_bz_month_nayin_tv);
	  dayNayinText=(TextView)findViewById(R.id.bz_show_form_bz_day_nayin_tv);
	  timeNayinText=(TextView)findViewById(R.id.bz_show_form_bz_time_nayin_tv);
	  yearNayinText.setText("");
	  monthNayinText.setText("");
	  dayNayinText.setText("");
	  timeNayinText.setText("");

  }  
  
  /**
   * Binds and blanks the ten-god labels above the four stems. The day one later gets the fixed
   * text 日干 instead of a ten god.
   */
  private void initShishenViews()
  {
	  yearGanShishenText=(TextView)findViewById(R.id.bz_show_form_bz_yeargan_shishen_tv);
	  monthGanShishenText=(TextView)findViewById(R.id.bz_show_form_bz_monthgan_shishen_tv);
	  dayGanShishenText=(TextView)findViewById(R.id.bz_show_form_bz_daygan_shishen_tv);
	  timeGanShishenText=(TextView)findViewById(R.id.bz_show_form_bz_timegan_shishen_tv);
	  yearGanShishenText.setText("");
	  monthGanShishenText.setText("");
	  dayGanShishenText.setText("");
	  timeGanShishenText.setText("");
	  
  }
  
  
  /**
   * Binds and blanks the eight stem and branch texts of the four pillars. The analysis layout uses
   * the same ids, which lets fillAnalysisView reuse these fields.
   */
  private void initGanZhiViews()
  {
	  yearGanText=(TextView)findViewById(R.id.bz_show_form_bz_yeargan_tv);
	  yearZhiText=(TextView)findViewById(R.id.bz_show_form_bz_yearzhi_tv);
	  monthGanText=(TextView)findViewById(R.id.bz_show_form_bz_monthgan_tv);
	  monthZhiText=(TextView)findViewById(R.id.bz_show_form_bz_monthzhi_tv);
	  dayGanText=(TextView)findViewById(R.id.bz_show_form_bz_daygan_tv);
	  dayZhiText=(TextView)findViewById(R.id.bz_show_form_bz_dayzhi_tv);
	  timeGanText=(TextView)findViewById(R.id.bz_show_form_bz_timegan_tv);
	  timeZhiText=(TextView)findViewById(R.id.bz_show_form_bz_timezhi_tv);
	  yearGanText.setText("");
	  yearZhiText.setText("");
	  monthGanText.setText("");
	  monthZhiText.setText("");
	  dayGanText.setText("");
	  dayZhiText.setText("");
	  timeGanText.setText("");
	  timeZhiText.setText("");
	  

  }  
  
  
  
  /**
   * Binds the alternative pillar block (ss) next to the main one (bz). fillTraditionView fills
   * both blocks and then hides one of them according to tenGodChart.
   */
  private void initSsViews()
  {
	  bzLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_ll);
	  ssLayout=(LinearLayout)findViewById(R.id.bz_show_form_ss_ll);
	  sexNoteSsText=(TextView)findViewById(R.id.bz_show_form_bz_note_sex_ss_tv);
	  kwSsText=(TextView)findViewById(R.id.bz_show_form_bz_kw_ss_tv);
	  zwzishiSsText=(TextView)findViewById(R.id.bz_show_form_bz_zwzishi_ss_tv);
	  ssYearGanText=(TextView)findViewById(R.id.bz_ss_yeargan_tv);
	  ssYearZhiText=(TextView)findViewById(R.id.bz_ss_yearzhi_tv);
	  ssMonthGanText=(TextView)findViewById(R.id.bz_ss_monthgan_tv);
	  ssMonthZhiText=(TextView)findViewById(R.id.bz_ss_monthzhi_tv);
	  ssDayGanText=(TextView)findViewById(R.id.bz_ss_daygan_tv);
	  ssDayZhiText=(TextView)findViewById(R.id.bz_ss_dayzhi_tv);
	  ssTimeGanText=(TextView)findViewById(R.id.bz_ss_timegan_tv);
	  ssTimeZhiText=(TextView)findViewById(R.id.bz_ss_timezhi_tv);

	  ssYearGanText.setText("");
	  ssYearZhiText.setText("");
	  ssMonthGanText.setText("");
	  ssMonthZhiText.setText("");
	  ssDayGanText.setText("");
	  ssDayZhiText.setText("");
	  ssTimeGanText.setText("");
	  ssTimeZhiText.setText("");
	  kwSsText.setText("");
	  zwzishiSsText.setText("");
	  
  }
  
  
  
  /**
   * Binds the three hidden-stem slots under each branch and blanks them. A slot that
   * fillTraditionView skips because its value is "0" keeps this empty text.
   */
  private void initCangViews()
  {
	  yearZhiCang0Text=(TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang0_tv);
	  yearZhiCang1Text=(TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang1_tv);
	  yearZhiCang2Text=(TextView)findViewById(R.id.bz_show_form_bz_yearzhi_cang2_tv);
	  monthZhiCang0Text=(TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang0_tv);
	  monthZhiCang1Text=(TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang1_tv);
	  monthZhiCang2Text=(TextView)findViewById(R.id.bz_show_form_bz_monthzhi_cang2_tv);
	  dayZhiCang0Text=(TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang0_tv);
	  dayZhiCang1Text=(TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang1_tv);
	  dayZhiCang2Text=(TextView)findViewById(R.id.bz_show_form_bz_dayzhi_cang2_tv);
	  timeZhiCang0Text=(TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang0_tv);
	  timeZhiCang1Text=(TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang1_tv);
	  timeZhiCang2Text=(TextView)findViewById(R.id.bz_show_form_bz_timezhi_cang2_tv);
	  yearZhiCang0Text.setText("");
	  yearZhiCang1Text.setText("");
	  yearZhiCang2Text.setText("");
	  monthZhiCang0Text.setText("");
	  monthZhiCang1Text.setText("");
	  monthZhiCang2Text.setText("");
	  dayZhiCang0Text.setText("");
	  dayZhiCang1Text.setText("");
	  dayZhiCang2Text.setText("");
	  timeZhiCang0Text.setText("");
	  timeZhiCang1Text.setText("");
	  timeZhiCang2Text.setText("");
  }
  
  /**
   * Wires the screenshot and copy links to their listener classes and turns them near-black in
   * blackWhite mode.
   */
  private void initNoteCopyViews()
  {
		TextView jpText=(TextView)findViewById(R.id.bz_show_form_bz_note_jp_tv);
		TextView copyText=(TextView)findViewById(R.id.bz_show_form_bz_note_copy_tv);
		
		int red=8,green=8,blue=8;
		if(GlobalSettings.blackWhite)
		{
		  jpText.setTextColor(Color.rgb(red, green, blue));
		  copyText.setTextColor(Color.rgb(red, green, blue));
		}
		
		jpText.setOnClickListener(new ShowFormScreenshotClickListener(this));
		copyText.setOnClickListener(new ShowFormCopyClickListener(this));
  }
  
  /**
   * fxLayout is bound only in initFxViews, which runs inside fillTraditionView. The null check
   * therefore makes clicks before the load, or in the analysis layout, do nothing. The
   * authorization check comes next, and the label then flips between 收起 and 展开.
   */
  final void toggleFxPanel()
  {
	  if(fxLayout==null)return;
	  
		if(!this.isAvailable())
		{
	    	return;
		}
	  
	  
	  if(!fxExpanded)
	  {
		  fxLayout.setVisibility(View.VISIBLE);
		  fxExpanded=true;
		  
		  fxToggleText.setText("[收起]");
	  }
	  else
	  {
		  fxLayout.setVisibility(View.GONE);
		  
		  fxExpanded=false;
		  fxToggleText.setText("[展开]");
	  }
  }
  
  
  /**
   * Fills the relations panel from the four pillars. It runs from fillTraditionView after a
   * successful load, not with the other init methods. Each relation row is hidden when its text is
   * empty, and the panel starts collapsed.
   */
  private void initFxViews()
  {
	  fxLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_fx_ll);
	  fxToggleText=(TextView)findViewById(R.id.bz_show_form_fx_note_tv);
	  fxNoteText=(TextView)findViewById(R.id.bz_show_form_fx_note_tv1);
	  
	  fxToggleText.setOnClickListener(new ShowFormFxPanelClickListener(this));
	  fxNoteText.setOnClickListener(new ShowFormFxPanelLabelClickListener(this));

		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			fxToggleText.setTextColor(Color.rgb(red, green, blue));
			fxNoteText.setTextColor(Color.rgb(red, green, blue));
		}	
		
		
		LinearLayout ganHeLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_gan_he_ll);
		TextView ganHeText=(TextView)findViewById(R.id.bz_show_form_fx_gan_he_tv);

		LinearLayout zhiSanHuiLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3hui_ll);
		TextView zhiSanHuiText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3hui_tv);
				
		LinearLayout zhiSanHeLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_3he_ll);
		TextView zhiSanHeText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_3he_tv);

		LinearLayout zhiLiuHeLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_6he_ll);
		TextView zhiLiuHeText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_6he_tv);
		
		LinearLayout zhiCongLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_cong_ll);
		TextView zhiCongText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_cong_tv);

		LinearLayout zhiXingLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_xing_ll);
		TextView zhiXingText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_xing_tv);

		LinearLayout zhiChuanLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_zhi_chuan_ll);
		TextView zhiChuanText=(TextView)findViewById(R.id.bz_show_form_fx_zhi_chuan_tv);
		
		LinearLayout wuxingLayout=(LinearLayout)findViewById(R.id.bz_show_form_fx_wx_ll);
		TextView wuxingText=(TextView)findViewById(R.id.bz_show_form_fx_wx_tv);
		  
			String  ganHe=null;
			String  zhiHe3Hui=null;
			String  zhiHe3He=null;
			String  zhiHe6He=null;
			String  zhiHeCong=null;
			String  zhiHeXing=null;
			String  zhiHeChuan=null;
			
			// Each pillar string holds the stem in character 0 and the branch in character 1, so
			// it needs at least two characters or substring throws.
			String  yearGan=GlobalSettings.yearPillar.substring(0, 1);
			String  yearZhi=GlobalSettings.yearPillar.substring(1, 2);
			String  monthGan=GlobalSettings.monthPillar.substring(0, 1);
			String  monthZhi=GlobalSettings.monthPillar.substring(1, 2);
			String  dayGan=GlobalSettings.dayPillar.substring(0, 1);
			String  dayZhi=GlobalSettings.dayPillar.substring(1, 2);
			String  hourGan=GlobalSettings.hourPillar.substring(0, 1);
			String  hourZhi=GlobalSettings.hourPillar.substring(1, 2);

			// Every Bazi call gets the stems or branches in the order year, month, day, hour.
			ganHe=Bazi.getStemCombinations(yearGan, monthGan, dayGan, hourGan);
			zhiHe3Hui=Bazi.getBranchSeasonCombinations(yearZhi, monthZhi, dayZhi, hourZhi);
			zhiHe3He=Bazi.getBranchTriadCombinations(yearZhi, monthZhi, dayZhi, hourZhi);
			zhiHe6He=Bazi.getBranchSixCombinations(yearZhi, monthZhi, dayZhi, hourZhi);
			zhiHeCong=Bazi.getBranchClashes(yearZhi, monthZhi, dayZhi, hourZhi);
			zhiHeXing=Bazi.getBranchPunishments(yearZhi, monthZhi, dayZhi, hourZhi);
			zhiHeChuan=Bazi.getBranchHarms(yearZhi, monthZhi, dayZhi, hourZhi);
			
			// Trimming makes a result that is only spaces count as empty, so its row is hidden by
			// the length checks below.
			if(ganHe!=null)ganHe=ganHe.trim();
			if(zhiHe3Hui!=null)zhiHe3Hui=zhiHe3Hui.trim();
			if(zhiHe3He!=null)zhiHe3He=zhiHe3He.trim();
			if(zhiHe6He!=null)zhiHe6He=zhiHe6He.trim();
			if(zhiHeCong!=null)zhiHeCong=zhiHeCong.trim();
			if(zhiHeXing!=null)zhiHeXing=zhiHeXing.trim();
			if(zhiHeChuan!=null)zhiHeChuan=zhiHeChuan.trim();

			if(ganHe.length()>0)
			{
				ganHeText.setText(ganHe);
			}
			else
			{
				ganHeLayout.setVisibility(View.GONE);
			}
			if(zhiHe3Hui.length()>0)
			{
				zhiSanHuiText.setText(zhiHe3Hui);
			}
			else
			{
				zhiSanHuiLayout.setVisibility(View.GONE);
			}
			
			if(zhiHe3He.length()>0)
			{
				zhiSanHeText.setText(zhiHe3He);
			}
			else
			{
				zhiSanHeLayout.setVisibility(View.GONE);
			}
			
			if(zhiHe6He.length()>0)
			{
				zhiLiuHeText.setText(zhiHe6He);
			}
			else
			{
				zhiLiuHeLayout.setVisibility(View.GONE);
			}
			
			if(zhiHeCong.length()>0)
			{
				zhiCongText.setText(zhiHeCong);
			}
			else
			{
				zhiCongLayout.setVisibility(View.GONE);
			}
			
			if(zhiHeXing.length()>0)
			{
				zhiXingText.setText(zhiHeXing);
			}
			else
			{
				zhiXingLayout.setVisibility(View.GONE);
			}
			
			if(zhiHeChuan.length()>0)
			{
				zhiChuanText.setText(zhiHeChuan);
			}
			else
			{
				zhiChuanLayout.setVisibility(View.GONE);
			}
			
			// Uses the totals from buildHiddenStemSummary, which gives an empty string when all
			// strengths sum to zero or less.
			wuxingText.setText(buildHiddenStemSummary());
			
			// The panel starts collapsed, which matches fxExpanded being false.
			fxLayout.setVisibility(View.GONE);
			
			// With an unknown hour both toggle links are hidden, so the relations panel cannot be
			// opened at all.
			if(GlobalSettings.hourUnknown)
			{
				fxToggleText.setVisibility(View.GONE);
				fxNoteText.setVisibility(View.GONE);
			}
			
			
			
			
			if(GlobalSettings.blackWhite)
			{
				int red=8,green=8,blue=8;
				ganHeText.setTextColor(Color.rgb(red, green, blue));
				zhiSanHuiText.setTextColor(Color.rgb(red, green, blue));
				zhiSanHeText.setTextColor(Color.rgb(red, green, blue));
				zhiLiuHeText.setTextColor(Color.rgb(red, green, blue));
				zhiCongText.setTextColor(Color.rgb(red, green, blue));
				zhiXingText.setTextColor(Color.rgb(red, green, blue));
				zhiChuanText.setTextColor(Color.rgb(red, green, blue));
				wuxingText.setTextColor(Color.rgb(red, green, blue));
				
				
				
				TextView txt9=(TextView)findViewById(R.id.bz_show_form_lab9_tv);
				TextView txt10=(TextView)findViewById(R.id.bz_show_form_lab10_tv);
				TextView txt11=(TextView)findViewById(R.id.bz_show_form_lab11_tv);
				TextView txt12=(TextView)findViewById(R.id.bz_show_form_lab12_tv);
				TextView txt13=(TextView)findViewById(R.id.bz_show_form_lab13_tv);
				TextView txt14=(TextView)findViewById(R.id.bz_show_form_lab14_tv);
				TextView txt15=(TextView)findViewById(R.id.bz_show_form_lab15_tv);
				TextView txt16=(TextView)findViewById(R.id.bz_show_form_lab16_tv);
				
				txt9.setTextColor(Color.rgb(red, green, blue));
				txt10.setTextColor(Color.rgb(red, green, blue));
				txt11.setTextColor(Color.rgb(red, green, blue));
				txt12.setTextColor(Color.rgb(red, green, blue));
				txt13.setTextColor(Color.rgb(red, green, blue));
				txt14.setTextColor(Color.rgb(red, green, blue));
				txt15.setTextColor(Color.rgb(red, green, blue));
				txt16.setTextColor(Color.rgb(red, green, blue));
				
			}	
			

  }
  
  /**
   * Adds up every strength value first and returns an empty string when the total is zero or less.
   * Otherwise it lists each entry as name, a space, value and two spaces, in list order. For
   * example, entries with values 3 and 5 give "<name1> 3  <name2> 5  ", which keeps its trailing
   * spaces.
   */
  private String buildHiddenStemSummary() {
      WuXingAnalysis analysis = new WuXingAnalysis(
              GlobalSettings.yearPillar, GlobalSettings.monthPillar,
              GlobalSettings.dayPillar, GlobalSettings.hourPillar);
      int total = 0;
      for (int i = 0; i < analysis.strengths.size(); i++) {
          total += analysis.strengths.get(i).value;
      }
      if (total <= 0) {
          return "";
      }
      String result = "";
      for (int i = 0; i < analysis.strengths.size(); i++) {
          StrengthEntry entry = analysis.strengths.get(i);
          result = result + entry.name + " " + entry.value + "  ";
      }
      return result;
  }


  
  /**
   * Binds the ming gong, shen gong, tai yuan and ren yuan texts, blanks them and colours them red
   * (240, 10, 10). The ren yuan note opens RenYuanSiLingNote through ShowFormAboutClickListener.
   */
  private void initMingGongViews()
  {
		mingGongLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_minggong_ll);
		mingGongText=(TextView)findViewById(R.id.bz_show_form_bz_minggong_tv);
		shenGongText=(TextView)findViewById(R.id.bz_show_form_bz_shengong_tv);
		taiYuanText=(TextView)findViewById(R.id.bz_show_form_bz_taiyuan_tv);
		renYuanText=(TextView)findViewById(R.id.bz_show_form_bz_renyuan_tv);
		renYuanNoteText=(TextView)findViewById(R.id.bz_show_form_bz_renyuan_note_tv);
		mingGongText.setText("");
		taiYuanText.setText("");
		shenGongText.setText("");
		renYuanText.setText("");
		int r=240,g=10,b=10;
	   	mingGongText.setTextColor(Color.rgb(r, g, b));
	   	taiYuanText.setTextColor(Color.rgb(r, g, b));
	   	shenGongText.setTextColor(Color.rgb(r, g, b));
	    renYuanText.setTextColor(Color.rgb(r, g, b));
	   	renYuanNoteText.setTextColor(Color.rgb(r, g, b));
	   	
		renYuanNoteText.setOnClickListener(new ShowFormAboutClickListener(this));

		

		if(GlobalSettings.blackWhite)
		{
			TextView txt1=(TextView)findViewById(R.id.bz_show_form_lab1_tv);
			TextView txt2=(TextView)findViewById(R.id.bz_show_form_lab2_tv);
			TextView txt3=(TextView)findViewById(R.id.bz_show_form_lab3_tv);
			TextView txt4=(TextView)findViewById(R.id.bz_show_form_lab4_tv);
			
			// This redeclares red and blue and reuses b, so the four labels end up as rgb(8, 8,
			// 8).
			int red=8,blue=8; b=8;
			txt1.setTextColor(Color.rgb(red, b, blue));
			txt2.setTextColor(Color.rgb(red, b, blue));
			txt3.setTextColor(Color.rgb(red, b, blue));
			txt4.setTextColor(Color.rgb(red, b, blue));
		}	
			
	   		
  }
  
  
  /**
   * Binds the four shensa texts. They are not blanked here, and fillTraditionView later sets them
   * from chart.
   */
  private void initShensaViews()
  {
		yearShensaText=(TextView)findViewById(R.id.bz_show_form_bz_year_shensa_tv);
		monthShensaText=(TextView)findViewById(R.id.bz_show_form_bz_month_shensa_tv);
		dayShensaText=(TextView)findViewById(R.id.bz_show_form_bz_day_shensa_tv);
		timeShensaText=(TextView)findViewById(R.id.bz_show_form_bz_time_shensa_tv);
  }
  
  /**
   * The true-solar-time row starts hidden and is shown only by fillTraditionView when
   * trueSolarTime is set.
   */
  private void initBothDayViews()
  {
		yalBothDayText=(TextView)findViewById(R.id.bz_show_form_yalbothday_tv);
		nlBothDayText=(TextView)findViewById(R.id.bz_show_form_nlbothday_tv);
		jqBothDayText=(TextView)findViewById(R.id.bz_show_form_jqbothday_tv);
		rstBothDayText=(TextView)findViewById(R.id.bz_show_form_rstbothday_tv);
		rstBothDayLayout=(LinearLayout)findViewById(R.id.bz_show_form_rstbothday_ll);
		rstBothDayLayout.setVisibility(View.GONE);

  }
		
		
		
  
  /**
   * The sex label is filled as 乾造/坤造 by fillTraditionView and as 乾/坤 by fillAnalysisView.
   */
  private void initSexNoteView()
  {

		sexNoteText=(TextView)findViewById(R.id.bz_show_form_bz_note_sex_tv);
		sexNoteText.setText("");
  }
  
  
  
  /**
   * The void-branch and 晚子时 markers stay empty unless fillTraditionView's conditions for them
   * hold.
   */
  private void initKwZwViews()
  {
	 kwText=(TextView)findViewById(R.id.bz_show_form_bz_kw_tv);
	 zwzishiText=(TextView)findViewById(R.id.bz_show_form_bz_zwzishi_tv);
	 kwText.setText("");
	 zwzishiText.setText("");
  }
  
  
  /**
   * Flips smallLuckExpanded and makes the label and layout follow it: 小运 when collapsed, 收起 when
   * expanded.
   */
  final void toggleSmallLuck()
  {
	  
	  if(smallLuckExpanded)
	  {
		  smallLuckExpanded=false;
		  smallWholeLuckNoteText.setText("[小运]");	
		  smallWholeLuckLayout.setVisibility(View.GONE);
	  }
	  else
	  {
		  smallLuckExpanded=true;
		  smallWholeLuckNoteText.setText("[收起]");	 
		  smallWholeLuckLayout.setVisibility(View.VISIBLE);
	  }
  }
  
  /**
   * Binds the small-luck grid and its toggle link. The grid's layout starts hidden, and
   * fillTraditionView later gives the grid 13 columns.
   */
  private void initSmallLuckViews()
  {
		TextView smallLuckTypeNoteText=(TextView)findViewById(R.id.bz_show_form_small_luck_type_note_tv);
		smallWholeLuckNoteText=(TextView)findViewById(R.id.bz_show_form_small_wholeluck_note_tv);
		smallLuckNameListGrid=(GridView)findViewById(R.id.bz_show_form_small_luckname_list_gv);
		smallWholeLuckLayout=(LinearLayout)findViewById(R.id.bz_show_form_small_wholeluck_ll);
		smallWholeLuckLayout.setVisibility(View.GONE);

		smallWholeLuckNoteText.setOnClickListener(new ShowFormSmallLuckClickListener(this));
		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			smallWholeLuckNoteText.setTextColor(Color.rgb(red, green, blue));	
			smallLuckTypeNoteText.setTextColor(Color.rgb(red, green, blue));	
		}	
		
		 // Keeps the grid's scrollbar visible instead of letting it fade out.
		 smallLuckNameListGrid.setScrollbarFadingEnabled(false);
	  
  }
  
  /**
   * The separator starts hidden. Only showCompactMode turns it on, and only when it also hides the
   * luck note.
   */
  private void initLuckNoteViews()
  {
	   	luckNoteLayout=(LinearLayout)findViewById(R.id.bz_show_form_luck_note_ll);
		luckNoteSepLayout=(LinearLayout)findViewById(R.id.bz_show_form_luck_note_sep_ll);
	    luckNoteSepLayout.setVisibility(View.GONE);
  }
  
  /**
   * These views exist in both layouts. The traditional fill puts LuckGdAdapter on luckNameListGrid
   * and the analysis fill puts LuckNameAdapter on it.
   */
  private void initCurrentLuckViews()
  {
	  changeLuckDayText=(TextView)findViewById(R.id.bz_show_form_daytochangeluck_tv);
	  currentLuckNameText=(TextView)findViewById(R.id.bz_show_form_current_luckname_tv);
	  currentLuckNoteText=(TextView)findViewById(R.id.bz_show_form_current_luck_note_tv);
	  luckNameListGrid=(GridView)findViewById(R.id.bz_show_form_luckname_list_gv);
  }
  
  /**
   * Binds the analysis view's five-level pillar display (luck, year, month, day, hour) and its
   * labels and blanks them. The show* and clear* methods below write only these fields.
   */
  private void initFlowLuckViews()
  {
	  flowLuckGanText=(TextView)findViewById(R.id.bz_show_form_bz_flowluck_gan_tv);
	  flowLuckZhiText=(TextView)findViewById(R.id.bz_show_form_bz_flowluck_zhi_tv);
	  flowYearGanText=(TextView)findViewById(R.id.bz_show_form_bz_flowyear_gan_tv);
	  flowYearZhiText=(TextView)findViewById(R.id.bz_show_form_bz_flowyear_zhi_tv);
	  flowMonthGanText=(TextView)findViewById(R.id.bz_show_form_bz_flowmonth_gan_tv);
	  flowMonthZhiText=(TextView)findViewById(R.id.bz_show_form_bz_flowmonth_zhi_tv);
	  flowDayGanText=(TextView)findViewById(R.id.bz_show_form_bz_flowday_gan_tv);
	  flowDayZhiText=(TextView)findViewById(R.id.bz_show_form_bz_flowday_zhi_tv);
	  flowTimeGanText=(TextView)findViewById(R.id.bz_show_form_bz_flowtime_gan_tv);
	  flowTimeZhiText=(TextView)findViewById(R.id.bz_show_form_bz_flowtime_zhi_tv);

	  currentFlowLuckNoteText=(TextView)findViewById(R.id.bz_show_form_bz_current_flowluck_note_tv);
	  currentFlowYearNoteText=(TextView)findViewById(R.id.bz_show_form_bz_current_flowyear_note_tv);
	  currentFlowMonthNoteText=(TextView)findViewById(R.id.bz_show_form_bz_current_flowmonth_note_tv);
	  currentFlowDayNoteText=(TextView)findViewById(R.id.bz_show_form_bz_current_flowday_note_tv);

	  currentFlowYearLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_current_flowyear_note_ll);
	  currentFlowMonthLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_current_flowmonth_note_ll);
	  currentFlowDayLayout=(LinearLayout)findViewById(R.id.bz_show_form_bz_current_flowday_note_ll);

	  flowLuckGanText.setText("");
	  flowLuckZhiText.setText("");
	  flowYearGanText.setText("");
	  flowYearZhiText.setText("");
	  flowMonthGanText.setText("");
	  flowMonthZhiText.setText("");
	  flowDayGanText.setText("");
	  flowDayZhiText.setText("");
	  flowTimeGanText.setText("");
	  flowTimeZhiText.setText("");
	  
	  currentFlowLuckNoteText.setText("");
	  currentFlowYearNoteText.setText("");
	  currentFlowMonthNoteText.setText("");
	  currentFlowDayNoteText.setText("");
	  
	  
	   

  }
  
  
  
  /**
   * The cs link opens the analysis-time screen through ShowFormAnalysisTimeClickListener.
   */
  private void initCsButton()
  {
	  
		TextView csText=(TextView)findViewById(R.id.bz_show_form_cs_tv);
		csText.setOnClickListener(new ShowFormAnalysisTimeClickListener(this));
		
		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			csText.setTextColor(Color.rgb(red, green, blue));
		}	
  }
  
  
  
	/**
	 * Binds every view of the traditional layout except the relations panel, which initFxViews
	 * binds during fillTraditionView. The flow-level fields of the analysis layout stay null under
	 * this layout.
	 */
	private void initTraditionViews() {
		initLoadingViews();
		initTitleBar();
		initCollectionButtons();
		initNameViews();
		initBothDayViews();
		initSexNoteView();
		initZsViews();
		initNayinViews();
		initMingGongViews();
		initShishenViews();
		initGanZhiViews();
		initSsViews();
		initKwZwViews();
		initCangViews();
		initNoteCopyViews();
        initShensaViews();
        initSmallLuckViews();
        initLuckNoteViews();
		initCurrentLuckViews();
		initSwitchAnalysisButton();
		initCsButton();
	  
	  
  }
  
  
  /**
   * The four flow grids are bound here, and fillAnalysisView gives them adapters, column counts
   * and click listeners.
   */
  private void  initFlowYearList()
  {
	   flowYearListGrid =(GridView) findViewById(R.id.bz_show_form_flowyear_list_gv);
	  
  }
  
  
  private void  initFlowMonthList()
  {
	   flowMonthListGrid =(GridView) findViewById(R.id.bz_show_form_flowmonth_list_gv);
	  
  } 


  private void  initFlowDayList()
  {
	   flowDayListGrid =(GridView) findViewById(R.id.bz_show_form_flowday_list_gv);
	  
  } 
  
  
  private void  initFlowTimeList()
  {
	   flowTimeListGrid =(GridView) findViewById(R.id.bz_show_form_flowtime_list_gv);
	  
  }   
  
  
  /**
   * This button exists only in the analysis layout and opens the mode dialog.
   */
  private void  initSwitchTraditionButton()
  {
	 TextView switchTraditionText=(TextView)findViewById(R.id.bz_show_form_switch_to_tradition_tv);
	 switchTraditionText.setOnClickListener(new ShowFormModeClickListener(this));
	 
		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			switchTraditionText.setTextColor(Color.rgb(red, green, blue));
		}	
			 
  }
  
  
  /**
   * This button exists only in the traditional layout and opens the mode dialog through
   * ShowFormSwitchAnalysisClickListener.
   */
  private void initSwitchAnalysisButton () 
  {
		TextView switchAnalysisText=(TextView)findViewById(R.id.bz_show_form_switch_to_analysis_tv);
		switchAnalysisText.setOnClickListener(new ShowFormSwitchAnalysisClickListener(this));
		
		if(GlobalSettings.blackWhite)
		{
			int red=8,green=8,blue=8;
			switchAnalysisText.setTextColor(Color.rgb(red, green, blue));
		}	
  }
  
  
  /**
   * Membership check used to gate toggleFxPanel, showModeDialog and collectCase. A false result
   * simply ends those actions.
   */
  public boolean isAvailable()
  {
	  MemberAuth ma=new MemberAuth();
	  return ma.checkAuthorization(this);
  }
  
  /**
   * Lists viewModeItems. The position of the chosen item is the mode number handed on by
   * ShowFormDialogListener.
   */
  final void showModeDialog()
  {
		if(!this.isAvailable())
		{
	    	return;
		}
		
	    AlertDialog.Builder listDialog = new AlertDialog.Builder(BzShowForm.this);
	    listDialog.setItems(viewModeItems, new ShowFormDialogListener(this));
	    listDialog.show();
  }
  
  
  /**
   * GlobalSettings.viewMode holds the current view mode, which is the position in
   * viewModeItems: 0 traditional, 1 fullscreen, 2 compact, 3 analysis. The show*Mode methods only
   * set the views they name and do not undo one another. So each branch first restores the
   * standard layout from the current mode and then applies the target. Choosing the current mode
   * does nothing.
   */
  void switchMode(int mode)
  {

		if(mode==GlobalSettings.viewMode)
    {
    	return;
    }
    
    	// Example: going from 1 to 2 first runs showStandardMode, which brings back the title and
    	// the rows fullscreen hid, then showCompactMode. Going from 3 to 0 only runs
    	// showTraditionView and showStandardMode.
    	if(GlobalSettings.viewMode==0)
    	{
    		if(mode==1)
    		{
    			showFullscreenMode();
    		}
    		
    		if(mode==2)
    		{
    			showCompactMode();
    			// Redraws the traditional luck grid after the layout change. This needs
    			// luckListAdapter, which exists only once the traditional view has been filled.
    			luckListAdapter.notifyDataSetChanged();
    		}
    		
    		if(mode==3)
    		{
    			// Swaps in the analysis layout, which is inflated and filled the first time it is
    			// needed.
    			showAnalysisView();
    		}
    		
    	}
    	
    	if(GlobalSettings.viewMode==1)
    	{
    		showStandardMode();
    		
    		if(mode==2)
    		{   
    			showCompactMode();
    			luckListAdapter.notifyDataSetChanged();
    		}
    		
    		
    		if(mode==3)
    		{
    			showAnalysisView();
    		}
    		
    	}

    	if(GlobalSettings.viewMode==2)
    	{
    		showStandardMode();
    		luckListAdapter.notifyDataSetChanged();
    		
    		if(mode==1)
    		{
    			showFullscreenMode();
    		}
    		
    		if(mode==3)
    		{
    			showAnalysisView();
    		}


    		
    	}    	
    	

    	if(GlobalSettings.viewMode==3)
    	{
    		// Puts the traditional layout back, inflating and filling it if the Activity was
    		// opened in analysis mode, and then resets it to standard before the target mode is
    		// applied.
    		showTraditionView();
    		showStandardMode();
    		if(mode==1)
    		{
    			showFullscreenMode();
    		}
    		
    		if(mode==2)
    		{
    			showCompactMode();
    			luckListAdapter.notifyDataSetChanged();
    		}

    	}
    	
    	
    	// The mode is stored only after the layout has changed, because every branch above
    	// compares against the old value.
    	GlobalSettings.viewMode=mode;
    	mzNameText.setText(GlobalSettings.userName);
    	
    }
  
  

  
  
  
	/**
	 * Binds only the parts the analysis layout has. From the date row only yalBothDayText is
	 * looked up, and initBothDayViews is not called.
	 */
	private void initAnalysisViews() {
		initLoadingViews();
		initCollectionButtons();
		initNameViews();
	    yalBothDayText =(TextView) findViewById(R.id.bz_show_form_yalbothday_tv);
		initSexNoteView();
		initShishenViews();
		initGanZhiViews();
		initFlowLuckViews();
		initCurrentLuckViews();
		initFlowYearList();
		initFlowMonthList();
		initFlowDayList();
		initFlowTimeList();
		initSwitchTraditionButton();

	}  
	
  
  
	/**
	 * Builds the chart from the entered birth data in a fixed order: lunar/solar conversion,
	 * daylight-saving correction, true-solar-time correction, then the unknown-hour override. Each
	 * step starts from what the step before gave. Returns false when the lunar date cannot be
	 * converted or the time correction yields no Calendar; the caller turns that into
	 * onLoadFailure.
	 */
	boolean computeBirthTime() {
		chart = buildBirthChart();
		// Copies the corrected time that buildBirthChart stored into the fields shown in the
		// true-solar-time row.
		solarYear = GlobalSettings.birthYear;
		solarMonth = GlobalSettings.birthMonth;
		solarDay = GlobalSettings.birthDay;
		solarHour = GlobalSettings.birthHour;
		solarMinute = GlobalSettings.birthMinute;
		return chart != null;
	}

	/**
	 * The chart of the birth data in GlobalSettings, or null (shared with user/BaziPanelView). The
	 * entered time stays in GlobalSettings; the corrected time goes to birthYear..birthMinute.
	 */
	public static BaZiChart buildBirthChart() {
		CalendarConverter util = new CalendarConverter();
		PaiPanData pd = null;

		// Without solarInput, the lunar inputs (lunarYear, lunarMonth, lunarDay, leapMonth) are
		// converted and the solar fields are filled from the result. With it, the conversion runs
		// the other way. Both branches set lunarYearText, lunarMonthName and lunarDayName, which later make up
		// the lunar date text.
		if (!GlobalSettings.solarInput) {
			pd = LunarConverter.fromLunar(GlobalSettings.lunarYear,
					GlobalSettings.lunarMonth, GlobalSettings.lunarDay, GlobalSettings.leapMonth);
			// A lunar date that cannot be converted ends the build with null, which
			// computeBirthTime reports as a failure.
			if (pd == null) {
				return null;
			}

			// solarYear, solarMonth, solarDay, hour and minute hold the year,
			// month, day, hour and minute of the solar birth time. The corrections below work on
			// a copy of them (solarYear..solarMinute), so the entered time is what is collected.
			GlobalSettings.solarYear = pd.solarYear;
			GlobalSettings.solarMonth = pd.solarMonth;
			GlobalSettings.solarDay = pd.solarDay;
			GlobalSettings.lunarYearText = "" + pd.lunarYear;
			GlobalSettings.lunarMonthName = pd.lunarMonthName;
			GlobalSettings.lunarDayName = pd.lunarDayName;
		} else {
			pd = LunarConverter.fromSolar(GlobalSettings.solarYear, GlobalSettings.solarMonth,
					GlobalSettings.solarDay);
			GlobalSettings.lunarYear = pd.lunarYear;
			GlobalSettings.lunarMonth = pd.lunarMonth;
			GlobalSettings.lunarDay = pd.lunarDay;
			GlobalSettings.lunarYearText = "" + pd.lunarYear;
			GlobalSettings.lunarMonthName = pd.lunarMonthName;
			GlobalSettings.lunarDayName = pd.lunarDayName;
			GlobalSettings.leapMonth = pd.leapMonth;
		}

		// This working copy starts from the converted solar date and the entered hour and minute.
		// Each correction below overwrites it in turn.
		int solarYear = GlobalSettings.solarYear, solarMonth = GlobalSettings.solarMonth,
				solarDay = GlobalSettings.solarDay, solarHour = GlobalSettings.hour,
				solarMinute = GlobalSettings.minute;
		// The correction runs only when summerTime is set and DaylightSaving says the entered time
		// falls in daylight saving. A null corrected time keeps the uncorrected values.
		if (GlobalSettings.summerTime)// 夏令时校正
		{
			DateTime enteredTime = new DateTime(GlobalSettings.solarYear,
					GlobalSettings.solarMonth, GlobalSettings.solarDay, GlobalSettings.hour,
					GlobalSettings.minute);

			if (DaylightSaving.isDaylight(enteredTime)) {
				DateTime correctedTime=DaylightSaving.correct(enteredTime);
				if(correctedTime!=null)
				{
					
					solarYear=correctedTime.year;
			   		solarMonth=correctedTime.month;
			   		solarDay=correctedTime.day;
			   		solarHour=correctedTime.hour;
			   		solarMinute=correctedTime.minute;
				}
				else
				{
					Log.v("test","tDate!=null");
				}
				}
		}

		if (GlobalSettings.trueSolarTime) {
			// The fields are not zero-padded, so 8:06 on 3 May 1990 becomes "1990-5-3 8:6:01".
			String sDate = solarYear + "-" + solarMonth + "-"
					+ solarDay + " " 
					+ solarHour + ":"
					+ solarMinute + ":" + "01";

			// With trueSolarByLongitude the correction uses GlobalSettings.longitude; otherwise
			// CalendarConverter derives it from GlobalSettings.city. Either one returning null
			// fails the whole build.
			if (GlobalSettings.trueSolarByLongitude) {
				EquationOfTimeCorrector equationOfTimeCorrector = new EquationOfTimeCorrector();
				Calendar c = equationOfTimeCorrector.correctTime(GlobalSettings.longitude,
						sDate);
				if (c == null) {
					return null;
				}

				// Seconds above 30 round the minute up (8:06:45 becomes 8:07, 8:06:30 stays 8:06),
				// carried into the hour and the date; the same holds in the branch below.
				c.add(Calendar.SECOND, 29);
				solarYear = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so 1 is added to get the 1-to-12 month used
				// everywhere else.
				solarMonth= c.get(Calendar.MONTH) + 1;
				solarDay = c.get(Calendar.DATE);
				solarHour = c.get(Calendar.HOUR_OF_DAY);
				solarMinute = c.get(Calendar.MINUTE);
				
			} else {
               
				Calendar c = util.toCalendar(sDate, GlobalSettings.city);

				if (c == null) {
					return null;
				}

				c.add(Calendar.SECOND, 29);
				solarYear = c.get(Calendar.YEAR);
				solarMonth = c.get(Calendar.MONTH) + 1;
				solarDay = c.get(Calendar.DATE);
				solarHour = c.get(Calendar.HOUR_OF_DAY);
				solarMinute = c.get(Calendar.MINUTE);
			}

		}
		
		
		
		
		// An unknown hour is forced to hour 1 after all corrections, so the date and minute keep
		// their corrected values and the chart still gets some hour pillar.
		if(GlobalSettings.hourUnknown)
		{
		   	 solarHour=1;
		}
		
		// This is the time the chart is actually built for. The entered fields are left as they
		// were, and the birth-time text in the fill methods shows those entered values.
		GlobalSettings.birthYear=solarYear;
		GlobalSettings.birthMonth=solarMonth;
		GlobalSettings.birthDay=solarDay;
		GlobalSettings.birthHour=solarHour;
		GlobalSettings.birthMinute=solarMinute;
		

		BaZiChart chart = new BaZiChart(solarYear, solarMonth, solarDay,
				 solarHour, solarMinute, GlobalSettings.sex);
		chart.applySetting(GlobalSettings.zaowanZi);
		// If build fails the method returns null, which turns into onLoadFailure just as a failed
		// conversion does.
		return chart.build() ? chart : null;
	}
	
	
	/**
	 * Looks up the element of a stem. An unknown stem gives null and leaves the text colour
	 * unchanged.
	 */
	private void applyStemColor(TextView textView, String stem) {
		String element = Bazi.getStemElement(stem);
		if (element != null) {
			applyWuxingColor(textView, element);
		}
	}

	/**
	 * Same as applyStemColor but for a branch, using Bazi.getBranchElement.
	 */
	private void applyZhiColor(TextView textView, String branch) {
		String element = Bazi.getBranchElement(branch);
		if (element != null) {
			applyWuxingColor(textView, element);
		}
	}

	/**
	 * When GlobalSettings.blackWhite is set, every element colour is replaced by rgb(8, 8, 8). An
	 * element not listed below leaves the current colour unchanged.
	 */
	private void applyWuxingColor(TextView textView, String element) {
		int color = Color.rgb(8, 8, 8);
		if (GlobalSettings.blackWhite) {
			textView.setTextColor(color);
			return;
		}
		if (element.equals("木")) {
			textView.setTextColor(Color.rgb(34, 160, 54));
		} else if (element.equals("火")) {
			textView.setTextColor(Color.rgb(230, 10, 10));
		} else if (element.equals("土")) {
			textView.setTextColor(Color.rgb(199, 97, 20));
		} else if (element.equals("金")) {
			textView.setTextColor(Color.rgb(0, 0, 205));
		} else if (element.equals("水")) {
			textView.setTextColor(Color.rgb(10, 10, 10));
		}
	}

	/**
	 * Fills the whole traditional layout from GlobalSettings and chart after a successful load:
	 * the date rows, the pillars with ten gods and hidden stems, nayin and life stages, relations,
	 * ming gong and shensa, and finally the luck grids. It does not apply the view mode;
	 * onLoadSuccess and showTraditionView handle that.
	 */
	private void fillTraditionView() {
		// tenGodChart decides which of the two pillar blocks stays visible; the other is hidden.
		if (GlobalSettings.tenGodChart) {
			bzLayout.setVisibility(View.GONE);
		} else {
			ssLayout.setVisibility(View.GONE);
		}

		// sex 1 gives 乾造; any other value gives 坤造.
		if (GlobalSettings.sex == 1) {
			sexNoteText.setText("乾造:");
			sexNoteSsText.setText("乾造:");
		} else {
			sexNoteText.setText("坤造:");
			sexNoteSsText.setText("坤造:");
		}

		String dayGan = GlobalSettings.dayPillar.substring(0, 1);
		String dayZhi = GlobalSettings.dayPillar.substring(1, 2);
		String yearGan = GlobalSettings.yearPillar.substring(0, 1);
		String yearZhi = GlobalSettings.yearPillar.substring(1, 2);
		String monthGan = GlobalSettings.monthPillar.substring(0, 1);
		String monthZhi = GlobalSettings.monthPillar.substring(1, 2);
		String hourGan = GlobalSettings.hourPillar.substring(0, 1);
		String hourZhi = GlobalSettings.hourPillar.substring(1, 2);
		String yearGanTypeText = Bazi.getTenGodOf(dayGan, yearGan);
		String monthGanTypeText = Bazi.getTenGodOf(dayGan, monthGan);
		String hourGanTypeText = Bazi.getTenGodOf(dayGan, hourGan);
		String[] yearZhiCang = Bazi.getHiddenStems(yearZhi);
		String[] monthZhiCang = Bazi.getHiddenStems(monthZhi);
		String[] dayZhiCang = Bazi.getHiddenStems(dayZhi);
		String[] hourZhiCang = Bazi.getHiddenStems(hourZhi);
		String yearZsType = Bazi.getLifeStage(dayGan, yearZhi);
		String monthZsType = Bazi.getLifeStage(dayGan, monthZhi);
		String dayZsType = Bazi.getLifeStage(dayGan, dayZhi);
		String hourZsType = Bazi.getLifeStage(dayGan, hourZhi);
		String sBirth;

		// The solar birth text shows the entered hour and minute, not the corrected ones; the
		// corrected values appear only in the true-solar-time row.
		if (!GlobalSettings.hourUnknown) {
			sBirth = "出生时间: 阳历" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月"
					+ GlobalSettings.solarDay + "日" + GlobalSettings.hour + "时" + GlobalSettings.minute
					+ "分";

			if (GlobalSettings.summerTime) {
				sBirth += "(夏令时校正)";
			}
		} else {
			sBirth = "出生时间: 阳历" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月"
					+ GlobalSettings.solarDay + "日，时辰不详";
		}
		yalBothDayText.setText(sBirth);

		String yearShow = "年";
		// leapMonth is taken from pd.leapMonth and marks the month as a leap month.
		if (GlobalSettings.leapMonth) {
			yearShow = "年闰";
		}

		String gzStr;
		// With a known hour the branch of the hour pillar is added, for example "...,<branch>时".
		if (!GlobalSettings.hourUnknown) {
			gzStr = "出生时间:农历" + GlobalSettings.lunarYear + yearShow + GlobalSettings.lunarMonthName + "月"
					+ GlobalSettings.lunarDayName + "," + GlobalSettings.hourPillar.substring(1, 2) + "时";

		} else {
			gzStr = "出生时间:农历" + GlobalSettings.lunarYear + yearShow + GlobalSettings.lunarMonthName + "月"
					+ GlobalSettings.lunarDayName;
		}

		nlBothDayText.setText(gzStr);
		// The true-solar-time row appears only with trueSolarTime; otherwise it stays hidden
		// as set in initBothDayViews. The suffix is the east longitude or city, matching
		// which correction ran.
		if (GlobalSettings.trueSolarTime) {
			rstBothDayLayout.setVisibility(View.VISIBLE);
			sBirth = "真太阳时:" + solarYear + "年" + solarMonth + "月"
					+ solarDay + "日" + solarHour + "时" + solarMinute + "分";
			if (GlobalSettings.trueSolarByLongitude) {
				rstBothDayText.setText(sBirth + "(东经" + GlobalSettings.longitude + ")");
			} else {
				rstBothDayText.setText(sBirth + "(" + GlobalSettings.city + ")");
			}
		}

		// The chart gives a zero-based offset, so a birth on the term day itself shows as day 1.
		int termDay = chart.getBirthDayOffset() + 1;
		String termDayStr = "" + termDay;
		String birthTermText = "出生于" + GlobalSettings.birthJieName + "后第" + termDay + "日";
		renYuanSummary = WuXingLookup.elementOfTerm(GlobalSettings.birthJieName, termDay);

		// Span positions follow the concatenation order. "出生于" is 3 characters, so start is 3. A
		// 2-character jie name makes end 5, "后第" adds 2 so start2 is 7, and a one-digit day makes
		// end2 8.
		int start = "出生于".length();
		int end = start + chart.birthJieName.length();

		int start2 = end + "后第".length();
		int end2 = start2 + termDayStr.length();

		SpannableStringBuilder style = new SpannableStringBuilder(birthTermText);
		if (GlobalSettings.blackWhite) {
			style.setSpan(new ForegroundColorSpan(Color.rgb(8, 8, 8)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(8, 8, 8)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			jqBothDayText.setText(style);
		} else {
			style.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			jqBothDayText.setText(style);
		}

		yearGanShishenText.setText(yearGanTypeText);
		yearGanText.setText(yearGan);
		yearZhiText.setText(yearZhi);
		yearGanText.getPaint().setFakeBoldText(true);
		yearZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(yearGanText, yearGan);
		applyZhiColor(yearZhiText, yearZhi);

		// "0" marks an unused hidden-stem slot; the slot text then stays blank from initCangViews.
		// A branch with one hidden stem fills only slot 0. Each filled slot shows the stem, a
		// space and its ten god relative to the day stem.
		String zhiCang = yearZhiCang[0];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(yearZhiCang0Text, zhiCang);
			String zhiCangText = zhiCang + " " + shishen;
			yearZhiCang0Text.setText(zhiCangText);
		}

		zhiCang = yearZhiCang[1];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(yearZhiCang1Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			yearZhiCang1Text.setText(zhiCang);
		}

		zhiCang = yearZhiCang[2];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(yearZhiCang2Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			yearZhiCang2Text.setText(zhiCang);
		}

		monthGanShishenText.setText(monthGanTypeText);
		monthGanText.setText(monthGan);
		monthZhiText.setText(monthZhi);
		monthGanText.getPaint().setFakeBoldText(true);
		monthZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(monthGanText, monthGan);
		applyZhiColor(monthZhiText, monthZhi);

		zhiCang = monthZhiCang[0];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(monthZhiCang0Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			monthZhiCang0Text.setText(zhiCang);
		}

		zhiCang = monthZhiCang[1];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(monthZhiCang1Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			monthZhiCang1Text.setText(zhiCang);
		}

		zhiCang = monthZhiCang[2];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(monthZhiCang2Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			monthZhiCang2Text.setText(zhiCang);
		}

		// The day stem gets the fixed label 日干 because its ten god would be taken against itself.
		dayGanShishenText.setText("日干");
		dayGanText.setText(dayGan);
		dayZhiText.setText(dayZhi);
		dayGanText.getPaint().setFakeBoldText(true);
		dayZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(dayGanText, dayGan);
		applyZhiColor(dayZhiText, dayZhi);

		zhiCang = dayZhiCang[0];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(dayZhiCang0Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			dayZhiCang0Text.setText(zhiCang);
		}

		zhiCang = dayZhiCang[1];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(dayZhiCang1Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			dayZhiCang1Text.setText(zhiCang);
		}

		zhiCang = dayZhiCang[2];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(dayZhiCang2Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			dayZhiCang2Text.setText(zhiCang);
		}

		timeGanShishenText.setText(hourGanTypeText);
		timeGanText.setText(hourGan);
		timeZhiText.setText(hourZhi);
		// The texts are blanked, but the colour and bold calls below still use the placeholder
		// hour pillar; they have no visible effect on empty text.
		if (GlobalSettings.hourUnknown) {
			timeGanShishenText.setText("");
			timeGanText.setText("");
			timeZhiText.setText("");
		}
		timeGanText.getPaint().setFakeBoldText(true);
		timeZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(timeGanText, hourGan);
		applyZhiColor(timeZhiText, hourZhi);

		zhiCang = hourZhiCang[0];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(timeZhiCang0Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			timeZhiCang0Text.setText(zhiCang);
		}

		zhiCang = hourZhiCang[1];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(timeZhiCang1Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			timeZhiCang1Text.setText(zhiCang);
		}

		zhiCang = hourZhiCang[2];
		if (!zhiCang.equals("0")) {
			String shishen = Bazi.getTenGodOf(dayGan, zhiCang);
			applyStemColor(timeZhiCang2Text, zhiCang);
			zhiCang = zhiCang + " " + shishen;
			timeZhiCang2Text.setText(zhiCang);
		}

		// A null result leaves both void-branch markers empty. Otherwise both get, for example,
		// "[<two branches>空]" in red, or near-black in blackWhite mode.
		String sKw = Bazi.getVoidBranches(GlobalSettings.dayPillar);
		if (sKw != null) {
			kwText.setText("[" + sKw + "空]");
			kwText.setTextColor(Color.rgb(230, 10, 10));
			kwSsText.setText("[" + sKw + "空]");
			kwSsText.setTextColor(Color.rgb(230, 10, 10));

			if (GlobalSettings.blackWhite) {
				kwText.setTextColor(Color.rgb(8, 8, 8));
				kwSsText.setTextColor(Color.rgb(8, 8, 8));
			}
		}

		// [晚子时] appears only when zaowanZi is set, the hour branch is 子 and the entered hour
		// is 23. A 子 hour at 0 o'clock gets no marker.
		if (GlobalSettings.zaowanZi && hourZhi.equals("子"))
		{
			if (GlobalSettings.hour == 23) {
				zwzishiText.setText("[晚子时]");
				zwzishiText.setTextColor(Color.rgb(230, 10, 10));
				zwzishiSsText.setText("[晚子时]");
				zwzishiSsText.setTextColor(Color.rgb(230, 10, 10));

				if (GlobalSettings.blackWhite) {
					zwzishiText.setTextColor(Color.rgb(8, 8, 8));
					zwzishiSsText.setTextColor(Color.rgb(8, 8, 8));
				}
			}
		}

		// The ss block is filled whether or not tenGodChart hid it above. Unlike the main block,
		// its hour texts are not blanked for an unknown hour.
		ssYearGanText.setText(yearGan);
		ssYearZhiText.setText(yearZhi);
		ssYearGanText.getPaint().setFakeBoldText(true);
		ssYearZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(ssYearGanText, yearGan);
		applyZhiColor(ssYearZhiText, yearZhi);

		ssMonthGanText.setText(monthGan);
		ssMonthZhiText.setText(monthZhi);
		ssMonthGanText.getPaint().setFakeBoldText(true);
		ssMonthZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(ssMonthGanText, monthGan);
		applyZhiColor(ssMonthZhiText, monthZhi);

		ssDayGanText.setText(dayGan);
		ssDayZhiText.setText(dayZhi);
		ssDayGanText.getPaint().setFakeBoldText(true);
		ssDayZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(ssDayGanText, dayGan);
		applyZhiColor(ssDayZhiText, dayZhi);

		ssTimeGanText.setText(hourGan);
		ssTimeZhiText.setText(hourZhi);
		ssTimeGanText.getPaint().setFakeBoldText(true);
		ssTimeZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(ssTimeGanText, hourGan);
		applyZhiColor(ssTimeZhiText, hourZhi);

		if (GlobalSettings.hourUnknown) {
			timeGanShishenText.setText("");
			timeGanText.setText("");
			timeZhiText.setText("");
		}
		timeGanText.getPaint().setFakeBoldText(true);
		timeZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(timeGanText, hourGan);
		applyZhiColor(timeZhiText, hourZhi);

		// The hour nayin is cleared afterwards when the hour is unknown, because the pillar it
		// came from is only the placeholder.
		String sNaYin = Bazi.getNaYinName(GlobalSettings.yearPillar);
		yearNayinText.setText(sNaYin);
		sNaYin = Bazi.getNaYinName(GlobalSettings.monthPillar);
		monthNayinText.setText(sNaYin);
		sNaYin = Bazi.getNaYinName(GlobalSettings.dayPillar);
		dayNayinText.setText(sNaYin);
		sNaYin = Bazi.getNaYinName(GlobalSettings.hourPillar);
		timeNayinText.setText(sNaYin);
		if (GlobalSettings.hourUnknown) {
			timeNayinText.setText("");
		}
		yearZsText.setText(yearZsType);
		monthZsText.setText(monthZsType);
		dayZsText.setText(dayZsType);
		timeZsText.setText(hourZsType);

		// Runs here because it reads the pillars and needs a loaded chart.
		initFxViews();

		// Each value is shown as the pillar followed by its nayin in parentheses.
		taiYuanText.setText(chart.taiYuan + " (" + Bazi.getNaYinName(chart.taiYuan)
				+ ")");
		mingGongText.setText(chart.mingGong + " (" + Bazi.getNaYinName(chart.mingGong)
				+ ")");
		shenGongText.setText(chart.shenGong + " (" + Bazi.getNaYinName(chart.shenGong)
				+ ")");
		renYuanText.setText(renYuanSummary);

		if (GlobalSettings.blackWhite) {
			int r = 8, g = 8, b = 8;
			taiYuanText.setTextColor(Color.rgb(r, g, b));
			mingGongText.setTextColor(Color.rgb(r, g, b));
			shenGongText.setTextColor(Color.rgb(r, g, b));
			renYuanText.setTextColor(Color.rgb(r, g, b));
			renYuanNoteText.setTextColor(Color.rgb(r, g, b));
		}

		// The shensa texts are set red first and then recoloured near-black when blackWhite is on,
		// together with four of the section labels.
		yearShensaText.setText(chart.yearShensa);
		monthShensaText.setText(chart.monthShensa);
		dayShensaText.setText(chart.dayShensa);
		timeShensaText.setText(chart.timeShensa);
		yearShensaText.setTextColor(Color.rgb(240, 10, 10));
		monthShensaText.setTextColor(Color.rgb(240, 10, 10));
		dayShensaText.setTextColor(Color.rgb(240, 10, 10));
		timeShensaText.setTextColor(Color.rgb(240, 10, 10));

		if (GlobalSettings.blackWhite) {
			int red = 8, green = 8, blue = 8;

			yearShensaText.setTextColor(Color.rgb(red, green, blue));
			monthShensaText.setTextColor(Color.rgb(red, green, blue));
			dayShensaText.setTextColor(Color.rgb(red, green, blue));
			timeShensaText.setTextColor(Color.rgb(red, green, blue));

			TextView txt5 = (TextView) findViewById(R.id.bz_show_form_lab5_tv);
			TextView txt6 = (TextView) findViewById(R.id.bz_show_form_lab6_tv);
			TextView txt7 = (TextView) findViewById(R.id.bz_show_form_lab7_tv);
			TextView txt8 = (TextView) findViewById(R.id.bz_show_form_lab8_tv);

			txt5.setTextColor(Color.rgb(red, green, blue));
			txt6.setTextColor(Color.rgb(red, green, blue));
			txt7.setTextColor(Color.rgb(red, green, blue));
			txt8.setTextColor(Color.rgb(red, green, blue));
		}

		// As with the birth term, the zero-based luck day offset is shown starting from 1.
		int luckDay = chart.getLuckDayOffset() + 1;
		String luckDayStr = "" + luckDay;
		String yearStr = chart.getLuckYears();
		String luckTerm = chart.getLuckJie();
		// Span example: "约每逢" is 3 characters. With yearStr "3", end is 4, termStart is 5, a 2-character
		// luckTerm makes termEnd 7, start2 is 9, and a 2-digit day makes end2 11.
		String changeLuckDay = "约每逢" + yearStr + "年" + luckTerm + "后第" + luckDayStr + "日交脱大运";

		// Worked example: with luckTerm 2 characters and luckDay 15, flowSummary is
		// "<term>后15日交运".
		flowSummary = luckTerm + "后" + luckDayStr + "日交运";

		start = "约每逢".length();
		end = start + yearStr.length();

		int termStart = end + "年".length();
		int termEnd = termStart + luckTerm.length();

		start2 = termEnd + "后第".length();
		end2 = start2 + luckDayStr.length();

		// The colour version gives the year count and day red spans and the term a green span; the
		// blackWhite version makes all three near-black.
		if (!GlobalSettings.blackWhite) {
			style = new SpannableStringBuilder(changeLuckDay);
			style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(34, 180, 100)), termStart, termEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(240, 10, 10)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			changeLuckDayText.setText(style);
		} else {
			style = new SpannableStringBuilder(changeLuckDay);
			style.setSpan(new ForegroundColorSpan(Color.rgb(8, 8, 8)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(8, 8, 8)), termStart, termEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(8, 8, 8)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			changeLuckDayText.setText(style);
		}

		String currentLuckName;
		currentLuckName = chart.getCurrentLuckName();
		int nIndex = chart.getCurrentLuckIndex();

		// The current-luck label is filled only when the chart has a current luck name and a
		// non-negative index. Otherwise both texts stay empty.
		if (currentLuckName != null && nIndex >= 0) {
			currentLuckNoteText.setText((",当前: "));
			currentLuckNameText.setText(currentLuckName);

			if (GlobalSettings.blackWhite) {
				currentLuckNameText.setTextColor(Color.rgb(8, 8, 8));
			}
		}

		nIndex = chart.extraItems.size();
		if (nIndex > 0) {
			int n2 = nIndex + 1;
		}

		// The small-luck grid has a fixed 13 columns, whatever the chart holds.
		SmallLuckAdapter smallLuckAdapter = new SmallLuckAdapter(this, chart);
		smallLuckNameListGrid.setNumColumns(13);
		smallLuckNameListGrid.setAdapter(smallLuckAdapter);

		luckListAdapter = new LuckGdAdapter(this, chart);
		// The traditional luck grid gets one column more than the luck count, while the analysis
		// grid in fillAnalysisView uses exactly the luck count.
		luckNameListGrid.setNumColumns(chart.getLuckCount() + 1);
		luckNameListGrid.setAdapter(luckListAdapter);
	}
	/**
	 * Fills the analysis layout and then selects the current luck, flow year, month, day and hour
	 * in that order. Each level is built only if the level above it was found or built; a failure
	 * logs and leaves the deeper levels empty. The method ends by hiding the month, day and hour
	 * rows so only the luck and year levels show at first.
	 */
	private void fillAnalysisView() {

		
		if (GlobalSettings.sex == 1) {
			sexNoteText.setText("乾: ");
		} else {
			sexNoteText.setText("坤: ");
		}
		
		String dayGan = GlobalSettings.dayPillar.substring(0, 1);
		String dayZhi = GlobalSettings.dayPillar.substring(1, 2);
		String yearGan = GlobalSettings.yearPillar.substring(0, 1);
		String yearZhi = GlobalSettings.yearPillar.substring(1, 2);
		String monthGan = GlobalSettings.monthPillar.substring(0, 1);
		String monthZhi = GlobalSettings.monthPillar.substring(1, 2);
		String hourGan = GlobalSettings.hourPillar.substring(0, 1);
		String hourZhi = GlobalSettings.hourPillar.substring(1, 2);

		String yearGanTypeText = Bazi.getTenGodOf(dayGan, yearGan);
		String monthGanTypeText = Bazi.getTenGodOf(dayGan, monthGan);
		String hourGanTypeText = Bazi.getTenGodOf(dayGan, hourGan);
		

		
		
		String sBirth;
		if (!GlobalSettings.hourUnknown) {
			sBirth = "阳历生日" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月"
					+ GlobalSettings.solarDay + "日" + GlobalSettings.hour + "时" + GlobalSettings.minute
					+ "分";
		} else {
			sBirth = "阳历生日" + GlobalSettings.solarYear + "年" + GlobalSettings.solarMonth + "月"
					+ GlobalSettings.solarDay + "日，时辰不详";
		}

		yalBothDayText.setText(sBirth);
		yearGanShishenText.setText(yearGanTypeText);
		yearGanText.setText(yearGan);
		yearZhiText.setText(yearZhi);
		yearGanText.getPaint().setFakeBoldText(true);
		yearZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(yearGanText, yearGan);
		applyZhiColor(yearZhiText, yearZhi);

		
		
		
		monthGanShishenText.setText(monthGanTypeText);
		monthGanText.setText(monthGan);
		monthZhiText.setText(monthZhi);
		monthGanText.getPaint().setFakeBoldText(true);
		monthZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(monthGanText, monthGan);
		applyZhiColor(monthZhiText, monthZhi);

		dayGanShishenText.setText("日干");
		dayGanText.setText(dayGan);
		dayZhiText.setText(dayZhi);
		dayGanText.getPaint().setFakeBoldText(true);
		dayZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(dayGanText, dayGan);
		applyZhiColor(dayZhiText, dayZhi);

		timeGanShishenText.setText(hourGanTypeText);
		timeGanText.setText(hourGan);
		timeZhiText.setText(hourZhi);
		
		if (GlobalSettings.hourUnknown) {
			timeGanShishenText.setText("");
			timeGanText.setText("");
			timeZhiText.setText("");
		}

		timeGanText.getPaint().setFakeBoldText(true);
		timeZhiText.getPaint().setFakeBoldText(true);
		applyStemColor(timeGanText, hourGan);
		applyZhiColor(timeZhiText, hourZhi);

		
		
		    int luckDay = chart.getLuckDayOffset() + 1;
			String luckDayStr="" +luckDay;
			String yearStr=chart.getLuckYears();
			String luckTerm=chart.getLuckJie();
			// There is no leading 约 here, so start is 2. With yearStr "8" and a 2-character term,
			// the year span is 2 to 3, the term span 4 to 6 and the day span starts at 8.
			String changeLuckDay = "每逢" +yearStr + "年" +luckTerm +"后第"+luckDayStr+"日交脱大运";
			
			flowSummary=luckTerm+"后"+luckDayStr+"日交运";
			
			int start = "每逢".length();
			int end = start + yearStr.length();
			int r=240,g=10,b=10;
			
			
			int termStart = end + "年".length();
			int termEnd = termStart + luckTerm.length();

			int start2 = termEnd + "后第".length();
			int end2 = start2 + luckDayStr.length();
		     
		

			SpannableStringBuilder style = new SpannableStringBuilder(changeLuckDay);
			style.setSpan(new ForegroundColorSpan(Color.rgb(r, g, b)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(34,180,100)), termStart, termEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.rgb(r, g, b)), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			changeLuckDayText.setText(style);
	   
			
		 // luckNameAdapter is assigned only here. onLuckSelected, and with it onLuckItemClick,
		 // therefore require the analysis view to have been filled.
		 luckNameAdapter = new LuckNameAdapter(this, chart);
		 luckNameListGrid.setNumColumns(chart.getLuckCount());
		 luckNameListGrid.setAdapter(luckNameAdapter);
	   
		 luckNameListGrid.setOnItemClickListener(new ShowFormLuckItemClickListener(this));

		 // If the chart has no current luck, the index is out of range and markLuckSelected leaves
		 // all flags as they are.
		 onLuckSelected(chart.getCurrentLuckIndex());

		currentLuck=loadCurrentLuck();
		if(currentLuck==null)
		{
			Log.v("test","currentBzLuck == null");
		}
		else
		{
			showFlowLuck(currentLuck.luckGanZhi);
			flowYearList.clear();
			flowYearList.addAll(currentLuck.flowYears);

			
			// The year that FlowYearAdapter receives is the chart's flow year, and findLuckYear
			// searches for the same year.
			int currentYear = chart.getFlowYear();
			
			flowYearAdapter = new FlowYearAdapter(this,flowYearList,currentYear);
			
		    flowYearListGrid.setAdapter(flowYearAdapter);
		    flowYearListGrid.setNumColumns(10);
			flowYearListGrid.setOnItemClickListener(new ShowFormFlowYearItemClickListener(this));


			
		    // findLuckYear also writes the year's position into its index field, which the next
		    // line uses for the selection mark.
		    currentFlowYear=findLuckYear(currentLuck,currentYear);
			if(currentFlowYear==null)
			{
				Log.v("test","currentBzFlowYear == null");
			}
			else
			{
				
	            onFlowYearSelected(currentFlowYear.index);
		   	    
	            showFlowYear(currentFlowYear.ganZhi);
			    
					if(!currentFlowYear.initMonths())
					{
						
						Log.v("test","!currentBzFlowYear.initYearMonth()");				
					}
					else
					{
						
			    	    flowMonthList.clear();
			    	    flowMonthList.addAll(currentFlowYear.monthList);
			    	   
			    	    // getFlowMonthIndex is 1-based. The adapter receives it as it is, while
			    	    // onFlowMonthSelected and getMonthAt each subtract 1: an index of 3 marks
			    	    // and selects list position 2.
			    	    flowMonthAdapter =new MonthAdapter(this,flowMonthList,chart.getFlowMonthIndex());
			    	    
			    		flowMonthListGrid.setAdapter(flowMonthAdapter);
			    		flowMonthListGrid.setNumColumns(12);
			    		flowMonthListGrid.setOnItemClickListener(new ShowFormFlowMonthItemClickListener(this));
			    		
			    		onFlowMonthSelected(chart.getFlowMonthIndex()-1);
						
						currentFlowMonth=getMonthAt(currentFlowYear,chart.getFlowMonthIndex());
				    	if(currentFlowMonth==null)
						{
							Log.v("test","currentBzFlowMonth == null");
						}
				    	else
				    	{
				    		showFlowMonth(currentFlowMonth.label);
						   if(!currentFlowMonth.computeItems(currentFlowYear))
						   {
							   Log.v("test","!currentBzFlowMonth.constructMonthDayList");				   
						   }
						   else
						   {
							   
							   flowDayList.clear();
							   flowDayList.addAll(currentFlowMonth.items);
				               flowDayAdapter = new DayAdapter(this,flowDayList);
				      		   flowDayListGrid.setAdapter(flowDayAdapter );
				      		   // The 11 columns here must match the row width of 11 that
				      		   // fitGridViewHeight assumes when it adds up row heights.
				      		   flowDayListGrid.setNumColumns(11);
				      		   fitGridViewHeight(flowDayListGrid);
				      		   flowDayListGrid.setOnItemClickListener(new ShowFormFlowDayItemClickListener(this)); 
				      		   
				      		   
				      		   
				      		    // Picks the day whose solar month and day equal the chart's
				      		    // target. A month that does not contain the target date leaves
				      		    // currentFlowDay null and stops the hour level.
				      		    currentFlowDay= findMatchingDay(currentFlowMonth);
				      		  
				      		   if(currentFlowDay  ==null)
				      		   {
				      			   Log.v("test","currentBzFlowDay  == null");				   
				      		   }
				      		   else
				      		   {
				      			   showFlowDay(currentFlowDay.dayGanZhi);

							   		  if(!currentFlowDay.parsePillars())
				      			   {
							   			
								   		  Log.v("test","!currentBzFlowDay.initTimeList()");			 
				                   } 
						   		  else
						   		  {
						   			  
						   			    flowTimeList.clear();
								   		flowTimeList.addAll(currentFlowDay.hourPillars);
								   		flowTimeAdapter = new FlowTimeAdapter(this, flowTimeList);
								   		flowTimeListGrid.setAdapter(flowTimeAdapter);
								   		flowTimeListGrid.setNumColumns(12);
								   		flowTimeListGrid.setOnItemClickListener(new ShowFormFlowTimeItemClickListener(this));
						   			    
								   		// The hour pillar comes from the matched day's pillar and
								   		// the chart's target hour and minute, not from the hour
								   		// list just built.
								   		showFlowTime(chart.getHourPillar(   
								   		  currentFlowDay.dayGanZhi,
								   		  chart.targetHour,
								   		  chart. targetMinute));
								   		
								   		hideFlowMonthDayTime();
						   		  }
				      			 
				      			   
				      		   }
						   }
				    	}
					}
			}
		}
			
				

	}
	
	/**
	 * Hides everything below the luck level: the year label and the month, day and hour rows. The
	 * flow-year grid itself stays visible.
	 */
	private void hideAllFlowLists()
	  {
		  currentFlowYearLayout.setVisibility(View.GONE);
		  flowMonthListGrid.setVisibility(View.GONE);
		  currentFlowMonthLayout.setVisibility(View.GONE);
		  flowDayListGrid.setVisibility(View.GONE);
		  currentFlowDayLayout.setVisibility(View.GONE);
		  flowTimeListGrid.setVisibility(View.GONE);
		  
		  
	  }
	
	
	
	/**
	 * Leaves the year label and month grid visible while hiding the day and hour rows.
	 */
	private void hideFlowMonthDayTime()
	{
		currentFlowMonthLayout.setVisibility(View.GONE);
		flowDayListGrid.setVisibility(View.GONE);
		currentFlowDayLayout.setVisibility(View.GONE);
		flowTimeListGrid.setVisibility(View.GONE);
	}
	
	
	/**
	 * Used when a month is clicked: the day grid stays and only the day label and hour grid are
	 * hidden.
	 */
	private void hideFlowDayTime()
	{
		
		currentFlowDayLayout.setVisibility(View.GONE);
		flowTimeListGrid.setVisibility(View.GONE);
	}
	
	
	private void showFlowYearLists()
	{
		currentFlowYearLayout.setVisibility(View.VISIBLE);
		flowMonthListGrid.setVisibility(View.VISIBLE);
		
	}
	
	
	private void showFlowMonthLists()
	{
		currentFlowMonthLayout.setVisibility(View.VISIBLE);
		flowDayListGrid.setVisibility(View.VISIBLE);
	}
	
	private void showFlowDayTimeLists()
	{
		currentFlowDayLayout.setVisibility(View.VISIBLE);
		flowTimeListGrid.setVisibility(View.VISIBLE);
	}
	
	
	 /**
	  * Each clear method blanks its own level and every level below it, never the levels above.
	  * The click handlers call it right after showing the level above, so only the new selection's
	  * path stays visible.
	  */
	 public void clearFlowYearsDown()
	  {
		  flowYearGanText.setText("");
		  flowYearZhiText.setText("");
		  flowMonthGanText.setText("");
		  flowMonthZhiText.setText("");
		  flowDayGanText.setText("");
		  flowDayZhiText.setText("");
		  flowTimeGanText.setText("");
		  flowTimeZhiText.setText("");
		  
	  }
	  
	  
	  public void clearFlowMonthsDown()
	  {
		  flowMonthGanText.setText("");
		  flowMonthZhiText.setText("");
		  flowDayGanText.setText("");
		  flowDayZhiText.setText("");
		  flowTimeGanText.setText("");
		  flowTimeZhiText.setText("");
		  
	  }
	  
	  
	  
	  public void clearFlowDaysDown()
	  {
		  flowDayGanText.setText("");
		  flowDayZhiText.setText("");
		  flowTimeGanText.setText("");
		  flowTimeZhiText.setText("");
		  
		  
	  }	  
	  
	  
	  public void clearFlowTimes()
	  {
		  
		  flowTimeGanText.setText("");
		  flowTimeZhiText.setText("");
	  }	  
	  
	  
	  /**
	   * Splits a two-character stem-branch string such as "甲子" into stem and branch, colours each
	   * by its element and puts the full string in the luck label. The other show* methods follow
	   * the same pattern for their levels.
	   */
	  private void showFlowLuck(String szGzStr)
	  {
		  String gan=szGzStr.substring(0, 1);
		  String zhi=szGzStr.substring(1, 2);
		  flowLuckGanText.setText(gan);
		  flowLuckZhiText.setText(zhi);
		  
		  applyStemColor(flowLuckGanText,gan);
		  applyZhiColor(flowLuckZhiText,zhi);
		  
		  flowLuckGanText.getPaint().setFakeBoldText(true);
		  flowLuckZhiText.getPaint().setFakeBoldText(true);
		  currentFlowLuckNoteText.setText(szGzStr);

		  
	  }
	  
	  private void showFlowYear(String szGzStr)
	  {
		  String gan=szGzStr.substring(0, 1);
		  String zhi=szGzStr.substring(1, 2);
		  flowYearGanText.setText(gan);
		  flowYearZhiText.setText(zhi);
		  
		  applyStemColor(flowYearGanText,gan);
		  applyZhiColor(flowYearZhiText,zhi);
		  
		  flowYearGanText.getPaint().setFakeBoldText(true);
		  flowYearZhiText.getPaint().setFakeBoldText(true);
		  
		  currentFlowYearNoteText.setText(szGzStr);
	  }
	  
	  
	  private void showFlowMonth(String szGzStr)
	  {
		  
		  String gan=szGzStr.substring(0, 1);
		  String zhi=szGzStr.substring(1, 2);
		  flowMonthGanText.setText(gan);
		  flowMonthZhiText.setText(zhi);
		  applyStemColor(flowMonthGanText,gan);
		  applyZhiColor(flowMonthZhiText,zhi);
		  
		  flowMonthGanText.getPaint().setFakeBoldText(true);
		  flowMonthZhiText.getPaint().setFakeBoldText(true);

		  currentFlowMonthNoteText.setText(szGzStr);
	  }
	  
	  
	  
	  private void showFlowDay(String szGzStr)
	  {
		  String gan=szGzStr.substring(0, 1);
		  String zhi=szGzStr.substring(1, 2);
		  flowDayGanText.setText(gan);
		  flowDayZhiText.setText(zhi);
		  applyStemColor(flowDayGanText,gan);
		  applyZhiColor(flowDayZhiText,zhi);
		  
		  flowDayGanText.getPaint().setFakeBoldText(true);
		  flowDayZhiText.getPaint().setFakeBoldText(true);
		  
		  currentFlowDayNoteText.setText(szGzStr);
		  
	  }	

	  /**
	   * Unlike the other levels, the hour has no label text to update.
	   */
	  private void showFlowTime(String szGzStr)
	  {
		  String gan=szGzStr.substring(0, 1);
		  String zhi=szGzStr.substring(1, 2);
		  flowTimeGanText.setText(gan);
		  flowTimeZhiText.setText(zhi);
		  
		  applyStemColor(flowTimeGanText,gan);
		  applyZhiColor(flowTimeZhiText,zhi);
		  
		  flowTimeGanText.getPaint().setFakeBoldText(true);
		  flowTimeZhiText.getPaint().setFakeBoldText(true);
		  
	  }	  
	  
	  
	  /**
	   * Sets the grid's height to the sum of the measured heights of the first item in every row
	   * of 11. For example, 31 items measure positions 0, 11 and 22, giving three rows. The layout
	   * params must be MarginLayoutParams, or the cast fails. An adapter with no items gives a
	   * height of 0.
	   */
	  public void fitGridViewHeight(GridView gridView) {
		    ListAdapter listAdapter = gridView.getAdapter();    
		    if (listAdapter != null) {
		        int totalHeight = 0;

		        // 每行11项，累加每行首项的高度
		        for (int i = 0; i < listAdapter.getCount(); i += 11) {
		            View listItem = listAdapter.getView(i, null, gridView);
		            listItem.measure(0, 0); 
		            totalHeight += listItem.getMeasuredHeight();   
		        }

		        ViewGroup.LayoutParams params = gridView.getLayoutParams();
		        params.height = totalHeight;

		       
		        ((ViewGroup.MarginLayoutParams) params).setMargins(1, 1, 1, 1);        
		        gridView.setLayoutParams(params);        

		       }
	  }
	  
	
	
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cleared so that dataLoaded is set only by the load this onCreate starts.
		dataLoaded=false;	
		
		// Loads the collected case before the layout is built, because initNameViews and the note
		// popup read collection state.
		loadCollectedCase();
		
		
		
		// Modes 0 to 2 share the traditional layout, and the mode is applied only after loading. A
		// viewMode outside 0 to 3 sets no content view.
		if((GlobalSettings.viewMode==0)||(GlobalSettings.viewMode==1)||(GlobalSettings.viewMode==2))
		{
		     if(traditionView == null)
			 {
				    traditionView = getLayoutInflater().inflate(R.layout.activity_bz_show_form,null);
				    setContentView(traditionView);
				    initTraditionViews();
					showLoading();
					loadDataAsync();
			 }
		     else
		     {
		    	 setContentView(traditionView);
		     }
		}
		
		
		if(GlobalSettings.viewMode==3)
		{
			if(analysisView== null)
			{
				analysisView= getLayoutInflater().inflate(R.layout.activity_bz_show_analysis_form,null);
				setContentView(analysisView);
				initAnalysisViews();
				showLoading();
				loadDataAsync();
				
			}
			else
			{
				setContentView(analysisView);
			}
		}
		// Runs after the layout choice, regardless of which branch was taken.
		refreshUserStatus();
	}
	  
	  
	/**
	 * Used only when switching modes, after the chart has loaded, so a newly inflated layout is
	 * filled at once rather than through the loader thread.
	 */
	private void showTraditionView()
	  {
			   if(traditionView != null)
			   {
				  Log.v("test","traditionView!=null");
				  setContentView(traditionView);
			   }
			   else
			   {
				  traditionView = getLayoutInflater().inflate(R.layout.activity_bz_show_form,null);
				  setContentView(traditionView);
				  initTraditionViews();
				  fillTraditionView();
			   }
	  }
	  
	  
	  
	  /**
	   * Like showTraditionView: the first time it inflates, binds and fills straight away from the
	   * chart that is already loaded.
	   */
	  private void showAnalysisView()
	  {
		   if(analysisView != null)
		   {
			  Log.v("test","analysisView!=null");
			  setContentView(analysisView);
		   }
		   else
		   {
			  analysisView = getLayoutInflater().inflate(R.layout.activity_bz_show_analysis_form,null);
			  setContentView(analysisView);
			  initAnalysisViews();
			  fillAnalysisView();

		   }
	  }  
	  
	  
	  
	  
	  
	  /**
	   * The spinner shown before this call stays up until onLoadSuccess or onLoadFailure hides it.
	   */
	  private void loadDataAsync() {
			new ShowFormComputeChartThread(this).start();
		}


		final void closeForm() {
			finish();
		}
	  
	  
	  /**
	   * Shows the overlay and starts the rotating animation on the loading image. hideLoading
	   * undoes both.
	   */
	  private void showLoading()
	  {
			loadingLayout.setVisibility(View.VISIBLE);
			Animation rotateAnimation = AnimationUtils.loadAnimation(this,
					R.anim.loading_animation);
			loadingImage.startAnimation(rotateAnimation);
		  
	  }
	  
	  private void hideLoading()
	  {

		  
		  loadingImage.clearAnimation();
		  loadingLayout.setVisibility(View.GONE);
		  
		  
	  }
	  
	  
	  
	  /**
	   * Runs the whole computation and reports only success or failure. The UI work happens in the
	   * handler, on the thread that owns the Activity's Looper.
	   */
	  final void computeChartAsync() {

			if (computeBirthTime()) {
				handler.sendEmptyMessage(1000111);
			} else {
				handler.sendEmptyMessage(1000222);
			}
		}
	  
		/**
		 * Fills the layout first and then applies fullscreen or compact on top of it. Mode 0 needs
		 * nothing more, because the traditional layout starts in standard form.
		 */
		private void onLoadSuccess() {
			hideLoading();

			if ((GlobalSettings.viewMode == 0) || (GlobalSettings.viewMode == 1)
					|| (GlobalSettings.viewMode == 2)) {
				fillTraditionView();
				if (GlobalSettings.viewMode == 1) {
					showFullscreenMode();
				}
				if (GlobalSettings.viewMode == 2) {
					showCompactMode();
				}
			} else {
				fillAnalysisView();
			}
			dataLoaded=true;
		}
	  
	  /**
	   * A failed load shows 输入数据有误 and closes the Activity without showing any chart.
	   */
	  private void onLoadFailure()
	  {
		  Toast.makeText(this, "输入数据有误",Toast.LENGTH_LONG).show();
		  hideLoading();
		  finish();
		  
	  }
	
	  
	  /**
	   * ScreenShotHelper returns the saved folder or null, and a toast reports either outcome.
	   */
	  final void saveScreenshot()
	  {
		  
		   ScreenShotHelper screenShotMgr=new ScreenShotHelper(this);
		   String szPath=screenShotMgr.saveScreenshot();
		   if(szPath!=null)
		   {
			   Toast.makeText(this, "已经截屏保存在到"+szPath+"文件夹下",Toast.LENGTH_SHORT).show();
		   }
		   else
		   {
			   Toast.makeText(this, "截屏失败！",Toast.LENGTH_SHORT).show();
		   }

		  
	  }
	  
	  
	  /**
	   * Builds plain text with the four stems on one line, the four branches plus 乾/坤 on the next,
	   * the luck pillars from list index 1 onward, and the start year of luck 1 followed by
	   * flowSummary. chart.luckList must hold at least two entries.
	   */
	  final void copyBaZiToClipboard()
	  {
		  
		  //阳历生日 阴历
		  String sBirth="" +GlobalSettings.solarYear+"年"+GlobalSettings.solarMonth+"月"+GlobalSettings.solarDay+"日"+GlobalSettings.hour+"时"+GlobalSettings.minute+"分";
		  String sLeapMonth=GlobalSettings.leapMonth?"年闰":"年";
		  String gzStr = "农历" + GlobalSettings.lunarYear + sLeapMonth+GlobalSettings.lunarMonthName+"月"+ GlobalSettings.lunarDayName ;
		  
		  
		  
		  // 四柱与命造
		  String sSex;
		  // sex 1 or 3 gives 乾; every other value gives 坤.
		  if(GlobalSettings.sex==1||
			GlobalSettings.sex==3)
		  {
			  sSex="乾";
		  }
		  else
		  {
			  sSex="坤";
		  }
		  // The day stem is taken from GlobalSettings.dayStem, whereas the other stems come from
		  // character 0 of their pillar strings.
		  String  szGzStr=GlobalSettings.yearPillar.substring(0, 1)+
				  "  "+GlobalSettings.monthPillar.substring(0, 1)+
				  "  "+GlobalSettings.dayStem+"  "+GlobalSettings.hourPillar.substring(0, 1);
		  szGzStr+="\n";
		  szGzStr+=
				  GlobalSettings.yearPillar.substring(1, 2)+
				  "  "+GlobalSettings.monthPillar.substring(1, 2)+
				  "  "+GlobalSettings.dayPillar.substring(1, 2)+
				  "  "+GlobalSettings.hourPillar.substring(1, 2);
		  szGzStr+="   "+sSex;
		  int i;
		  String luckGzStr="";
		  // Starts at 1, so entry 0 of luckList is left out of the copied luck sequence.
		  for( i=1;i<chart.luckList.size();i++)
		  {
			  luckGzStr= luckGzStr+chart.luckList.get(i).luckGanZhi+"   ";
		  }
		  String luckStartStr=""+chart.luckList.get(1).startYear+"年" +flowSummary;
		  
		  
		  String szText="";
		  szText+=szGzStr+"\n\n"+luckGzStr+"\n\n"+luckStartStr;

		  ClipboardManager myClipboard; 
		  myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
		  ClipData myClip; 
		  myClip = ClipData.newPlainText("text", szText); 
		  myClipboard.setPrimaryClip(myClip); 
		  Toast.makeText(this,"八字信息已拷贝至剪切板，可粘贴使用了",Toast.LENGTH_SHORT).show();

		  
	  }
	  
	  /**
	   * Refreshes the account state and, for a case opened from the collection, its
	   * collection-specific state as well.
	   */
	  private void refreshUserStatus()
	  {
			 AccountState.refresh();
			
	      	if(GlobalSettings.fromCollection)
	    	{
	    		 AccountState.refreshFromCollection();
	     	 }
	      
	  }
	  
	  
	   /**
	    * Opens the note editor. collectCase and shareCase set the application state that says
	    * which action the note is for before calling it.
	    */
	   final void openEditNote()
	  {
		   
		    startActivity(new Intent(this, EditableUserNote.class));
		   
	  }
	  
	   
		
	   final void openLogin() {
			Intent intent = new Intent(this, ULogin.class);
			startActivity(intent);
		}

	
	    final void openRegister() {
			startActivity(new Intent(this, RegOp.class));
		}
	  
	  
	  /**
	   * Gives three choices: login, register, or a no-op cancel.
	   */
	  private void showLoginRequiredDialog()
	  {
		  
		  
		  AlertDialog.Builder builder  = new AlertDialog.Builder(this);
		  builder.setMessage("你尚未登录")
		         .setPositiveButton("登录", new ShowFormLoginDialogListener(this))
		         .setNeutralButton("注册", new ShowFormRegisterDialogListener(this))
		         .setNegativeButton("取消", new ShowFormNoOpDialogListener(this)).show();
		  
		  
	  }
	  
	  
	  
	  
	  
	  

	  /**
	   * Requires authorization. An already collected case only shows a toast; otherwise the
	   * collecting state is set and the note editor opens.
	   */
	  final void collectCase()
	  {
       
			if(!this.isAvailable())
			{
				    return;
			} 
		    
			if(AccountState.isCollected())
			{
				 Toast.makeText(this, "此命例已经收藏",Toast.LENGTH_SHORT).show();
			}
			else
			{
		         AppState.setCollectingCase();
		         openEditNote();
			}
	  }
	  

	  
	  /**
	   * The already-shared check comes before the login check. Without loggedIn the login dialog
	   * replaces the editor.
	   */
	  final void shareCase()
	  {
		  
		  if(AccountState.isShared())
		  {
			  Toast.makeText(this, "此命例已经分享",Toast.LENGTH_SHORT).show();
			  return;
		  }
		  
			if(!GlobalSettings.loggedIn)
			{
				    showLoginRequiredDialog();
				    return;
			} 
		  
		  // The sharing state is set before the editor starts. The share notice starts after the
		  // editor, unless the user has turned it off in SessionManager.
		  AppState.setSharingCase();
		  startActivity(new Intent(this, EditableUserNote.class));
		  if(!SessionManager.isShareNotShow(this))
		  {
			  startActivity(new Intent(this, BzShareNote.class));
		  }
	  }
	  
	  
	  
	  
	  /**
	   * Does anything only when fromCollection is set. It then takes collectedCase from
	   * UserCollectionListForm.records at position collectionIndex. Otherwise collectedCase stays null
	   * and showNoteDialog passes null on.
	   */
	  private void loadCollectedCase()
	  {
        if(GlobalSettings.fromCollection) 
        {
        	collectedCase=UserCollectionListForm.records.get(GlobalSettings.collectionIndex);
        	
        	// When syncState is not 1, the case's text fields are reloaded from the local database
        	// by id. If no row is found, the values from the list record stay.
        	if(collectedCase.syncState!=1)
        	{
        	   UserDbHelper udb=new UserDbHelper();
        	   
        	   
        	   CollectedCase storedCase=udb.loadUserById(collectedCase.id);
        	  
        	    if(storedCase!=null)
        	    {
        	    	collectedCase.userName=storedCase.userName;
        	    	collectedCase.family=storedCase.family;
        	    	collectedCase.educational=storedCase.educational;
        	    	collectedCase.profession=storedCase.profession;
        	    	collectedCase.marriage=storedCase.marriage;
        	    	collectedCase.rich=storedCase.rich;
        	    	collectedCase.luck=storedCase.luck;
        	    	collectedCase.liuyear=storedCase.liuyear;
        	    	collectedCase.other=storedCase.other;
        	    }
        	  
        	}
        	
        	
         }
	  }
	  
	  /**
	   * 删除: the collected case this chart was opened from (as the collection list deletes it);
	   * the chart closes and the list reloads (nameChanged 1).
	   */
	  final void confirmDeleteCase()
	  {
		  new AlertDialog.Builder(this).setMessage("删除此收藏")
		  		.setPositiveButton("确定", (dialog, which) -> {
		  			UserDbHelper udb = new UserDbHelper();
		  			int deleted = udb.deleteById(collectedCase.id);
		  			// The database is closed before the count is checked. Only a positive count
		  			// marks the name as changed and closes the chart; a count of 0 leaves
		  			// everything as it was.
		  			udb.close();
		  			if (deleted > 0) {
		  				GlobalSettings.nameChanged = 1;
		  				finish();
		  			}
		  		})
		  		.setNegativeButton("取消", new ShowFormNoOpDialogListener(this)).show();
	  }

	  /**
	   * A new popup is created on every call, built with the collection flag and
	   * GlobalSettings.popupViewType.
	   */
	  public void showActionDialog()
	  {
			actionDialog = new ActionPopupMenu(this, actionDialogListener , GlobalSettings.fromCollection,GlobalSettings.popupViewType);
			actionDialog.show();   
	  }
	 

	  /**
	   * collectedCase is null unless the chart was opened from the collection.
	   */
	  public void showNoteDialog()
	  {
			caseActionDialog = new NotePopupWindow(this, caseActionDialogListener,collectedCase);
			caseActionDialog.show();   
	  }
	  
	  @Override
		protected void onResume() {
			super.onResume();
			// Picks up a name edited in another screen, such as the note editor.
			if(GlobalSettings.nameChanged==1)
			{
				
				mzNameText.setText(GlobalSettings.userName);
			}
	  }
	  
	  final void openRenYuanNote()
	  {
		  startActivity(new Intent(this, RenYuanSiLingNote.class));
		  
	  }
	  
	  
	  final void openCgShow()
	  {
		  startActivity(new Intent(this, CgShowView.class));
		  
	  }
	  
	  
	  
	    /**
	     * Resets AnalysisState and copies the current luck's pillar and start year into it, but
	     * only when the pillar text is non-empty. AnalysizeTimeNote opens only when there is a
	     * current luck.
	     */
	    final void openAnalysisTimeNote(){
	    	
	    	AnalysisState.reset();
	    	currentLuck=loadCurrentLuck();
	    	if(currentLuck==null)
			{
				Log.v("test","currentBzLuck == null");
			}
	    	else
	    	{
	    		
	    		if(  currentLuck.luckGanZhi!=null&&
	    				 currentLuck.luckGanZhi.length()>0)
	    		{
	    			AnalysisState.currentLuckName=currentLuck.luckGanZhi ;
	    		    AnalysisState.currentLuckYear=currentLuck.startYear;
	    		    Log.v("test","current luck"+AnalysisState.currentLuckName +" "+AnalysisState.currentLuckYear);
	    		}
	    	  startActivity(new Intent(this, AnalysizeTimeNote.class));     	 
	    	}

	    }
	    
 
		
		 /**
		  * Searches the luck's flow years one by one and returns the first one whose year matches,
		  * or null. As a side effect it stores the found position in that year's index field.
		  */
		 FlowYear  findLuckYear(DecadeLuck luck,int year)
		  {
			    
			    for(int i=0;i<luck.flowYears.size();i++)
			    {
			    	
			    	 if(luck.flowYears.get(i).year==year)
		    	    {
		    		   luck.flowYears.get(i).index=i;
		    		   return   luck.flowYears.get(i);
		    	    }
			    	 
			    }
			    
			    return null;
		  }
		 
		 /**
		  * The index is 1-based, so 1 gives the first month; 0 or a value past the end throws.
		  */
		 MonthPeriod getMonthAt(FlowYear flowYear,int index)
		 {
			 return flowYear.monthList.get(index-1);
		 }
		 
		 /**
		  * A day matches when both solarMonth and solarDay equal the chart's target values. Returns
		  * null when nothing matches or when items is null.
		  */
		 PaiPanData findMatchingDay(MonthPeriod flowMonth)
		 {
			 int month=chart.targetMonth;
			 int day=chart.targetDay;
			 
			 if(flowMonth.items!=null)
			 {
			 
				 for(int i=0;i<flowMonth.items.size();i++)
				 {
					 if(flowMonth.items.get(i).solarMonth== month   &&
						flowMonth.items.get(i).solarDay==	day
						 )
					 {
						 return flowMonth.items.get(i);
					 }
					 
				 }
			 }
			 else
			 {
				 Log.v("test","month.dayList==null");
			 }
			 
			 return null;
		 }
		 
		  /**
		   * Clears every flag and then sets one, so exactly one entry is marked. An out-of-range
		   * index leaves all flags as they were. The month and day variants below use flagged and
		   * selected as their marker fields.
		   */
		  private  void  markLuckSelected(int index)
		    {
		    	if(chart.luckList!=null)
		    	{
		    	    if(index<chart.luckList.size()&&index>=0)
		    	    {
		    	    	for(int i=0;i<chart.luckList.size();i++)
		    	    	{
		    	    		chart.luckList.get(i).selected=false;
		    	    	}
		    	    	
		    	    	chart.luckList.get(index).selected=true;
		    	    }
		    	}
		    }
		  
		  
		  private  void  markFlowYearSelected(int index)
		    {
		    	if(flowYearList!=null)
		    	{
		    	    if(index<flowYearList.size()&&index>=0)
		    	    {
		    	    	for(int i=0;i<flowYearList.size();i++)
		    	    	{
		    	    		flowYearList.get(i).selected=false;
		    	    	}
		    	    	
		    	    	flowYearList.get(index).selected=true;
		    	    }
		    	}
		    }
		  
		  
		  private  void  markFlowMonthSelected(int index)
		    {
		    	if(flowMonthList!=null)
		    	{
		    	    if(index<flowMonthList.size()&&index>=0)
		    	    {
		    	    	for(int i=0;i<flowMonthList.size();i++)
		    	    	{
		    	    		flowMonthList.get(i).flagged=false;
		    	    	}
		    	    	
		    	    	flowMonthList.get(index).flagged=true;
		    	    }
		    	}
		    }
		  
		  
		  private  void  markFlowDaySelected(int index)
		    {
		    	if(flowDayList!=null)
		    	{
		    	    if(index<flowDayList.size()&&index>=0)
		    	    {
		    	    	for(int i=0;i<flowDayList.size();i++)
		    	    	{
		    	    		flowDayList.get(i).selected=false;
		    	    	}
		    	    	
		    	    	flowDayList.get(index).selected=true;
		    	    }
		    	}
		    }
		  
		  
		  private  void  markFlowTimeSelected(int index)
		    {
		    	if(flowTimeList!=null)
		    	{
		    	    if(index<flowTimeList.size()&&index>=0)
		    	    {
		    	    	for(int i=0;i<flowTimeList.size();i++)
		    	    	{
		    	    		flowTimeList.get(i).selected=false;
		    	    	}
		    	    	
		    	    	flowTimeList.get(index).selected=true;
		    	    }
		    	}
		    }
		  
		  
		  /**
		   * luckNameAdapter is notified here, so this needs the analysis view to have been filled.
		   */
		  private void onLuckSelected(int index)
		  {
		        markLuckSelected(index);
		        luckNameAdapter.notifyDataSetChanged();
		  }
		  
		  private void onFlowYearSelected(int index)
		  {

		        markFlowYearSelected(index);
		        
		  	    // The year adapter is told both that the data changed and that it is invalid. The
		  	    // other levels only send the first notice.
		  	    flowYearAdapter.notifyDataSetChanged();
		  	    flowYearAdapter.notifyDataSetInvalidated();
		  }
		  
		  private void onFlowMonthSelected(int index)
		  {
			    markFlowMonthSelected(index);
		  	    flowMonthAdapter.notifyDataSetChanged();
		  }
		  
		  
		  private void onFlowDaySelected(int index)
		  {
			    markFlowDaySelected(index);
		  	    flowDayAdapter.notifyDataSetChanged();
		  }
		  
		  private void onFlowTimeSelected(int index)
		  {
			    markFlowTimeSelected(index);
		  	    flowTimeAdapter.notifyDataSetChanged();
		  }
		 
		 
         /**
          * Also stores the result in currentLuck, so calling it resets the analysis selection to
          * the chart's current luck.
          */
         DecadeLuck loadCurrentLuck()
         {      
        	 currentLuck= chart.getCurrentLuck();
        	 return currentLuck;
         }
         
         
         
         /**
          * Hides every level below luck and swaps in the clicked luck's flow years only if it
          * differs from currentLuck. It then refreshes the year grid, shows the luck pillar,
          * blanks the year-to-hour texts and marks the clicked luck. A luck index the chart does
          * not have only logs.
          */
         final void onLuckItemClick(int index)
         {
  		  DecadeLuck luck =chart.getLuckAt(index);
  		  if(luck==null)
  		  {
  			  Log.v("test","OnLuckGvClick currentBzLuck == null");
  		  }
  		  else
  		  {
  			         
  	 	     
  	 	     // Hiding comes first, so even a click on the luck that is already selected collapses
  	 	     // the month, day and hour levels.
  	 	     hideAllFlowLists();
  	 		      
  	 	     
  	 		     if(currentLuck!=luck)
  	 		     {
  	        	
  	 		    flowYearList.clear();
  	 		    flowYearList.addAll(luck.flowYears);
  	 			   
  	 			   currentLuck=luck;
  	 		     }
  	 		 
  	 		     else
  	 		     {
  	 			    Log.v("test","currentBzLuck==luck");
  	 		     }
  	 		     if(flowYearAdapter!=null)
  	 		     {
  	 		         flowYearAdapter.notifyDataSetChanged();
  	 		     }
  	 		 
  	 		     showFlowLuck(currentLuck.luckGanZhi);
  	 		 
  	 		     clearFlowYearsDown();
  	 		     onLuckSelected(index);
  		  }
         }
         
 		 final void onFlowYearItemClick(int index)
		 {
			   
			  if(currentLuck!=null)
			  {
				  
				  
				  
				  if(currentLuck.flowYears.size()<1)
				  {
				      Log.v("test","currentBzLuck.flowYearJzList.size()<1");
			      }
				  else
			      {


				      // The index refers to currentLuck.flowYears, which has the same contents as
				      // flowYearList after onLuckItemClick or fillAnalysisView.
				      FlowYear newYear=currentLuck.flowYears.get(index);
				      hideFlowMonthDayTime();
				      showFlowYearLists();
			    	  if(newYear==null)
			    	  {
			    		  Log.v("test","newYear == null");
			    	  }
			    	
			    	  else
		    	      {   
			    		  
				  
			    		  // Months are built and the month list refilled only for a different
			    		  // year; clicking the current year keeps its existing month list.
			    		  if( currentFlowYear !=newYear)
			    		  { 
					          newYear.initMonths();
							  flowMonthList.clear();
				        	  flowMonthList.addAll( newYear.monthList);
				        	  currentFlowYear= newYear;
			    		  }
			    		  
			    		  if(flowMonthAdapter!=null)
					      {
								flowMonthAdapter.notifyDataSetChanged();
					       }
						  
			    		  showFlowYear(currentFlowYear.ganZhi);
			    		
			    		  clearFlowMonthsDown();
			    		  onFlowYearSelected(index);
			    		  
		    	      }
			      }
			  
			  }
		 }
		 
		 /**
		  * Shows the day row, hides the hour row and switches the day list to the clicked month.
		  * It does this only if computeItems succeeds; after a failure the previous month's days
		  * and label stay.
		  */
		 final void onFlowMonthItemClick(int index)      
		 {
			  
			   
			  if(currentFlowYear!=null)
			  {
				  
				  if(currentFlowYear.monthList.size()<1)
				  {
				      Log.v("test","currentBzFlowYear.monthList.size() <1");
			      }
				  else
			      {
					  
					  showFlowMonthLists();
					    hideFlowDayTime();
					    

					     
				    	  MonthPeriod newMonth=currentFlowYear.monthList.get(index);
				    	 
				    	 
				    	  if(newMonth==null)
				    	  {
				    		  Log.v("test","newMonth == null");
				    	  }
				    	
				    	  else
			    	      {   

				    		  
				    		  boolean  computed= true;
				    		  
				    		  if( currentFlowMonth!=newMonth)
				    		  { 
				    			  
				    				computed=	newMonth.computeItems(currentFlowYear);
				    				
				    		    
			    		          if(computed)
			    		          {
			    		        	  flowDayList.clear();
			    		        	  flowDayList.addAll(newMonth.items);
			    		        	  currentFlowMonth=newMonth;
			    		          }

				    		  }
				    		  
				    		  if(flowDayAdapter!=null)
						      {
				    			  flowDayAdapter.notifyDataSetChanged();
						       }
				    		  
				    		
				    		  // After a failed computeItems this still shows the label of the
				    		  // previous currentFlowMonth, not the clicked month.
				    		  showFlowMonth(currentFlowMonth.label);

				    		
				    		  clearFlowDaysDown();
				    		  onFlowMonthSelected(index);
				    		  
			    	      }
				      
			      }
			  
			  }
		 }
		 
		 /**
		  * Works like the month handler one level down: the hour list is replaced only if
		  * parsePillars succeeds for a different day. Otherwise the previous day's hours and label
		  * stay.
		  */
		 final void onFlowDayItemClick(int index)
		 {
			   
			  if(currentFlowMonth!=null)
			  {
				 
				  if(currentFlowMonth.items.size()<1)
				  {
				      Log.v("test","currentBzFlowMonth.dayList.size() <1");
			      }
				  else
			      {
					
				    	  PaiPanData newDay=currentFlowMonth.items.get(index);
				    	
				    	 
				    	  if(newDay==null)
				    	  {
				    		  Log.v("test","newDay == null");
				    	  }
				    	
				    	  else
			    	      {   

				    		  
				    		  showFlowDayTimeLists();
				    		  
				    		  boolean  parsed= true;
				    		  
				    		  if( currentFlowDay!=newDay)
				    		  { 
				    			  parsed = newDay.parsePillars();

			    			      
			    		          if(parsed)
			    		          {
			    		        	  flowTimeList.clear();
			    		        	  flowTimeList.addAll(newDay.hourPillars);
			    		        	  currentFlowDay=newDay;
			    		          }

				    		  }
				    		  
				    		  
			    		
			    	          // flowTimeAdapter is set only in fillAnalysisView's hour step, so a
			    	          // day click needs that step to have run.
			    	          flowTimeAdapter.notifyDataSetChanged();
			    			  
			    		
				    		  showFlowDay(currentFlowDay.dayGanZhi);
			    		  
				    		  clearFlowTimes();
				    		  onFlowDaySelected(index);
				    		
			    	      }

			      }
			  
			  
			  }
			 
		 }
		 
		 /**
		  * The hour is the last level, so nothing below it is cleared or hidden; the clicked
		  * hour's pillar text is shown and marked.
		  */
		 final void onFlowTimeItemClick(int index)
		 {
			   
			  if(currentFlowDay==null)
			  {
				      Log.v("test","currentBzFlowDay == null");
			  }
			  else
			  {
			        if(currentFlowDay.hourPillars.size()<1)
			        {
			            Log.v("test","currentBzFlowDay.timeList.size()<1");
			        }
			        else
			        {
			        	// The FlowTime text field holds the two-character stem-branch text shown
			        	// here.
			        	showFlowTime(currentFlowDay.hourPillars.get(index).text);
			            onFlowTimeSelected(index);
			        }
			  }
			 
		 }	
		 
	/**
	 * Holds the Activity only weakly, so a queued message does not keep a closed Activity
	 * reachable. If it has already been collected, the message is logged and dropped.
	 */
	static class MessageHandler extends Handler {

		WeakReference<BzShowForm> activityRef;

		MessageHandler(BzShowForm act) {
			activityRef = new WeakReference<BzShowForm>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			BzShowForm activity = activityRef.get();
			if (activity == null) {
				Log.v("mds", "Activity WeakReference fail");
			} else {
				// These two codes are the ones computeChartAsync sends; any other code is ignored.
				switch (msg.what) {
				case 1000111:

					activity.onLoadSuccess();

					break;

				case 1000222:

					activity.onLoadFailure();
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}

		}
	}





  
		
}
