/*
 * Opens UserCenterStartFragment inside a SmartFragmentActivity from the VIP center, passing the
 * fragment class name and a mode through intent extras.
 */
package app.user.dialog;

import android.content.Intent;
import android.view.View;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class OpenPageClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    public OpenPageClickListener(final VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        // Starting through the fragment requires it to be attached to a host at click time.
        fragment.startActivity(intent);
    }
}
