package app.main.callbacks;

import com.sellapk.dogsound.main.MainActivity;

/**
 * Keeps a reference to the main activity for the listener it implements.
 */
public final class MainActivityCallback implements b.d.a.a.a0.e_2.b_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
