package com.qixinginc.module.smartapp.style.defaultstyle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sellapk.dogsound.R;

import ads.core.ttad.AppUtils;
import app.config.ConfigStore;
import app.core.ReportApi;
import app.core.ReportCallback;
import app.core.SmartConfig;
import app.dialog.style.AdUtils;
import app.dialog.style.ContinueLoadingClickListener;
import app.dialog.style.ExpireCheckCallback;
import app.dialog.style.LoadingDialogCallback;
import app.dialog.style.OpenWifiSettingsClickListener;
import retrofit2.Retrofit;

/**
 * Second step of start-up: fetches the remote config, then runs the clock check, the ad set-up
 * and opens the main screen (ExpireCheckCallback → AdLoadCallback → LaunchMainCallback).
 */
public class StartLoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page shows only a spinner.
        return new ProgressBar(inflater.getContext());
    }

    /** Set when the network dialog opens the Wi-Fi settings; coming back fetches the config again. */
    public boolean wifiSettingsOpened;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created.
        fetchConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wifiSettingsOpened) {
            // Cleared first so one trip to the settings gives exactly one refetch.
            wifiSettingsOpened = false;
            fetchConfig();
        }
    }

    public void fetchConfig() {
        StartListener startListener = new StartListener() {
            @Override
            public void onConfigLoaded(int result) {
                StartLoadingFragment.this.onConfigLoaded(result);
            }
        };
        // The service call's callback dismisses the loading dialog and hands the result to
        // startListener.
        ConfigStore.fetch(requireContext(), SmartConfig.instance.remoteConfigUrl, new LoadingDialogCallback(this, startListener));
    }

    /**
     * A missing config is reported and the bundled assets apply; a network failure with nothing
     * stored asks whether to open the Wi-Fi settings or go on.
     */
    public void onConfigLoaded(int result) {
        // requireContext throws if the fragment is detached by the time the result is posted.
        Context context = requireContext();
        ExpireCheckCallback next = new ExpireCheckCallback(this);
        // The fetch has already cleared stored entries; the report goes out and start-up
        // continues.
        if (result == ConfigStore.RESULT_NOT_FOUND) {
            reportConfigNotExists(context);
        } else if (result == ConfigStore.RESULT_FAILED && ConfigStore.isEmpty(context)) {
            // Not cancelable, so the user must pick one of the two buttons.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.smartapp_default_style_network_error_connect_failed)
                    .setCancelable(false)
                    .setNegativeButton(R.string.smartapp_default_style_start_loading_wifi_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set before the settings open so onResume fetches again on return.
                            wifiSettingsOpened = true;
                            new OpenWifiSettingsClickListener(StartLoadingFragment.this).onClick(dialog, which);
                        }
                    })
                    .setPositiveButton(R.string.smartapp_default_style_start_loading_go_on, new ContinueLoadingClickListener(next))
                    .show();
            // The chain waits for the dialog's buttons.
            return;
        }
        // Reached for OK, not found, and failures with stored entries.
        next.onComplete(true);
    }

    public void reportConfigNotExists(Context context) {
        SmartConfig config = SmartConfig.instance;
        // Built on each call; the report is fire-and-forget and start-up does not wait for it.
        ReportApi api = new Retrofit.Builder().baseUrl(config.feedbackUrl).build().create(ReportApi.class);
        // The version code is sent as text.
        api.reportConfigNotExists(config.companyName, config.remoteConfigUrl, context.getPackageName(), config.channel,
                String.valueOf(AppUtils.getVersionCode(context)), AdUtils.getVivoOaid(context)).enqueue(new ReportCallback(null));
    }

    /**
     * One step of the start-up chain; success false stops the chain.
     */
    public interface Callback {
        void onComplete(boolean success);
    }

    /**
     * Hears the outcome of the config fetch (a ConfigStore.RESULT_ value).
     */
    public interface StartListener {
        void onConfigLoaded(int result);
    }
}
