/*
 * Confirms a VIP purchase from the PayConfirmDialog. When the dialog has an option callback, it
 * takes the VipCenterFragment and VipItem from it, records the current expiry time on the
 * fragment, shows a loading dialog and creates a recharge order through the API service. A checked
 * box selects createRechargeOrder with PayResultCallback; an unchecked box selects
 * createWechatRechargeOrder with PayResultListener. The confirm dialog is dismissed in every case,
 * even when there is no callback.
 */
package app.user.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;

import ads.core.ttad.AppUtils;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;

import app.payment.config.VipItem;

import b.e.a.e.c.a.o1.api.RechargeTypeCallback;
import b.e.a.e.c.a.o1.api.WechatRechargeCallback;

public final class VipPurchaseConfirmListener implements View.OnClickListener {
    public final PayConfirmDialog dialog;
    public final Checkable checkBox;

    public VipPurchaseConfirmListener(PayConfirmDialog payConfirmDialog, Checkable checkable) {
        this.dialog = payConfirmDialog;
        this.checkBox = checkable;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmDialog payDialog = this.dialog;
        Checkable checkable = this.checkBox;
        // Without an option callback, no order is placed and only the dismiss at the end runs.
        PayConfirmDialog.PayOptionCallback listener = payDialog.optionListener;
        if (listener != null) {
            boolean checked = checkable.isChecked();
            // The cast assumes the dialog's listener is a PayOptionHolder; any other type
            // throws ClassCastException.
            PayOptionHolder confirmListener = (PayOptionHolder) listener;
            VipCenterFragment fragment = confirmListener.fragment;
            VipItem vipItem = confirmListener.payItem;
            // Saved on the fragment before any order is placed, in both branches.
            fragment.lastUpdateTime = AdUtils.getExpireTime(fragment.requireContext());
            if (checked) {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity activity = fragment.requireActivity();
                PayResultCallback callback = new PayResultCallback(fragment, loadingDialog);
                try {
                    // Order fields come from the item: days 30, name Month and price 18.0 give
                    // product id days30, a subject of the app name followed by (Month), days "30"
                    // and price "18.0".
                    String productId = "days" + vipItem.days;
                    String subject = String.format("%s(%s)", AppUtils.getAppName(activity.getApplicationContext()), vipItem.name);
                    String days = String.valueOf(vipItem.days);
                    String price = String.valueOf(vipItem.price);
                    AdUtils.createApiService(activity.getApplicationContext())
                            .createRechargeOrder(activity.getApplicationContext().getPackageName(), productId, subject, days, price)
                            .enqueue(new RechargeTypeCallback(callback, activity));
                } catch (Exception e) {
                    // Any exception while building or enqueuing the request is reported through
                    // the same callback as a failure with a null response, so it follows the same
                    // path as a failed reply.
                    callback.onResult(false, null);
                }
            } else if (!checked) {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity activity = fragment.requireActivity();
                PayResultListener callback = new PayResultListener(fragment, loadingDialog);
                try {
                    String productId = "days" + vipItem.days;
                    String subject = String.format("%s(%s)", AppUtils.getAppName(activity.getApplicationContext()), vipItem.name);
                    String days = String.valueOf(vipItem.days);
                    String price = String.valueOf(vipItem.price);
                    AdUtils.createApiService(activity.getApplicationContext())
                            .createWechatRechargeOrder(activity.getApplicationContext().getPackageName(), productId, subject, days, price)
                            .enqueue(new WechatRechargeCallback(callback, activity));
                } catch (Exception e) {
                    // Same failure path as the other branch, through PayResultListener.
                    callback.onResult(false, null);
                }
            }
        }
        // Runs whether or not a callback was set and after either branch, including the exception
        // paths.
        payDialog.dismissAllowingStateLoss();
    }
}
