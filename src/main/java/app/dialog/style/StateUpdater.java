package app.dialog.style;

/**
 * Marks the exit activity complete and refreshes it.
 */
public final class StateUpdater {

    // Host activity
    public final ExitActivity activity;

    public StateUpdater(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    /**
     * The flag is ignored; every call sets adReady to true.
     */
    public final void markAndApply(boolean flag) {
        activity.adReady = true;
        activity.showHomeAd();
    }
}
