/*
 * Runs the chart flows end to end under Robolectric. Each test opens MainActivity through
 * MainActivityTest, enters a birth time, and follows the started intents into BzShowForm,
 * BzReConInput, EditableUserNote and UserCollectionListForm. The chart is computed off the main
 * thread, so open polls the looper until the form shows a day stem or finishes. Static helpers
 * read labels and grid cells as text and deliver real touches; the assertions compare the
 * resulting 干支 pillars and GlobalSettings values. resetChartOptions clears the static chart flags
 * first because GlobalSettings outlives each test.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.bazi.BzInputActivity;
import com.example.mls.mdspaipan.bazi.BzReConInput;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.user.EditableUserNote;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.UserCollectionListForm;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;

import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The chart jobs as MainActivity joins them: the chart, its analysis, the reverse lookup, collected cases. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobTest {

    /**
     * Reuses MainActivityTest's open and pick, so both classes build MainActivity and drive its
     * pickers the same way.
     */
    final MainActivityTest main = new MainActivityTest();
    MainActivity activity;

    @Before
    public void resetChartOptions() {
        // GlobalSettings is static, so flags left set by an earlier test would change the chart.
        // Every option is cleared before MainActivity is built.
        GlobalSettings.summerTime = GlobalSettings.trueSolarTime = GlobalSettings.trueSolarByLongitude = false;
        GlobalSettings.hourUnknown = GlobalSettings.zaowanZi = GlobalSettings.fromCollection = false;
        // External storage is mounted and the app directories are created before the activity
        // opens, so steps that store files find their directories.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
        main.open();
        activity = main.activity;
    }

    /** Enters 1990-05-17 08:30 (male, solar) and taps start. */
    Intent start() {
        // Each pick opens the field's picker dialog and taps the matching entry. The tap on start
        // is expected to launch BzShowForm, whose intent is read back from the shadow.
        main.pick(R.id.main_year_tv, "1990");
        main.pick(R.id.main_month_tv, "5");
        main.pick(R.id.main_day_tv, "17");
        main.pick(R.id.main_hour_tv, "8");
        main.pick(R.id.main_minute_tv, "30");
        activity.findViewById(R.id.main_start_btn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The chart is worked out on a thread: waits until it is shown or refused. */
    static BzShowForm open(Intent intent) {
        // setup runs create through resume, but the chart thread may still be working when it
        // returns. The form is therefore polled until the day stem label fills, or until the form
        // finishes after refusing the input.
        BzShowForm form = Robolectric.buildActivity(BzShowForm.class, intent).setup().get();
        await(() -> form.isFinishing() || text(form, R.id.bz_show_form_bz_daygan_tv).length() > 0);
        return form;
    }

    static void await(BooleanSupplier done) {
        // Up to 200 rounds of a 20 ms sleep plus a main-looper idle give about four seconds. The
        // loop ends quietly on timeout, so the caller's next assertion is what fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Concatenates the labels in the order given, so eight ids read as one string such as
     * 庚午辛巳壬午甲辰.
     */
    static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) a.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * A TextView yields its own text. A ViewGroup yields its children's texts joined depth first.
     * Any other view yields an empty string.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /**
     * Builds the grid cell through the adapter instead of reading a laid-out child, so cells that
     * are off screen can still be read. Whitespace is stripped, so a cell showing 壬 午 compares as
     * 壬午.
     */
    static String item(BzShowForm form, int gridId, int position) {
        GridView grid = form.findViewById(gridId);
        return texts(grid.getAdapter().getView(position, null, grid)).replaceAll("\\s", "");
    }

    /**
     * Year, month, day and hour, with stem before branch, in the order the chart writes them.
     */
    static String pillars(BzShowForm form) {
        return text(form, R.id.bz_show_form_bz_yeargan_tv, R.id.bz_show_form_bz_yearzhi_tv, R.id.bz_show_form_bz_monthgan_tv,
                R.id.bz_show_form_bz_monthzhi_tv, R.id.bz_show_form_bz_daygan_tv, R.id.bz_show_form_bz_dayzhi_tv,
                R.id.bz_show_form_bz_timegan_tv, R.id.bz_show_form_bz_timezhi_tv);
    }

    /** Taps a grid's first item, then checks the level's label shows that item's 干支. */
    static void tap(BzShowForm form, int gridId, int ganId, int zhiId) {
        ((GridView) form.findViewById(gridId)).performItemClick(null, 0, 0);
        // The selected label's stem and branch must appear inside the first cell's text, which may
        // hold more than the pair.
        assertTrue(item(form, gridId, 0).contains(text(form, ganId, zhiId)));
    }

    /** A finger on the view's centre, delivered through its window. */
    static void touch(View v) {
        // Scrolling the view into view first makes its window location valid for the events below.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Aims at the centre: a 100 by 40 view at window position (10, 20) is touched at (60, 40).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up are sent to the root view 50 ms apart, so the window's own dispatch decides
        // which view receives them, as with a real tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsTheChartItsLuckAndTheAnalysisDrillDown() {
        BzShowForm form = open(start());
        // 1990-05-17 08:30 gives a 庚午 year, 辛巳 month and 壬午 day. 08:30 lies in 辰, and a 壬 day
        // starts its 子 hour at 庚, so the hour is 甲辰.
        assertEquals("庚午辛巳壬午甲辰", pillars(form));
        // Each title control takes its own touch: 操作 and the collection icon open the action menu, the back icon closes.
        for (int id : new int[]{R.id.bz_show_form_title_cutimg_tv, R.id.bz_show_form_title_collection_iv}) {
            touch(form.findViewById(id));
            // The application shadow returns the most recently shown popup, which must belong to
            // this touch.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            // Dismissing before the next touch makes the next isShowing check prove that touch
            // opened the popup.
            menu.dismiss();
            assertFalse(form.isFinishing());
        }
        // Touched after the loop because the back icon finishes the form; its views still answer
        // the grid reads that follow.
        touch(form.findViewById(R.id.bz_show_form_title_back_iv));
        assertTrue(form.isFinishing());
        // A male born in a 阳 (庚) year runs luck forward from the month 辛巳, so 壬午 is expected at
        // index 1. The small luck steps forward from the hour 甲辰 to 乙巳.
        assertTrue(item(form, R.id.bz_show_form_luckname_list_gv, 1).contains("壬午"));
        assertTrue(item(form, R.id.bz_show_form_small_luckname_list_gv, 1).contains("乙巳"));

        // 分析 mode: the trial member passes the gate; today's 流年/流月/流日 are shown.
        form.findViewById(R.id.bz_show_form_switch_to_analysis_tv).performClick();
        // Takes the dialog's fourth entry, then expects the flow labels to equal today's pillars
        // from the lunar library, so this check follows the real clock.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        EightChar now = Lunar.fromDate(new Date()).getEightChar();
        assertEquals(now.getYear() + now.getMonth() + now.getDay(), text(form, R.id.bz_show_form_bz_flowyear_gan_tv,
                R.id.bz_show_form_bz_flowyear_zhi_tv, R.id.bz_show_form_bz_flowmonth_gan_tv, R.id.bz_show_form_bz_flowmonth_zhi_tv,
                R.id.bz_show_form_bz_flowday_gan_tv, R.id.bz_show_form_bz_flowday_zhi_tv));
        // Switching mode leaves the birth pillars unchanged.
        assertEquals("庚午辛巳壬午甲辰", pillars(form));
        // Tapped top down, year then month then day, before the hour grid's size is checked.
        tap(form, R.id.bz_show_form_flowyear_list_gv, R.id.bz_show_form_bz_flowyear_gan_tv, R.id.bz_show_form_bz_flowyear_zhi_tv);
        tap(form, R.id.bz_show_form_flowmonth_list_gv, R.id.bz_show_form_bz_flowmonth_gan_tv, R.id.bz_show_form_bz_flowmonth_zhi_tv);
        tap(form, R.id.bz_show_form_flowday_list_gv, R.id.bz_show_form_bz_flowday_gan_tv, R.id.bz_show_form_bz_flowday_zhi_tv);
        // The hour grid holds one cell for each of the twelve branches.
        assertEquals(12, ((GridView) form.findViewById(R.id.bz_show_form_flowtime_list_gv)).getAdapter().getCount());
    }

    @Test
    public void toolTabsOpenTheirScreensAndTheReverseLookupOpensTheChartWithoutOldOptions() {
        // Tab selections are made only once isUpdateChecked is true, using the same polling as
        // chart loading.
        await(activity::isUpdateChecked);
        Spinner tabs = activity.findViewById(R.id.main_tab_sp);
        // Selecting a tab fires the spinner listener on the main looper, so the looper must idle
        // before the started intent can be read.
        tabs.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(BzInputActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tabs.setSelection(2);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BzReConInput.class.getName(), next.getComponent().getClassName());
        BzReConInput input = Robolectric.buildActivity(BzReConInput.class, next).setup().get();
        // With 甲 and 子 at index 0, stems 6, 7, 8, 0 are 庚辛壬甲 and branches 6, 5, 6, 4 are 午巳午辰.
        choose(input, new int[]{6, 7, 8, 0, 6, 5, 6, 4}); // 庚午 辛巳 壬午 甲辰
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int found = -1;
        // Keeps the last row whose text starts with the 1990-05-17 辰时 solar date; if no row does,
        // found stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            found = list.getAdapter().getItem(i).toString().startsWith("阳历1990年5月17日辰时") ? i : found;
        }
        // Stale options are set just before the pick, so the assertion below shows the reverse
        // lookup clears them rather than carrying them into the chart.
        GlobalSettings.hourUnknown = GlobalSettings.summerTime = GlobalSettings.trueSolarTime = GlobalSettings.fromCollection = true;
        list.performItemClick(null, found, found);
        BzShowForm form = open(shadowOf(input).getNextStartedActivity());
        assertEquals("庚午辛巳壬午甲辰", pillars(form));
        assertFalse(GlobalSettings.hourUnknown || GlobalSettings.summerTime || GlobalSettings.trueSolarTime || GlobalSettings.fromCollection);

        // 五虎遁: in a 庚 year the 巳 month is 辛巳, never 壬巳.
        choose(input, new int[]{6, 8, 8, 0, 6, 5, 6, 4});
        // Only the month stem pick changed, from 7 (辛) to 8 (壬).
        assertEquals("庚午年不存在壬巳月", ShadowToast.getTextOfLatestToast());
        // 芒种 1990-06-06 06:46 ends the 巳 month: 午时 of that 壬寅 day is 壬午月, so nothing is found.
        choose(input, new int[]{6, 7, 8, 2, 6, 5, 2, 6});
        // Stems 庚辛壬丙 and branches 午巳寅午 give day 壬寅 and hour 丙午.
        assertEquals("八字不存在", ShadowToast.getTextOfLatestToast());
    }

    static void choose(BzReConInput input, int[] picks) {
        // Stem spinners come first, then branch spinners. picks[i] for i under 4 is a stem and the
        // rest are branches, each group in year, month, day, hour order.
        int[] ids = {R.id.bz_recon_input_yearzhu_yeargan_spn, R.id.bz_recon_input_monthzhu_monthgan_spn,
                R.id.bz_recon_input_dayzhu_daygan_spn, R.id.bz_recon_input_timezhu_timegan_spn,
                R.id.bz_recon_input_yearzhu_yearzhi_spn, R.id.bz_recon_input_monthzhu_monthzhi_spn,
                R.id.bz_recon_input_dayzhu_dayzhi_spn, R.id.bz_recon_input_timezhu_timezhi_spn};
        for (int i = 0; i < ids.length; i++) {
            ((Spinner) input.findViewById(ids[i])).setSelection(picks[i]);
            // Idles after each selection so each spinner's listener runs before the next spinner
            // changes.
            ShadowLooper.idleMainLooper();
        }
        // The run button is clicked only after all eight spinners are set. The results arrive
        // either as a list dialog or as a toast.
        input.findViewById(R.id.bz_recon_input_run_btn).performClick();
    }

    /** 夏令时 08:30 is charted at 07:30 (辰); collected and reopened it is not corrected again (06:30 would be 卯). */
    @Test
    public void collectedSummerTimeCaseReopensCorrectedOnceAndDeletesFromItsMenu() {
        ((CheckBox) activity.findViewById(R.id.main_summer_cb)).setChecked(true);
        BzShowForm form = open(start());
        assertEquals("庚午辛巳壬午甲辰", pillars(form));
        // hour and minute keep the entered 8:30 while birthHour is 7, so the one-hour summer
        // correction lands only in the birth fields.
        assertEquals("8:30 7", GlobalSettings.hour + ":" + GlobalSettings.minute + " " + GlobalSettings.birthHour);
        // Marks the case as being collected before EditableUserNote opens; the confirm dialog's
        // positive button then saves it.
        AppState.setCollectingCase();
        EditableUserNote note = Robolectric.buildActivity(EditableUserNote.class).setup().get();
        note.findViewById(R.id.note_view_title_collection_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the save finish before the collection list is built and its first row is
        // read.
        ShadowLooper.idleMainLooper();
        UserCollectionListForm collection = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();
        ((ListView) collection.findViewById(R.id.collection_list_lv)).performItemClick(null, 0, 0);
        BzShowForm reopened = open(shadowOf(collection).getNextStartedActivity());
        assertEquals("庚午辛巳壬午甲辰", pillars(reopened));
        // Opens the action popup without a touch; its delete row then needs a confirmation click.
        reopened.showActionDialog();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pp_delete_btn_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reopened.isFinishing());
        // Zero rows left means the case saved in this test was the only one and the delete reached
        // the database.
        assertEquals(0, new UserDbHelper().queryAllUsers().getCount());
    }

    /** A non-numeric longitude is refused; 120.15 turns 1995-06-10 09:59 into 09:59:49, which rounds to 10:00 (巳). */
    @Test
    public void longitudeCorrectionRefusesNonNumericAndCarriesTheRoundedMinute() {
        ((CheckBox) activity.findViewById(R.id.main_real_time_cb)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.main_longitude_cb)).setChecked(true);
        ((EditText) activity.findViewById(R.id.main_longitude_et)).setText("东经");
        // A longitude of 东经 is not a number, so the chart is refused: the form finishes and the
        // last toast reports bad input.
        assertTrue(open(start()).isFinishing());
        assertEquals("输入数据有误", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.main_longitude_et)).setText("120.15");
        // The date differs from the one start enters, so the pickers are driven directly here.
        main.pick(R.id.main_year_tv, "1995");
        main.pick(R.id.main_month_tv, "6");
        main.pick(R.id.main_day_tv, "10");
        main.pick(R.id.main_hour_tv, "9");
        main.pick(R.id.main_minute_tv, "59");
        activity.findViewById(R.id.main_start_btn).performClick();
        BzShowForm form = open(shadowOf(activity).getNextStartedActivity());
        // 1995-06-10 gives a 乙亥 year, 壬午 month and 壬申 day, and a 壬 day puts the 巳 hour at 乙巳.
        assertEquals("乙亥壬午壬申乙巳", pillars(form));
        // Minute 59 plus the correction rounds past the hour, so birthHour carries to 10 and
        // birthMinute reads 0, printed without padding.
        assertEquals("10:0", GlobalSettings.birthHour + ":" + GlobalSettings.birthMinute);
    }

    /** [展开]/[收起] show and hide the relation rows; past the trial they stay hidden behind the upgrade dialog. */
    @Test
    public void relationPanelTogglesForTheTrialAndStaysShutPastIt() {
        BzShowForm form = open(start());
        View panel = form.findViewById(R.id.bz_show_form_bz_fx_ll);
        View toggle = form.findViewById(R.id.bz_show_form_fx_note_tv);
        // Each click flips the panel's visibility. isShown on a child also requires every ancestor
        // to be visible, so it confirms the row is actually on screen.
        assertEquals(View.GONE, panel.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.findViewById(R.id.bz_show_form_fx_wx_tv).isShown());
        toggle.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // commit writes the preference synchronously, so the very next click reads the raised load
        // count.
        form.getSharedPreferences("authapp", 0).edit().putInt("_loadCount", 31).commit();
        toggle.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
