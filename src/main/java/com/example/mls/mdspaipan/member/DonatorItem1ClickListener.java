/*
 * Click handler for the first donation row; it selects preset 0, setting amount to 8.8.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * 直接点击触发选中
 *
 *
 */

class DonatorItem1ClickListener implements View.OnClickListener {

	final Donator donator;

	DonatorItem1ClickListener(Donator donator) {
		this.donator = donator;
	}

	@Override
	public void onClick(View v) {

		donator.selectItem(0);
	}
}
