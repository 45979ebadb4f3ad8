package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Plain stand-in for the speech SDK (iFlytek MSC), which is not served: the callbacks of one
 * listening session.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
