/*
 * Full-screen dialog that offers a reward ad for a gated position. Its texts come from the first
 * source that yields an entry for the current position: the stored config value
 * request_vip_permission_config, then the asset request_vip_permission.json, then built-in string
 * resources. The ad provider is created with the dialog, attached and asked to load the reward ad
 * when the view appears, and released when the view is destroyed. Callers set listener, and
 * usually position, before showing it; the buttons hand off to UnlockYesClickListener and
 * UnlockNoClickListener.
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
import androidx.fragment.app.DialogFragment;

import com.sellapk.dogsound.R;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.AdManager;
import ads.core.AdProvider;
import app.assets.util.AssetUtils;
import app.config.ConfigStore;

public class RewardUnlockDialog extends DialogFragment {
    /**
     * Must be set before the view is created; if it is null, onViewCreated dismisses the dialog at
     * once and no ad is loaded.
     */
    public RewardDialogCallback listener = null;
    /**
     * Picks both the position_list entry used for texts and the reward ad slot; reward_default is
     * used when the caller sets nothing.
     */
    public String position = "reward_default";
    /**
     * One provider per dialog instance, created in the constructor and released in onDestroyView.
     */
    public final AdProvider adProvider;

    public RewardUnlockDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_unlock);
        adProvider = AdManager.createProvider();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (listener == null) {
            dismiss();
            return;
        }
        Context context = requireContext();
        // parseRewardDialog returns null for an empty or malformed value, or one with no usable
        // entry for this position, which moves on to the asset file.
        RewardDialogText parsedConfig = parseRewardDialog(ConfigStore.getValue(context, "request_vip_permission_config"));
        if (parsedConfig == null) {
            String json = null;
            // The asset is read only if it exists; otherwise json stays null, and parsing null
            // also yields null.
            if (AssetUtils.assetExists(context, "request_vip_permission.json")) {
                json = AssetUtils.readAssetText(context, "request_vip_permission.json");
            }
            parsedConfig = parseRewardDialog(json);
            if (parsedConfig == null) {
                // Built-in fallback; warning is set to empty, so the warning view is left as the
                // layout defines it.
                parsedConfig = new RewardDialogText();
                parsedConfig.title = context.getString(R.string.smartapp_default_style_unlock_title);
                parsedConfig.message = context.getString(R.string.smartapp_default_style_unlock_message);
                parsedConfig.warning = "";
                parsedConfig.cancelButton = context.getString(android.R.string.cancel);
                parsedConfig.rewardButton = context.getString(R.string.smartapp_default_style_unlock_btn_watch_ad);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(parsedConfig.title);
        ((TextView) view.findViewById(R.id.message)).setText(parsedConfig.message);
        ((Button) view.findViewById(R.id.btn_yes)).setText(parsedConfig.rewardButton);
        ((Button) view.findViewById(R.id.btn_no)).setText(parsedConfig.cancelButton);
        // Config may omit warning and leave it null; TextUtils.isEmpty treats null as empty, so
        // the view is shown only when there is text.
        if (!TextUtils.isEmpty(parsedConfig.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(parsedConfig.warning);
            ((TextView) view.findViewById(R.id.warning)).setVisibility(View.VISIBLE);
        }
        adProvider.attachFragment(this);
        // Loading starts as soon as the dialog appears, so the ad may be ready by the time the Yes
        // button is pressed.
        adProvider.loadRewardAd(position, null);
        view.findViewById(R.id.btn_no).setOnClickListener(new UnlockNoClickListener(this));
        view.findViewById(R.id.btn_yes).setOnClickListener(new UnlockYesClickListener(this));
    }

    /**
     * Declares no methods; RewardCloseListener casts it to ExitResultHolder to reach the callback.
     */
    public interface RewardDialogCallback {
    }

    /**
     * Text for the dialog's title, message, optional warning and two buttons. The constructor is
     * private, yet the enclosing dialog can still create instances, as Java allows for nested
     * classes.
     */
    public static class RewardDialogText {
        public String title;
        public String message;
        public String warning;
        public String cancelButton;
        public String rewardButton;

        private RewardDialogText() {}
    }

    /**
     * Example:
     * {"position_list":[{"position":"reward_default","reward_dialog":{"title":"T","message":"M","button_cancel":"C","button_reward":"R"}}]}
     * with position reward_default yields those four texts and a null warning.
     */
    public final RewardDialogText parseRewardDialog(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(jsonString);
            if (!config.has("position_list")) {
                return null;
            }
            JSONArray positions = config.getJSONArray("position_list");
            for (int i = 0; i < positions.length(); i++) {
                JSONObject posObj = positions.getJSONObject(i);
                // Entries are scanned in order; getString throws if an entry has no position key,
                // which the catch below turns into null.
                if (!posObj.getString("position").equals(position)) {
                    continue;
                }
                // A matching entry without reward_dialog returns null rather than searching later
                // entries, so a duplicate position further down is never read.
                if (!posObj.has("reward_dialog")) {
                    return null;
                }
                JSONObject rewardDialog = posObj.getJSONObject("reward_dialog");
                RewardDialogText dialog = new RewardDialogText();
                // The four texts are required: any missing key throws JSONException and the whole
                // result becomes null, while warning alone is optional.
                dialog.title = rewardDialog.getString("title");
                dialog.message = rewardDialog.getString("message");
                dialog.cancelButton = rewardDialog.getString("button_cancel");
                dialog.rewardButton = rewardDialog.getString("button_reward");
                if (rewardDialog.has("warning")) {
                    dialog.warning = rewardDialog.getString("warning");
                }
                return dialog;
            }
            return null;
        } catch (Exception ex) {
            // Any parse failure is logged and reported as null, letting the caller fall back to
            // the next source.
            Log.e("UnlockDialog", "parseDialogText failed", ex);
            return null;
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through dismissAllowingStateLoss, so dismissing after the host has
        // saved its state does not throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Releases the ad provider together with the view it was attached to in onViewCreated.
        adProvider.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog; the window sizing is
        // then skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // MATCH_PARENT in both directions with a transparent background, so the layout fills
            // the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
