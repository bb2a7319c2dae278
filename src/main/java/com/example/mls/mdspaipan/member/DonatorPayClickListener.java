/*
 * Pay button handler; Donator.pay validates the amount and, if it passes, requests an order.
 */
package com.example.mls.mdspaipan.member;

import android.view.View;

/**
 * 支付按钮点击监听
 *
 *
 */

class DonatorPayClickListener implements View.OnClickListener {
	final Donator donator;

	DonatorPayClickListener(Donator donator) {
		this.donator = donator;
	}

	@Override
	public void onClick(View v) {
		donator.pay();
	}
}
