/*
 * Robolectric tests of the ad layer as seen from MainActivity. The AdManager state used here is
 * static, so each test first clears the app-open flags and initializes the provider, then
 * afterwards stops reward grants and restores ads; without this, one test's removed ads or granted
 * rewards would leak into the next. idle() drains the main looper so posted ad callbacks have run
 * before the asserts.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.core.AdManager;
import ads.core.AdRequestOptions;
import ads.core.EmptyAdProvider;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qixinginc.module.smartad.ttad.SplashActivity;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads on the ad SDK stand-in, from the main screen after the SDK init.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initSdk() {
        // Clears app-open state an earlier test may have left behind, such as a splash still
        // marked as showing.
        AdManager.appOpenShowing = false;
        AdManager.appOpenManager.appStarted = false;
        AdManager.appOpenManager.isShowingAd = false;
        AdManager.createProvider().initAds(app, null);
        idle();
    }

    @After
    public void reset() {
        // Grants are off by default; the reward test switches them on only for its second round.
        TTRewardVideoAd.setGrantRewards(false);
        // Undoes removeAds, so the next test gets a working provider instead of EmptyAdProvider.
        AdManager.restoreAds();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openMain() {
        // setup() drives the activity through create, start and resume; the extra idle lets the
        // banner load that this starts finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void mainPageShowsBannerAfterInit() {
        MainActivity main = openMain();
        ViewGroup container = main.findViewById(R.id.ads_container);
        // Exactly one banner view is expected in the container.
        assertEquals(1, container.getChildCount());
        assertEquals("AD 900000002", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void removeAdsHidesLiveBannersAndLaterProvidersAreEmpty() {
        MainActivity main = openMain();
        AdManager.removeAds(app);
        idle();
        ViewGroup container = main.findViewById(R.id.ads_container);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        // After removeAds, every new provider is the empty kind, not just the ones already on
        // screen.
        assertTrue(AdManager.createProvider() instanceof EmptyAdProvider);
    }

    @Test
    public void rewardReachesCloseCallbackOnlyWhenGranted() {
        MainActivity main = openMain();
        List<Boolean> results = new ArrayList<>();
        // Two rounds, rewards withheld and then granted; each round loads again so showRewardVideo
        // has an ad. The close callback records the grant flag, giving [false, true].
        for (boolean grant : new boolean[]{false, true}) {
            TTRewardVideoAd.setGrantRewards(grant);
            main.adProvider.loadRewardAd("reward_default", null);
            idle();
            assertTrue(main.adProvider.showRewardVideo("reward_default", results::add));
            idle();
        }
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void rewardLoadReportsToItsCallback() {
        MainActivity main = openMain();
        List<Boolean> results = new ArrayList<>();
        main.adProvider.loadRewardAd("reward_default", results::add);
        idle();
        // No idle follows these calls: an unknown position and ads removed must both report false
        // at once, while the first load needed idle. The expected list is [true, false, false].
        main.adProvider.loadRewardAd("no_such_position", results::add);
        AdManager.removeAds(app);
        main.adProvider.loadRewardAd("reward_default", results::add);
        assertEquals(List.of(true, false, false), results);
    }

    @Test
    public void exitPopupTakesAnyRequestOptions() {
        MainActivity main = openMain();
        // An empty anonymous AdRequestOptions checks that the exit popup does not depend on the
        // options passed.
        assertTrue(main.adProvider.showFullScreen("ad_popup_exit_app", new AdRequestOptions() {
        }));
        // The popup shows and is dismissed.
        idle();
        // The test expects a second request to fail once the first popup has been shown and
        // dismissed.
        assertFalse(main.adProvider.showFullScreen("ad_popup_exit_app", null));
    }

    @Test
    public void splashCloserFinishesSplashActivity() {
        // setup() idles the main looper: the splash ad loads, shows and times out
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // isFinishing shows the SplashCloser ended the activity without any test code closing it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningToForegroundAsksForSplash() {
        openMain();
        // Empties the queue of started activities, so the next one read can only come from the
        // lifecycle events below.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the activities started so far
        }
        // The process lifecycle is driven by hand; stopping and then starting it is read as a
        // return to the foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The AppOpenManager ON_START observer is expected to have asked for the splash, so
        // SplashActivity is started next.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
