/*
 * Runs the blocking Alipay payV2 call for one order string on a worker thread and sends the result
 * map to UpdateHuiyuanNote.handler4 as a message with what 1.
 */
package com.example.mls.mdspaipan.member;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class UpdatePayRunnable implements Runnable {

	final UpdateHuiyuanNote note;
	final String orderInfo;
	UpdatePayRunnable(UpdateHuiyuanNote note, String orderInfo) {
		this.note = note;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(note);
		Map<String, String> result = alipay.payV2(orderInfo, true);

		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = result;
		note.handler4.sendMessage(msg);
	}
}
