/*
 * Runs the blocking Alipay payV2 call for one order string on a worker thread and sends the result
 * map to Donator.handler3 as a message with what 1, which DonatorPayHandler reads.
 */
package com.example.mls.mdspaipan.member;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class DonatorPayRunnable implements Runnable {


	final Donator donator;

	final String orderInfo;
	DonatorPayRunnable(Donator donator, String orderInfo) {
		this.donator =  donator;
		this.orderInfo = orderInfo;
	}


	@Override
	public void run() {
		PayTask alipay = new PayTask(donator);
		Map<String, String> result = alipay.payV2(orderInfo, true);

		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = result;
		donator.handler3.sendMessage(msg);
	}
}
