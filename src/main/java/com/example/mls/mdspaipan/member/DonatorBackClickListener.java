/*
 * Back-arrow click handler that ends the donation screen through Donator.resetBusy, which finishes
 * the activity.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * 后退键监听器
 *
 *
 */

class DonatorBackClickListener implements View.OnClickListener {

	final Donator donator;

	DonatorBackClickListener(Donator donator) {
		this.donator = donator;
	}

	@Override
	public void onClick(View v) {
		donator.resetBusy();
	}
}
