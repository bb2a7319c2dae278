/*
 * Click listener bound to one BzPPShow that closes it on any click.
 */
package com.example.mls.mdspaipan.user;

import android.view.View;

class BzPPShowBackClickListener implements View.OnClickListener {
	final BzPPShow activity;
	BzPPShowBackClickListener(BzPPShow activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.close();
	}
}
