/*
 * Runs the reward flow end to end against a BackendServer started for each test, changing the
 * acting user by signing in again, so whoever signed in last is the one acting. post fills the
 * reward form, feeding the chart in as if BzTimeInput had returned it. openAsB posts, waits for
 * the success toast, switches to B and opens the first listed reward. next taps the reply row to
 * open the following screen. Server calls finish asynchronously, so the steps wait on toasts,
 * loaded flags or finishing through PracticeTest.waitFor.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.bazi.BzShowForm;
import com.example.mls.mdspaipan.user.BzTimeInput;
import com.example.mls.mdspaipan.user.GlobalSettings;
import com.example.mls.mdspaipan.user.PracticeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A posts a 50 元 reward for a chart, B finds it, opens its chart and replies; both see the thread. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    static final String A = "13900000001", B = "13900000002";
    static final String BZ = "庚午 辛巳 壬申 癸酉 女";
    static final String REPLY = "财星得用，中年以后渐入佳境。";

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), B, "pw");
        // Both accounts must exist before any posting; A signs in last, so rewards posted right
        // after setUp belong to A.
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), A, "pw");
    }

    @After
    public void tearDown() {
        server.stop();
        // post writes these static fields and they outlive the test, so they are put back to
        // values the other tests expect.
        GlobalSettings.solarYear = GlobalSettings.solarMonth = 0;
        GlobalSettings.sex = 1;
    }

    void as(String mobile) {
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), mobile, "pw");
    }

    /** A posts value with the chart BZ (GlobalSettings hold the chart BzTimeInput filled). */
    RewardInput post(String value, boolean termsRead) {
        GlobalSettings.solarYear = 1990;
        GlobalSettings.solarMonth = 5;
        // Sex 0 matches the 女 at the end of BZ.
        GlobalSettings.sex = 0;
        RewardInput in = Robolectric.buildActivity(RewardInput.class).setup().get();
        ((EditText) in.findViewById(R.id.reward_input_value_input_et)).setText(value);
        in.findViewById(R.id.reward_input_bz_input_rl).performClick();
        // The picker screen is never run: the test checks that it was requested, then delivers its
        // result directly with result code 3 and the chart string in bz_str.
        Intent pick = shadowOf(in).getNextStartedActivityForResult().intent;
        assertEquals(BzTimeInput.class.getName(), pick.getComponent().getClassName());
        shadowOf(in).receiveResult(pick, 3, new Intent().putExtra("bz_str", BZ));
        // The terms checkbox toggles on each click; leaving it unticked makes submit refuse, as
        // refusals shows.
        if (termsRead) in.findViewById(R.id.reward_tk_cb).performClick();
        in.findViewById(R.id.reward_input_submit_ll).performClick();
        return in;
    }

    /** Posts a 50 元 reward and opens it from the list as B; the detail screen, loaded. */
    RewardShow openAsB() throws Exception {
        post("50", true);
        // The success toast means the server has stored the reward; switching to B before that
        // could list nothing.
        PracticeTest.waitFor(() -> "提交成功！请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        as(B);
        RewardListView list = Robolectric.buildActivity(RewardListView.class).setup().get();
        // clickRow returns the intent that row 0 starts; loaded becomes true once the reward's
        // detail has arrived.
        RewardShow show = Robolectric.buildActivity(RewardShow.class, PracticeTest.clickRow(list, 0)).setup().get();
        PracticeTest.waitFor(() -> show.loaded);
        return show;
    }

    /** The screen the reply row of RewardShow opens, started. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // The same row opens RewardInteractionF from a fresh reward and ReplyListView once a reply
        // exists; the class check fails the test if the other screen was started.
        from.findViewById(R.id.reward_reply_input_ll).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void postedRewardIsListedAndItsChartOpens() throws Exception {
        RewardShow show = openAsB();
        assertEquals("悬赏金额：50 (元)", ((TextView) show.findViewById(R.id.reward_d_value_tv)).getText().toString());
        assertEquals(BZ, ((TextView) show.findViewById(R.id.reward_d_bz_tv)).getText().toString());
        // The fields are cleared first, so the assertions after the click prove that the 排盘 link
        // restored 1990 and sex 0 from the reward itself.
        GlobalSettings.solarYear = 0;
        GlobalSettings.sex = 1;
        show.findViewById(R.id.reward_d_pp_tv).performClick();
        assertEquals(BzShowForm.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1990, GlobalSettings.solarYear);
        assertEquals(0, GlobalSettings.sex);
    }

    @Test
    public void replyThenBothSeeTheThread() throws Exception {
        RewardShow show = openAsB();
        RewardInteractionF reply = next(show, RewardInteractionF.class);
        ((EditText) reply.findViewById(R.id.reward_interaction_input_et)).setText(REPLY);
        reply.submitReply();
        // The reply screen finishes only once the server has accepted the reply.
        PracticeTest.waitFor(reply::isFinishing);

        for (String viewer : new String[]{B, A}) {
            as(viewer);
            // The reward posted above is reopened by its id, 1, once as the replier and once as
            // the poster.
            RewardShow again = Robolectric.buildActivity(RewardShow.class, new Intent().putExtra("r_id", 1)).setup().get();
            PracticeTest.waitFor(() -> again.loaded);
            ReplyListView thread = next(again, ReplyListView.class);
            ListView rows = (ListView) thread.findViewById(R.id.easylist_ext_slist_lv);
            PracticeTest.waitFor(() -> rows.getAdapter().getCount() > 0);
            assertEquals(REPLY, ((RewardDetail) thread.items.get(0)).content);
        }
    }

    @Test
    public void refusals() throws Exception {
        post("501", true);
        // showedToast searches every toast shown, not only the latest, and the expected text must
        // match character for character.
        assertTrue(ShadowToast.showedToast("悬赏金额必须小于500元)"));
        RewardInput unread = post("50", false);
        assertEquals("请先阅读了解悬赏条款", ShadowToast.getTextOfLatestToast());
        unread.findViewById(R.id.reward_input_note_tv).performClick();
        // The note link starts RewardTk; its notice must mention both 平台仲裁 and 基本思想.
        RewardTk terms = Robolectric.buildActivity(RewardTk.class, shadowOf(unread).getNextStartedActivity()).setup().get();
        String notice = ((TextView) terms.findViewById(R.id.reward_note_tv3)).getText().toString();
        assertTrue(notice, notice.contains("由平台仲裁") && notice.contains("基本思想"));
        RewardShow show = openAsB();
        RewardInteractionF reply = next(show, RewardInteractionF.class);
        ((EditText) reply.findViewById(R.id.reward_interaction_input_et)).setText("太短了");
        reply.submitReply();
        // "太短了" has 3 characters, under the 10 required, so the reply is refused before anything
        // is sent.
        assertEquals("测算内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        // the poster cannot answer their own reward
        as(A);
        RewardShow own = Robolectric.buildActivity(RewardShow.class, new Intent().putExtra("r_id", 1)).setup().get();
        PracticeTest.waitFor(() -> own.loaded);
        RewardInteractionF self = next(own, RewardInteractionF.class);
        ((EditText) self.findViewById(R.id.reward_interaction_input_et)).setText(REPLY);
        self.submitReply();
        // A refused reply sets no flag to wait on, so the test sleeps and then drains the main
        // looper so that any server answer has been handled before it checks the screen is still
        // open.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!self.isFinishing());
    }
}
