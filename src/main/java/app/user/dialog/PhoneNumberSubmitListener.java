/*
 * Handles submission on the page where the user enters a phone number to log in or register. The
 * trimmed input is checked twice, first for emptiness and then for format, and each failure shows
 * its own OK-only alert. A number that passes both checks starts a pre-check request behind a
 * loading dialog, and RegisterCallback then routes the user from the reply. Any exception while
 * building or enqueueing the request becomes a failed result, so the loading dialog still closes.
 */
package app.user.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.dialog.style.AdUtils;
import app.dialog.style.LoadingDialogFragment;
import b.e.a.e.c.a.o1.api.PreCheckCallback;

import com.qixinginc.module.smartapp.style.defaultstyle.user.ui.UserCenterLoginRegisterFragment;
import com.sellapk.dogsound.R;

import java.util.regex.Pattern;

public final class PhoneNumberSubmitListener implements View.OnClickListener {
    public final UserCenterLoginRegisterFragment fragment;
    public final EditText phoneInput;

    public PhoneNumberSubmitListener(UserCenterLoginRegisterFragment fragment, EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed, so a number padded with spaces is accepted and an input of only spaces counts
        // as empty.
        String phoneNumber = this.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage(fragment.getString(R.string.smartapp_default_style_user_center_login_register_error_empty_number));
            builder.setPositiveButton(android.R.string.ok, EmptyNumberDismissListener.INSTANCE).create().show();
        } else {
            boolean validNumber = false;
            if (phoneNumber != null) {
                boolean matches;
                // Requires exactly eleven digits with a leading 1. For example, "13800000000"
                // passes, while "23800000000" and the ten-digit "1380000000" fail.
                if (phoneNumber.length() > 0 && Pattern.matches("^[1]\\d{10}$", phoneNumber)) {
                    matches = true;
                } else {
                    matches = false;
                }

                if (matches) {
                    validNumber = true;
                }
            }

            if (validNumber) {
                LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity activity = fragment.requireActivity();
                // The number captured here is the one RegisterCallback forwards to the next page
                // as its argument.
                RegisterCallback callback = new RegisterCallback(fragment, loadingDialog, phoneNumber);

                try {
                    AdUtils.createApiService(activity.getApplicationContext())
                            .preCheck(activity.getApplicationContext().getPackageName(), phoneNumber)
                            .enqueue(new PreCheckCallback(callback, activity));
                } catch (Exception e) {
                    // The failure path reuses the callback, so the loading dialog is dismissed and
                    // no navigation happens.
                    callback.onResult(false, null);
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                builder.setMessage(fragment.getString(R.string.smartapp_default_style_user_center_login_register_error_wrong_number));
                builder.setPositiveButton(android.R.string.ok, WrongNumberDismissListener.INSTANCE).create().show();
            }
        }
    }
}
