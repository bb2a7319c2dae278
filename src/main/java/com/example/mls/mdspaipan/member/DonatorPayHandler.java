/*
 * Turns the Alipay result map that DonatorPayRunnable posts with what 1 into a PayResult and acts
 * on its status: 9000 calls onPaySuccess, 6001 shows a cancel toast, and any other status asks the
 * user to check the Alipay client. Other message codes are ignored.
 */
package com.example.mls.mdspaipan.member;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.mls.mdspaipan.Util.PayResult;

import java.util.Map;

class DonatorPayHandler extends Handler {
	final Donator donator;

	DonatorPayHandler(Donator donator){
		this.donator = donator;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {//支付
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);

				payResult.parse();

				// 判断resultStatus 为9000则代表支付成功
				String resultStatus = payResult.getStatus();
				if (TextUtils.equals(resultStatus, "9000")) {


					donator.onPaySuccess();

				}else if(TextUtils.equals(resultStatus, "6001")){

					donator.showToast("取消付款");

				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					donator.showToast("请检查是否已安装支付宝客户端或联系支付宝客服");

				}//exit if



				break;
			}//exit case
			default:
				break;
		}
	}

};
