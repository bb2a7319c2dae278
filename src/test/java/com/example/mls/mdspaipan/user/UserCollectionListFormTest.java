/*
 * Exercises the local case collection and case sharing. @Before writes one birth chart into the
 * static GlobalSettings and clears the static records list, since both survive between tests.
 * Tests open a chart screen and wait for its pillars. They put AppState into collecting, editing
 * or sharing mode before opening EditableUserNote and accepting its dialog. They then check the
 * list screen, migration of an old-layout database, export to a text file, moving the collection
 * to and from a BackendServer, and browsing shared cases. Tests that need the server start it
 * themselves, and @After stops it and logs out.
 */
package com.example.mls.mdspaipan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.Util.AccountState;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Util.UserDbHelper;
import com.example.mls.mdspaipan.bazi.BzShowForm;

import backend.BackendServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionListFormTest {

    @Before
    public void chart() {
        // Storage is marked mounted and its folders created, because the user database and the
        // export file live under StoragePaths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
        // records is static and would otherwise still hold rows from an earlier test.
        UserCollectionListForm.records.clear();
        GlobalSettings.fromCollection = false;
        GlobalSettings.userName = "李四";
        GlobalSettings.sex = 0;
        GlobalSettings.solarInput = true;
        // Solar and lunar fields are both set; with solarInput true, the solar ones are what the
        // export test reads back.
        GlobalSettings.solarYear = 1988;
        GlobalSettings.solarMonth = 7;
        GlobalSettings.solarDay = 12;
        GlobalSettings.hour = 14;
        GlobalSettings.minute = 5;
        GlobalSettings.lunarYear = 1988;
        GlobalSettings.lunarMonth = 5;
        GlobalSettings.lunarDay = 29;
        GlobalSettings.hourUnknown = false;
        GlobalSettings.summerTime = false;
        GlobalSettings.zaowanZi = true;
        GlobalSettings.city = "北京";
        GlobalSettings.birthPlace = "天津";
    }

    /**
     * Set only by signIn; tests that never sign in leave it null, which stopServer allows.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        // Logging out and refreshing after every test keeps a session or a cached collected/shared
        // flag from leaking into the next.
        SessionManager.logout(RuntimeEnvironment.getApplication());
        AccountState.refresh();
    }

    private void signIn() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), "13800000001", "secret");
    }

    /** Taps an entry of the chart's action menu. */
    private static void menu(BzShowForm chart, int id) {
        // The menu is a popup, so the entry is looked up in the latest popup window's content and
        // clicked.
        chart.showActionDialog();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Runs the main looper until the server's answer has come back (at most 5 s). */
    static void await(BooleanSupplier done) {
        // Makes at most 250 rounds of a 20 ms sleep and a looper idle, about 5 s. On timeout the
        // failure message is the latest toast, which shows why the server call failed.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private EditableUserNote openNote() {
        return Robolectric.buildActivity(EditableUserNote.class).setup().get();
    }

    private void confirm(EditableUserNote note) {
        // The title's collection view opens an AlertDialog, and its positive button does the save;
        // the idle then runs anything that save posted.
        note.findViewById(R.id.note_view_title_collection_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart is worked out on a thread; waits until its pillars are in. */
    private BzShowForm openChart(Intent intent) {
        // Cleared first so the wait ends only when this chart's computation writes a new day
        // pillar.
        GlobalSettings.dayPillar = "";
        BzShowForm chart = Robolectric.buildActivity(BzShowForm.class, intent).setup().get();
        for (int i = 0; i < 250 && GlobalSettings.dayPillar.isEmpty(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets the screen apply the result posted after the field was set.
        shadowOf(Looper.getMainLooper()).idle();
        return chart;
    }

    private void collect(String family) {
        // In collecting mode the note screen's confirm saves a new case and finishes the screen.
        AppState.setCollectingCase();
        EditableUserNote note = openNote();
        ((EditText) note.findViewById(R.id.edit_collection_u_familly_et)).setText(family);
        confirm(note);
        assertTrue(note.isFinishing());
    }

    /** A collected chart is listed with its note, opens with the same pillars and note, and its edited note shows after the edit. */
    @Test
    public void collectListOpenAndEdit() {
        openChart(new Intent());
        // Pillars computed from the @Before birth, kept to compare after reopening from the
        // collection.
        String pillars = GlobalSettings.yearPillar + GlobalSettings.monthPillar + GlobalSettings.dayPillar + GlobalSettings.hourPillar;
        AccountState.refresh();
        collect("父母健在");
        assertTrue(AccountState.isCollected());
        ActivityController<UserCollectionListForm> list = Robolectric.buildActivity(UserCollectionListForm.class).setup();
        assertEquals(1, UserCollectionListForm.records.size());
        assertEquals("父母健在", UserCollectionListForm.records.get(0).family);

        // Changed before the row is opened, so seeing 1988 afterwards shows the row loads the case
        // back into GlobalSettings.
        GlobalSettings.solarYear = 2000;
        ListView lv = list.get().findViewById(R.id.collection_list_lv);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(BzShowForm.class.getName(), started.getComponent().getClassName());
        assertTrue(GlobalSettings.fromCollection);
        assertEquals("李四", GlobalSettings.userName);
        assertEquals(1988, GlobalSettings.solarYear);
        assertEquals(14, GlobalSettings.hour);
        assertTrue(GlobalSettings.zaowanZi);
        assertEquals("天津", GlobalSettings.birthPlace);
        BzShowForm chart = openChart(started);
        assertEquals(pillars, GlobalSettings.yearPillar + GlobalSettings.monthPillar + GlobalSettings.dayPillar + GlobalSettings.hourPillar);
        assertTrue(AccountState.isCollected());
        chart.showNoteDialog();
        PopupWindow notes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) notes.getContentView().findViewById(R.id.pp_bottom_note_tv)).getText().toString().contains("父母健在"));

        // In editing mode the note screen loads the opened case's family text and saves changes to
        // that case.
        AppState.setEditingNote();
        EditableUserNote note = openNote();
        EditText family = note.findViewById(R.id.edit_collection_u_familly_et);
        assertEquals("父母健在", family.getText().toString());
        family.setText("兄妹三人");
        confirm(note);

        // After pause and resume the list has reread records, now holding the edited text.
        list.pause().resume();
        assertEquals("兄妹三人", UserCollectionListForm.records.get(0).family);
    }

    /** On a fresh install the cases of the old-layout database are moved in and listed. */
    @Test
    public void oldDatabaseIsMovedInOnFirstRun() {
        // An old-layout user table is written at the current database path. Its name column joins
        // name, place and note with #, followed by solar, lunar and time fields.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new StoragePaths().getUserDbPath(), null);
        old.execSQL("create table user (id integer primary key, name, sex, y, m, d, ly, lm, ld, c9, c10, c11,"
                + " hour, minute, yangli, run, zaowan, user_save_time)");
        old.execSQL("insert into user values (1, ?, 1, 1990, 5, 17, 1990, 4, 23, '', '', '', 8, 30, 1, 0, 0, 0)",
                new Object[]{"王五#北京#备注"});
        old.close();
        // Opening the list on this install reads the old row in; solarBirthday joins year, month,
        // day, hour and minute with #, here 1990#5#17#8#30.
        Robolectric.buildActivity(UserCollectionListForm.class).setup();
        assertEquals(1, UserCollectionListForm.records.size());
        assertEquals("王五", UserCollectionListForm.records.get(0).userName);
        assertEquals("1990#5#17#8#30", UserCollectionListForm.records.get(0).solarBirthday);
    }

    /** Sharing a chart opened from the collection marks that case's own row shared. */
    @Test
    public void shareMarksTheOpenedCase() {
        // Two cases are collected. Clicking position 1 opens the second, and refresh takes in that
        // opened case's state.
        collect("一");
        collect("二");
        ActivityController<UserCollectionListForm> list = Robolectric.buildActivity(UserCollectionListForm.class).setup();
        ListView lv = list.get().findViewById(R.id.collection_list_lv);
        lv.performItemClick(null, 1, 0);
        AccountState.refresh();

        // In sharing mode the note screen's handler is sent message 222 directly and the looper
        // idled; no server runs in this test.
        AppState.setSharingCase();
        EditableUserNote note = openNote();
        note.messageHandler.sendEmptyMessage(222);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AccountState.isShared());
        CollectedCase opened = UserCollectionListForm.records.get(1);
        // Only the opened case's row gets share 1; the other row keeps 0.
        assertEquals(1, new UserDbHelper().loadUserById(opened.id).share);
        assertEquals(0, new UserDbHelper().loadUserById(UserCollectionListForm.records.get(0).id).share);
    }

    /** The popup's export writes every collected case as text into the bz folder. */
    @Test
    public void exportWritesTheCasesToATextFile() {
        collect("父母健在");
        UserCollectionListForm list = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();
        // The listener picks its action from the clicked view's id, so a plain View carrying the
        // export id triggers the export.
        View row = new View(list);
        row.setId(R.id.collection_bottom_output_ll);
        new UserCollectionListFormPopupListener(list).onClick(row);

        StoragePaths sp = new StoragePaths();
        // Only .txt files in the bz folder count; exactly one means all cases went into a single
        // file.
        File[] files = new File(sp.getSdCardPath() + sp.bzDirPath).listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, files.length);
        String text = new FileDownloader().readFile(files[0].getPath());
        assertTrue(text.contains("姓名: 李四"));
        // The minute is written without a leading zero.
        assertTrue(text.contains("阳历: 1988年7月12日 14时5分"));
        assertTrue(text.contains("家庭: 父母健在"));
    }

    /** The collection goes to the server and comes back, summer-time flag included, after the local copy is gone. */
    @Test
    public void moveOutAndBackIn() throws Exception {
        signIn();
        // Set before collecting so the round trip can show the flag survives; it is reset
        // afterwards, as GlobalSettings is static.
        GlobalSettings.summerTime = true;
        collect("父母健在");
        CollectionMove out = Robolectric.buildActivity(CollectionMove.class).setup().get();
        out.moveOut(); // as the move-out dialog's 确定
        // The upload is asynchronous; await runs the looper until the screen finishes.
        await(out::isFinishing);
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());

        UserCollectionListForm list = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();
        // The local row is deleted, so the only row after moving in must have come from the
        // server.
        new UserDbHelper().deleteById(UserCollectionListForm.records.get(0).id);
        CollectionMove in = Robolectric.buildActivity(CollectionMove.class).setup().get();
        in.moveIn(); // as the move-in dialog's 确定
        await(in::isFinishing);
        assertEquals("转入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.isCollectionMovedIn());
        Robolectric.buildActivity(UserCollectionListForm.class).setup();
        assertEquals(1, UserCollectionListForm.records.size());
        CollectedCase back = new UserDbHelper().loadUserById(UserCollectionListForm.records.get(0).id);
        assertEquals("父母健在", back.family);
        assertTrue(back.summerTime);
        GlobalSettings.summerTime = false;

        // The server copy was deleted once it was moved in.
        in = Robolectric.buildActivity(CollectionMove.class).setup().get();
        in.moveIn();
        shadowOf(Looper.getMainLooper()).idle();
        // A second move-in finds nothing on the server and reports failure.
        await(() -> "转入失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first share shows the note until its box is ticked; a shared chart is in my shared list and in its birthday's list, opens with its note, and saves into the collection. */
    @Test
    public void shareAndBrowseSharedCases() throws Exception {
        signIn();
        BzShowForm chart = openChart(new Intent());
        AccountState.refresh();
        // The first share starts both the note editor and the explanation screen.
        menu(chart, R.id.pp_share_btn_ll);
        Intent shareNote = shadowOf(chart).getNextStartedActivity(); // the last started, over the editor
        assertEquals(BzShareNote.class.getName(), shareNote.getComponent().getClassName());
        // Both intents are consumed so later checks see only new starts.
        assertEquals(EditableUserNote.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
        // Ticking the box alone finishes the explanation screen.
        BzShareNote explained = Robolectric.buildActivity(BzShareNote.class, shareNote).setup().get();
        ((CheckBox) explained.findViewById(R.id.bz_share_note_cb)).setChecked(true);
        assertTrue(explained.isFinishing());
        // After the tick, sharing starts only the editor.
        menu(chart, R.id.pp_share_btn_ll);
        assertEquals(EditableUserNote.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(chart).getNextStartedActivity());
        EditableUserNote note = openNote();
        ((EditText) note.findViewById(R.id.edit_collection_u_familly_et)).setText("独生子");
        // Confirming in the editor uploads the shared case; isShared is true once the screen has
        // finished.
        confirm(note);
        await(note::isFinishing);
        assertTrue(AccountState.isShared());
        menu(chart, R.id.pp_share_btn_ll);
        // A shared case cannot be shared again.
        assertEquals("此命例已经分享", ShadowToast.getTextOfLatestToast());

        SampleShareListView mine = Robolectric.buildActivity(SampleShareListView.class).setup().get();
        ListView lv = mine.findViewById(R.id.base_list_lv);
        await(() -> lv.getAdapter().getCount() > 0);
        // Row 0's same-day list is keyed by the @Before birthday as year-month-day without zero
        // padding.
        mine.openSameDaySamples(0);
        Intent sameDay = shadowOf(mine).getNextStartedActivity();
        assertEquals("1988-7-12", sameDay.getStringExtra("u_yal_bothday"));
        SameSampleListView same = Robolectric.buildActivity(SameSampleListView.class, sameDay).setup().get();
        ListView sameList = same.findViewById(R.id.base_list_lv);
        await(() -> sameList.getAdapter().getCount() > 0);
        // The first same-day row opens the shared case. saveSample copies it into the local
        // collection with its note.
        sameList.performItemClick(null, 0, 0);

        SampleShow show = Robolectric.buildActivity(SampleShow.class, shadowOf(same).getNextStartedActivity()).setup().get();
        TextView family = show.findViewById(R.id.sample_show_u_familly_tv);
        await(() -> family.getText().toString().contains("独生子"));
        show.saveSample();
        Robolectric.buildActivity(UserCollectionListForm.class).setup();
        assertEquals(1, UserCollectionListForm.records.size());
        assertEquals("独生子", UserCollectionListForm.records.get(0).family);
    }

    /** Sharing asks a logged-out user to log in; a collected chart is not collected again. */
    @Test
    public void refusals() {
        BzShowForm chart = openChart(new Intent());
        AccountState.refresh();
        menu(chart, R.id.pp_share_btn_ll);
        // Logged out, sharing starts no screen.
        assertEquals(null, shadowOf(chart).getNextStartedActivity());
        collect("一");
        // Once collected, the collect entry is refused with a toast.
        menu(chart, R.id.pp_collect_btn_ll);
        assertEquals("此命例已经收藏", ShadowToast.getTextOfLatestToast());
    }
}
