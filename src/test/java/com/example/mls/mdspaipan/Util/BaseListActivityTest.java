/*
 * Exercises list screens built on BaseListActivity against a BackendServer whose handlers are
 * registered per test. serveNotices answers pages of a fixed set of 13 notices and records every
 * page requested; serveShares answers only when the account check passes. Each test builds a
 * screen and lets waitIdle run the main looper until the screen's busy flag clears. It then checks
 * the adapter count, the footer, the loading dialog or the no-data view.
 */
package com.example.mls.mdspaipan.Util;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.user.NoteListView;
import com.example.mls.mdspaipan.user.SampleShareListView;
import com.example.mls.mdspaipan.user.ULogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * List screens on BaseListActivity against BackendServer: paging with the "更多" footer, the
 * loading dialog of LoadingActivity, and the credentials sent when a screen sets no params.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    BackendServer server;
    /**
     * Each request recorded as "size/page", in arrival order.
     */
    List<String> pagesAsked = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // The property still holds the stopped server's address, so it is cleared for the tests
        // that follow.
        System.clearProperty("mds.server");
    }

    /** 13 notices, served p_size at a time. */
    void serveNotices() {
        server.register("/bzpp/user/QuerySysNote", r -> {
            // Defaults of 100 and 0 apply when a parameter is absent.
            int size = r.intParam("p_size", 100);
            int no = r.intParam("p_no", 0);
            pagesAsked.add(size + "/" + no);
            List<Object> page = new ArrayList<Object>();
            // Rows run from no*size up to the 13th notice; with size 10, page 0 gives notices 0 to
            // 9 and page 1 gives 10 to 12.
            for (int i = no * size; i < Math.min(13, (no + 1) * size); i++) {
                page.add(Json.obj("id", i, "title", "公告" + i, "t", 1500000000000L));
            }
            return Json.obj("r_code", 0, "r_page", page);
        }, "p_size", "p_no");
    }

    static void waitIdle(LoadingActivity activity) throws InterruptedException {
        // Runs the looper every 20 ms until busy clears, for at most 10 s; the body runs at least
        // once, so a screen still starting its load is not skipped.
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.busy && System.currentTimeMillis() < end);
    }

    @Test
    public void noticesPageThroughMoreFooterUntilTheLastPage() throws Exception {
        serveNotices();
        NoteListView notes = Robolectric.buildActivity(NoteListView.class).setup().get();
        waitIdle(notes);
        ListView list = (ListView) notes.findViewById(R.id.base_list_lv);
        // Ten notices from page 0 plus the "更多" footer row make 11.
        assertEquals(11, list.getAdapter().getCount());
        TextView footer = (TextView) list.getAdapter().getView(10, null, list).findViewById(R.id.list_more_note_tv);
        assertEquals("更多", footer.getText().toString());

        // Position 10 is the footer; clicking it must ask for page 1.
        list.performItemClick(null, 10, 10);
        waitIdle(notes);
        assertEquals("[10/0, 10/1]", pagesAsked.toString());
        // 13 rows means all notices are shown and no footer remains.
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void loadingDialogClosesWhenTheListArrives() throws Exception {
        serveNotices();
        NoteListView notes = Robolectric.buildActivity(NoteListView.class).setup().get();
        // The dialog is taken right after the screen is built, while the first page is still
        // pending.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitIdle(notes);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedOrEmptyFirstPageClosesTheDialogAndShowsNoData() throws Exception {
        server.register("/bzpp/user/QuerySysNote", r -> null); // answers 404
        NoteListView notes = Robolectric.buildActivity(NoteListView.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitIdle(notes);
        assertFalse(dialog.isShowing());
        // With no usable reply, no rows are shown and the no-data text is visible.
        assertEquals(0, ((ListView) notes.findViewById(R.id.base_list_lv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.base_list_no_data_tv).getVisibility());

        // A successful reply with an empty page must show the same no-data text.
        server.register("/bzpp/user/QuerySysNote", r -> Json.obj("r_code", 0, "r_page", new ArrayList<Object>()), "p_size", "p_no");
        NoteListView empty = Robolectric.buildActivity(NoteListView.class).setup().get();
        waitIdle(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.base_list_no_data_tv).getVisibility());
    }

    /** The user's shares, sent only with valid credentials. */
    void serveShares() {
        Accounts accounts = server.area(Accounts.class);
        accounts.addUser("13900000001", "right-pass");
        server.register("/bzpp/user/QueryUserSelfShare", r -> {
            int code = accounts.check(r);
            // The account check's code is sent back as r_code, so a wrong password never gets the
            // share list.
            if (code != Accounts.OK) return Json.obj("r_code", code);
            List<Object> page = new ArrayList<Object>();
            page.add(Json.obj("s_id", 1, "u_name", "甲", "u_sex", 1, "u_yal_bothday", "1990-5-3 12:30",
                    "u_nl_bothday", "1990#4#9", "u_s_time", 1500000000000L, "u_has_same", 0));
            return Json.obj("r_code", 0, "r_page", page);
        }, "u_id", "u_dc_l", "u_dc_s", "p_size", "p_no");
    }

    void logIn(String password) {
        // Storage is mounted and its directories created before the session is saved; unlike
        // TestServer.signIn, no account is added here, because serveShares does that.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
        SessionManager.saveMobile("13900000001", RuntimeEnvironment.getApplication());
        SessionManager.savePassword(password, RuntimeEnvironment.getApplication());
        SessionManager.saveSequence(1, RuntimeEnvironment.getApplication());
    }

    @Test
    public void sharesListedWithTheRightPassword() throws Exception {
        serveShares();
        logIn("right-pass");
        SampleShareListView shares = Robolectric.buildActivity(SampleShareListView.class).setup().get();
        waitIdle(shares);
        assertEquals(1, ((ListView) shares.findViewById(R.id.base_list_lv)).getAdapter().getCount());
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginOpens() throws Exception {
        serveShares();
        logIn("wrong-pass");
        SampleShareListView shares = Robolectric.buildActivity(SampleShareListView.class).setup().get();
        waitIdle(shares);
        // The refused request must send the user to ULogin and close the list.
        assertEquals(ULogin.class.getName(), shadowOf(shares).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shares.isFinishing());
    }
}
