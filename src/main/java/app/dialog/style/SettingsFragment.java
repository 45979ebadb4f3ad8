/*
 * Settings screen that hosts a preference list and a banner ad. onViewCreated adds the nested
 * SettingsPreferences fragment only on first creation and requests the default banner every time.
 * SettingsPreferences loads the preference XML and attaches a click listener to each entry it
 * finds. It removes the user-center and VIP entries when no products are configured, and the
 * remove-ads entry when ads are disabled, a valid token exists or there is no remove_ads product.
 */
package app.dialog.style;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.core.ttad.AppUtils;
import app.core.BaseFragment;
import app.payment.config.PayConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.sellapk.dogsound.R;

/**
 * 设置页面
 */
public class SettingsFragment extends BaseFragment {

  public SettingsFragment() {
    super(R.layout.smartapp_defaultstyle_settings_fragment);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // After recreation the child fragment manager restores the preference fragment itself;
    // replacing it again would drop the restored instance and its state.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.settings, new SettingsPreferences());
      fragmentTransaction.commit();
    }

    ViewGroup bannerContainer = view.findViewById(R.id.banner_container);
    // The banner is requested on every view creation, including recreations.
    adProvider.showBanner("banner_default", bannerContainer);
  }

  /**
   * Every lookup is null-checked, so an entry missing from the XML is skipped.
   */
  public static class SettingsPreferences extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      setPreferencesFromResource(R.xml.smartapp_defaultstyle_settings_preferences, rootKey);

      Preference userCenterPreference = findPreference("user_center");
      if (userCenterPreference != null) {
        // A new PayConfig is read for each check; one or more configured products keep the entry,
        // while zero products remove it.
        if (new PayConfig(requireContext()).productList.size() > 0) {
          userCenterPreference.setOnPreferenceClickListener(new OpenDetailPreferenceListener(this));
        } else {
          PreferenceScreen preferenceScreen = getPreferenceScreen();
          preferenceScreen.removePreference(userCenterPreference);
        }
      }

      Preference vipPreference = findPreference("vip_center");
      if (vipPreference != null) {
        // Same product-count rule as user center, but this entry opens through
        // OpenFragmentPreferenceListener.
        if (new PayConfig(requireContext()).productList.size() > 0) {
          vipPreference.setOnPreferenceClickListener(new OpenFragmentPreferenceListener(this));
        } else {
          PreferenceScreen preferenceScreen = getPreferenceScreen();
          preferenceScreen.removePreference(vipPreference);
        }
      }

      Preference privacyPolicyPreference = findPreference("privacy_policy");
      if (privacyPolicyPreference != null) {
        privacyPolicyPreference.setOnPreferenceClickListener(new PrivacyPolicyPreferenceListener(this));
      }

      Preference termsOfServicePreference = findPreference("terms_service");
      if (termsOfServicePreference != null) {
        termsOfServicePreference.setOnPreferenceClickListener(new TermsServicePreferenceListener(this));
      }

      Preference feedbackPreference = findPreference("feedback");
      if (feedbackPreference != null) {
        feedbackPreference.setOnPreferenceClickListener(new OpenPrefScreenListener(this));
      }

      Preference rateUsPreference = findPreference("rate_us");
      if (rateUsPreference != null) {
        rateUsPreference.setOnPreferenceClickListener(new RateUsPreferenceListener(this));
      }

      Preference aboutPreference = findPreference("about");
      if (aboutPreference != null) {
        // The summary is the app-version string filled with the current version name.
        aboutPreference.setSummary(getString(R.string.smartapp_default_style_app_version,
            AppUtils.getVersionName(requireContext())));
        aboutPreference.setOnPreferenceClickListener(new OpenAboutPreferenceListener(this));
      }

      Preference removeAdsPreference = findPreference("remove_ads");
      if (removeAdsPreference != null) {
        FragmentActivity activity = requireActivity();
        // All three must hold to keep the entry: ads_enabled, which defaults to true, no valid
        // token, and a remove_ads product; e.g. ads enabled with a valid token removes it.
        boolean canPurchaseModule = AdUtils.getSmartPrefBoolean(activity, "ads_enabled", true)
            && !AdUtils.isTokenValid(activity)
            && new PayConfig(activity).hasProduct("remove_ads");
        if (canPurchaseModule) {
          removeAdsPreference.setOnPreferenceClickListener(new RemoveAdsPreferenceListener(this, removeAdsPreference));
        } else {
          PreferenceScreen preferenceScreen = getPreferenceScreen();
          preferenceScreen.removePreference(removeAdsPreference);
        }
      }
    }

  }

}
