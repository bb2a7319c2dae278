/*
 * Reads the status and result strings out of a payment result map at construction; a null map
 * leaves both of them null.
 */
package com.example.mls.mdspaipan.Util;

import java.util.Map;

/**
 * Wraps the result map of PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled) and result.
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * Public, so it can be called again to reread the map held in rawResult, which stores the
     * constructor's map by reference.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Returns the same value as getResultStatus.
     */
    public String getStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
