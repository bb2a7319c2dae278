/*
 * Shows the share note screen; shareAndFinish records through SessionManager that the note should
 * not be shown again, then closes the screen.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.SessionManager;

/*
 * 分享说明页
 */
public class BzShareNote extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bz_share_note);
		
		// ui element
		ImageView backIv = (ImageView) findViewById(R.id.bz_share_note_title_back_iv);
		shareCheckBox = (CheckBox) findViewById(R.id.bz_share_note_cb);
		
		backIv.setOnClickListener(new BzShareNoteClickListener(this));
		shareCheckBox.setOnCheckedChangeListener(new BzShareNoteCheckListener(this));
	}
	
	final void close(){
		finish();
	}
	
	// 记录不再显示，并关闭
	final void shareAndFinish(){
		// The flag is saved before finish, so it persists even though the screen closes right
		// after.
		SessionManager.saveShareNotShow(this);
		this.finish();
	}
	
	CheckBox shareCheckBox = null;
	
}
