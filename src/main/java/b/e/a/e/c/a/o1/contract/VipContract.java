/*
 * Activity result contract that opens SmartFragmentActivity hosting VipCenterFragment with
 * extra_mode 2, ignoring its input. It turns the outcome into a Boolean VIP flag. The flag is true
 * only for RESULT_OK with extra_is_vip set true. A cancel, a null intent or a missing extra gives
 * false.
 */
package b.e.a.e.c.a.o1.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.user.dialog.VipCenterFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public class VipContract extends ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", VipCenterFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getBooleanExtra("extra_is_vip", false);
        }
        return false;
    }
}
