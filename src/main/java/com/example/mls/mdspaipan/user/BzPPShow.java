/*
 * Embeds the view built by a BaziPanelView in a layout container. On saveAndFinish it returns the
 * panel's summary string to the caller as extra "bz_str" with result code 2, then closes.
 */
package com.example.mls.mdspaipan.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.mls.mdspaipan.R;

/*
 * 排盘视图展示
 */
public class BzPPShow extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bz_ppshow);
		
		// ui element
		LinearLayout mainBar = (LinearLayout) findViewById(R.id.bz_pp_show_pp_view_ll);
		ImageView okIv = (ImageView) findViewById(R.id.bz_pp_show_title_ok_iv);
		ImageView backIv = (ImageView) findViewById(R.id.bz_pp_show_title_back_iv);
		backIv.setOnClickListener(new BzPPShowBackClickListener(this));
		// set the main panel
		ppView = new BaziPanelView(this);
		
		View v = ppView.createView();
		// If createView returns null, nothing is added, and the container stays empty.
		if(v != null){
			mainBar.addView(v);
		}		
		
		okIv.setOnClickListener(new BzPPShowOkClickListener(this));
	}
	
	final void close(){
		finish();
	}
	
	BaziPanelView ppView = null;
	
	// 返回排盘字符串，给上级
	final void saveAndFinish(){
		if(ppView != null){
			String str = ppView.buildSummary();
			Intent intent = new Intent();
			intent.putExtra("bz_str", str);
			// The result code is 2, not RESULT_OK, so the caller must check for 2; if ppView is
			// null, no result is set before finishing.
			this.setResult(2, intent);
		}
		this.finish();
	}
}
