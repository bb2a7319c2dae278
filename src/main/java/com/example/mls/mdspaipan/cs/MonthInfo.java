/*
 * Runs one Alipay payment for the given order string and reports the outcome as a Message to the
 * CeSuanItem's mHandler.
 */
package com.example.mls.mdspaipan.cs;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.example.mls.mdspaipan.Util.PayResult;

import java.util.Map;

/**
 * Pays a reading order. payV2 blocks, so this runs on its own thread; what 1 with the order
 * number means paid, any other message carries the text to show.
 */
class MonthInfo implements Runnable {

	final CeSuanItem item;
	final String orderInfo;
	MonthInfo(CeSuanItem item, String orderInfo) {
		this.item = item;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// PayTask is built with the CeSuanItem activity as its host.
		PayTask alipay = new PayTask(item);
		Map<String, String> result = alipay.payV2(orderInfo, true);
		String resultStatus = new PayResult(result).getResultStatus();

		Message msg = Message.obtain();
		// 9000 is Alipay's success status and 6001 means the user cancelled; every other status
		// gets the generic install-or-support text.
		if (TextUtils.equals(resultStatus, "9000")) {
			msg.what = 1;
			// On success the order string itself, not the result map, travels in msg.obj.
			msg.obj = orderInfo;
		} else if (TextUtils.equals(resultStatus, "6001")) {
			msg.what = 2;
			msg.obj = "取消付款";
		} else {
			msg.what = 2;
			msg.obj = "请检查是否已安装支付宝客户端或联系支付宝客服";
		}
		item.mHandler.sendMessage(msg);
	}
}
