/*
 * Checks in one Robolectric test that setting up MainActivity and draining the main looper leaves
 * UMConfigure reporting itself initialised, with no toast shown along the way.
 */
package app.module;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellapk.dogsound.main.MainActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Analytics: the first main screen starts the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void firstMainScreenStartsAnalytics() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the work that was posted to the main looper, so any initialisation queued
        // during setup has finished before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UMConfigure.getInitStatus());
        assertNull(ShadowToast.getLatestToast());
    }
}
