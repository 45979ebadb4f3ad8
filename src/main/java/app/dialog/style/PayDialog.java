/*
 * Shows a full-screen pay prompt whose texts come from the remote request_vip_permission_config
 * value, then the bundled request_vip_permission.json asset, then string resources, taking the
 * first that yields a result. Both JSON sources share the format read by parseText, keyed by
 * rewardPosition. A listener must be set before the view is created or the dialog closes at once;
 * yes and no get separate click listeners, and a VIP contract launcher is registered at
 * construction.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellapk.dogsound.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ConfigStore;
import b.e.a.e.c.a.o1.contract.VipContract;

public class PayDialog extends DialogFragment {

    public PayDialogListener listener = null;

    // 用于在 position_list 中匹配配置的位置
    public String rewardPosition = "reward_default";

    /**
     * Registered in a field initializer because AndroidX allows registerForActivityResult only
     * before the fragment is created; the contract takes Void input.
     */
    public final ActivityResultLauncher<Void> permissionLauncher = registerForActivityResult(
            new VipContract(), new ExitDialogCallback(this));

    public PayDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_pay);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // MATCH_PARENT in both directions and a transparent background let the layout cover
            // the screen without the default dialog frame.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismiss();
            return;
        }

        Context context = requireContext();
        // The empty second argument replaces every @price with nothing.
        PayDialogText dialogText = parseText(ConfigStore.getValue(context, "request_vip_permission_config"), "");
        if (dialogText == null) {
            if (app.assets.util.AssetUtils.assetExists(context, "request_vip_permission.json")) {
                String json = app.assets.util.AssetUtils.readAssetText(context, "request_vip_permission.json");
                dialogText = parseText(json, "");
            }
            // Also reached when the asset exists but has no matching entry or fails to parse.
            if (dialogText == null) {
                dialogText = defaultText(context);
            }
        }

        ((TextView) (view.findViewById(R.id.title))).setText(dialogText.title);
        ((TextView) (view.findViewById(R.id.message))).setText(dialogText.message);
        ((Button) (view.findViewById(R.id.btn_yes))).setText(dialogText.payButton);
        ((Button) (view.findViewById(R.id.btn_no))).setText(dialogText.cancelButton);

        // The warning view is touched only for a non-empty warning; defaultText sets it to empty,
        // so the built-in texts never show it.
        if (!TextUtils.isEmpty(dialogText.warning)) {
            ((TextView) (view.findViewById(R.id.warning))).setText(dialogText.warning);
            ((TextView) (view.findViewById(R.id.warning))).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn_yes).setOnClickListener(new PayDialogPayClickListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new PayDialogNoClickListener(this));
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Built-in texts used when neither JSON source yields a match; the cancel button uses the
     * platform's own cancel string.
     */
    public final PayDialog.PayDialogText defaultText(Context context) {
        PayDialog.PayDialogText result = new PayDialog.PayDialogText();
        result.title = context.getString(R.string.smartapp_default_style_pay_title);
        result.message = context.getString(R.string.smartapp_default_style_pay_message);
        result.warning = "";
        result.cancelButton = context.getString(android.R.string.cancel);
        result.payButton = context.getString(R.string.smartapp_default_style_pay_btn_pay);
        return result;
    }

    @Nullable
    public final PayDialog.PayDialogText parseText(String json, String default_val) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("position_list")) {
                JSONArray array = obj.getJSONArray("position_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    if (o.getString("position").equals(rewardPosition)) {
                        if (o.has("pay_dialog")) {
                            JSONObject dialog = o.getJSONObject("pay_dialog");
                            PayDialog.PayDialogText result = new PayDialog.PayDialogText();
                            result.title = dialog.getString("title").replace("@price", default_val);
                            result.message = dialog.getString("message").replace("@price", default_val);
                            result.cancelButton = dialog.getString("button_cancel").replace("@price", default_val);
                            result.payButton = dialog.getString("button_pay").replace("@price", default_val);
                            if (dialog.has("warning")) {
                                result.warning = dialog.getString("warning");
                            }
                            return result;
                        }
                        // A matched entry without pay_dialog stops the search; later entries with
                        // the same position are not checked.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A missing required key raises JSONException, which lands here, so the caller falls
            // back to the next source.
            Log.e("PayDialog", "parseDialogText failed", e);
        }
        return null;
    }

    public interface PayDialogListener {

    }

    public static class PayDialogText {
        public String title;
        public String message;
        public String warning;
        public String cancelButton;
        public String payButton;
    }
}
