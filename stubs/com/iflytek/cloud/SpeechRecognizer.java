package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Plain stand-in for the speech SDK (iFlytek MSC), which is not served. It cannot understand
 * speech: it "hears" the text handed to setHeardText (standing for the user's voice). While
 * listening it reports a volume (0 for an empty text), and stopListening delivers the text as one
 * result. With no text handed (null) the session fails with an error, as the SDK does when it
 * cannot reach its service.
 */
public class SpeechRecognizer {
    /** 10118: the SDK's "no speech / service unavailable" kind of error. */
    public static final int ERROR_NO_SERVICE = 10118;

    private static String heardText;

    public final HashMap<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;
    private int sn;

    /**
     * Sets the text the next sessions hear; null makes them fail.
     */
    public static void setHeardText(String text) {
        heardText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    /**
     * "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Returns 0; an error is reported to the listener on the main thread.
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        if (heardText == null) {
            listening = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ERROR_NO_SERVICE, "语音服务不可用"));
                }
            });
            return 0;
        }
        listening = true;
        listener.onBeginOfSpeech();
        listener.onVolumeChanged(heardText.isEmpty() ? 0 : 10, new byte[0]);
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        listener.onEndOfSpeech();
        try {
            JSONObject word = new JSONObject().put("w", heardText);
            JSONObject slot = new JSONObject().put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject().put("sn", ++sn).put("ls", true)
                    .put("ws", new JSONArray().put(slot));
            listener.onResult(new RecognizerResult(result.toString()), true);
        } catch (Exception e) {
            listener.onError(new SpeechError(ERROR_NO_SERVICE, e.toString()));
        }
    }
}
