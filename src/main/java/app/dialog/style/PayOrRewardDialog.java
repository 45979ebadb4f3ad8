/*
 * Offers a full-screen choice between paying and a reward ad. Once the view exists it attaches an
 * ad provider and starts loading a reward ad for rewardPosition, then takes its texts from the
 * remote request_vip_permission_config value, the bundled request_vip_permission.json asset, or
 * string resources, in that order. Without a listener it closes before loading anything. The pay
 * and reward buttons each get a listener holding this dialog.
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

import ads.core.AdManager;
import ads.core.AdProvider;
import app.config.ConfigStore;
import b.e.a.e.c.a.o1.contract.VipContract;

public class PayOrRewardDialog extends DialogFragment {

    /**
     * Must be set before the view is created; the code here only tests it for null.
     */
    public PayOrRewardListener listener = null;

    // 用于在 position_list 中匹配配置的位置
    public String rewardPosition = "reward_default";

    /**
     * Created with the fragment, so every instance holds its own provider from the factory.
     */
    public final AdProvider adHelper = AdManager.createProvider();

    /**
     * Registered during construction because AndroidX rejects registerForActivityResult once the
     * fragment is created.
     */
    public final ActivityResultLauncher<Void> permissionLauncher = registerForActivityResult(
            new VipContract(), new RateDialogCallback(this));

    public PayOrRewardDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_pay_or_reward);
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
        if (listener == null) {
            dismiss();
            return;
        }

        // The provider is tied to this fragment before the load request; the ad starts loading
        // before any text is set, with null passed as the second argument.
        adHelper.attachFragment(this);
        adHelper.loadRewardAd(rewardPosition, null);

        PayOrRewardDialog.PayOrRewardText dialogText = null;
        Context context = requireContext();
        String configValue = ConfigStore.getValue(context, "request_vip_permission_config");
        dialogText = parseText(configValue, "");
        if (dialogText == null) {
            String json = null;
            if (app.assets.util.AssetUtils.assetExists(context, "request_vip_permission.json")) {
                json = app.assets.util.AssetUtils.readAssetText(context, "request_vip_permission.json");
                dialogText = parseText(json, "");
            }
            // Also reached when the asset exists but holds no entry for rewardPosition or cannot
            // be parsed.
            if (dialogText == null) {
                dialogText = defaultText(context);
            }
        }

        ((TextView) (view.findViewById(R.id.title))).setText(dialogText.title);
        ((TextView) (view.findViewById(R.id.message))).setText(dialogText.message);
        ((Button) (view.findViewById(R.id.btn_pay))).setText(dialogText.payButton);
        ((Button) (view.findViewById(R.id.btn_reward))).setText(dialogText.rewardButton);

        // A warning is shown only when it is non-empty; the built-in texts carry an empty one, so
        // the view stays as the layout left it.
        if (!TextUtils.isEmpty(dialogText.warning)) {
            ((TextView) (view.findViewById(R.id.warning))).setText(dialogText.warning);
            ((TextView) (view.findViewById(R.id.warning))).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn_pay).setOnClickListener(new DialogDismissClickListener(this));
        view.findViewById(R.id.btn_reward).setOnClickListener(new RateClickListener(this));
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so closing after the host saved its state does not throw
        // IllegalStateException.
        dismissAllowingStateLoss();
    }

    public final PayOrRewardDialog.PayOrRewardText defaultText(Context context) {
        PayOrRewardDialog.PayOrRewardText result = new PayOrRewardDialog.PayOrRewardText();
        result.title = context.getString(R.string.smartapp_default_style_pay_or_reward_title);
        result.message = context.getString(R.string.smartapp_default_style_pay_or_reward_message);
        result.warning = "";
        result.rewardButton = context.getString(R.string.smartapp_default_style_pay_or_reward_btn_reward);
        result.payButton = context.getString(R.string.smartapp_default_style_pay_or_reward_btn_pay);
        return result;
    }

    @Nullable
    public final PayOrRewardDialog.PayOrRewardText parseText(String json, String default_val) {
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
                        if (o.has("pay_or_reward_dialog")) {
                            JSONObject dialog = o.getJSONObject("pay_or_reward_dialog");
                            PayOrRewardDialog.PayOrRewardText result = new PayOrRewardDialog.PayOrRewardText();
                            result.title = dialog.getString("title").replace("@price", default_val);
                            result.message = dialog.getString("message").replace("@price", default_val);
                            result.rewardButton = dialog.getString("button_reward").replace("@price", default_val);
                            result.payButton = dialog.getString("button_pay").replace("@price", default_val);
                            if (dialog.has("warning")) {
                                result.warning = dialog.getString("warning");
                            }
                            return result;
                        }
                        // The first matching entry decides; if it lacks the dialog object, the
                        // loop ends and null is returned.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("PayOrRewardDialog", "parseDialogText failed", e);
        }
        return null;
    }

    public interface PayOrRewardListener {

    }

    /**
     * warning stays null when the JSON omits it, which TextUtils.isEmpty treats as empty.
     */
    public static class PayOrRewardText {
        public String title;
        public String message;
        public String warning;
        public String rewardButton;
        public String payButton;
    }
}
