/*
 * Activity result contract that opens SmartFragmentActivity hosting UserCenterStartFragment with
 * extra_mode 2, ignoring its input. It turns the outcome into a Boolean login flag. The flag is
 * true only for RESULT_OK with extra_is_login set true. A cancel, a null intent or a missing extra
 * gives false.
 */
package b.e.a.e.c.a.o1.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.user.dialog.UserCenterStartFragment;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public class LoginContract extends ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
        intent.putExtra("extra_mode", 2);
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getBooleanExtra("extra_is_login", false);
        }
        return false;
    }
}
