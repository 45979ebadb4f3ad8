/*
 * Push-to-talk screen that turns speech, captured while a button is held, into a dog sound clip. A
 * press on the button area starts the speech recognizer (mode 2) and a 200 ms wave loop on
 * TranslateHandler. The recognizer callbacks feed the volume and text fragments into shared
 * fields, and a recognizer error switches capture to a MediaRecorder file (mode 1). Releasing
 * stops capture and, if the press lasted at least a second and some level above zero was seen,
 * posts message 2. Message 2 picks an asset clip by the first keyword found in the text, and
 * message 3 plays it a second later, or plays a random sample clip. Keywords load from an asset
 * JSON in onViewCreated, and presses only record once the unlock callback has set recordPermitted.
 */
package app.main.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.shell.SmartBaseItem;
import app.assets.util.AssetUtils;
import app.pet.translator.main.bean.MatchItem;
import app.pet.translator.storage.StorageUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.sellapk.dogsound.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DogVoiceFragment extends SmartBaseItem
        implements View.OnClickListener, View.OnTouchListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    public static final String TAG = DogVoiceFragment.class.getSimpleName();

    // 1: record with MediaRecorder, 2: listen with the speech recognizer
    public int mode = 2;

    /**
     * Status line for the recording, translating, playing and error hints.
     */
    public TextView hintView;
    public TextView wordsView;
    /**
     * Shows one of the ten waveDrawables, chosen by the wave loop on each tick.
     */
    public ImageView waveView;
    public LinearLayout btnArea;
    public TextView btnText;

    /**
     * Ten levels, wave_0 to wave_9, added in order in onViewCreated; the wave loop clamps its
     * level to 0..9, so it always indexes inside this list.
     */
    public ArrayList<Drawable> waveDrawables = new ArrayList<>();

    /**
     * Keyword-to-clip pairs in the JSON file's order; message 2 takes the first pair whose
     * keywords occur in the recognized text.
     */
    public ArrayList<MatchItem> matchList = new ArrayList<>();

    /**
     * Path of the mode-1 recording, built from the current date under the storage root.
     */
    public String audioPath;
    /**
     * Asset path of the clip to play: message 2 sets it and message 3 consumes it, choosing a
     * random sample clip when it is empty.
     */
    public String matchedAudio;

    /**
     * Non-null only while a mode-1 recording runs; in mode 1 the wave loop returns without
     * rescheduling when it is null.
     */
    public MediaRecorder recorder;

    /**
     * Player of the current playback, created by message 3 and released and cleared in
     * onCompletion.
     */
    public MediaPlayer player;

    /**
     * Latest level from the recognizer's onVolumeChanged, used directly as the wave level in mode
     * 2 and clamped to 9.
     */
    public int volume = 0;
    public SpeechRecognizer recognizer;
    /**
     * Recognized text keyed by each result's sn. The LinkedHashMap keeps first-insertion order, so
     * a repeated sn replaces its text in place. It is cleared on each mode-2 start.
     */
    public HashMap<String, String> resultsMap = new LinkedHashMap<>();

    /**
     * Time of the last accepted press; a release less than 1000 ms after it counts as too short.
     */
    public long pressTime;

    public final TranslateHandler handler = new TranslateHandler();

    // 1: update the wave, 2: match the recognized text, 3: play the sound, 4: show the recognized text
    public class TranslateHandler extends Handler {
        /**
         * Amplitude divisor for mode 1. Example: getMaxAmplitude() 16000 / 500 = 32 in integer
         * math, 20 * log10(32) ≈ 30.1, cast to 30, then / dbStep 5 gives level 6.
         */
        public int refAmplitude = 500;
        public int dbStep = 5;
        /**
         * Milliseconds between wave ticks, and also the delay of the first tick after a press.
         */
        public int intervalMs = 200;

        @Override
        public void handleMessage(Message msg) {
            // Messages 1 and 2 fall through to the shared send at the end: message 1 reschedules
            // itself after intervalMs, and message 2 schedules message 3 after 1000 ms. Messages 3
            // and 4 return early.
            int what = msg.what;
            long delay = 0;
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        if (what == 4) {
                            // Message 4 redraws the words view with all the text collected so far.
                            wordsView.setText(joinRecognizedText());
                        }
                        return;
                    }
                    // Message 3: a new player is made for each playback and released in
                    // onCompletion; one still held from an earlier playback is released first.
                    hintView.setText("正在播放...");
                    if (player != null) {
                        player.release();
                    }
                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnPreparedListener(DogVoiceFragment.this);
                    player.setOnCompletionListener(DogVoiceFragment.this);
                    if (TextUtils.isEmpty(matchedAudio)) {
                        // Math.random() * 99.0 truncates to 0..98, so without a keyword match one
                        // of dog_voice0.mp3 to dog_voice98.mp3 in the sample folder is played.
                        matchedAudio = "dog/sample/dog_voice" + (int) (Math.random() * 99.0) + ".mp3";
                    }
                    try {
                        AssetFileDescriptor descriptor =
                                requireContext().getAssets().openFd(matchedAudio);
                        player.reset();
                        // The asset is read through its descriptor range (start offset plus
                        // length), since an asset can sit inside the package file; the descriptor
                        // may be closed once the source is set.
                        player.setDataSource(descriptor.getFileDescriptor(),
                                descriptor.getStartOffset(), descriptor.getLength());
                        descriptor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // prepare is synchronous, so start follows directly and onPrepared has
                        // nothing to do.
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Message 2 searches the joined text against matchList in order, and the first
                // entry whose keyWords it contains wins; with no match, matchedAudio stays empty
                // for message 3's random fallback.
                hintView.setText("正在翻译...");
                matchedAudio = "";
                String content = joinRecognizedText();
                for (MatchItem matchBean : matchList) {
                    if (content.contains(matchBean.keyWords)) {
                        matchedAudio = "dog/match/" + matchBean.fileName;
                        break;
                    }
                }
                // Playback starts 1000 ms after translation begins, with the translating hint
                // showing in the meantime.
                delay = 1000;
                what = 3;
            } else {
                // Message 1: picks a wave level and reschedules itself until the release removes
                // it.
                int result = 0;
                // Mode 0 leaves the level at 0.
                switch (mode) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        if (recorder == null) {
                            return;
                        }
                        // Amplitudes under 500 divide to 0, and log10(0) is -Infinity; the int
                        // cast turns that into a large negative value, which the clamp below maps
                        // to level 0.
                        result = (int) (Math.log10(Math.abs(recorder.getMaxAmplitude() / refAmplitude)) * 20) / dbStep;
                        break;
                    }
                    case 2: {
                        result = volume;
                        break;
                    }
                }
                // Clamps the level to 0..9, the indexes of waveDrawables.
                if (result < 0) {
                    result = 0;
                } else if (result > 9) {
                    result = 9;
                }
                // Any level above 0 during the press marks speech as heard; a release only
                // translates when this flag is set.
                if (result > 0) {
                    heardSpeech = true;
                }
                waveView.setImageDrawable(waveDrawables.get(result));
                delay = handler.intervalMs;
                what = 1;
            }
            sendEmptyMessageDelayed(what, delay);
        }
    }

    /**
     * Only logs a nonzero init code.
     */
    public InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                Log.d(TAG, "SpeechRecognizer init failed,result code = " + code);
            }
        }
    };

    public RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Stored for the wave loop, which reads it on its next tick in mode 2.
            DogVoiceFragment.this.volume = volume;
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        // Joins the first candidate word of each ws entry into one string, stores it under the
        // result's sn and posts message 4 to show it. For example, ws
        // [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好". A parse error keeps the words read before
        // it.
        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            String text = "";
            String sn = "";
            StringBuffer ret = new StringBuffer();
            try {
                JSONObject resultJson = new JSONObject(result.getResultString());
                sn = resultJson.optString("sn");
                JSONArray wsArray = resultJson.getJSONArray("ws");
                for (int i = 0; i < wsArray.length(); i++) {
                    JSONObject wsItem = wsArray.getJSONObject(i);
                    JSONArray cwArray = wsItem.getJSONArray("cw");
                    JSONObject cwItem = cwArray.getJSONObject(0);
                    String word = cwItem.getString("w");
                    ret.append(word);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            text = ret.toString();
            resultsMap.put(sn, text);
            handler.sendEmptyMessage(4);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        // On a recognizer error capture falls back to the MediaRecorder in mode 1 and starts at
        // once while the button is still held, that is while the wave loop runs.
        @Override
        public void onError(SpeechError error) {
            Log.d(TAG, "onError, " + error.getPlainDescription(true));
            mode = 1;
            if (handler.hasMessages(1)) {
                startCapture();
            }
        }

    };

    public DogVoiceFragment() {
        super(R.layout.fragment_human_to_pet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recognizer setup: cloud engine, JSON results, Mandarin Chinese, with the heard audio
        // saved as wav.
        recognizer = SpeechRecognizer.createRecognizer(requireActivity(), initListener);
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "60000");
        recognizer.setParameter("vad_eos", "60000");
        recognizer.setParameter("asr_ptt", "0");
        recognizer.setParameter("audio_format", "wav");
        // The wav path is computed once per view creation from the current date, so every
        // recognition of this view gets the same asr_audio_path.
        String recPath = StorageUtils.getRootDir(requireContext())
                + "/translate/h2p/src_audio/" + StorageUtils.toFileName(new Date().toString()) + ".wav";
        recognizer.setParameter("asr_audio_path", recPath);
        // A missing or unreadable asset gives null and leaves matchList empty; a JSON error stops
        // the loop but keeps the entries added before it.
        String jsonString = AssetUtils.readAssetText(requireContext(), "dog/match_list.json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                JSONArray keywordArray = json.getJSONArray("match_list");
                for (int j = 0; j < keywordArray.length(); j++) {
                    MatchItem bean = new MatchItem();
                    JSONObject item = keywordArray.getJSONObject(j);
                    bean.fileName = item.getString("file_name");
                    bean.keyWords = item.getString("key_words");
                    matchList.add(bean);
                }
            } catch (Exception ignore) {
            }
        }
        hintView = view.findViewById(R.id.hint);
        wordsView = view.findViewById(R.id.words);
        waveView = view.findViewById(R.id.wave);
        // Added in level order, so each list index equals its wave level.
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_0));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_1));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_2));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_3));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_4));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_5));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_6));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_7));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_8));
        waveDrawables.add(getResources().getDrawable(R.drawable.wave_9));
        btnArea = view.findViewById(R.id.btn_area);
        // Only a touch listener is set: the press-and-hold gesture drives capture through onTouch.
        btnArea.setOnTouchListener(this);
        btnText = view.findViewById(R.id.btn_text);
        adProvider.showBanner("ad_banner_human_to_pet", view.findViewById(R.id.ads_container));
    }

    /**
     * Set by EnableRecordCallback.onReady after the unlock flow; until then every press opens the
     * unlock or pay prompt instead of recording.
     */
    public boolean recordPermitted = false;
    /**
     * Reset on each press and set by the wave loop once a level above 0 appears.
     */
    public boolean heardSpeech = false;

    /**
     * Starts the source named by the current mode: mode 1 records into a new date-named file, and
     * mode 2 clears earlier results and starts the recognizer with recognizerListener.
     */
    public final void startCapture() {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                audioPath = StorageUtils.getRootDir(requireContext())
                        + "/translate/h2p/src_audio/" + StorageUtils.toFileName(new Date().toString()) + ".amr";
                File audioFile = new File(audioPath);
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setOutputFile(audioFile.getAbsolutePath());
                // Parent folders are made before the file, because createNewFile fails when they
                // are missing.
                if (!audioFile.getParentFile().exists()) {
                    audioFile.getParentFile().mkdirs();
                }
                try {
                    audioFile.createNewFile();
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                }
                break;
            }
            case 2: {
                resultsMap.clear();
                int code = recognizer.startListening(recognizerListener);
                // A nonzero start code is only logged; the switch to mode 1 happens only in
                // onError.
                if (code != 0) {
                    Log.d(TAG, "听写失败,错误码：" + code);
                }
                break;
            }
        }
    }

    /**
     * Stops only the source of the current mode; stop errors are ignored and the recorder is
     * always released and dropped.
     */
    public final void stopCapture() {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (Exception ignore) {
                    }
                    recorder.release();
                    recorder = null;
                }
                break;
            }
            case 2: {
                if (recognizer.isListening()) {
                    recognizer.stopListening();
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without unlock, the press opens the unlock or pay prompt and returns false, so
                // this press starts no capture.
                if (!recordPermitted) {
                    showUnlockOrPay("ad_reward_human_to_pet",
                            new EnableRecordCallback(this));
                    return false;
                }
                // Without the record permission, the press only requests it with request code 1,
                // and the user has to press again after granting it.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    List<String> permissionRequests = new ArrayList<>();
                    permissionRequests.add(Manifest.permission.RECORD_AUDIO);
                    if (permissionRequests.size() > 0) {
                        ActivityCompat.requestPermissions(requireActivity(),
                                permissionRequests.toArray(new String[permissionRequests.size()]), 1);
                    }
                    return false;
                }
                btnArea.setBackgroundResource(R.drawable.common_btn_pressed);
                btnText.setText("松开后翻译");
                pressTime = System.currentTimeMillis();
                hintView.setText("智能系统正在录音...");
                // Order matters here. The wave loop is scheduled first, and stopCapture runs while
                // mode still names the previous source, for example the recorder after an onError
                // fallback to mode 1. Only then does mode return to 2 for the recognizer.
                heardSpeech = false;
                handler.sendEmptyMessageDelayed(1, handler.intervalMs);
                stopCapture();
                mode = 2;
                startCapture();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                btnArea.setBackgroundResource(R.drawable.common_btn_normal);
                btnText.setText("按住说人话");
                // Removing message 1 ends the wave loop, which also makes onError skip restarting
                // capture.
                handler.removeMessages(1);
                waveView.setImageDrawable(waveDrawables.get(0));
                stopCapture();
                // Example: a release 800 ms after the press gives the too-short hint and no
                // translation, even if speech was heard.
                if (System.currentTimeMillis() - pressTime < 1000) {
                    hintView.setText("声音太短了，请按住说话");
                    break;
                }
                // Only a press of at least 1000 ms with some level above 0 reaches message 2.
                if (heardSpeech) {
                    handler.sendEmptyMessage(2);
                    break;
                }
                hintView.setText("没听清，请按住再说一遍");
                break;
            }
        }
        // Returning true keeps this listener receiving the rest of the gesture, including the
        // release.
        return true;
    }

    /**
     * Joins the stored fragments in insertion order, each followed by a space: {"1":"a","2":"b"}
     * gives "a b ". Message 2 searches this string and message 4 displays it.
     */
    public final String joinRecognizedText() {
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultsMap.keySet()) {
            resultBuffer.append(resultsMap.get(key));
            resultBuffer.append(" ");
        }
        return resultBuffer.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onDestroyView() {
        // The capture ends with the view, and no wave, match or playback message outlives it.
        stopCapture();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Releasing and clearing the finished player here leaves message 3 nothing to release on the
     * next playback; the hint then returns to its idle text.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
        hintView.setText("按住说话，松开后翻译");
    }

}
