/*
 * Wraps the key-value map returned by a payment call and exposes its status and result strings.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import java.util.Map;

/**
 * 支付宝支付结果, read from the map PayTask.payV2 returns; resultStatus "9000" is paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so a caller must null-check getResultStatus before
        // comparing it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
