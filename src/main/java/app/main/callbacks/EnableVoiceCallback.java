package app.main.callbacks;

import app.core.BaseActivity;

/**
 * Sets the fragment's voiceEnabled flag once the base activity reports ready.
 */
public final class EnableVoiceCallback implements BaseActivity.Callback {
    public final PetVoiceFragment owner;

    public EnableVoiceCallback(PetVoiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.voiceEnabled = true;
    }
}
