/*
 * Drives the personal account screen, which shows the login state and new-content markers and
 * opens account-related screens. onCreate gives each row its own listener object built with this
 * activity. onResume redraws the login texts and markers from SessionManager's static state each
 * time the screen comes back to the front. checkUpdate creates an UpdateChecker and starts a
 * worker thread object. Update results reach FormHandler as message codes, which either prompt the
 * update or show a toast.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.user.FkView;
import com.example.mls.mdspaipan.user.NoteListView;
import com.example.mls.mdspaipan.user.PracticeListView;
import com.example.mls.mdspaipan.user.SampleShareListView;
import com.example.mls.mdspaipan.user.SelfView;
import com.example.mls.mdspaipan.user.StudyMain;
import com.example.mls.mdspaipan.user.ULogin;
import com.example.mls.mdspaipan.user.UserCollectionListForm;
import com.example.mls.mdspaipan.Util.SessionManager;
import com.example.mls.mdspaipan.Xl.DocState;
import com.example.mls.mdspaipan.Xl.XlListView;
import com.example.mls.mdspaipan.cs.CsListShowForm;
import com.example.mls.mdspaipan.member.Donator;

import java.lang.ref.WeakReference;

public class SelfOpForm extends Activity {

	ImageView backIv;
	RelativeLayout selfLayout;
	LinearLayout aboutLayout;
	LinearLayout collectionLayout;
	LinearLayout exciseLayout;
	LinearLayout futureLayout;
	LinearLayout exitLayout;
	LinearLayout shareLayout;
	LinearLayout studyLayout;
	LinearLayout noteLayout;
	LinearLayout fkLayout;
    LinearLayout updateLayout;
	LinearLayout donatorLayout;
	LinearLayout xlyzLayout;

    TextView selfTitle;
	TextView exitText;
	TextView mobileText;

	/**
	 * Set only by checkUpdate. notifyUpdateResult and message 111 both dereference it, so
	 * checkUpdate must run before either of them.
	 */
	UpdateChecker updateChecker;
    ImageView articNewIcon=null;
    ImageView noteNewIcon=null;
    ImageView practiceNewIcon=null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_op_form);
		backIv=(ImageView) findViewById(R.id.sel_op_view_back_iv);
		aboutLayout=(LinearLayout) findViewById(R.id.sel_op_view_about_ll);
		collectionLayout=(LinearLayout) findViewById(R.id.sel_op_view_collection_ll);
		shareLayout=(LinearLayout) findViewById(R.id.sel_op_view_share_ll);
		exciseLayout=(LinearLayout) findViewById(R.id.sel_op_view_excise_ll);
		studyLayout=(LinearLayout) findViewById(R.id.sel_op_view_study_ll);
        noteLayout=(LinearLayout) findViewById(R.id.sel_op_view_note_ll);
		futureLayout=(LinearLayout) findViewById(R.id.sel_op_view_future_ll);
        updateLayout=(LinearLayout) findViewById(R.id.sel_op_view_update_ll);
        donatorLayout=(LinearLayout) findViewById(R.id.sel_op_view_donator_ll);
        xlyzLayout=(LinearLayout) findViewById(R.id.sel_op_view_xlyz_ll);
		exitLayout=(LinearLayout) findViewById(R.id.sel_op_view_exit_ll);
		selfLayout=(RelativeLayout) findViewById(R.id.sel_op_view_self_ll);
        selfTitle =(TextView) findViewById(R.id.sel_op_view_self_tv);
		mobileText=(TextView) findViewById(R.id.sel_op_view_self_mobile_tv);
		exitText=(TextView) findViewById(R.id.sel_op_view_exit_tv);

        articNewIcon =(ImageView) findViewById(R.id.sel_op_view_artic_new_iv);
        practiceNewIcon =(ImageView) findViewById(R.id.sel_op_view_prctice_new_iv);
        noteNewIcon =(ImageView) findViewById(R.id.sel_op_view_note_new_iv);
		fkLayout=(LinearLayout) findViewById(R.id.sel_op_view_fk_ll);
        // The three markers start hidden; updateLoginViews, called from onResume after onCreate,
        // decides whether each is shown.
        articNewIcon.setVisibility(View.INVISIBLE);
        practiceNewIcon.setVisibility(View.INVISIBLE);
        noteNewIcon.setVisibility(View.INVISIBLE);

		backIv.setOnClickListener(new SelfOpFormCloseListener(this));
		collectionLayout.setOnClickListener(new SelfOpFormCollectionListener(this));
		shareLayout.setOnClickListener(new SelfOpFormSampleShareListener(this));
		aboutLayout.setOnClickListener(new SelfOpFormAboutListener(this));
        noteLayout.setOnClickListener(new SelfOpFormNotesListener(this));
		exciseLayout.setOnClickListener(new SelfOpFormPracticeListener(this));
		studyLayout.setOnClickListener(new SelfOpFormStudyListener(this));
	    exitLayout.setOnClickListener(new SelfOpFormConfirmLogoutListener(this));
		futureLayout.setOnClickListener(new SelfOpFormCsListListener(this));
		selfLayout.setOnClickListener(new SelfOpFormSelfListener(this));
		fkLayout.setOnClickListener(new SelfOpFormFkListener(this));
      	updateLayout.setOnClickListener(new SelfOpFormCheckUpdateListener(this));
      	donatorLayout.setOnClickListener(new SelfOpFormDonatorListener(this));
      	xlyzLayout.setOnClickListener(new SelfOpFormXlyzListener(this));
	}

	/**
	 * When no one is logged in, the row opens the login screen instead of the dialog. This matches
	 * updateLoginViews, which labels the row 登录 in that state.
	 */
	final void confirmLogout(){
		if (!SessionManager.checkLogin(this)){
			this.openLogin();
			return ;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定退出登录?");
		builder.setNegativeButton("取消",new SelfOpFormDialogNoOp(this));
		builder.setPositiveButton("确定", new SelfOpFormLogoutListener(this));
		builder.show();
	}

	/**
	 * Any one of the three article flags is enough to show the article marker; for example, with
	 * only sampleArticleSynced true, the marker still shows. The practice and note markers each
	 * follow a single flag.
	 */
	private void updateLoginViews() {
		if (SessionManager.checkLogin(this)) {
			this.selfTitle.setText("个人账户");
			this.mobileText.setText(SessionManager.getMobile());
			this.exitText.setText("退出登录");
		} else{
			this.mobileText.setText("");
            this.selfTitle.setText("个人账户(未登录)");
			this.exitText.setText("登录");
		}

        if (SessionManager.baseArticleSynced || SessionManager.skillArticleSynced || SessionManager.sampleArticleSynced) {
            this.articNewIcon.setVisibility(View.VISIBLE);
        } else {
            this.articNewIcon.setVisibility(View.INVISIBLE);
        }

        if (SessionManager.practiceSynced){
            this.practiceNewIcon.setVisibility(View.VISIBLE);
        }
        else{
            this.practiceNewIcon.setVisibility(View.INVISIBLE);
        }

        if (SessionManager.noteSynced){
            this.noteNewIcon.setVisibility(View.VISIBLE);
        }
        else{
            this.noteNewIcon.setVisibility(View.INVISIBLE);
        }
	}

	final void logout(){
		SessionManager.logout(this);
		Toast.makeText(this,"已退出登录", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	final void close(){
		finish();
	}
	
	final void openCollection(){
		startActivity(new Intent(this,UserCollectionListForm.class));
	}
	
	final void openStudy(){
		startActivity(new Intent(this,StudyMain.class));
	}
	
	final void openSampleShare(){
		if (!SessionManager.ensureLoggedIn(this)) {
			return ;
		}
		
		startActivity(new Intent(this,SampleShareListView.class));
	}

    final void openNotes(){
        startActivity(new Intent(this,NoteListView.class));
    }

	final void openAbout(){
		startActivity(new Intent(this,AboutMls.class));
	}

	private void openLogin(){
		startActivity(new Intent(this,ULogin.class));
	}

	final void openPractice(){
        // The marker is set to GONE here, while updateLoginViews uses INVISIBLE. On return,
        // onResume recomputes it from practiceSynced, so it reappears only if that flag is still
        // true after syncPracticeAuthTime.
        SessionManager.syncPracticeAuthTime(this);
        this.practiceNewIcon.setVisibility(View.GONE);
		startActivity(new Intent(this,PracticeListView.class));
	}

	final void openXlyz(){
        // DocState.level is shared static state, so it is reset to 0 before every launch, as
        // MainPopActivity also does, rather than keeping a value from earlier use.
        DocState.level=0;
        startActivity(new Intent(this,XlListView.class));
    }

    private void openCsList(){
        startActivity(new Intent(this,CsListShowForm.class));
    }

    /**
     * The private openCsList has no login check of its own. Callers outside this class must come
     * through here, so the list opens only when ensureLoggedIn returns true.
     */
    final void openCsListIfLoggedIn(){
        if (!SessionManager.ensureLoggedIn(this)) {
            return ;
        }
        openCsList();
    }

    final void openSelfIfLoggedIn() {
        if (!SessionManager.ensureLoggedIn(this)) {
            return ;
        }

        openSelfView();
    }

    private void openSelfView() {
        startActivity(new Intent(this,SelfView.class));
    }

    final void openDonator(){
        startActivity(new Intent(this,Donator.class));
    }
	
	final void openFk(){
		if (!SessionManager.ensureLoggedIn(this)) {
			return ;
		}
		
		startActivity(new Intent(this,FkView.class));
	}

	/**
	 * updateChecker is assigned and given its listener before the thread starts, so anything the
	 * thread reaches through this activity finds the checker set.
	 */
	final void checkUpdate(){
		this.updateChecker=new UpdateChecker(this);
		updateChecker.setUpdateListener(new SelfOpFormUpdateListener(this));

		new SelfOpFormUpdateCheckThread(this).start();
	}

	/**
	 * Hands the outcome to handler instead of touching views directly. If checkUpdateInfo returns
	 * true, message 111 is sent, which leads to promptUpdate; if it returns false, message 212 is
	 * sent, which leads to the 已是最新版 toast.
	 */
	final void notifyUpdateResult(){
		if (this.updateChecker.checkUpdateInfo()){
			handler.sendEmptyMessage(111);
		}
		else{
			handler.sendEmptyMessage(212);
		}
	}

	/**
	 * Created as a field, so it exists before onCreate runs. The no-argument Handler constructor
	 * binds it to the looper of the thread that builds the activity, which is where the messages
	 * above are handled.
	 */
	FormHandler handler=new FormHandler(this);
	static class FormHandler extends Handler{
		/**
		 * The weak reference lets the activity be collected while messages are still pending. A
		 * message that arrives after that is logged and dropped.
		 */
		WeakReference<SelfOpForm> formRef;

		FormHandler(SelfOpForm form){
			formRef =new WeakReference<SelfOpForm>(form);
		}
		@Override
		public void handleMessage(Message msg) {
			SelfOpForm form = formRef.get();
			if(form == null){
				Log.v("mds", "Activity WeakReference fail");
				return;
			}

			switch (msg.what) {
				case 111:
					form.updateChecker.promptUpdate();
					break;
				case 212:
					Toast.makeText(form, "已是最新版", Toast.LENGTH_LONG).show();
					break;
				case 223:
					Toast.makeText(form,"下载更新失败", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}

			super.handleMessage(msg);			
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		SessionManager.checkLogin(this);
		// Runs every time the screen returns to the front, so a login or logout done on another
		// screen shows up here.
		updateLoginViews();
	}
}
