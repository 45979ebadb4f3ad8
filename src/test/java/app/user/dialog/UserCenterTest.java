/*
 * Drives the user center screens through Robolectric, with StandInServer started before and
 * stopped after each test. Each test opens SmartFragmentActivity on a fragment named by an intent
 * extra. It then types into fields by view id, taps buttons and answers alerts. After each tap,
 * settle waits until no LoadingDialogFragment is left anywhere in the fragment tree. Login state
 * is read back through AdUtils.isLoggedIn. The page field is replaced on every open, so the
 * helpers act on the activity opened most recently.
 */
package app.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import app.dialog.style.SettingsFragment;
import b.e.a.e.c.a.o1.contract.LoginContract;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** User center: phone check, register, login, reset password, logout, delete. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * The activity built most recently by open. The tap, enter, text and alert helpers all look up
     * views on it, so views from an earlier page can no longer be reached once open runs again.
     */
    private SmartFragmentActivity page;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Builds and fully sets up the activity for the given intent, then settles so that the first
     * page has finished loading before the test acts on it.
     */
    private void open(Intent intent) throws InterruptedException {
        page = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        settle();
    }

    private void open() throws InterruptedException {
        // The extra names the fragment class that SmartFragmentActivity is to host; here it is the
        // start fragment of the user center.
        open(new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName()));
    }

    /** Waits (up to 10 s) until no loading dialog is left. */
    private void settle() throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s in all, because requests are
        // answered on other threads. If loading never clears, the loop returns without failing.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(20);
            // Each round drains the main looper, so replies posted back from other threads are
            // applied before loading is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            if (!loading(page.getSupportFragmentManager())) {
                return;
            }
        }
    }

    private static boolean loading(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Searches depth first through the child fragment managers, because a loading dialog
            // can belong to a nested fragment rather than to the activity.
            if (f instanceof LoadingDialogFragment || loading(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private void tap(int id) throws InterruptedException {
        // performClick runs the listener at once; settle then covers any request that the listener
        // starts.
        page.findViewById(id).performClick();
        settle();
    }

    /**
     * Only sets the text. Unlike tap it does not settle, so nothing posted to the looper runs
     * until the next tap or settle.
     */
    private void enter(int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The message of the alert on top, which is then answered with OK. */
    private String alert() throws InterruptedException {
        // Takes the dialog Robolectric recorded last and asserts it is still showing, so an alert
        // already dismissed by an earlier call cannot be read a second time.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The positive button dismisses the alert, and settle then lets the work the button
        // starts, such as logging out, complete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    /** From the phone page: registers a new number with a code and lands on personal info. */
    private void register(String phone, String password) throws InterruptedException {
        enter(R.id.phone_number, phone);
        tap(R.id.btn_next);
        ((CheckBox) page.findViewById(R.id.agree)).setChecked(true);
        // The agreement box is ticked before the code is sent and before registering, since the
        // register checks ask for agreement first.
        tap(R.id.btn_send_code);
        enter(R.id.password, password);
        // Every registration in these tests uses the code 1234, so they pass only if StandInServer
        // accepts that code.
        enter(R.id.verify_code, "1234");
        tap(R.id.btn_register);
    }

    @Test
    public void newNumberRegistersFromSettingsThenLogsOut() throws Exception {
        // Starts from the main screen. Selecting the settings tab shows the fourth page, whose
        // preference list holds the user_center entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigation.setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) main.pages[3];
        ((SettingsFragment.SettingsPreferences) settings.getChildFragmentManager().findFragmentById(R.id.settings))
                .findPreference("user_center").performClick();
        // Under Robolectric the preference click only records the intent it starts, so the test
        // opens that intent itself as the next page.
        open(shadowOf(main).getNextStartedActivity());

        enter(R.id.phone_number, "13800000001");
        tap(R.id.btn_next);
        // The number carries over from the phone page into the register page's own phone field.
        assertEquals("13800000001", text(R.id.phone_number));
        ((CheckBox) page.findViewById(R.id.agree)).setChecked(true);
        tap(R.id.btn_send_code);
        // The send-code button rests for 90 s.
        assertFalse(page.findViewById(R.id.btn_send_code).isEnabled());
        enter(R.id.password, "secret");
        enter(R.id.verify_code, "1234");
        tap(R.id.btn_register);
        assertEquals("13800000001", text(R.id.phone_number));
        // After registering, the page shows personal info with a logout button, and the account
        // counts as logged in.
        assertTrue(AdUtils.isLoggedIn(page));
        assertNotNull(page.findViewById(R.id.btn_logout));

        tap(R.id.btn_logout);
        // Answering the logout alert with OK both finishes the activity and clears the login.
        assertEquals("确定要退出登录吗？", alert());
        assertTrue(page.isFinishing());
        assertFalse(AdUtils.isLoggedIn(page));
    }

    @Test
    public void phonePageRejectsEmptyAndWrongNumbers() throws Exception {
        open();
        // An empty number is caught before a badly formed one. The page stays where it is after
        // each alert, as the final btn_next lookup shows.
        tap(R.id.btn_next);
        assertEquals("请输入手机号", alert());
        enter(R.id.phone_number, "23800000000");
        tap(R.id.btn_next);
        assertEquals("手机号格式不正确", alert());
        assertNotNull(page.findViewById(R.id.btn_next));
    }

    @Test
    public void registerNeedsAgreementPasswordAndCode() throws Exception {
        open();
        enter(R.id.phone_number, "13800000002");
        tap(R.id.btn_next);
        // The register checks run in a fixed order: agreement, then password, then code. Each
        // alert appears only once the field checked before it is filled.
        tap(R.id.btn_register);
        assertEquals("请先阅读并同意用户协议和隐私政策", alert());
        ((CheckBox) page.findViewById(R.id.agree)).setChecked(true);
        tap(R.id.btn_register);
        assertEquals("请输入密码", alert());
        enter(R.id.password, "secret");
        tap(R.id.btn_register);
        assertEquals("请输入验证码", alert());
        tap(R.id.btn_send_code);
        // Moving the looper clock past the 90 s rest enables the send-code button again and
        // restores its label. No register tap follows, so the account stays logged out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(page.findViewById(R.id.btn_send_code).isEnabled());
        assertEquals("获取验证码", text(R.id.btn_send_code));
        assertFalse(AdUtils.isLoggedIn(page));
    }

    @Test
    public void loginChecksFieldsShowsWrongPasswordAndLogsInAfterReset() throws Exception {
        open();
        // Registers, logs out and reopens the start page, so the number now exists and btn_next
        // leads to the login page instead.
        register("13800000003", "secret");
        tap(R.id.btn_logout);
        alert();
        open();
        enter(R.id.phone_number, "13800000003");
        tap(R.id.btn_next);
        tap(R.id.btn_login);
        assertEquals("请输入密码", alert());
        enter(R.id.password, "wrong");
        tap(R.id.btn_login);
        // Login asks for a code even when a password is filled in. The wrong password is only
        // reported once a code has been sent and entered.
        assertEquals("请输入验证码", alert());
        tap(R.id.btn_send_code);
        enter(R.id.verify_code, "1234");
        tap(R.id.btn_login);
        assertEquals("密码错误", alert());
        assertFalse(AdUtils.isLoggedIn(page));

        // The reset page takes the number over from login. After submit the test is back on login
        // and has to enter the new password and code again.
        tap(R.id.forgot_password);
        assertEquals("13800000003", text(R.id.phone_number));
        tap(R.id.btn_send_code);
        enter(R.id.password, "newer");
        enter(R.id.verify_code, "5678");
        tap(R.id.btn_submit);
        // Back on the login page.
        enter(R.id.password, "newer");
        enter(R.id.verify_code, "5678");
        tap(R.id.btn_login);
        assertTrue(AdUtils.isLoggedIn(page));
        assertEquals("13800000003", text(R.id.phone_number));
    }

    @Test
    public void loggedInOpensPersonalInfoWhereDeleteForgetsTheAccount() throws Exception {
        open();
        register("13800000004", "secret");
        // Opening the start page again while logged in goes straight to personal info, which shows
        // the stored number.
        open();
        assertEquals("13800000004", text(R.id.phone_number));
        // Confirming delete finishes the page and logs out. Afterwards the same number leads to
        // the register page again, which shows the account is gone.
        tap(R.id.btn_delete_user);
        alert();
        assertTrue(page.isFinishing());
        assertFalse(AdUtils.isLoggedIn(page));
        open();
        enter(R.id.phone_number, "13800000004");
        tap(R.id.btn_next);
        assertNotNull(page.findViewById(R.id.btn_register));
    }

    @Test
    public void openedForResultReturnsIsLogin() throws Exception {
        // LoginContract builds the intent that another screen uses to ask for a login result; null
        // is passed as the contract's input.
        open(new LoginContract().createIntent(RuntimeEnvironment.getApplication(), null));
        register("13800000005", "secret");
        assertTrue(page.isFinishing());
        // When the page is opened for a result, registering ends the activity with RESULT_OK and
        // extra_is_login set to true, and parseResult turns that into true.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("extra_is_login", false));
        assertTrue(new LoginContract().parseResult(Activity.RESULT_OK, shadowOf(page).getResultIntent()).equals(true));
    }
}
