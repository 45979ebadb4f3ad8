/*
 * Shows a full-screen privacy consent dialog that back presses and outside taps cannot close. Its
 * message is a formatted string holding the app name twice plus the terms of service and privacy
 * policy link texts; each link text becomes a clickable span that opens SmartFragmentActivity
 * hosting WebPageFragment with the matching policy text. Agree and decline buttons get their own
 * listeners, and the layout is inflated in onCreateView rather than through the constructor.
 */
package app.dialog.style;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;
import com.sellapk.dogsound.R;

import ads.core.ttad.AppUtils;
import app.core.PolicyLoader;
import app.core.WebPageFragment;

public class PrivacyPolicyDialog extends DialogFragment {

    public PrivacyPolicyListener listener = null;

    @Override
    public void dismiss() {
        // Allows closing even after the host has saved its state, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_smartapp_defaultstyle_privacy_policy, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the dialog is shown in onStart, so the user has to pick one of the buttons.
        setCancelable(false);

        String termsOfService = getString(R.string.smartapp_default_style_privacy_policy_dialog_terms_service);
        String privacyPolicy = getString(R.string.smartapp_default_style_privacy_policy_dialog_privacy_policy);
        String appName = AppUtils.getAppName(requireContext());
        // The format string receives appName, appName, termsOfService and privacyPolicy in that
        // order; the link texts are then located inside the finished message.
        String message = getString(R.string.smartapp_default_style_privacy_policy_dialog_message, appName, appName, termsOfService, privacyPolicy);
        SpannableStringBuilder sb = new SpannableStringBuilder(message);

        // indexOf finds the first occurrence, so the span covers the first place the terms text
        // appears; its end is that index plus the text length.
        int termsIndex = message.indexOf(termsOfService);
        sb.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           // Opens the generic fragment host with the terms text as extra_data;
                           // requireActivity and requireContext throw if the dialog is detached
                           // when tapped.
                           Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                           intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
                           intent.putExtra("extra_data", PolicyLoader.getTermsOfService(requireContext()));
                           startActivity(intent);
                       }
                   },
                termsIndex,
                termsIndex + termsOfService.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same lookup and span as for the terms link, but opening the privacy policy text; the
        // LinkMovementMethod set below is what routes taps to both spans.
        int privacyPolicyIndex = message.indexOf(privacyPolicy);
        sb.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                           intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
                           intent.putExtra("extra_data", PolicyLoader.getPrivacyPolicy(requireContext()));
                           startActivity(intent);
                       }
                   },
                privacyPolicyIndex,
                privacyPolicyIndex + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.message)).setText(sb);
        ((TextView) view.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.btn_yes).setOnClickListener(new PrivacyAgreeListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new PrivacyDeclineListener(this));
    }

    public interface PrivacyPolicyListener {

    }
}
