/*
 * Records audio while the user holds a button, animates a wave image from the recorder's
 * amplitude, and after release shows a randomly chosen string from a resource array as the
 * translation. onTouch drives the flow: ACTION_DOWN checks the unlocked flag and the record-audio
 * permission, then starts a MediaRecorder and the first WaveHandler tick. ACTION_UP or
 * ACTION_CANCEL stops the recorder and, if the press lasted at least a second and a level above 0
 * was seen, posts message 2. The handler and onTouch share recorder, hasSound and the views;
 * message 1 repeats while recorder is non-null, and message 2 queues message 3.
 */
package app.main.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.pet.translator.storage.StorageUtils;
import app.shell.SmartBaseItem;

import com.sellapk.dogsound.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * The fragment attaches itself only as a touch listener on btn; its click and media-player
 * callbacks hold no logic.
 */
public class PetToHumanFragment extends SmartBaseItem implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnTouchListener {

    public String[] translations;
    public TextView translationView, hintView;
    public LinearLayout btn;
    public TextView btnText;
    /**
     * Index equals wave level, so WaveHandler's clamp to 0..9 keeps every get() call inside the
     * ten images added in onViewCreated.
     */
    public ArrayList<Drawable> drawables = new ArrayList<>();
    public final WaveHandler handler = new WaveHandler();
    public MediaRecorder recorder;
    public String audioPath;
    /**
     * Set at each recording start; ACTION_UP subtracts it from the current time to reject presses
     * under 1000 ms.
     */
    public long startTime;
    public ImageView wave;

    /**
     * Nothing in this class sets it to true; while it is false, every press calls showUnlockOrPay
     * and records nothing.
     */
    public boolean unlocked = false;

    public PetToHumanFragment() {
        super(R.layout.fragment_pet_to_human);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must hold at least one entry, because message 3 calls nextInt with its length and
        // nextInt throws for 0.
        translations = getResources().getStringArray(R.array.translation);
        translationView = view.findViewById(R.id.translation);
        hintView = view.findViewById(R.id.hint);
        wave = view.findViewById(R.id.wave);
        // Wave images for the recording levels 0..9
        drawables.add(getResources().getDrawable(R.drawable.wave_0));
        drawables.add(getResources().getDrawable(R.drawable.wave_1));
        drawables.add(getResources().getDrawable(R.drawable.wave_2));
        drawables.add(getResources().getDrawable(R.drawable.wave_3));
        drawables.add(getResources().getDrawable(R.drawable.wave_4));
        drawables.add(getResources().getDrawable(R.drawable.wave_5));
        drawables.add(getResources().getDrawable(R.drawable.wave_6));
        drawables.add(getResources().getDrawable(R.drawable.wave_7));
        drawables.add(getResources().getDrawable(R.drawable.wave_8));
        drawables.add(getResources().getDrawable(R.drawable.wave_9));
        btn = view.findViewById(R.id.btn_area);
        btn.setOnTouchListener(this);
        btnText = view.findViewById(R.id.btn_text);

        adProvider.showBanner("ad_banner_pet_to_human", view.findViewById(R.id.ads_container));
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onDestroyView() {
        // The recording ends with the view, and no wave or translation message outlives it.
        stopRecording();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The feature is unlocked by watching a reward ad first
                if (!unlocked) {
                    // The callback wraps this fragment, and this press ends without recording
                    // whatever the callback does later.
                    PetToHumanFragment.this.showUnlockOrPay(
                            "ad_reward_pet_to_human",
                            new EnableVoiceCallback(PetToHumanFragment.this));
                    return false;
                }

                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.RECORD_AUDIO);
                    if (permission.size() > 0) {
                        // This class has no permission-result handler, so after granting, the user
                        // has to press again to record.
                        ActivityCompat.requestPermissions(requireActivity(), permission.toArray(new String[permission.size()]), 1);
                    }
                    return false;
                }

                // Ends any recorder left from an earlier press, so only one MediaRecorder exists
                // and its file is closed before a new one opens.
                stopRecording();

                btn.setBackgroundResource(R.drawable.common_btn_pressed);
                btnText.setText("\u677e\u5f00\u540e\u7ffb\u8bd1");
                this.startTime = System.currentTimeMillis();
                // Reset per press so a level seen in an earlier recording cannot pass this one's
                // check.
                hasSound = false;
                // Date.toString has one-second resolution, so two presses within the same second
                // build the same path.
                audioPath = StorageUtils.getRootDir(requireContext())
                        + "/translate/p2h/src_audio/"
                        + StorageUtils.toFileName(new Date().toString())
                        + ".amr";
                File audiofile = new File(audioPath);
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setOutputFile(audiofile.getAbsolutePath());

                // The parent directories have to exist before createNewFile runs, or it throws
                // IOException.
                if (!audiofile.getParentFile().exists()) audiofile.getParentFile().mkdirs();
                // If creating the file, prepare or start fails, recorder is released and stays
                // null. The first wave tick then returns at once, the loop never starts, and
                // hasSound stays false.
                try {
                    audiofile.createNewFile();
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                }

                // The first level sample comes tickDelayMs (200 ms) after the start.
                handler.sendEmptyMessageDelayed(1, handler.tickDelayMs);
                hintView.setText("\u667a\u80fd\u7cfb\u7edf\u6b63\u5728\u5f55\u97f3...");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                btn.setBackgroundResource(R.drawable.common_btn_normal);
                btnText.setText("\u6309\u4f4f\u5f55\u72d7\u58f0");

                // Stopping before the checks releases the recorder even when the press is rejected
                // below.
                stopRecording();

                // Recordings shorter than one second are rejected
                if (System.currentTimeMillis() - startTime < 1000) {
                    // Example: down at 10000 ms and up at 10800 ms gives 800 ms, so this hint is
                    // shown and no translation is queued.
                    hintView.setText("\u58f0\u97f3\u592a\u77ed\u4e86\uff0c\u8bf7\u6309\u4f4f\u8bf4\u8bdd");
                    return true;
                }

                // Nothing audible was recorded
                if (!hasSound) {
                    hintView.setText("\u6ca1\u542c\u6e05\uff0c\u8bf7\u6309\u4f4f\u518d\u8bf4\u4e00\u904d");
                    return true;
                }

                // Message 2 shows the progress hint at once and queues message 3, which picks the
                // result one second later.
                handler.sendEmptyMessage(2);
                break;
        }
        // Returning true consumes the event, so the later ACTION_UP of this press reaches this
        // listener.
        return true;
    }

    /**
     * recorder is released and set to null even if stop throws. That also ends the wave loop at
     * its next tick.
     */
    public final void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }

        // Runs whether or not a recorder existed, so the wave always returns to level 0.
        wave.setImageResource(R.drawable.wave_0);
    }

    /**
     * Set only by message 1 when the level is above 0, cleared at each press, and read at
     * ACTION_UP.
     */
    public boolean hasSound = false;

    /**
     * Message 1 is the repeating wave tick, 2 shows the progress hint, and 3 shows a random
     * translation.
     */
    public class WaveHandler extends Handler {
        public int amplitudeRef = 500;
        public int dbStep = 5;
        public int tickDelayMs = 200;

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (recorder == null) return;
                    // Map the recorder amplitude to a wave level 0..9
                    int ampl = recorder.getMaxAmplitude() / amplitudeRef;
                    double db = 20 * Math.log10(Math.abs(ampl));
                    int idx = (int) db / dbStep;
                    if (idx < 0) idx = 0;
                    if (idx > 9) idx = 9;
                    if (idx > 0) hasSound = true;
                    wave.setImageDrawable(drawables.get(idx));
                    // handler is this same instance, so the next tick uses this tickDelayMs.
                    sendEmptyMessageDelayed(1, handler.tickDelayMs);
                    break;
                case 2:
                    hintView.setText("\u6b63\u5728\u7ffb\u8bd1...");
                    sendEmptyMessageDelayed(3, 1000);
                    break;
                case 3:
                    Random random = new Random();
                    // nextInt returns 0 to length-1, so every index is valid.
                    int index = random.nextInt(translations.length);
                    translationView.setText(translations[index]);
                    hintView.setText("\u6309\u4f4f\u8bf4\u8bdd\uff0c\u677e\u5f00\u540e\u7ffb\u8bd1");
                    break;
            }
        }
    }
}
