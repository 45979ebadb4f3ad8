package com.iflytek.cloud;

/**
 * Plain stand-in for the speech SDK (iFlytek MSC), which is not served: told when the recognizer
 * is ready (0 = success).
 */
public interface InitListener {
    void onInit(int code);
}
