/*
 * Tests of the settings tab of MainActivity and the pages its entries open. openSettings selects
 * the tab and takes the nested preference fragment; tap clicks one entry and returns the next
 * intent MainActivity started. Most entries start SmartFragmentActivity with the page's fragment
 * class as an extra: pageOf checks the target and returns that name, and open builds the page from
 * the intent so its views can be read. A pay_config written before openSettings decides whether
 * the user and VIP entries exist at all.
 */
package app.dialog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.Preference;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.R;
import com.sellapk.dogsound.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigStore;
import app.core.WebPageFragment;
import app.user.dialog.UserCenterStartFragment;
import app.user.dialog.VipCenterFragment;

/** Settings page of the main screen and the pages its entries open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /**
     * Set by openSettings and read by tap, so openSettings has to run first.
     */
    private MainActivity main;

    /** Opens the main screen, switches to the settings tab and returns its preference list. */
    private SettingsFragment.SettingsPreferences openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab swaps pages through a fragment transaction, which only commits once
        // the looper idles.
        main.navigation.setSelectedItemId(R.id.nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 3 of pages holds the settings page; its preference list is a child fragment placed
        // at R.id.settings.
        SettingsFragment settings = (SettingsFragment) main.pages[3];
        return (SettingsFragment.SettingsPreferences) settings.getChildFragmentManager().findFragmentById(R.id.settings);
    }

    /** Taps the entry and returns the intent it started. */
    private Intent tap(SettingsFragment.SettingsPreferences prefs, String key) {
        // findPreference returns null for a hidden entry, so tapping a hidden key throws here.
        prefs.findPreference(key).performClick();
        // Taking the next started intent removes it from the shadow's queue, so each tap reads
        // only the intent it caused.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String pageOf(Intent intent) {
        // Fails unless the intent targets SmartFragmentActivity.
        assertEquals(SmartFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // The hosted page's fragment class name, or null if the extra is missing.
        return intent.getStringExtra("extra_fragment_class_name");
    }

    /**
     * setup runs the full start-up, and the idle lets the hosted fragment finish loading its
     * content.
     */
    private static SmartFragmentActivity open(Intent intent) {
        SmartFragmentActivity page = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void eachEntryOpensItsPage() {
        SettingsFragment.SettingsPreferences prefs = openSettings();
        assertEquals(UserCenterStartFragment.class.getName(), pageOf(tap(prefs, "user_center")));
        assertEquals(VipCenterFragment.class.getName(), pageOf(tap(prefs, "vip_center")));
        assertEquals(FeedbackFragment.class.getName(), pageOf(tap(prefs, "feedback")));
        assertEquals(AboutFragment.class.getName(), pageOf(tap(prefs, "about")));
        // The about entry's summary is built from the version name.
        assertEquals("版本 1.0", prefs.findPreference("about").getSummary().toString());
        assertEquals("market://details?id=com.sellapk.dogsound", tap(prefs, "rate_us").getDataString());

        Intent terms = tap(prefs, "terms_service");
        assertEquals(WebPageFragment.class.getName(), pageOf(terms));
        // The terms page receives its text in extra_data rather than loading it itself.
        assertTrue(terms.getStringExtra("extra_data").contains("用户协议"));

        Intent privacy = tap(prefs, "privacy_policy");
        assertEquals(WebPageFragment.class.getName(), pageOf(privacy));
        // The privacy page is actually opened, so the HTML it loads into the WebView can be read
        // from the shadow.
        WebView web = open(privacy).findViewById(R.id.web_view);
        String html = shadowOf(web).getLastLoadData().data;
        assertTrue(html.contains("公司名称：示例网络科技有限公司"));
        assertTrue(html.contains("<h4>麦克风权限</h4>"));
        // Every @-prefixed token in the template must be replaced in the loaded HTML.
        assertTrue(!html.contains("@company_name") && !html.contains("@append_to_access_to_information"));
    }

    @Test
    public void noProductsHidesUserAndVipCenter() {
        // Written before the screen opens, so the preference list is built from an empty product
        // list.
        ConfigStore.prefs(RuntimeEnvironment.getApplication()).edit()
                .putString("pay_config", "{\"product_list\":[]}").commit();
        SettingsFragment.SettingsPreferences prefs = openSettings();
        // Without products both the user and VIP entries are removed, while the feedback entry
        // stays.
        assertNull(prefs.findPreference("user_center"));
        assertNull(prefs.findPreference("vip_center"));
        assertNotNull(prefs.findPreference("feedback"));
    }

    @Test
    public void aboutShowsCompanyAndLongPressOpensOperationPage() {
        SettingsFragment.SettingsPreferences prefs = openSettings();
        // The about entry's intent is opened to read the fields the page fills.
        SmartFragmentActivity about = open(tap(prefs, "about"));
        assertEquals("示例网络科技有限公司", text(about, R.id.company_name_content));
        assertEquals("示例市示例区示例路1号", text(about, R.id.reg_address_content));
        assertEquals("张先生, 00000000000", text(about, R.id.contact_phone_content));
        assertEquals("support@company.example", text(about, R.id.contact_email_content));
        assertEquals("1.0", text(about, R.id.version_name));

        // A long press on the icon, not a tap, opens the operation page.
        about.findViewById(R.id.icon).performLongClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(OperationAppFragment.class.getName(), pageOf(intent));
        SmartFragmentActivity operation = open(intent);
        assertEquals("com.sellapk.dogsound", text(operation, R.id.package_name_content));
        assertEquals("vivo", text(operation, R.id.channel_name_content));
        // Version code shown as text; the details intent below carries it as an int.
        assertEquals("1", text(operation, R.id.version_code_content));

        // The button sends the details intent with the app's identity and config.
        operation.findViewById(R.id.btn_open_operation_app).performClick();
        // Taken from the operation page's shadow, since that page started it.
        Intent details = shadowOf(operation).getNextStartedActivity();
        assertEquals("com.qixinginc.operation.action.Details", details.getAction());
        assertEquals("示例网络科技有限公司", details.getStringExtra("extra_company_name"));
        assertEquals("com.sellapk.dogsound", details.getStringExtra("extra_package_name"));
        assertEquals("vivo", details.getStringExtra("extra_channel_name"));
        // Read with a default of 0, so a missing extra fails the check.
        assertEquals(1, details.getIntExtra("extra_version_code", 0));
        assertEquals("http://localhost:18080/config", details.getStringExtra("extra_remote_config_url"));
        // Only checked to be non-empty; the text itself is not compared.
        assertTrue(details.getStringExtra("extra_privacy_policy_text").length() > 0);
    }

    private static String text(SmartFragmentActivity page, int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        View view = page.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
