// Stand-in for the iFlytek speech SDK SpeechRecognizer (com.iflytek.cloud): the speech engine (a native library and the
// iFlytek cloud) is not available here, so init reports ERROR_ENGINE_UNAVAILABLE to the InitListener and startListening
// returns it; the parameters set are recorded.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** Error code of this stand-in: the speech engine is not available on this device. */
    public static final int ERROR_ENGINE_UNAVAILABLE = 21001;
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ERROR_ENGINE_UNAVAILABLE));
        return recognizer;
    }

    /** A null value clears the key; "params" with null clears all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public void stopListening() {
    }

    public boolean destroy() {
        parameters.clear();
        return true;
    }
}
