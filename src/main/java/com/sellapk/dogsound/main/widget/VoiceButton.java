package com.sellapk.dogsound.main.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Play button of a voice row: a tap plays the asset sound given by setAssetVoice, a tap while it
 * plays stops it.
 */
public class VoiceButton extends AppCompatImageView implements View.OnClickListener,
        MediaPlayer.OnCompletionListener {

    public String assetPath;
    public MediaPlayer player;

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view handles its own taps; setting another click listener disables playback.
        setOnClickListener(this);
    }

    /**
     * Sets the sound to play, a path inside the assets such as "dog/audio/a.mp3".
     */
    public void setAssetVoice(String assetPath) {
        // Stops any current sound so a reused row does not keep playing the previous path.
        stop();
        this.assetPath = assetPath;
    }

    @Override
    public void onClick(View v) {
        // A tap during playback only stops it.
        if (player != null) {
            stop();
            return;
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        // The asset file descriptor gives an offset and length because the asset lives inside
        // the APK.
        try {
            // openFd works only for assets stored uncompressed in the APK.
            AssetFileDescriptor descriptor = getContext().getAssets().openFd(assetPath);
            player.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } catch (Exception e) {
            // A failed open is only logged; prepare below then throws and the player is released.
            Log.e("VoiceButton", "open failed: " + assetPath, e);
        }
        try {
            player.prepare();
            player.start();
            // The selected state marks playback; stop clears it.
            setSelected(true);
        } catch (Exception e) {
            Log.e("VoiceButton", "play failed: " + assetPath, e);
            stop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing at the end lets the next tap start a fresh player.
        stop();
    }

    /**
     * Releases the player, if any.
     */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Runs even with no player, so the button always leaves the playing state.
        setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached button (a recycled row or a closed screen) releases its player.
        stop();
        super.onDetachedFromWindow();
    }
}
