/*
 * Tests which unlock dialog the human-to-dog page puts in front of its first touch, chosen from
 * the remote pay_config and ads_config and from the VIP expiry. press resets ConfigStore, writes
 * the given configs, initialises ads, builds MainActivity and touches the page's button once, then
 * returns the page's first child fragment or null when none was added. recordPermitted on the page
 * shows whether the user got through, either with no dialog or after a reward or a VIP result.
 */
package app.dialog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ads.core.AdManager;
import ads.core.ttad.TtAdNetwork;
import app.config.ConfigStore;
import app.main.callbacks.DogVoiceFragment;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The unlock dialogs in front of the human-to-dog page. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * Ads config holding only an app id; with it the page offers the pay path alone.
     */
    private static final String NO_REWARD_ADS = "{\"ttad_config\":{\"appId\":\"5000001\"}}";
    /**
     * An empty product list, so nothing can be bought.
     */
    private static final String NO_PRODUCTS = "{\"product_list\":[]}";

    /**
     * Used for ConfigStore and for the user_info_pref preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by press so tests can reach the activity's shadow.
     */
    private MainActivity main;
    /**
     * Set by press; its recordPermitted flag shows whether the touch was let through.
     */
    private DogVoiceFragment page;

    @Before
    public void initAds() {
        // The static ad flag is cleared before each test so ad state from an earlier test does not
        // leak in.
        TtAdNetwork.initialized = false;
        AdManager.restoreAds();
    }

    @After
    public void reset() {
        // setGrantRewards is static, so it is turned off after each test lest a later test receive
        // rewards it never asked for.
        TTRewardVideoAd.setGrantRewards(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the given remote configs, opens the main screen and presses the talk button. */
    private DialogFragment press(String payConfig, String adsConfig) {
        // Clearing first lets one test call press several times, each starting from the shipped
        // config.
        ConfigStore.prefs(app).edit().clear().commit();
        if (payConfig != null) {
            ConfigStore.prefs(app).edit().putString("pay_config", payConfig).commit();
        }
        if (adsConfig != null) {
            ConfigStore.prefs(app).edit().putString("ads_config", adsConfig).commit();
        }
        // Ads are initialised only after the configs are stored, so they are set up from those
        // values.
        AdManager.createProvider().initAds(app, null);
        idle();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        page = (DogVoiceFragment) main.pages[0];
        // Only ACTION_DOWN is sent: the first press checks the lock and opens a dialog if one is
        // needed.
        page.btnArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        // Null means the page added no dialog.
        return page.getChildFragmentManager().getFragments().isEmpty() ? null
                : (DialogFragment) page.getChildFragmentManager().getFragments().get(0);
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void shippedConfigOffersPayOrRewardAndRewardUnlocks() {
        DialogFragment dialog = press(null, null);
        assertTrue(dialog instanceof PayOrRewardDialog);
        assertEquals("解锁人转狗", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("看视频解锁", ((TextView) dialog.requireView().findViewById(R.id.btn_reward)).getText().toString());
        // Set before the click so the reward ad reports a granted reward.
        TTRewardVideoAd.setGrantRewards(true);
        click(dialog, R.id.btn_reward);
        // A granted reward unlocks the page and removes the dialog.
        assertTrue(page.recordPermitted);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void decisionFollowsProductsAndRewards() {
        // No reward ads leaves only the pay dialog; no products leaves only the reward dialog;
        // with neither no dialog is added and the page is unlocked.
        assertTrue(press(null, NO_REWARD_ADS) instanceof PayDialog);
        assertTrue(press(NO_PRODUCTS, null) instanceof RewardUnlockDialog);
        assertNull(press(NO_PRODUCTS, NO_REWARD_ADS));
        assertTrue(page.recordPermitted);
    }

    @Test
    public void vipPassesStraightThrough() {
        // An expiry of Long.MAX_VALUE makes the user VIP with no end, so the page lets the touch
        // through.
        app.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit()
                .putLong("key_expire_time", Long.MAX_VALUE).commit();
        assertNull(press(null, null));
        assertTrue(page.recordPermitted);
    }

    @Test
    public void unrewardedCloseKeepsDialog() {
        DialogFragment dialog = press(NO_PRODUCTS, null);
        // btn_yes on the reward dialog without a granted reward keeps both the dialog and the
        // lock.
        click(dialog, R.id.btn_yes);
        assertTrue(dialog.isAdded());
        assertFalse(page.recordPermitted);
    }

    @Test
    public void vipResultFromPayPathUnlocks() {
        DialogFragment dialog = press(null, null);
        // Pay opens the VIP center for a result, with extra_mode set to 2.
        click(dialog, R.id.btn_pay);
        ShadowActivity shadow = shadowOf(main);
        Intent vipCenter = shadow.getNextStartedActivityForResult().intent;
        assertEquals(2, vipCenter.getIntExtra("extra_mode", 0));
        // A RESULT_OK carrying extra_is_vip true is fed back to the activity, which unlocks the
        // page and dismisses the dialog.
        shadow.receiveResult(vipCenter, Activity.RESULT_OK, new Intent().putExtra("extra_is_vip", true));
        idle();
        assertTrue(page.recordPermitted);
        assertFalse(dialog.isAdded());
    }
}
