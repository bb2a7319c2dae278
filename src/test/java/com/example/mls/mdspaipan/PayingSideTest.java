/*
 * Drives the paid parts of the app in Robolectric against a local BackendServer, with the static
 * PayTask ending every payment unpaid unless a test sets its result. Each test builds screens one
 * after another: started and next take the intent the previous screen fired and launch the
 * expected activity from it. waitFor then polls the main looper until the background reply lands.
 * Orders are read back from the server's billing area to check what the app sent, and the member
 * state in the "authapp" preferences shows that nothing became paid. start() and stop() set up and
 * undo static state shared across tests, so they must stay paired.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.ServerApi;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.cs.AnalysisState;
import com.example.mls.mdspaipan.cs.AnalysizeTimeNote;
import com.example.mls.mdspaipan.cs.CeSuanItem;
import com.example.mls.mdspaipan.cs.CeSuanNoteForm;
import com.example.mls.mdspaipan.cs.CsListShowForm;
import com.example.mls.mdspaipan.cs.ShowTwoYear;
import com.example.mls.mdspaipan.member.Donator;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;
import com.example.mls.mdspaipan.user.ULogin;
import com.example.mls.mdspaipan.user.GlobalSettings;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.BackendServer;
import backend.Billing;
import backend.Json;
import backend.Versions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Membership, donation, paid readings, the update check and the companion download: billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayingSideTest {

    /**
     * Fixed mobile number used by every sign-in here, so the server account and its orders can be
     * looked up under it.
     */
    static final String MOBILE = "13900000011";
    BackendServer server;
    Activity context;

    @Before
    public void start() throws Exception {
        // Storage must report mounted before StoragePaths creates its directories, or the
        // directory creation and later downloads have nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
        // Started before any activity is built, because TestServer.start sets the system
        // properties the app reads for its server address and key.
        server = TestServer.start();
        // A plain activity serves as the context for preferences, sign-in and the intents checked
        // in the assertions.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // FileProvider keeps the roots of the first test's storage directory; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        // The member state, PayTask result, analysis state, session and user name are static or
        // persisted, so each is reset here; without this, one test's paid-looking state or
        // signed-in user would carry into the next.
        server.stop();
        MemberAuth.memberState = 3;
        PayTask.resultStatus = "6001";
        PayTask.result = "";
        AnalysisState.reset();
        SessionManager.logout(context);
        GlobalSettings.userName = "";
    }

    /**
     * Polls up to 150 times with 30 ms sleeps, about 4.5 s, running queued main-looper tasks each
     * round so replies posted from worker threads are delivered; it never fails by itself, callers
     * assert afterwards.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(30); } catch (InterruptedException e) { break; }
        }
        // One last idle runs tasks posted in the round the condition became true, such as a toast
        // shown right after a list update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        // The assert after the wait makes a timeout fail with the toast text actually seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow queue, so each started intent
        // can be checked only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The screen is built from the very intent the previous one sent, so any extras it carried
        // reach the new activity.
        return Robolectric.buildActivity(type, started).setup();
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    List<Billing.Order> orders() {
        // Orders as recorded by the server's billing area, in the order they arrived.
        return server.area(Billing.class).orders();
    }

    BzShowForm openChart() {
        // Fills the static birth data the chart screen reads: a solar date of 1990-05-17 at 08:30.
        GlobalSettings.userName = "王五";
        GlobalSettings.sex = 1;
        GlobalSettings.solarInput = true;
        GlobalSettings.solarYear = 1990;
        GlobalSettings.solarMonth = 5;
        GlobalSettings.solarDay = 17;
        GlobalSettings.hour = 8;
        GlobalSettings.minute = 30;
        // dayPillar is cleared first so the wait below ends only once the chart screen has
        // computed a fresh pillar.
        GlobalSettings.dayPillar = "";
        BzShowForm chart = Robolectric.buildActivity(BzShowForm.class).setup().get();
        waitFor(() -> !GlobalSettings.dayPillar.isEmpty());
        return chart;
    }

    /** Opens the upgrade screen signed in and waits for the server's fees. */
    UpdateHuiyuanNote openUpgrade() {
        TestServer.signIn(server, context, MOBILE, "pw123456");
        UpdateHuiyuanNote note = Robolectric.buildActivity(UpdateHuiyuanNote.class).setup().get();
        View content = note.findViewById(R.id.activity_update_huiyuan_note_ll);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        // The second item's price is checked because the tests click item 2 and expect it to carry
        // the server's fee.
        assertEquals("￥19.9", ((TextView) note.findViewById(R.id.huiyuan_item2_price_tv)).getText().toString());
        return note;
    }

    int storedState() {
        // Reads the persisted member state; 3 is returned when nothing was ever stored, the same
        // value stop() puts back in MemberAuth.
        return context.getSharedPreferences("authapp", 0).getInt("_memberState", 3);
    }

    // ---- the jobs ----

    @Test
    public void usedUpTrialGatesTheChartAndOkOpensTheUpgrade() {
        // A stored launch count of 31 is one past the thirty trial launches, so opening the chart
        // hits the member gate.
        context.getSharedPreferences("authapp", 0).edit().putInt("_loadCount", 31).commit();
        BzShowForm chart = openChart();
        assertFalse(chart.isAvailable());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级会员可使用此功能", shadowOf(dialog).getMessage().toString());
        // Confirming the gate dialog must start the upgrade screen from the chart itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UpdateHuiyuanNote.class.getName(),
                shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeCreatesAnOrderAndEndsUnpaid() {
        UpdateHuiyuanNote note = openUpgrade();
        // Selects the second fee item before paying; the order type "3" checked below is what the
        // app sends for this selection.
        note.findViewById(R.id.update_huiyuan_item2_ll).performClick();
        note.findViewById(R.id.huiyuan_zf_tv).performClick();
        waitForToast("取消付款");
        assertEquals(1, orders().size());
        assertEquals("member", orders().get(0).kind);
        assertEquals("3", orders().get(0).type);
        // Both sides stay unpaid: the device keeps state 3 and the server account keeps member
        // state 0.
        assertEquals(3, storedState());
        assertEquals(0, server.area(Accounts.class).user(MOBILE).memberState);
    }

    @Test
    public void donationOfAnotherAmountEndsUnpaid() {
        Donator donator = Robolectric.buildActivity(Donator.class).setup().get();
        ((CheckBox) donator.findViewById(R.id.donator_other_cb)).setChecked(true);
        EditText other = donator.findViewById(R.id.donator_other_et);
        TextView total = donator.findViewById(R.id.donator_all_price_tv);
        // With the other-amount box ticked, the typed amount alone drives the total: 66 is shown
        // as entered.
        other.setText("66");
        assertEquals("￥66.0", total.getText().toString());
        // 150 is rejected as it is typed, so the total falls back to zero.
        other.setText("150");
        assertEquals("￥0.0", total.getText().toString());
        other.setText("50");
        donator.findViewById(R.id.donator_zf_tv).performClick();
        waitForToast("取消付款");
        assertEquals(50.0, orders().get(0).amount, 0);
        // After the payment ends unpaid, the donation screen stays open.
        assertFalse(donator.isFinishing());
    }

    @Test
    public void readingOrderedFromTheChartAsksForTheLoginAndEndsUnpaid() {
        BzShowForm chart = openChart();
        chart.findViewById(R.id.bz_show_form_cs_tv).performClick();
        // started keeps the controller rather than just the activity, because this screen is
        // paused and resumed later.
        ActivityController<AnalysizeTimeNote> timeNoteScreen = started(chart, AnalysizeTimeNote.class);
        AnalysizeTimeNote timeNote = timeNoteScreen.get();
        timeNote.findViewById(R.id.analysize_time_note_next_tv).performClick();
        // Without a saved login, the next button sends the user to ULogin instead of going on.
        assertEquals(ULogin.class.getName(), shadowOf(timeNote).getNextStartedActivity().getComponent().getClassName());
        TestServer.signIn(server, context, MOBILE, "pw123456");
        timeNote.findViewById(R.id.analysize_time_note_next_tv).performClick();
        CeSuanNoteForm noteForm = next(timeNote, CeSuanNoteForm.class);
        ((CheckBox) noteForm.findViewById(R.id.analysize_cesuan_note_know_cb)).setChecked(true);
        noteForm.findViewById(R.id.analysize_cesuan_note_fx_btn).performClick();
        // After the note form is confirmed, the time-note screen is paused and resumed, and the
        // next screen it starts must be CeSuanItem.
        timeNoteScreen.pause().resume();
        CeSuanItem item = next(timeNote, CeSuanItem.class);
        View content = item.findViewById(R.id.activity_ce_suan_item);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        // The second recent-luck option gives the order type "recent2" checked below.
        item.findViewById(R.id.analysize_item_recent2_ll).performClick();
        item.findViewById(R.id.analysize_item_ok_btn).performClick();
        waitForToast("取消付款");
        Billing.Order order = orders().get(0);
        assertEquals("recent2", order.type);
        // The order carries the year and name set in openChart, and a luck value of one heavenly
        // stem followed by one earthly branch.
        assertEquals(1990, order.year);
        assertEquals("王五", order.name);
        assertTrue(order.luck, order.luck.matches("[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]"));
    }

    @Test
    public void myReadingsListsTheOrdersAndOpensOneUnpaid() {
        TestServer.signIn(server, context, MOBILE, "pw123456");
        ServerApi api = new ServerApi(context);
        // The order is placed straight through ServerApi rather than through the screens, so the
        // list has exactly one unpaid reading to show.
        api.postParamsJson(api.getAddToCsUrl(), api.buildAddCsParams(1985, 3, 4, 5, 6, 1, 0, "recent2", "", "赵六"));
        SelfOpForm self = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        self.findViewById(R.id.sel_op_view_future_ll).performClick();
        CsListShowForm list = next(self, CsListShowForm.class);
        ListView lv = list.findViewById(R.id.base_list_lv);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.cs_item_name_tv)).getText().toString());
        // The row shows the stored name and the display name of the "recent2" type.
        assertEquals("近两年运势", ((TextView) row.findViewById(R.id.cs_item_lx_name_tv)).getText().toString());
        lv.performItemClick(row, 0, 0);
        ShowTwoYear show = next(list, ShowTwoYear.class);
        // The reading was never paid, so opening it yields the data-error toast and leaves the
        // result text empty.
        waitForToast("数据错误");
        assertEquals("", ((TextView) show.findViewById(R.id.cs_result_content_tv)).getText().toString());
    }

    @Test
    public void updateCheckOffersTheServersNewerVersionAndInstallsIt() throws Exception {
        // The server holds the new APK's bytes under APK_PATH, and the install check compares the
        // downloaded file with them.
        server.area(Versions.class).putFile(Versions.APK_PATH, "apk-2".getBytes("UTF-8"));
        assertInstalled(acceptOfferedUpdate(), new StoragePaths().getPaipanApkPath(), "apk-2");
    }

    SelfOpForm acceptOfferedUpdate() {
        // Version code 2 named "1.1" is offered; the dialog must name 1.1, and its positive button
        // starts the download.
        server.area(Versions.class).setVersion(2, "1.1", "新功能");
        SelfOpForm self = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        self.findViewById(R.id.sel_op_view_update_ll).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("发现新版本:1.1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return self;
    }

    @Test
    public void updateCheckSaysUpToDateWhenTheServerHoldsNoNewerVersion() {
        SelfOpForm self = Robolectric.buildActivity(SelfOpForm.class).setup().get();
        self.findViewById(R.id.sel_op_view_update_ll).performClick();
        // With no version set on the server, the check must end in the up-to-date toast.
        waitForToast("已是最新版");
    }

    @Test
    public void companionAppDownloadsFromTheServer() throws Exception {
        // The companion APK is served at its own path and must land at getLiuyaoApkPath.
        server.area(Versions.class).putFile(Versions.LIUYAO_APK_PATH, "liuyao".getBytes("UTF-8"));
        AboutMls about = Robolectric.buildActivity(AboutMls.class).setup().get();
        about.findViewById(R.id.download_liuyaopp_tv).performClick();
        // The positive button of the confirmation dialog starts the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertInstalled(about, new StoragePaths().getLiuyaoApkPath(), "liuyao");
    }

    void assertInstalled(Activity activity, String path, String content) {
        // A one-element array lets the lambda keep the intent it dequeues, since
        // getNextStartedActivity removes it and cannot be asked twice.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(install[0]);
        // The install must be a VIEW intent with the Android package MIME type, and the file on
        // disk must hold exactly the bytes the server served.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(content, new FileDownloader().readFile(path));
    }

    // ---- the rules ----

    /** Each launch is counted while on trial; the 31st launch's gate refuses and the state becomes 0. */
    @Test
    public void trialLastsThirtyLaunchesThenGates() {
        // Each round mirrors one launch: refresh the state, count the launch, then ask the gate;
        // all thirty rounds must pass.
        MemberAuth auth = new MemberAuth();
        for (int launch = 1; launch <= 30; launch++) {
            MemberAuth.checkMemberState(context);
            MemberAuth.recordLaunch(context);
            assertTrue(auth.checkAuthorization(context));
        }
        // The 31st round must refuse and persist state 0.
        MemberAuth.checkMemberState(context);
        MemberAuth.recordLaunch(context);
        assertFalse(auth.checkAuthorization(context));
        assertEquals(0, storedState());
    }

    /** Re-created (turned) MainActivity counts no launch; only its start did. */
    @Test
    public void recreatedMainActivityCountsNoLaunch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> launches() == 1);
        // Recreating the screen and calling syncData again must leave the count at 1.
        main.recreate();
        main.get().syncData();
        assertEquals(1, launches());
    }

    int launches() {
        return context.getSharedPreferences("authapp", 0).getInt("_loadCount", 0);
    }

    /** A payment the app takes as done is still refused by the server: the state stays unpaid. */
    @Test
    public void refusedConfirmLeavesTheMembershipUnpaid() {
        UpdateHuiyuanNote note = openUpgrade();
        // PayTask is static, so these values make the next payment call report this status with
        // order number n1; stop() restores the defaults.
        PayTask.resultStatus = "9000";
        PayTask.result = "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"n1\"}}";
        note.findViewById(R.id.huiyuan_zf_tv).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server refuses to confirm order n1, so the app shows the order-processing
        // network-failure dialog, keeps state 3 and leaves the screen open.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("订单处理网络故障"));
        assertEquals(3, storedState());
        assertFalse(note.isFinishing());
    }

    @Test
    public void updateWhoseApkIsMissingReportsTheFailedDownload() {
        // No APK was put on the server, so the download started by accepting the offer must fail
        // with a toast.
        acceptOfferedUpdate();
        waitForToast("下载更新失败");
    }

    @Test
    public void donationRefusesANonNumberAndSendsNoOrder() {
        Donator donator = Robolectric.buildActivity(Donator.class).setup().get();
        ((CheckBox) donator.findViewById(R.id.donator_other_cb)).setChecked(true);
        ((EditText) donator.findViewById(R.id.donator_other_et)).setText("5a");
        // "5a" is refused as it is typed; paying then shows the whole-number-under-100 toast, and
        // no order reaches the server.
        assertEquals("请输入有效的打赏金额", ShadowToast.getTextOfLatestToast());
        donator.findViewById(R.id.donator_zf_tv).performClick();
        assertEquals("请输入小于100的整数打赏金额", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void orderReplyWithoutNumberStartsNoPayment() {
        // The order endpoint answers success but without an order number.
        server.register("/member/Donator", r -> Json.obj("r_code", 0));
        Donator donator = Robolectric.buildActivity(Donator.class).setup().get();
        donator.findViewById(R.id.donator_zf_tv).performClick();
        waitForToast("订单数据错误");
        // The pause and idle give any later payment step time to run; the latest toast must still
        // be the order-data error, so none was started.
        try { Thread.sleep(300); } catch (InterruptedException e) { }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单数据错误", ShadowToast.getTextOfLatestToast());
    }
}
