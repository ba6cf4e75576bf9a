package com.ixdario.fido.asmapi;

import java.util.Map;

/**
 * The answer of an Alipay app payment (the map that PayTask.payV2 returns), read by
 * AlipayMessageHandler: the status code, the result text and the memo. A missing map or key
 * leaves the field null.
 */
public final class AlipayPayResult {
    public final String resultStatus;
    public final String result;
    public final String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }
}
