/*
 * Tests of the feedback form hosted in SmartFragmentActivity, with StandInServer started before
 * and stopped after each test. submit fills both fields, clicks submit and then polls until a
 * dialog appears, because the answer arrives from outside the main thread. Each test then checks
 * the dialog text, the fields the server recorded in StandInServer.reports, and whether OK
 * finishes the page or leaves the form as typed.
 */
package app.dialog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.StandInServer;

/** Feedback page: the form goes to the feedback service and its answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {
    /**
     * Built fresh in setUp for every test.
     */
    private SmartFragmentActivity page;

    @Before
    public void setUp() throws Exception {
        // Started before the page exists so the page can reach it on its first submit.
        StandInServer.start();
        // Opened as the settings entry opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        // The extra names the fragment class that SmartFragmentActivity hosts.
        page = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Fills the form, taps submit and waits (up to 10 s) for the answer dialog. */
    private AlertDialog submit(String description, String contact) throws InterruptedException {
        ((TextView) page.findViewById(R.id.description)).setText(description);
        ((TextView) page.findViewById(R.id.contact)).setText(contact);
        // Submitting sends the request without blocking the test thread, hence the polling below.
        page.findViewById(R.id.btn_yes).performClick();
        // At most 500 rounds of 20 ms, about 10 s; each round idles the main looper so the answer
        // posted back can open its dialog. If none appears this returns null and the caller fails.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the standard message view of the AlertDialog.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sentReportHoldsTheFormAndOkClosesThePage() throws Exception {
        AlertDialog dialog = submit(" 叫声 很 准 ", "13800000000");
        assertEquals("反馈已发送，感谢您的支持", message(dialog));
        assertEquals(1, StandInServer.reports.size());
        Map<String, String> report = StandInServer.reports.get(0);
        assertEquals("com.sellapk.dogsound", report.get("app_id"));
        assertEquals("1.0", report.get("app_version"));
        assertEquals(" 叫声 很 准 ", report.get("report_text"));
        assertEquals("13800000000", report.get("user_contact"));
        assertEquals("Android", report.get("sys_name"));
        // sys_platform and sys_version are compared with the Build values of the running
        // environment, not with fixed strings.
        assertEquals(android.os.Build.BRAND, report.get("sys_platform"));
        assertEquals(android.os.Build.VERSION.RELEASE, report.get("sys_version"));
        // On success OK finishes the page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyDescriptionAsksForInputAndSendsNothing() throws Exception {
        // A description of only spaces counts as empty and gets the input prompt; the sleep gives
        // any stray request time to arrive before the test checks that none did.
        assertEquals("请输入反馈内容", message(submit("   ", "x")));
        Thread.sleep(200);
        assertTrue(StandInServer.reports.isEmpty());
    }

    @Test
    public void serverErrorShowsFailureAndKeepsTheForm() throws Exception {
        // With failing set the server answers with an error instead of recording the report.
        StandInServer.failing = true;
        assertFailedAndKept(submit("坏了", ""));
    }

    @Test
    public void noServerShowsFailureAndKeepsTheForm() throws Exception {
        // Stopping the server before submitting makes the request fail to connect; both paths must
        // show the same failure text.
        StandInServer.stop();
        assertFailedAndKept(submit("坏了", ""));
    }

    private void assertFailedAndKept(AlertDialog dialog) {
        assertEquals("反馈发送失败，请稍后重试", message(dialog));
        // After a failure OK only closes the dialog, so the page stays open and the typed text
        // remains for another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals("坏了", ((TextView) page.findViewById(R.id.description)).getText().toString());
    }
}
