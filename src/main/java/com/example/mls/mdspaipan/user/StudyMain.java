/*
 * Hub screen for the study area, with three article categories, an expert list and a bottom popup.
 * Each category opens ArticListView with a_type 1, 2 or 3, then calls the matching SessionManager
 * sync method, hides that category's new-marker text and calls touchSettings. Article input and
 * the own-article list open only when SessionManager.ensureLoggedIn returns true, and onCreate
 * resets AppState.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.AppState;
import com.example.mls.mdspaipan.Util.SessionManager;

public class StudyMain extends Activity {
    /**
     * Sent as the a_type extra. These fields are not final, so the extra carries whatever value
     * they hold at click time.
     */
    public static int TYPE_BASE = 1; // 基础知识
    public static int TYPE_SKILL = 2; // 实战经验
    public static int TYPE_SAMPLE = 3; // 案例
    LinearLayout baseLayout;
    LinearLayout skillLayout;
    LinearLayout sampleLayout;
    LinearLayout expertLayout;
    TextView baseNewText;
    TextView skillNewText;
    TextView sampleNewText;
    private StudyBottomPopup popup;
    /**
     * Built during field initialization with this activity, before onCreate runs. One listener is
     * shared by every popup that showPopup creates.
     */
    private View.OnClickListener popupListener = new StudyMainPopupClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_main);
        ImageView backBtn = (ImageView) findViewById(R.id.activity_study_main_title_back_iv);
        ImageView moreBtn = (ImageView) findViewById(R.id.activity_study_main_title_more_iv);
        baseLayout = (LinearLayout) findViewById(R.id.activity_study_main_base_ll);
        skillLayout = (LinearLayout) findViewById(R.id.activity_study_main_skill_ll);
        sampleLayout = (LinearLayout) findViewById(R.id.activity_study_main_sample_ll);
        expertLayout = (LinearLayout) findViewById(R.id.activity_study_main_expert_ll);

        baseNewText = (TextView) findViewById(R.id.activity_study_main_base_new_tv);
        skillNewText = (TextView) findViewById(R.id.activity_study_main_skill_new_tv);
        sampleNewText = (TextView) findViewById(R.id.activity_study_main_sample_new_tv);

        baseLayout.setOnClickListener(new StudyMainBaseClickListener(this));
        skillLayout.setOnClickListener(new StudyMainSkillClickListener(this));
        sampleLayout.setOnClickListener(new StudyMainSampleClickListener(this));
        expertLayout.setOnClickListener(new StudyMainExpertClickListener(this));
        backBtn.setOnClickListener(new StudyMainCloseClickListener(this));
        moreBtn.setOnClickListener(new StudyMainMoreClickListener(this));
        // Runs on every creation of this screen, including re-creation after a configuration
        // change.
        AppState.resetState();
    }

    final void close() {
        this.finish();
    }

    final void openBaseList() {

        Intent intent = new Intent(this, ArticListView.class);
        intent.putExtra("a_type", TYPE_BASE);
        startActivity(intent);


        // startActivity only queues the launch, so the sync, the hidden marker and touchSettings
        // all finish before ArticListView appears.
        SessionManager.syncBaseArticleAuthTime(this);
        baseNewText.setVisibility(View.GONE);
        SessionManager.touchSettings(this);
    }

    final void openSkillList() {

        Intent intent = new Intent(this, ArticListView.class);
        intent.putExtra("a_type", TYPE_SKILL);
        startActivity(intent);


        // Same steps as openBaseList, for the skill category and its marker.
        SessionManager.syncSkillArticleAuthTime(this);
        skillNewText.setVisibility(View.GONE);
        SessionManager.touchSettings(this);
    }

    final void openSampleList() {

        Intent intent = new Intent(this, ArticListView.class);
        intent.putExtra("a_type", TYPE_SAMPLE);
        startActivity(intent);


        // Same steps as openBaseList, for the sample category and its marker.
        SessionManager.syncSampleArticleAuthTime(this);
        sampleNewText.setVisibility(View.GONE);
        SessionManager.touchSettings(this);
    }

    final void openExpertList() {

        // Opens without a login check, unlike article input and the own-article list.
        Intent intent = new Intent(this, ExpertList.class);
        startActivity(intent);
    }
    // 打开文章输入
    final void openArticInput() {

        // When ensureLoggedIn returns false, nothing opens here; any prompt is left to that
        // method.
        if (SessionManager.ensureLoggedIn(this)) {
            Intent intent = new Intent(this, ArticInput.class);
            startActivity(intent);
        }
    }
    // 打开我的文章列表
    final void openMyArticList() {

        if (SessionManager.ensureLoggedIn(this)) {
            Intent intent = new Intent(this, MyArticListView.class);
            startActivity(intent);
        }
    }
    /**
     * Every click on the popup's items goes to popupListener.
     */
    protected void showPopup() {
        // A new popup is built and stored in the field on each call.
        this.popup = new StudyBottomPopup(this, popupListener);
        this.popup.show();
    }
}
