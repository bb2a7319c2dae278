/*
 * Turns a message carrying an Alipay result map into an action on UpdateHuiyuanNote. The map is
 * wrapped in PayResult to read a status code and a result string. On status 9000, the out_trade_no
 * inside the result JSON is handed to requestPayment, and a parse failure shows the feedback
 * dialog instead. Other statuses only show a toast.
 */
package com.example.mls.mdspaipan.member;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.mls.mdspaipan.Util.PayResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handler for Alipay payment result.
 */
class PayResultHandler extends Handler {

    final UpdateHuiyuanNote note;

    PayResultHandler(UpdateHuiyuanNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only messages with what equal to 1 are handled; any other value falls through and is
            // ignored. msg.obj must be a Map of strings, or the cast throws.
            case 1:
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // Payment succeeded
                if (TextUtils.equals(resultStatus, "9000")) {
                    try {
                        // resultInfo must be a JSON object containing
                        // alipay_trade_app_pay_response with an out_trade_no string; a missing key
                        // or bad JSON lands in the catch block.
                        JSONObject resJson = new JSONObject(resultInfo);
                        JSONObject aliResp = resJson.getJSONObject("alipay_trade_app_pay_response");
                        String outTradeNo = aliResp.getString("out_trade_no");
                        note.requestPayment(outTradeNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        note.showFeedbackDialog();
                    }
                } else {
                    // Payment cancelled or failed
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // Status 6001 shows a cancel toast; every other non-9000 status gets the
                        // generic toast asking the user to check the Alipay client.
                        note.showToast("取消付款");
                    } else {
                        note.showToast("请检查是否已安装支付宝客户端或联系支付宝客服");
                    }
                }
                break;
        }
    }
}
