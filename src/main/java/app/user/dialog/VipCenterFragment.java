/*
 * Screen that shows the user's VIP status and the plans on sale. onViewCreated loads the plan list
 * from a stored config or the bundled asset, loads the payment settings, and wires up the list and
 * buttons. When payManager.supportWechatPay is set, it also registers a local broadcast receiver.
 * On each onStart with a logged-in user, a loading dialog is shown and the config is fetched;
 * VipRefreshCallback then calls updateVipInfo. updateVipInfo either ends a result-mode activity or
 * refreshes the phone and expiry labels. startPay requires a login: it opens a confirm dialog for
 * the selected plan, or else launches the login flow.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.util.AssetUtils;
import app.config.ConfigStore;
import app.core.BaseFragment;
import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.contract.LoginContract;
import app.payment.config.PayConfig;
import app.payment.config.VipItem;
import app.payment.config.VipListParser;

import com.sellapk.dogsound.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VipCenterFragment extends BaseFragment {

    public TextView phoneNumberText;
    public TextView vipDateText;
    @NonNull
    public final VipListParser productList;
    @NonNull
    public final PayConfig payManager;
    public long lastUpdateTime;
    public long refreshInterval = 4;

    /**
     * Set only when the receiver is registered in onViewCreated, which is why onDestroyView checks
     * it for null before unregistering.
     */
    public BroadcastReceiver wechatPayReceiver;
    public VipAdapter adapter;

    @NonNull
    public final ActivityResultLauncher<Void> payResultLauncher = registerForActivityResult(new LoginContract(), new PayStateObserver(this));

    public VipCenterFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_vip_center);
        productList = new VipListParser();
        payManager = new PayConfig();
        lastUpdateTime = 0L;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();

        // A stored config takes precedence over the bundled asset.
        try {
            // If there is no stored "vip_config" and no bundled vip_config.json, null is passed to
            // the parser. Any exception from reading or parsing is swallowed, and the list stays
            // as the parser left it.
            productList.parseVipList(ConfigStore.contains(context, "vip_config") ? ConfigStore.getValue(context, "vip_config")
                    : AssetUtils.assetExists(context, "vip_config.json") ? AssetUtils.readAssetText(context, "vip_config.json") : null);
        } catch (Exception e) {
            // An unreadable config is ignored.
        }
        payManager.loadConfig(context);

        if (payManager.supportWechatPay) {
            wechatPayReceiver = new AccountRefreshReceiver(this);
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                    wechatPayReceiver,
                    new IntentFilter("com.qixinginc.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED")
            );
        }

        adapter = new VipAdapter(new FragmentRefHolder(this));
        RecyclerView list = view.findViewById(R.id.vip_list);
        list.setAdapter(adapter);
        list.addItemDecoration(new ListSpacingDecoration(this));
        phoneNumberText = view.findViewById(R.id.phone_number);
        vipDateText = view.findViewById(R.id.vip_date);
        view.findViewById(R.id.avatar).setOnClickListener(new OpenPageClickListener(this));
        view.findViewById(R.id.vip_contract).setOnClickListener(new VipContractClickListener(this));
        view.findViewById(R.id.btn_pay).setOnClickListener(new PayButtonListener(this));
        // The adapter shares the parser's own list, so later changes to it show up after the next
        // notify.
        adapter.items = productList.vipList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wechatPayReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatPayReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from login or payment re-reads the status. For a
        // logged-out user, onStart leaves the labels as they were.
        if (AdUtils.isLoggedIn(requireContext())) {
            LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
            loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
            AdUtils.fetchConfig(requireActivity(), new VipRefreshCallback(this, loadingDialog));
        }
    }

    public final void updateVipInfo() {
        // Result mode is extra_mode 2, and a missing mode reads as 1. For example, if the screen
        // was opened with mode 2 and the token is valid, the activity finishes with extra_is_vip
        // true. With mode 2 and no valid token, the code falls through to the label refresh.
        boolean shouldFinish = requireActivity().getIntent().getExtras().getInt("extra_mode", 1) == 2 && AdUtils.isTokenValid(requireContext());
        if (shouldFinish) {
            Intent intent = new Intent().putExtra("extra_is_vip", true);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        } else {
            if (AdUtils.isLoggedIn(requireContext())) {
                String phone = AdUtils.getUserInfoString(requireContext(), "key_phone_number", "");
                phoneNumberText.setText(getString(R.string.smartapp_default_style_vip_center_phone_number, phone));
            } else {
                phoneNumberText.setText(R.string.smartapp_default_style_vip_center_phone_number_empty);
            }
            if (AdUtils.isTokenValid(requireContext())) {
                vipDateText.setVisibility(View.VISIBLE);
                // The expiry is stored in epoch milliseconds with a default of 0, and is shown as
                // year/month/day in the device locale.
                long expireTime = AdUtils.getUserInfoLong(requireContext(), "key_expire_time", 0L);
                Date date = new Date(expireTime);
                String expireDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
                vipDateText.setText(getString(R.string.smartapp_default_style_vip_center_vip_date, expireDate));
            } else {
                vipDateText.setVisibility(View.GONE);
            }
        }
    }

    public final void startPay() {
        if (AdUtils.isLoggedIn(requireContext())) {
            // Only the first selected item is used. If no item is selected, the loop ends and
            // nothing is shown.
            for (VipItem item : productList.vipList) {
                if (item.selected) {
                    PayConfirmDialog dialog = new PayConfirmDialog(item, payManager.supportWechatPay);
                    dialog.optionListener = new PayOptionHolder(this, item);
                    dialog.show(getChildFragmentManager(), "payConfirmDialog");
                    return;
                }
            }
        } else {
            // When not logged in, the login contract is launched and the plan selection is
            // ignored.
            payResultLauncher.launch(null, null);
        }
    }
}
