/*
 * Shows a non-cancelable full-screen rate prompt with rate, feedback and later buttons. Texts come
 * from the remote rate_config value, then the bundled rate_config.json asset, then string
 * resources, with @app_name in the message replaced by the app name in every source. An empty
 * title or later text hides that view.
 */
package app.dialog.style;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellapk.dogsound.R;

import org.json.JSONObject;

import ads.core.ttad.AppUtils;
import app.config.ConfigStore;
import app.core.BaseViewFragment;

public class RateUsDialog extends BaseViewFragment {

    public RateUsDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_rate_us);
        // Set in the constructor so back presses and outside taps do not close the prompt.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        String configValue = ConfigStore.getValue(context, "rate_config");
        RateUsText text = parseText(configValue);
        if (text == null) {
            if (app.assets.util.AssetUtils.assetExists(context, "rate_config.json")) {
                String json = app.assets.util.AssetUtils.readAssetText(context, "rate_config.json");
                text = parseText(json);
            }
            // Reached when the asset is missing or also yields null; the built-in later text comes
            // from resources, so the later button shows only if that string is non-empty.
            if (text == null) {
                text = new RateUsText();
                text.title = context.getString(R.string.smartapp_default_style_rate_us_title);
                text.message = context.getString(R.string.smartapp_default_style_rate_us_message)
                        .replace("@app_name", AppUtils.getAppName(getContext()));
                text.laterButton = context.getString(R.string.smartapp_default_style_rate_us_btn_later);
                text.feedbackButton = context.getString(R.string.smartapp_default_style_rate_us_btn_feedback);
                text.rateButton = context.getString(R.string.smartapp_default_style_rate_us_btn_rate);
            }
        }

        // An empty title, for example "title":"" in the JSON, removes the title view from the
        // layout with GONE rather than showing a blank line.
        if (TextUtils.isEmpty(text.title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) (view.findViewById(R.id.title))).setText(text.title);
        }
        ((TextView) view.findViewById(R.id.message)).setText(text.message);
        ((Button) view.findViewById(R.id.btn_rate)).setText(text.rateButton);
        ((Button) view.findViewById(R.id.btn_feedback)).setText(text.feedbackButton);
        // An empty later text hides the button; its click listener below is still attached but
        // cannot be tapped while GONE.
        if (TextUtils.isEmpty(text.laterButton)) {
            view.findViewById(R.id.btn_later).setVisibility(View.GONE);
        } else {
            ((Button) view.findViewById(R.id.btn_later)).setText(text.laterButton);
        }

        // The rate and later handlers use this dialog's context and module and then dismiss it.
        view.findViewById(R.id.btn_rate).setOnClickListener(new RateNowClickListener(this));
        view.findViewById(R.id.btn_feedback).setOnClickListener(new RateUsClickListener(this));
        view.findViewById(R.id.btn_later).setOnClickListener(new RateLaterClickListener(this));
    }

    @Nullable
    public final RateUsText parseText(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("dialog_text")) {
                JSONObject dialog = obj.getJSONObject("dialog_text");
                RateUsText result = new RateUsText();
                result.title = dialog.getString("title");
                result.message = dialog.getString("message").replace("@app_name", AppUtils.getAppName(getContext()));
                result.laterButton = dialog.getString("button_later");
                result.feedbackButton = dialog.getString("button_feedback");
                result.rateButton = dialog.getString("button_rate");
                return result;
            }
        } catch (Exception e) {
            Log.e("RateUsDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs once the dialog exists; stretching the window to MATCH_PARENT and clearing its
     * background lets the layout fill the screen.
     */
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

    /**
     * Holds the five texts; every field is set by both parseText and the built-in fallback.
     */
    public static class RateUsText {
        public String title;
        public String message;
        public String laterButton;
        public String feedbackButton;
        public String rateButton;
    }
}
