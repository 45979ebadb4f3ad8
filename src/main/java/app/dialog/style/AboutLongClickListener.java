/*
 * Long-press handler for an AboutFragment that opens SmartFragmentActivity from the fragment's
 * activity, passing OperationAppFragment's class name as the extra that tells it which fragment to
 * host.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class AboutLongClickListener
    implements View.OnLongClickListener {

    public final AboutFragment fragment;

    @Override
    public final boolean onLongClick(View view) {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", OperationAppFragment.class.getName());
        activity.startActivity(intent);
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }

    public AboutLongClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

}
