package com.example.mls.mdspaipan.Util;

import static org.junit.Assert.assertNotEquals;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void paymentAnswersUnpaid() {
        PayResult result = new PayResult(new PayTask(null).payV2("order-1", true));
        result.parse();
        assertNotEquals("9000", result.getStatus());
    }
}
