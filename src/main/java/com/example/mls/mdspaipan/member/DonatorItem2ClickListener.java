/*
 * Click handler for the second donation row; it selects preset 1, setting amount to 18.8.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * 点击触发选中
 *
 *
 */
class DonatorItem2ClickListener implements View.OnClickListener {
	final Donator donator;

	DonatorItem2ClickListener(Donator donator) {
		this.donator = donator;
	}

	@Override
	public void onClick(View v) {
		donator.selectItem(1);
	}
}
