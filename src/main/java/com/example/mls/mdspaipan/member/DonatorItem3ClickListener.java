/*
 * Click handler for the third donation row; it selects preset 2, setting amount to 28.8.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * 点击触发选中
 *
 *
 */
class DonatorItem3ClickListener implements View.OnClickListener {

	final Donator donator;

	DonatorItem3ClickListener(Donator donator) {
		this.donator = donator;
	}

	@Override
	public void onClick(View v) {
		donator.selectItem(2);
	}
}
