/*
 * Dialog button listener that ignores which button was pressed. It resumes start-up by calling the
 * wrapped StartLoadingFragment.Callback with true, as if the previous step had succeeded.
 */
package app.dialog.style;

import android.content.DialogInterface;

import com.qixinginc.module.smartapp.style.defaultstyle.StartLoadingFragment;

public final class ContinueLoadingClickListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment.Callback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.onComplete(true);
    }

    public ContinueLoadingClickListener(StartLoadingFragment.Callback callback) {
        this.callback = callback;
    }
}
