/*
 * Exercises the study section: writing, editing and deleting an article; another user reading,
 * liking and commenting on it; the new-article icon; and the notice, FAQ and doc lists. List and
 * detail screens load asynchronously, so await, from UserCollectionListFormTest, polls until the
 * expected row or text shows. Setup mounts storage, creates the app's directories, starts a
 * BackendServer and signs the author in. Teardown logs out and zeroes the AppState counters,
 * because these static values would otherwise carry into other tests.
 */
package com.example.mls.mdspaipan.user;

import static com.example.mls.mdspaipan.user.UserCollectionListFormTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.MainPopActivity;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.SelfOpForm;
import com.example.mls.mdspaipan.TestServer;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.FileDownloader;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Util.StoragePaths;
import com.example.mls.mdspaipan.Xl.DocState;
import com.example.mls.mdspaipan.Xl.ShowSingleXlDoc;
import com.example.mls.mdspaipan.Xl.XlListView;

import backend.BackendServer;
import backend.Study;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The list caches are written under these directories; writeEditDelete reads the cached
        // myartic file.
        new StoragePaths().createAllDirs();
        server = TestServer.start();
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), "13900000001", "author");
    }

    @After
    public void stop() {
        server.stop();
        SessionManager.logout(RuntimeEnvironment.getApplication());
        AppState.listZanAdded = 0;
        AppState.listPlAdded = 0;
    }

    /**
     * Picks the base type, idles so the spinner selection is delivered, fills the title and a
     * fixed body, and taps OK. It returns the editor so the caller can await its finishing, which
     * marks a successful post.
     */
    private ArticInput write(String title) {
        ArticInput in = Robolectric.buildActivity(ArticInput.class).setup().get();
        ((Spinner) in.findViewById(R.id.artic_input_style_sp)).setSelection(StudyMain.TYPE_BASE);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) in.findViewById(R.id.artic_input_title_et)).setText(title);
        ((EditText) in.findViewById(R.id.artic_input_content_et)).setText("五行生克，旺衰为先，再看格局用神。");
        in.findViewById(R.id.activity_artic_input_title_ok_iv).performClick();
        return in;
    }

    /** Taps the first row of a loaded list and opens the screen it starts. */
    private static <T extends Activity> T openFirst(Activity list, Class<T> next) {
        // Works for any list laid out with base_list_lv: it waits for the first row, clicks it and
        // builds the activity that row started.
        ListView lv = list.findViewById(R.id.base_list_lv);
        await(() -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(next, next(list)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** 学习's menu opens the editor; writing is refused without a title and for a user not authorised; then the article is in 我的文章, is edited and deleted. */
    @Test
    public void writeEditDelete() {
        StudyMain study = Robolectric.buildActivity(StudyMain.class).setup().get();
        study.findViewById(R.id.activity_study_main_title_more_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.arctic_main_bottom_inputartic_ll).performClick();
        assertEquals(ArticInput.class.getName(), next(study).getComponent().getClassName());
        // A title of only a space is refused as missing, and the toast appears without any
        // waiting.
        write(" ");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        write("五行");
        // The refusal of an unauthorised author comes back from the server, so it is awaited, and
        // showedToast matches it among all toasts shown.
        await(() -> ShadowToast.showedToast("只有授权用户，或上月排行的用户才能发表文章"));
        server.area(Study.class).authorise("13900000001");
        await(write("五行")::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        ArticShow show = openFirst(Robolectric.buildActivity(MyArticListView.class).setup().get(), ArticShow.class);
        await(() -> text(show, R.id.artic_show_title_tv).equals("五行"));
        // openEdit and sendDelete are called directly, in place of the menu item and the dialog
        // button.
        show.openEdit();
        EditArtic edit = Robolectric.buildActivity(EditArtic.class, next(show)).setup().get();
        ((EditText) edit.findViewById(R.id.artic_input_title_et)).setText("五行生克");
        edit.findViewById(R.id.activity_artic_input_title_ok_iv).performClick();
        await(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        ActivityController<MyArticListView> mine = Robolectric.buildActivity(MyArticListView.class).setup();
        ArticShow again = openFirst(mine.get(), ArticShow.class);
        await(() -> text(again, R.id.artic_show_title_tv).equals("五行生克"));
        again.sendDelete(); // as the delete dialog's 确定
        await(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the open list makes it reload, and it must now be empty.
        mine.pause().resume();
        assertEquals(0, ((ListView) mine.get().findViewById(R.id.base_list_lv)).getAdapter().getCount());
        ListView reloaded = Robolectric.buildActivity(MyArticListView.class).setup().get().findViewById(R.id.base_list_lv);
        String cache = new StoragePaths().getTempPath("myartic");
        // The count on a new list is checked only after the cached myartic response holds an empty
        // r_page, so the check comes after that reload has written the cache.
        await(() -> new FileDownloader().readFile(cache).contains("\"r_page\":[]"));
        assertEquals(0, reloaded.getAdapter().getCount());
    }

    /** Another user reads the article from its kind's list; from the expert's column likes it once and comments twice, and the row shows both. */
    @Test
    public void readLikeCommentAndExperts() {
        server.area(Study.class).authorise("13900000001");
        await(write("格局")::isFinishing);
        // Signing in as a second account makes the rest of the test act as a reader, not the
        // author.
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), "13900000002", "reader");

        StudyMain study = Robolectric.buildActivity(StudyMain.class).setup().get();
        study.findViewById(R.id.activity_study_main_base_ll).performClick();
        ArticShowNoEdit read = openFirst(Robolectric.buildActivity(ArticListView.class, next(study)).setup().get(), ArticShowNoEdit.class);
        await(() -> text(read, R.id.artic_show_title_tv).equals("格局"));

        study.findViewById(R.id.activity_study_main_expert_ll).performClick();
        ExpertList experts = Robolectric.buildActivity(ExpertList.class, next(study)).setup().get();
        ListView el = experts.findViewById(R.id.base_list_lv);
        await(() -> el.getAdapter().getCount() > 0);
        el.performItemClick(null, 0, 0);
        ActivityController<ExpertArticList> columns = Robolectric.buildActivity(ExpertArticList.class, next(experts)).setup();
        ArticShowNoEdit art = openFirst(columns.get(), ArticShowNoEdit.class);
        await(() -> text(art, R.id.artic_show_title_tv).equals("格局"));
        art.onZanClick();
        await(() -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
        // A second like from the same user is refused, so the like count stays at 1.
        art.onZanClick();
        await(() -> "不可重复赞".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) art.findViewById(R.id.artic_pl_input_et)).setText("受教了");
        art.onPlClick();
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(art, R.id.artic_show_content_pl_count_tv));
        ((EditText) art.findViewById(R.id.artic_pl_input_et)).setText("再读一遍");
        art.onPlClick();
        await(() -> "2".equals(text(art, R.id.artic_show_content_pl_count_tv)));
        // Reloading the expert's column makes its first row show likes/comments as 1/2.
        columns.pause().resume();
        ListView lv = columns.get().findViewById(R.id.base_list_lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1/2", ((TextView) row.findViewById(R.id.artic_list_item_zan_tv)).getText() + "/"
                + ((TextView) row.findViewById(R.id.artic_list_item_pl_tv)).getText());

        // The article written above is addressed by id 1; its comment list must have rows and its
        // liker list exactly one entry.
        Intent ofArticle = new Intent().putExtra("a_id", 1);
        ArticPlList comments = Robolectric.buildActivity(ArticPlList.class, ofArticle).setup().get();
        ListView pl = comments.findViewById(R.id.artic_pl_slist_lv);
        await(() -> pl.getAdapter().getCount() > 0);
        ZanUserList likers = Robolectric.buildActivity(ZanUserList.class, ofArticle).setup().get();
        ListView zan = likers.findViewById(R.id.base_list_lv);
        await(() -> zan.getAdapter().getCount() == 1);
    }

    /** Another user's new article lights 我的's article icon from the start until its list is opened from 学习; the next start leaves it off. */
    @Test
    public void newArticleLightsTheIconUntilItsListIsOpened() {
        server.area(Study.class).authorise("13900000001");
        await(write("格局")::isFinishing);
        TestServer.signIn(server, RuntimeEnvironment.getApplication(), "13900000002", "reader");
        // The flag is cleared so that only MainActivity's start can set it, and the icon is lit
        // while it is set. Opening the base article list from 学习 turns the icon off on the next
        // resume, and a later query with nothing new leaves the flag false.
        SessionManager.baseArticleSynced = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> SessionManager.baseArticleSynced);
        ActivityController<SelfOpForm> self = Robolectric.buildActivity(SelfOpForm.class).setup();
        View icon = self.get().findViewById(R.id.sel_op_view_artic_new_iv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        Robolectric.buildActivity(StudyMain.class).setup().get().findViewById(R.id.activity_study_main_base_ll).performClick();
        self.pause().resume();
        assertEquals(View.INVISIBLE, icon.getVisibility());
        SessionManager.queryNewContent(RuntimeEnvironment.getApplication()); // as the next start
        assertFalse(SessionManager.baseArticleSynced);
    }

    /** Notices, FAQ answers and 心灵驿站 docs (through a sub list) open from their lists; the hub reopens the docs at the top. */
    @Test
    public void noticesFaqAndDocs() {
        NoteShow note = openFirst(Robolectric.buildActivity(NoteListView.class).setup().get(), NoteShow.class);
        await(() -> text(note, R.id.note_show_note_title_tv).equals("春节期间服务安排"));
        FAQShow faq = openFirst(Robolectric.buildActivity(FAQListForm.class).setup().get(), FAQShow.class);
        await(() -> text(faq, R.id.faq_show_note_content_tv).startsWith("在排盘结果页"));

        // Level 0 is the top doc list. Its first row opens a sub list of the same class and
        // records parent list id 1, and the hub's 心灵驿站 item sets the level back to 0.
        DocState.level = 0;
        XlListView sub = openFirst(Robolectric.buildActivity(XlListView.class).setup().get(), XlListView.class);
        assertEquals(1, DocState.parentListId);
        ShowSingleXlDoc doc = openFirst(sub, ShowSingleXlDoc.class);
        await(() -> text(doc, R.id.activity_show_single_xl_doc_tv).startsWith("焦虑是"));
        Robolectric.buildActivity(MainPopActivity.class).setup().get().findViewById(R.id.main_pop_item_xlyz_ll).performClick();
        assertEquals(0, DocState.level); // the docs open at their top list again
    }
}
