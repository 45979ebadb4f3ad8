/*
 * Full-screen dialog that confirms a VIP purchase: it shows the item's price, lets the user choose
 * WeChat Pay or Alipay, and wires the Yes button to VipPurchaseConfirmListener with the Alipay
 * checkbox. The WeChat row is shown and preselected only when wechatDefault is set; otherwise
 * Alipay starts checked. Dismissal goes through dismissAllowingStateLoss.
 */
package app.user.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.payment.config.VipItem;

import com.sellapk.dogsound.R;

public class PayConfirmDialog extends DialogFragment {
    public final VipItem payItem;
    public final boolean wechatDefault;

    public PayOptionCallback optionListener = null;

    public PayConfirmDialog(VipItem payItem, boolean wechatDefault) {
        super(R.layout.dialog_smartapp_defaultstyle_user_pay_confirm);

        this.payItem = payItem;
        this.wechatDefault = wechatDefault;
        // Back presses and outside taps cannot close the dialog, so it closes only through its
        // buttons or code.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not showing as a dialog, in which case the
        // window setup is skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A transparent window background lets the layout draw its own shape over the full
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView messageView = view.findViewById(R.id.message);
        messageView.setText(getString(R.string.smartapp_default_style_vip_center_pay_confirm_dialog_message, String.valueOf(payItem.price)));

        Checkable wechatPay = view.findViewById(R.id.cb_wechat_pay);
        Checkable aliPay = view.findViewById(R.id.cb_alipay);
        // The Alipay row is wired in every case; the WeChat row gets a click listener only when it
        // is made visible.
        view.findViewById(R.id.alipay).setOnClickListener(new UncheckFirstListener(wechatPay, aliPay));
        if (wechatDefault) {
            view.findViewById(R.id.wechat_pay).setVisibility(View.VISIBLE);
            view.findViewById(R.id.wechat_pay).setOnClickListener(new CheckFirstListener(wechatPay, aliPay));
            wechatPay.setChecked(true);
        } else {
            aliPay.setChecked(true);
        }

        view.findViewById(R.id.btn_yes).setOnClickListener(new VipPurchaseConfirmListener(this, aliPay));
        view.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogListener(this));
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public interface PayOptionCallback {

    }
}
