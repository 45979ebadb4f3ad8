/*
 * Exercises the VIP center fragment under Robolectric, with StandInServer running around each
 * test. Tests log in through AdUtils directly and open the center inside SmartFragmentActivity.
 * They then tap a plan row to raise the pay confirm dialog and follow the center's polling through
 * its refreshInterval field. Polling goes on until StandInServer.markPaid turns the order paid.
 * Expiry is checked both as days left from AdUtils.getExpireTime and as the formatted date on
 * screen. The remove-ads test instead drives the settings page and the VIP result that comes back
 * to it.
 */
package app.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.dialog.style.AdUtils;
import app.dialog.style.SettingsFragment;
import app.shell.SmartBaseModel;
import b.e.a.e.c.a.o1.contract.VipContract;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** VIP center, paying for a plan, WeChat's pay result and the remove-ads confirm. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {
    /**
     * A single number shared by every test; login, the account label and markPaid all key on it.
     */
    private static final String PHONE = "13800000001";
    private final Application app = ApplicationProvider.getApplicationContext();
    private MainActivity main;
    private VipCenterFragment center;
    /**
     * Controller of the center page opened last. It is kept so that tests can walk that page
     * through pause, stop, restart and resume.
     */
    private ActivityController<SmartFragmentActivity> page;

    @Before
    public void start() throws Exception {
        StandInServer.start();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after a while. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each sleeping 10 ms and moving the looper clock on by 100 ms, which is
        // about 30 s of simulated time. Moving the clock lets delayed polling runnables fire.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so a condition that was never met fails here rather
        // than passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Registers and logs in through the app's own account calls (code, then login with it). */
    private void login(Activity activity) throws InterruptedException {
        // A one-element array, so that the lambda can write the callback's result.
        boolean[] sent = {false};
        AdUtils.sendVerifyCode(activity, PHONE, (ok, r) -> sent[0] = ok);
        waitFor(() -> sent[0]);
        // Login starts only after the code request has succeeded. No callback is passed, so
        // waitFor watches the stored login state instead.
        AdUtils.login(activity, PHONE, "secret", "1234", null);
        waitFor(() -> AdUtils.isLoggedIn(app));
    }

    private SmartFragmentActivity open(Intent intent) throws InterruptedException {
        page = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup();
        // The center is the fragment in the content container. It is fetched before waiting
        // because notLoading queries its child fragments.
        center = (VipCenterFragment) page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(this::notLoading);
        return page.get();
    }

    private SettingsFragment.SettingsPreferences settings() {
        // Builds a new MainActivity on each call and keeps it in main, which tests need later for
        // started intents and dialogs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigation.setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment.SettingsPreferences) main.pages[3].getChildFragmentManager().findFragmentById(R.id.settings);
    }

    private boolean notLoading() {
        // Loading counts as over once no fragment tagged DefaultStyleLoadingDialog is in the
        // center's child fragment manager.
        return center.getChildFragmentManager().findFragmentByTag("DefaultStyleLoadingDialog") == null;
    }

    private String text(int id) {
        return ((TextView) center.requireView().findViewById(id)).getText().toString();
    }

    /** Taps plan row N (which selects it and opens the confirm dialog), optionally picks Alipay, pays. */
    private void pay(int plan, boolean alipay) {
        RecyclerView list = center.requireView().findViewById(R.id.vip_list);
        // Rows are taken by adapter position: 0 is the first plan and 1 the second, which the
        // first test shows priced at ¥68.0.
        list.findViewHolderForAdapterPosition(plan).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) center.getChildFragmentManager().findFragmentByTag("payConfirmDialog");
        if (alipay) {
            // When this tap is skipped, the dialog keeps its own choice of method, and the WeChat
            // test pays that way.
            dialog.requireView().findViewById(R.id.alipay).performClick();
        }
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertVipFor(int days) {
        long expire = AdUtils.getExpireTime(app);
        // Days left are rounded from milliseconds. An expiry 10 s short of 365 days ahead gives
        // 31,535,990,000 / 86,400,000 ≈ 364.9999, which rounds to 365.
        assertEquals(days, Math.round((expire - System.currentTimeMillis()) / 86400000.0));
        assertEquals(View.VISIBLE, center.requireView().findViewById(R.id.vip_date).getVisibility());
        // The label must equal the fixed prefix followed by the same expiry formatted as
        // yyyy/MM/dd in the default locale.
        assertEquals("会员到期：" + new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(expire)), text(R.id.vip_date));
    }

    @Test
    public void paySelectedPlanFromSettingsPollsAndStaysUnpaid() throws Exception {
        // Settings comes first so that main exists both for login and for catching the intent that
        // starts the VIP center.
        SettingsFragment.SettingsPreferences prefs = settings();
        login(main);
        prefs.findPreference("vip_center").performClick();
        open(shadowOf(main).getNextStartedActivity());
        assertEquals("账号：" + PHONE, text(R.id.phone_number));
        assertEquals("¥68.0", ((TextView) ((RecyclerView) center.requireView().findViewById(R.id.vip_list))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_price)).getText().toString());

        pay(1, true);
        // refreshInterval reaching 0 marks the end of polling. With the order still unpaid, the
        // token is not valid, no date is shown and the first plan is no longer selected.
        waitFor(() -> center.refreshInterval == 0 && notLoading());
        assertFalse(AdUtils.isTokenValid(app));
        assertEquals(View.GONE, center.requireView().findViewById(R.id.vip_date).getVisibility());
        assertFalse(center.productList.vipList.get(0).selected);

        // Paid afterwards: the refresh when the page comes back shows the 365 days ordered.
        StandInServer.markPaid(PHONE);
        // Walking the activity back to resumed makes the center refresh, and that refresh now
        // finds the paid order.
        page.pause().stop().restart().start().resume();
        waitFor(this::notLoading);
        assertVipFor(365);
    }

    @Test
    public void paidDuringPollingInMode2ReturnsVip() throws Exception {
        // VipContract's intent opens the center for a result, so finding the order paid ends the
        // page with extra_is_vip.
        SmartFragmentActivity page = open(new VipContract().createIntent(app, null));
        login(page);
        pay(0, true);
        // Waits until refreshInterval drops below 4 before marking the order paid, so the payment
        // is found by polling.
        waitFor(() -> center.refreshInterval < 4);
        StandInServer.markPaid(PHONE);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("extra_is_vip", false));
    }

    @Test
    public void loggedOutPayLogsInFirst() throws Exception {
        SmartFragmentActivity page = open(new Intent(app, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", VipCenterFragment.class.getName()));
        assertEquals("未登录", text(R.id.phone_number));
        // Paying while logged out starts the user center for a result and shows no confirm dialog
        // yet.
        page.findViewById(R.id.btn_pay).performClick();
        ShadowActivity shadow = shadowOf(page);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UserCenterStartFragment.class.getName(), intent.getStringExtra("extra_fragment_class_name"));
        assertNull(center.getChildFragmentManager().findFragmentByTag("payConfirmDialog"));

        login(page);
        // After a real login, delivering RESULT_OK with extra_is_login set lets the center carry
        // on and open the pay confirm dialog.
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(center.getChildFragmentManager().findFragmentByTag("payConfirmDialog"));
    }

    @Test
    public void wechatResultBroadcastMakesCenterPoll() throws Exception {
        SmartFragmentActivity page = open(new Intent(app, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", VipCenterFragment.class.getName()));
        login(page);
        pay(0, false);
        waitFor(this::notLoading);
        StandInServer.markPaid(PHONE);

        // WeChat's pay screen covers the center; WeChat answers through its entry activity.
        this.page.pause().stop();
        // An errCode of 0 is the success code in the pay response passed to SmartBaseModel.onResp.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // SmartBaseModel is built as the activity that receives the pay response. Handling the
        // response finishes it and makes the stopped center poll.
        SmartBaseModel entry = Robolectric.buildActivity(SmartBaseModel.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitFor(() -> center.refreshInterval < 4 && notLoading());
        // The center stayed stopped while polling ran; bringing it back shows the 30 days ordered
        // with plan 0.
        this.page.restart().start().resume();
        assertVipFor(30);
    }

    @Test
    public void removeAdsConfirmWithVipResultRemovesEntry() {
        PreferenceFragmentCompat prefs = settings();
        // The remove-ads entry opens a confirm dialog on MainActivity's own fragment manager,
        // tagged removeAdsDialog.
        prefs.findPreference("remove_ads").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("removeAdsDialog");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        // Confirming starts the VIP center for a result, with extra_mode set to 2.
        assertEquals(2, intent.getIntExtra("extra_mode", 0));

        // A cancelled result leaves the dialog up and the entry in place. Only RESULT_OK with
        // extra_is_vip set to true closes the dialog and removes the preference.
        shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertNotNull(prefs.findPreference("remove_ads"));

        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("extra_is_vip", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertNull(prefs.findPreference("remove_ads"));
    }
}
