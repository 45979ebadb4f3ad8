/*
 * Robolectric tests of what a back press on MainActivity does under the remote rate config and the
 * ad state. Each pressBack builds a new MainActivity and presses back once, but the exit count
 * survives in the "rate_pref" preferences, so within one test the order of presses decides the
 * outcome. With the shipped config the first two presses finish the activity and the third shows
 * RateUsDialog instead. Ads are ready only in tests that call initAds, because reset clears the
 * static ad state before every test.
 */
package app.dialog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;


import ads.core.AdManager;
import ads.core.ttad.TtAdNetwork;
import app.config.ConfigStore;

import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Back press on the main screen, rate dialog, exit and home popups. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Used to read the "rate_pref" preferences and to write rate_config through ConfigStore.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * TtAdNetwork.initialized is static and would carry over from an earlier test in the same JVM,
     * so it is cleared before each test together with the ad restore.
     */
    @Before
    public void reset() {
        TtAdNetwork.initialized = false;
        AdManager.restoreAds();
    }

    /**
     * The main looper is paused under Robolectric, so posted work such as a dialog fragment commit
     * only runs here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen and presses back once, as a user leaving the app. */
    private MainActivity pressBack() {
        // setup runs create, start and resume; the idle before back lets startup work finish, and
        // the idle after it lets a dialog commit before the caller looks for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.onBackPressed();
        idle();
        return main;
    }

    /**
     * Null when no fragment with this tag is attached, which the tests use to prove the dialog was
     * dismissed or never added.
     */
    private static RateUsDialog rateDialog(MainActivity main) {
        return (RateUsDialog) main.getSupportFragmentManager().findFragmentByTag("rateUsDialog");
    }

    /**
     * requireView throws until the dialog has a view, so call this only after idle.
     */
    private static String text(RateUsDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    /** Shipped rate_config: third exit shows the dialog with its texts; Later resets the counts. */
    @Test
    public void thirdBackPressShowsRateDialogAndLaterClearsCounts() {
        assertTrue(pressBack().isFinishing());
        assertTrue(pressBack().isFinishing());
        MainActivity main = pressBack();
        assertFalse(main.isFinishing());
        RateUsDialog dialog = rateDialog(main);
        // Not cancelable, so a back press cannot dismiss it and the user has to pick a button.
        assertFalse(dialog.isCancelable());
        assertEquals("给个好评吧", text(dialog, R.id.title));
        assertEquals("喜欢狗语翻译器吗？给我们一个五星好评，鼓励我们做得更好！", text(dialog, R.id.message));
        assertEquals("五星好评", text(dialog, R.id.btn_rate));
        assertEquals("我要吐槽", text(dialog, R.id.btn_feedback));

        // Later dismisses the dialog and empties rate_pref, so counting starts from zero and the
        // next press closes the app again.
        dialog.requireView().findViewById(R.id.btn_later).performClick();
        idle();
        assertNull(rateDialog(main));
        assertTrue(app.getSharedPreferences("rate_pref", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(pressBack().isFinishing());
    }

    @Test
    public void rateOpensStoreAndNeverShowsAgain() {
        // These two presses only raise the stored count to two.
        pressBack();
        pressBack();
        MainActivity main = pressBack();
        // Rate starts an activity whose data string is the app's store page, read through the
        // shadow's next started intent.
        rateDialog(main).requireView().findViewById(R.id.btn_rate).performClick();
        idle();
        assertEquals("market://details?id=com.sellapk.dogsound",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Four further presses, more than the three that first showed the dialog, all close
        // without it: after Rate the dialog does not return.
        for (int i = 0; i < 4; i++) {
            MainActivity again = pressBack();
            assertTrue(again.isFinishing());
            assertNull(rateDialog(again));
        }
    }

    @Test
    public void unmetIntervalClosesTheApp() {
        // A single exit condition with count 1 and interval 5. One press is not enough to meet it,
        // so back still finishes the activity and no dialog is added.
        ConfigStore.prefs(app).edit().putString("rate_config", "{\"rate_condition_list\":[{\"position\":"
                + "\"rate_condition_exit_app\",\"count\":1,\"interval\":5,\"is_final_condition\":true}]}").commit();
        MainActivity main = pressBack();
        assertTrue(main.isFinishing());
        assertNull(rateDialog(main));
    }

    @Test
    public void readyExitPopupShowsInsteadOfClosing() {
        // Ads are initialised before MainActivity is built, so the exit popup is loaded when back
        // is pressed.
        AdManager.createProvider().initAds(app, null);
        idle();
        MainActivity main = pressBack();
        assertFalse(main.isFinishing());
        assertNull(rateDialog(main));
        // The exit position cannot be shown again once back has used it, so this returns false.
        assertFalse(main.adProvider.showFullScreen("ad_popup_exit_app", null));
        // The popup was used: the second back press closes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homePopupWaitsForResume() {
        // Ads are initialised first so a home popup is loaded when the activity starts.
        AdManager.createProvider().initAds(app, null);
        idle();
        // Created and started but not resumed, so the home popup is still held back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        idle();
        MainActivity main = controller.get();
        assertTrue(homePopupWaiting(main));
        // Only after postCreate and resume, plus an idle, is the waiting holder cleared.
        controller.postCreate(null).resume();
        idle();
        assertFalse(homePopupWaiting(main));
    }

    private static boolean homePopupWaiting(MainActivity main) {
        // Casts adProvider to TtAdNetwork, which holds only while that network is the provider, as
        // after initAds here; true when a home-page holder is flagged shown.
        for (TtAdNetwork.InteractionAdHolder holder : ((TtAdNetwork) main.adProvider).interactionAds) {
            if (holder.config.position.equals("ad_popup_home_page") && holder.shown) {
                return true;
            }
        }
        return false;
    }
}
