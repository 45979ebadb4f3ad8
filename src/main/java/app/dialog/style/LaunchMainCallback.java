/*
 * Last start-up step. It ignores the success flag and starts SmartConfig.instance.activityClass
 * from the loading fragment's activity. It then finishes that activity and passes 0, 0 to
 * overridePendingTransition so the switch shows no animation.
 */
package app.dialog.style;

import android.content.Intent;

import app.core.SmartConfig;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class LaunchMainCallback implements StartLoadingFragment.Callback {
    public final StartLoadingFragment fragment;

    @Override
    public final void onComplete(boolean success) {
        Intent intent = new Intent(fragment.requireActivity(), SmartConfig.instance.activityClass);
        fragment.startActivity(intent);
        fragment.requireActivity().finish();
        fragment.requireActivity().overridePendingTransition(0, 0);
    }

    public LaunchMainCallback(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }
}
