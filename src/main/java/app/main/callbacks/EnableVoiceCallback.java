package app.main.callbacks;

import app.core.BaseActivity;

/**
 * Sets the fragment's unlocked flag once the base activity reports ready.
 */
public final class EnableVoiceCallback implements BaseActivity.Callback {
    public final PetToHumanFragment owner;

    public EnableVoiceCallback(PetToHumanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.unlocked = true;
    }
}
