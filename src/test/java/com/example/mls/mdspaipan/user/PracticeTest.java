/*
 * Runs the practice feature end to end against an in-process BackendServer that is started for
 * each test. Both accounts are signed in, and A builds a five-question practice through
 * PracticeInput. The device is then signed in again as B to answer it through PracticeShow. Server
 * replies arrive off the main thread, so every check after an action goes through waitFor, which
 * idles the main looper and polls a condition. Later tests close a practice by moving its end time
 * into the past, then check statistics, answerer lists, monthly ranking, histories and delete
 * rights as each account.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.SelfOpForm;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Practices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two accounts: A sets a practice, B answers it; statistics, histories and ranking follow. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Both accounts are signed in by setUp; A is signed in last, so every test starts as A.
     */
    static final String A = "13800000001", B = "13800000002";
    /** right answers of the practice set by setPractice */
    static final int[] KEY = {1, 2, 3, 4, 1};

    /**
     * Message of the dialog shown once an answer is accepted; tests poll for it with latestMessage
     * rather than a toast.
     */
    static final String ANSWERED = "答题成功，截止日期前都可以修改再次提交";

    /**
     * Started in setUp and stopped in tearDown, so no practice outlives a test.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // B is signed in first so the server knows both users, leaving the device signed in as A.
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), B, "pwB");
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), A, "pwA");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Makes at most 150 rounds: idle the main looper so posted server replies run, check, then
     * sleep 30 ms. That is roughly 4.5 s before the AssertionError.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }

    /** The message of the dialog shown last (the app's dialogs are support AlertDialogs). */
    static String latestMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one was dismissed, so a stale message never
        // matches a later poll.
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    /** Signs the device in as mobile again (server user kept: same password, new sequence). */
    void as(String mobile) {
        // The password must match the one setUp used for that account.
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), mobile, mobile.equals(A) ? "pwA" : "pwB");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list screen's rows and clicks row; the screen it opens. */
    public static Intent clickRow(Activity list, int row) throws Exception {
        // The list fills from a server reply, so the test waits until the adapter holds more than
        // row rows before clicking.
        ListView lv = (ListView) list.findViewById(R.id.base_list_lv);
        waitFor(() -> lv.getAdapter().getCount() > row);
        lv.performItemClick(null, row, row);
        // Null if the click started nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    /** A fills PracticeInput (the chart from BzTimeInput) and submits it; the new p_id. */
    int setPractice(String bzStr) throws Exception {
        PracticeInput in = open(PracticeInput.class, null);
        ((EditText) in.findViewById(R.id.practice_input_title_et)).setText("练习一");
        // Tapping the chart row starts BzTimeInput for a result; the test replies directly with
        // code 3 and the chart under bz_str, the same reply BzTimeInput gives.
        in.findViewById(R.id.practice_input_bz_ll).performClick();
        Intent pick = shadowOf(in).getNextStartedActivityForResult().intent;
        assertEquals(BzTimeInput.class.getName(), pick.getComponent().getClassName());
        shadowOf(in).receiveResult(pick, 3, new Intent().putExtra("bz_str", bzStr));
        // Each of the five items opens the question dialog. Its fields are set directly, and the
        // spinner's listener is called with KEY[i] as position and id. Then the dialog's save is
        // tapped.
        for (int i = 0; i < 5; i++) {
            in.onListItemClick(i);
            in.dlgQuestionEt.setText("问题" + i);
            in.dlgOp1Et.setText("甲");
            in.dlgOp2Et.setText("乙");
            in.dlgOp3Et.setText("丙");
            in.dlgOp4Et.setText("丁");
            in.dlgAnswerSp.getOnItemSelectedListener().onItemSelected(null, null, KEY[i], KEY[i]);
            ShadowDialog.getLatestDialog().findViewById(R.id.practice_input_dlg_save_ll).performClick();
        }
        in.findViewById(R.id.practice_input_submit_ll).performClick();
        // Submission is asynchronous; the screen finishes only after the server accepts, and only
        // then is the list read.
        waitFor(in::isFinishing);
        // The fresh server holds just this practice, so row 0 opens it and the started intent
        // carries its p_id (-1 if absent).
        Intent show = clickRow(open(PracticeListView.class, null), 0);
        return show.getIntExtra("p_id", -1);
    }

    /** Opens the practice, answers with chosen and submits; the screen. */
    PracticeShow answer(int pId, int... chosen) throws Exception {
        // Dismisses the previous answer's dialog so latestMessage cannot report its message for
        // this submission.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        PracticeShow show = open(PracticeShow.class, new Intent().putExtra("p_id", pId).putExtra("u_id", A));
        waitFor(() -> show.questions.size() == 5);
        // Only the first chosen.length questions are reopened; the others keep whatever was stored
        // before.
        for (int i = 0; i < chosen.length; i++) {
            show.openQuestion(i);
            Dialog dlg = ShadowDialog.getLatestDialog();
            // selectedAnswer is set on the screen directly, and the dialog's save then records it
            // for question i.
            show.selectedAnswer = chosen[i];
            dlg.findViewById(R.id.question_show_dlg_save_ll).performClick();
        }
        show.findViewById(R.id.practice_show_submit_ll).performClick();
        return show;
    }

    void close(int pId) {
        // An endTime 1 ms before now makes the server treat the practice as closed at once.
        server.area(Practices.class).practice(pId).endTime = System.currentTimeMillis() - 1;
    }

    @Test
    public void setPracticeWithChartFromBzTimeInput() throws Exception {
        // the chart as BzTimeInput hands it back (its preview confirmed)
        PracticeInput in = open(PracticeInput.class, null);
        // Runs the real picker with its default inputs and confirms the preview with code 2, so bz
        // is exactly what BzTimeInput returns.
        in.findViewById(R.id.practice_input_bz_ll).performClick();
        BzTimeInput pick = open(BzTimeInput.class, shadowOf(in).getNextStartedActivityForResult().intent);
        pick.findViewById(R.id.bz_time_input_submit_ll).performClick();
        Intent preview = shadowOf(pick).getNextStartedActivityForResult().intent;
        BzPPShow pp = open(BzPPShow.class, preview);
        pp.findViewById(R.id.bz_pp_show_title_ok_iv).performClick();
        shadowOf(pick).receiveResult(preview, 2, shadowOf(pp).getResultIntent());
        String bz = shadowOf(pick).getResultIntent().getStringExtra("bz_str");

        int pId = setPractice(bz);
        PracticeShow show = open(PracticeShow.class, new Intent().putExtra("p_id", pId));
        waitFor(() -> show.questions.size() == 5);
        // The chart text is shown unchanged from what was set.
        assertEquals(bz, ((TextView) show.findViewById(R.id.practice_show_bz_tv)).getText().toString());
        // The stored answer is the spinner position given, KEY[3] = 4.
        assertEquals(KEY[3], show.questions.get(3).answer);
    }

    @Test
    public void questionWithoutOptionsIsRefused() {
        PracticeInput in = open(PracticeInput.class, null);
        // Question and answer are set but no options, so saving is refused; a submit afterwards
        // fails first on the empty title.
        in.onListItemClick(0);
        in.dlgQuestionEt.setText("问题");
        in.dlgAnswerSp.getOnItemSelectedListener().onItemSelected(null, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.practice_input_dlg_save_ll).performClick();
        assertEquals("请输入4个选项", ShadowToast.getTextOfLatestToast());
        in.findViewById(R.id.practice_input_submit_ll).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerThenChangeTheAnswer() throws Exception {
        int pId = setPractice("甲子 乙丑 丙寅 丁卯 男");
        as(B);
        // All five questions are answered 1; the second pass reopens only four, so question 1
        // becomes 2 and question 4 keeps 1.
        answer(pId, 1, 1, 1, 1, 1);
        waitFor(() -> ANSWERED.equals(latestMessage()));
        PracticeShow again = answer(pId, 1, 2, 3, 4);
        // The reopened screen already knows B has answered before.
        assertTrue(again.hasAnswered);
        waitFor(() -> ANSWERED.equals(latestMessage()));
        PracticeShow reread = open(PracticeShow.class, new Intent().putExtra("p_id", pId));
        waitFor(() -> reread.questions.size() == 5 && reread.hasAnswered);
        assertEquals(2, reread.questions.get(1).chosen);
        assertEquals(1, reread.questions.get(4).chosen);
    }

    /** A's new practice lights B's 我的 practice icon from the start until 休闲练习 is opened there. */
    @Test
    public void newPracticeLightsTheIconUntilPracticeIsOpened() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as the start leaves it
        new StoragePaths().createAllDirs();
        setPractice("甲子 乙丑 丙寅 丁卯 男");
        as(B);
        // Reset so waitFor sees the sync done by this MainActivity and not a true left by an
        // earlier test.
        SessionManager.practiceSynced = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SessionManager.practiceSynced);
        // The icon is read after the sync, and only after the practice entry is tapped and the
        // screen paused and resumed does it become INVISIBLE.
        ActivityController<SelfOpForm> self = Robolectric.buildActivity(SelfOpForm.class).setup();
        View icon = self.get().findViewById(R.id.sel_op_view_prctice_new_iv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        self.get().findViewById(R.id.sel_op_view_excise_ll).performClick();
        self.pause().resume();
        assertEquals(View.INVISIBLE, icon.getVisibility());
    }

    @Test
    public void historiesListAnsweredAndSetPractices() throws Exception {
        int pId = setPractice("甲子 乙丑 丙寅 丁卯 男");
        // As A, the history of set practices lists the new practice in row 0.
        Intent mine = clickRow(open(PracticeCtHistory.class, null), 0);
        assertEquals(pId, mine.getIntExtra("p_id", -1));
        as(B);
        // B answers only the first question, which is enough to appear in B's answered history.
        answer(pId, 1);
        waitFor(() -> ANSWERED.equals(latestMessage()));
        Intent answered = clickRow(open(PracticeHistory.class, null), 0);
        assertEquals(pId, answered.getIntExtra("p_id", -1));
    }

    @Test
    public void closedPracticeStatisticsUsersAndRanking() throws Exception {
        int pId = setPractice("甲子 乙丑 丙寅 丁卯 男");
        as(B);
        answer(pId, 1, 2, 3, 1, 2);
        waitFor(() -> ANSWERED.equals(latestMessage()));
        // The practice is closed, then viewed as A, the setter, who is offered the statistics
        // link.
        close(pId);
        as(A);
        PracticeShow show = open(PracticeShow.class, new Intent().putExtra("p_id", pId));
        waitFor(() -> show.questions.size() == 5);
        TextView link = (TextView) show.findViewById(R.id.practice_show_question_static_tv);
        assertEquals("查看答题统计", link.getText().toString());
        link.performClick();
        ShowAnswerStatic stat = open(ShowAnswerStatic.class, shadowOf(show).getNextStartedActivity());
        // B is the single answerer with three right answers, so scoreCounts[3] is 1; question 3
        // was answered 1 against key 4.
        waitFor(() -> stat.totalAnswerers == 1);
        assertEquals(1, stat.scoreCounts[3]);
        assertEquals(0, stat.rightCounts[3]);
        ListView scores = (ListView) stat.findViewById(R.id.show_answer_static_score_lv);
        scores.performItemClick(null, 2, 2); // 答对3个题
        // The score row starts the answerer list for that score, where B is the only row.
        DtUserListView users = open(DtUserListView.class, shadowOf(stat).getNextStartedActivity());
        assertEquals(B, clickRow(users, 0).getStringExtra("u_id"));

        // Row 0 is the current month, the only one with a practice; Calendar.MONTH counts from 0,
        // hence the +1.
        Intent month = clickRow(open(ShowMonthPList.class, null), 0);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, month.getIntExtra("p_month", -1));
        assertEquals(B, clickRow(open(ShowMonthPListUsers.class, month), 0).getStringExtra("u_id"));
    }

    @Test
    public void closedPracticeRefusesAnswersAndOthersCannotDelete() throws Exception {
        int pId = setPractice("甲子 乙丑 丙寅 丁卯 男");
        as(B);
        PracticeShow show = open(PracticeShow.class, new Intent().putExtra("p_id", pId));
        waitFor(() -> show.questions.size() == 5);
        // B did not set this practice, so the delete request is refused with a toast.
        show.requestDelete();
        waitFor(() -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
        // Once the practice is closed, a new answer is refused.
        close(pId);
        answer(pId, 1);
        waitFor(() -> "答题已结束".equals(ShadowToast.getTextOfLatestToast()));
        as(A);
        PracticeShow own = open(PracticeShow.class, new Intent().putExtra("p_id", pId));
        waitFor(() -> own.questions.size() == 5);
        // The setter may delete; the screen finishes and a success toast follows.
        own.requestDelete();
        waitFor(own::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
