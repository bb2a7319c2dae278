/*
 * Works as a pop-up menu that sends each tapped row to another screen. onCreate binds nine layout
 * rows to this activity as their shared click listener, and onClick picks a private open method by
 * view id. Most open methods start their target screen and then finish, so the menu does not stay
 * behind it. The cs list and member rows can return early and leave the menu open. A touch that no
 * row consumes closes the menu.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.mls.mdspaipan.user.FAQListForm;
import com.example.mls.mdspaipan.user.PracticeListView;
import com.example.mls.mdspaipan.user.StudyMain;
import com.example.mls.mdspaipan.user.UserCollectionListForm;
import com.example.mls.mdspaipan.Util.MemberAuth;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Xl.DocState;
import com.example.mls.mdspaipan.Xl.XlListView;
import com.example.mls.mdspaipan.cs.CsListShowForm;
import com.example.mls.mdspaipan.member.Donator;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

public class MainPopActivity extends Activity implements OnClickListener{
    /**
     * Rows of the menu layout, looked up once in onCreate; a click on any of them goes to onClick.
     */
    LinearLayout collectionItem;
    LinearLayout practiceItem;
    LinearLayout csItem;
    LinearLayout studyItem;
    LinearLayout donatorItem;
    LinearLayout csListItem;
    LinearLayout xlyzItem;
    LinearLayout memberItem;
    LinearLayout faqItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pop);

        collectionItem=(LinearLayout) findViewById(R.id.main_pop_item_collection_ll);
        practiceItem=(LinearLayout) findViewById(R.id.main_pop_item_practice_ll);
        csItem =(LinearLayout) findViewById(R.id.main_pop_item_cs_ll);
        studyItem =(LinearLayout) findViewById(R.id.main_pop_item_study_ll);
        donatorItem =(LinearLayout) findViewById(R.id.main_pop_item_donator_ll);
        csListItem=(LinearLayout) findViewById(R.id.main_pop_item_cslist_ll);
        xlyzItem=(LinearLayout) findViewById(R.id.main_pop_item_xlyz_ll);
        memberItem=(LinearLayout) findViewById(R.id.main_pop_item_member_ll);
        faqItem=(LinearLayout) findViewById(R.id.main_pop_item_faq_ll);

        collectionItem.setOnClickListener(this);
        practiceItem.setOnClickListener(this);
        csItem.setOnClickListener(this);
        studyItem.setOnClickListener(this);
        donatorItem.setOnClickListener(this);
        csListItem.setOnClickListener(this);
        xlyzItem.setOnClickListener(this);
        memberItem.setOnClickListener(this);
        faqItem.setOnClickListener(this);
    }

    /**
     * Activity.onTouchEvent only receives touches that no child view handled. Rows take their own
     * clicks, so a tap on any other part of the window finishes the menu. Returning true marks the
     * event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of these cases does nothing.
        switch ( v.getId()) {
            case R.id.main_pop_item_collection_ll:
                openCollection();
                break;
            case R.id.main_pop_item_practice_ll:
                openPractice();
                break;
            // The cs row starts no screen; it only closes the menu.
            case R.id.main_pop_item_cs_ll:
                closeActivity();
                break;
            case R.id.main_pop_item_study_ll:
                openStudy();
                break;
            case R.id.main_pop_item_cslist_ll:
                openCsList();
                break;
            case R.id.main_pop_item_xlyz_ll:
                openXlyz();
                break;
            case R.id.main_pop_item_donator_ll:
                openDonator();
                break;
            case R.id.main_pop_item_member_ll:
                openMember();
                break;
            case R.id.main_pop_item_faq_ll:
                openFaq();
                break;
        }
    }

    /**
     * The donor screen opens without any login check, unlike the cs list.
     */
    private void openDonator() {
        startActivity(new Intent(this, Donator.class));
        finish();
    }

    private void openCsList() {
        // When ensureLoggedIn returns false, the method returns before finish, so the menu stays
        // open. The list is started only when that call returns true.
        if (!SessionManager.ensureLoggedIn(this)) {
            return;
        }
        startActivity(new Intent(this, CsListShowForm.class));
        finish();
    }

    private void openXlyz(){
        // The docs open at their top list, as from SelfOpForm.
        DocState.level = 0;
        startActivity(new Intent(this, XlListView.class));
        finish();
    }

    private void openFaq() {
        startActivity(new Intent(this, FAQListForm.class));
        finish();
    }

    private void openMember() {
        // checkMemberState runs before hasValidState is read. For a member with a valid state, the
        // toast shows and the method returns before finish, so the menu stays open and
        // UpdateHuiyuanNote is not started.
        MemberAuth.checkMemberState(this);
        if (MemberAuth.hasValidState(this)) {
            Toast.makeText(this,"您已经是会员了",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent in = new Intent(this, UpdateHuiyuanNote.class);
        startActivity(in);
        finish();
    }

    private void openCollection() {
        startActivity(new Intent(this, UserCollectionListForm.class));
        finish();
    }

    private void openPractice() {
        startActivity(new Intent(this, PracticeListView.class));
        finish();
    }

    private void closeActivity(){
        finish();
    }

    private void openStudy() {
        startActivity(new Intent(this, StudyMain.class));
        finish();
    }
}
