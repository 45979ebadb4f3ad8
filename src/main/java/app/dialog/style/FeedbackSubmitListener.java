/*
 * Yes-button handler for FeedbackFragment. It reads the description, and if it is empty apart from
 * spaces it only shows an alert asking for input. Otherwise it builds a Retrofit client on
 * SmartConfig's feedbackUrl with a Gson converter and submits the description, contact, app and
 * device details. The outcome goes to a SubmitResultCallback, which shows the result dialog.
 */
package app.dialog.style;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.core.ttad.AppUtils;
import app.core.FeedbackApi;
import app.core.ReportCallback;
import app.core.SmartConfig;
import com.sellapk.dogsound.R;
import device.DeviceInfo;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FeedbackSubmitListener
    implements View.OnClickListener {

    public final FeedbackFragment feedbackFragment;
    public final View contentView;

    @Override
    public final void onClick(View view) {
        String description = ((TextView) contentView.findViewById(R.id.description)).getText().toString();
        // Spaces are stripped only to tell an empty description; the description is submitted as
        // written.
        String content = description.replace(" ", "");
        // E.g. a description of three spaces becomes "" here and shows the alert; nothing is sent.
        if (TextUtils.isEmpty(content)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(feedbackFragment.requireActivity());
            String message = feedbackFragment.getString(R.string.smartapp_default_style_feedback_toast_please_input);
            builder.setMessage(message);
            // OK only closes the alert, and the user stays on the form.
            builder.setPositiveButton(android.R.string.ok, NoOpClickListener.INSTANCE);
            builder.create().show();
        } else {
            String contact = ((TextView) contentView.findViewById(R.id.contact)).getText().toString();
            Context context = feedbackFragment.requireContext();
            SubmitResultCallback resultCallback = new SubmitResultCallback(feedbackFragment);
            DeviceInfo.Info deviceInfo = DeviceInfo.get();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            GsonConverterFactory converterFactory = GsonConverterFactory.create();
            retrofitBuilder.addConverterFactory(converterFactory);
            // A new Retrofit client and FeedbackApi are built on each submit.
            retrofitBuilder.baseUrl(SmartConfig.instance.feedbackUrl);
            FeedbackApi feedbackApi = retrofitBuilder.build().create(FeedbackApi.class);
            // Exceptions while gathering the fields or creating the call are reported as a failed
            // submission, so the user still gets a result dialog; network outcomes arrive through
            // ReportCallback instead.
            try {
                String packageName = context.getPackageName();
                String versionName = AppUtils.getVersionName(context);
                String deviceId = AdUtils.getVivoOaid(context);
                String model = Build.MODEL;
                // The model has all whitespace removed, e.g. "Pixel 7 Pro" becomes "Pixel7Pro",
                // and a null model is sent as an empty string.
                feedbackApi.submitFeedback(packageName, versionName, description, contact, deviceId,
                        model != null ? model.trim().replaceAll("\\s*", "") : "",
                        deviceInfo.osVersion, deviceInfo.brand, "Android").enqueue(new ReportCallback(resultCallback));
            } catch (Exception e) {
                resultCallback.onResult(false);
            }
        }
    }

    public FeedbackSubmitListener(FeedbackFragment feedbackFragment, View contentView) {
        this.feedbackFragment = feedbackFragment;
        this.contentView = contentView;
    }

}
