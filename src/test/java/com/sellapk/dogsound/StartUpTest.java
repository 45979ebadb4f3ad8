/*
 * Covers the launch sequence by starting the manifest's launcher activity under Robolectric, with
 * StandInServer answering config and account calls around each test. Tests first preset shared
 * preferences, such as privacy_policy_approved or saved clock values, and then launch. They poll
 * the main looper with await until an intent is started or an alert appears, since network replies
 * arrive on other threads. The controller field keeps the latest launch so a test can bring it
 * back to resumed. The first test also follows the started intent into MainActivity and visits
 * each of its four pages.
 */
package com.sellapk.dogsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.ConfigStore;
import app.dialog.style.SettingsFragment;
import app.main.callbacks.DogVoiceFragment;
import app.main.callbacks.PetToHumanFragment;
import app.main.callbacks.PetVoiceFragment;
import standin.StandInServer;

/** Start-up: launcher, consent, remote config, clock check, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by every launch. networkFailureOffersWifiSettingsOrGoingOn uses it to bring the launcher
     * back after the Wi-Fi settings screen.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void agreeStoresConfigAndOpensMainScreenWithFourPages() throws Exception {
        // Both keys hold nested objects, so the test can check that each key is stored with its
        // own JSON text.
        StandInServer.config = "{\"pay_config\":{\"product_list\":[]},\"rate_config\":{\"rate_condition_list\":[]}}";
        FragmentActivity index = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(R.id.message);
        // Each clickable link in the consent message must start a SmartFragmentActivity that
        // carries non-empty extra_data; the number of links, two, is checked afterwards.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        for (ClickableSpan link : links) {
            link.onClick(message);
            Intent page = shadowOf(index).getNextStartedActivity();
            assertEquals(SmartFragmentActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("extra_data").length() > 0);
        }
        assertEquals(2, links.length);
        consent.findViewById(R.id.btn_yes).performClick();

        // Agreeing saves the approval, stores the fetched config, starts the next screen and
        // finishes the launcher. The test waits for the start because the fetch does not finish
        // during the click.
        Intent main = awaitStarted(index);
        assertTrue(app.getSharedPreferences("smart_pref", 0).getBoolean("privacy_policy_approved", false));
        // Each top-level config value reads back as its own JSON text, so pay_config gives only
        // the inner object.
        assertEquals("{\"product_list\":[]}", ConfigStore.getValue(app, "pay_config"));
        assertTrue(ConfigStore.contains(app, "rate_config"));
        assertTrue(index.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Class<?>[] pages = {DogVoiceFragment.class, PetToHumanFragment.class, PetVoiceFragment.class, SettingsFragment.class};
        // For each bottom navigation item, taken by menu index, the page container must hold the
        // matching fragment class, and that fragment must be resumed.
        for (int i = pages.length - 1; i >= 0; i--) {
            activity.navigation.setSelectedItemId(activity.navigation.getMenu().getItem(i).getItemId());
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
    }

    @Test
    public void approvedSkipsConsentAndMissingConfigIsReported() throws Exception {
        // With approval already stored, launch shows no dialog. Afterwards ConfigStore ends up
        // empty, the saved pay_config included, and exactly one report reaches StandInServer
        // naming the config URL and the package.
        app.getSharedPreferences("smart_pref", 0).edit().putBoolean("privacy_policy_approved", true).commit();
        app.getSharedPreferences("remote_config", 0).edit().putString("pay_config", "{}").commit();
        FragmentActivity index = launch();
        assertNull(ShadowDialog.getLatestDialog());

        awaitStarted(index);
        await(() -> !StandInServer.configReports.isEmpty());
        Map<String, String> report = StandInServer.configReports.get(0);
        assertEquals(1, StandInServer.configReports.size());
        assertEquals("http://localhost:18080/config", report.get("remote_config_url"));
        assertEquals(app.getPackageName(), report.get("package_name"));
        assertTrue(ConfigStore.isEmpty(app));
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        FragmentActivity index = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(index.isFinishing());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void networkFailureOffersWifiSettingsOrGoingOn() throws Exception {
        // The server is stopped before launch, so the config request fails and an alert offers
        // network settings or going on; nothing is started while the alert shows.
        StandInServer.stop();
        app.getSharedPreferences("smart_pref", 0).edit().putBoolean("privacy_policy_approved", true).commit();
        FragmentActivity index = launch();
        AlertDialog dialog = awaitDialog();
        assertEquals(app.getString(R.string.smartapp_default_style_network_error_connect_failed), text(dialog, android.R.id.message));
        assertEquals("网络设置", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(index).getNextStartedActivity());

        // Wi-Fi settings, then the network is back when the user returns.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", awaitStarted(index).getAction());
        StandInServer.start();
        // With the server up again, bringing the launcher back to resumed carries start-up through
        // to MainActivity.
        controller.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), awaitStarted(index).getComponent().getClassName());

        // Going on without the network.
        StandInServer.stop();
        index = launch();
        // The positive button goes on without a network and still opens MainActivity.
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(index).getComponent().getClassName());
    }

    @Test
    public void movedClockAsksTheAccountService() throws Exception {
        StandInServer.config = "{}";
        app.getSharedPreferences("smart_pref", 0).edit().putBoolean("privacy_policy_approved", true).commit();
        // The stored wall time is 3,600,000 ms behind now while the stored elapsedRealtime equals
        // the current one, so the two saved clocks disagree by an hour; the expiry lies a day
        // ahead.
        app.getSharedPreferences("user_info_pref", 0).edit()
                .putLong("key_expire_time", System.currentTimeMillis() + 86_400_000L)
                .putLong("key_current_time", System.currentTimeMillis() - 3_600_000L)
                .putLong("key_elapsed_realtime", SystemClock.elapsedRealtime()).commit();
        FragmentActivity index = launch();
        // Not signed in: the account service answers with its own message and start-up waits.
        AlertDialog dialog = awaitDialog();
        assertEquals("未登录", text(dialog, android.R.id.message));
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    /** Starts the manifest's launcher activity as the home screen does. */
    private FragmentActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, intent);
        return (FragmentActivity) controller.setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The intent is assigned inside the condition because getNextStartedActivity removes it
        // from the queue once it has been read.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        // Only an AlertDialog counts, so the latest dialog is known to be one before it is cast.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the main looper run until the condition holds (the network answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checked before any sleep, so a condition that already holds returns at once. Otherwise
        // there are up to 500 rounds of 10 ms, about 5 s, after which assertTrue fails.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
