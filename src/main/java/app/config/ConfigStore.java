package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Remote config: each top-level entry of the fetched JSON is kept under its key (objects as JSON
 * text); readers fall back to their bundled assets when a key is not stored.
 */
public class ConfigStore {
    /**
     * Outcomes that fetch passes to Callback.onResult; they are plain ints, so callers compare
     * against these constants.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_FOUND = 1;
    public static final int RESULT_FAILED = 2;

    public static SharedPreferences prefs(Context context) {
        // Every entry lives in one private preferences file; the application context keeps the
        // instance from holding an activity.
        return context.getApplicationContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean isEmpty(Context context) {
        return prefs(context).getAll().isEmpty();
    }

    /**
     * Fetches the config from url; the stored entries are replaced on success and cleared when the
     * server answers "not found". The result is delivered on the main thread.
     */
    public static void fetch(Context context, String url, final Callback callback) {
        final SharedPreferences prefs = prefs(context);
        // OkHttp calls back on its own thread, so results are posted to the main looper before the
        // callback runs.
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, callback, RESULT_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays RESULT_FAILED for any other status or a body that is not a JSON object;
                // stored entries are then left untouched.
                int result = RESULT_FAILED;
                try {
                    // Clearing on 404 makes every reader fall back to its bundled assets.
                    if (response.code() == 404) {
                        prefs.edit().clear().commit();
                        result = RESULT_NOT_FOUND;
                    } else if (response.isSuccessful()) {
                        JSONObject json = new JSONObject(response.body().string());
                        // clear() on the same editor drops keys absent from the new JSON; the
                        // clear is applied before the puts at commit.
                        SharedPreferences.Editor editor = prefs.edit().clear();
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Strings are stored as their text, numbers and booleans as their JSON
                            // form, and nested objects or arrays as JSON text.
                            editor.putString(key, json.get(key).toString());
                        }
                        // commit() is synchronous here, so new values are stored before the
                        // callback is delivered.
                        editor.commit();
                        result = RESULT_OK;
                    }
                } catch (Exception ignore) {
                } finally {
                    // Closing in finally frees the connection on every path, including 404 where
                    // the body is never read.
                    response.close();
                }
                deliver(handler, callback, result);
            }
        });
    }

    private static void deliver(Handler handler, final Callback callback, final int result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /**
     * Hears the outcome of fetch: RESULT_OK, RESULT_NOT_FOUND or RESULT_FAILED.
     */
    public interface Callback {
        void onResult(int result);
    }
}
