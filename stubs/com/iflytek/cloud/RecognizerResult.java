package com.iflytek.cloud;

/**
 * Plain stand-in for the speech SDK (iFlytek MSC), which is not served: one result as JSON text
 * ("sn", "ws" → "cw" → "w").
 */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
