package app.dialog.style;

import android.content.DialogInterface;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

/**
 * Dialog button that continues the loading flow as if the step succeeded.
 */
public final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final StartLoadingFragment.Callback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StartLoadingFragment.Callback callback = this.callback;
        // Always passes true, whichever button index was pressed.
        callback.onComplete(true);
    }

    public ConfirmClickListener2(StartLoadingFragment.Callback callback) {
        this.callback = callback;
    }
}
