/*
 * Unlock callback for DogVoiceFragment: onReady sets its recordPermitted flag, so later presses
 * can record.
 */
package app.main.callbacks;

import app.core.BaseActivity;

public final class EnableRecordCallback implements BaseActivity.Callback {
    public final DogVoiceFragment owner;

    public EnableRecordCallback(DogVoiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.recordPermitted = true;
    }
}
