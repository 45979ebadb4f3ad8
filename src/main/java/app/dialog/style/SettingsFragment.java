package app.dialog.style;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.core.ttad.AppUtils;
import app.core.BaseFragment;
import app.payment.config.PayConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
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

    // The child fragment is added only on first creation; after recreation the fragment manager
    // restores it, and adding again would stack a duplicate.
    if (savedInstanceState == null) {
      a.m.b.w fragmentManager = getChildFragmentManager();
      a.m.b.e0 fragmentTransaction = new a.m.b.a_2(fragmentManager);
      fragmentTransaction.g(R.id.settings, new SettingsPreferences());
      fragmentTransaction.d();
    }

    ViewGroup bannerContainer = (ViewGroup) view.findViewById(R.id.banner_container);
    // Banner placement runs on every view creation, including after recreation.
    Analytics.showBanner("banner_default", bannerContainer);
  }

  public static class SettingsPreferences extends a.s.f_2 {

    /**
     * Builds the preference screen from XML, then binds or hides each entry by key.
     */
    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
      new PayConfig(requireContext());

      // Inflates the preference XML and installs it as the root screen.
      a.s.j preferenceManager = this.b_4;
      if (preferenceManager == null) {
        throw new RuntimeException("This should be called after super.onCreate.");
      }
      Context context = getContext();
      // Set while inflating so defaults can be written through the editor, which is applied once
      // below before the flag is cleared.
      preferenceManager.e = true;
      a.s.i inflater = new a.s.i(context, preferenceManager);
      XmlResourceParser xml = inflater.getContext().getResources()
          .getXml(R.xml.smartapp_defaultstyle_settings_preferences);
      Preference inflated;
      try {
        inflated = inflater.c(xml, null);
      } finally {
        // The parser is closed even if inflation throws.
        xml.close();
      }
      PreferenceScreen inflatedScreen = (PreferenceScreen) inflated;
      Preference rootPreference = inflatedScreen;
      rootPreference.p(preferenceManager);
      SharedPreferences.Editor editor = preferenceManager.d;
      if (editor != null) {
        editor.apply();
      }
      preferenceManager.e = false;
      // A non-null rootKey moves the root to that nested screen; a key that is not a screen is
      // rejected.
      if (rootKey != null) {
        rootPreference = inflatedScreen.I(rootKey);
        if (!(rootPreference instanceof PreferenceScreen)) {
          throw new IllegalArgumentException(b.b.a.a.a_2.q("Preference object with key ", rootKey,
              " is not a PreferenceScreen"));
        }
      }
      PreferenceScreen rootScreen = (PreferenceScreen) rootPreference;
      a.s.j currentManager = this.b_4;
      PreferenceGroup currentScreen = currentManager.g;
      boolean screenChanged;
      // The old screen is detached only when a different screen replaces it, so binding the same
      // screen twice changes nothing.
      if (rootScreen != currentScreen) {
        if (currentScreen != null) {
          currentScreen.t();
        }
        currentManager.g = rootScreen;
        screenChanged = true;
      } else {
        screenChanged = false;
      }
      if (screenChanged && rootScreen != null) {
        d = true;
        // A message is posted only when the view is ready and none is already queued, so repeated
        // calls bind once.
        if (e && !this.g.hasMessages(1)) {
          this.g.obtainMessage(1).sendToTarget();
        }
      }

      Preference privacyPolicyPreference = a("user_center");
      if (privacyPolicyPreference != null) {
        // User center and VIP entries appear only when at least one product is configured;
        // otherwise they are removed from the screen.
        if (new PayConfig(requireContext()).productList.size() > 0) {
          privacyPolicyPreference.e = new OpenDetailPreferenceListener(this);
        } else {
          PreferenceScreen preferenceScreen = this.b_4.g;
          preferenceScreen.L(privacyPolicyPreference);
        }
      }

      Preference vipPreference = a("vip_center");
      if (vipPreference != null) {
        if (new PayConfig(requireContext()).productList.size() > 0) {
          vipPreference.e = new OpenFragmentPreferenceListener(this);
        } else {
          PreferenceScreen preferenceScreen = this.b_4.g;
          preferenceScreen.L(vipPreference);
        }
      }

      Preference privacyPolicyReferencePreference = a("privacy_policy");
      if (privacyPolicyReferencePreference != null) {
        privacyPolicyReferencePreference.e = new PrivacyPolicyPreferenceListener(this);
      }

      Preference termsOfServicePreference = a("terms_service");
      if (termsOfServicePreference != null) {
        termsOfServicePreference.e = new TermsServicePreferenceListener(this);
      }

      Preference feedbackPreference = a("feedback");
      if (feedbackPreference != null) {
        feedbackPreference.e = new OpenPrefScreenListener(this);
      }

      Preference pushLongCfgPreference = a("rate_us");
      if (pushLongCfgPreference != null) {
        pushLongCfgPreference.e = new RateUsPreferenceListener(this);
      }

      Preference aboutPreference = a("about");
      if (aboutPreference != null) {
        // The summary shows the version name through a formatted string resource.
        aboutPreference.E(getString(R.string.smartapp_default_style_app_version,
            AppUtils.getVersionName(requireContext())));
        aboutPreference.e = new OpenAboutPreferenceListener(this);
      }

      Preference removeAdsPreference = a("remove_ads");
      if (removeAdsPreference != null) {
        FragmentActivity activity = requireActivity();
        // Remove ads is offered only while ads are on, the user is not VIP and a remove_ads
        // product exists; otherwise it is hidden.
        boolean canPurchaseModule = AdUtils.getBoolean(activity, "ads_enabled", true)
            && !AdUtils.isVip(activity)
            && new PayConfig(activity).hasProduct("remove_ads");
        if (canPurchaseModule) {
          removeAdsPreference.e = new RemoveAdsPreferenceListener(this, removeAdsPreference);
        } else {
          PreferenceScreen preferenceScreen = this.b_4.g;
          preferenceScreen.L(removeAdsPreference);
        }
      }
    }

  }

}
