/*
 * Copies the three values Alipay's result map carries into fields. A null map leaves all three
 * null, and any missing key gives null for that field.
 */
package com.fenrovio.assistcloudesaa.entity;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns. resultStatus "9000" is paid, "8000" pending,
 * "6001" cancelled, anything else failed.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // Returning early keeps every field null instead of throwing on rawResult.get.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
