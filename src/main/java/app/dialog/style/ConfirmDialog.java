package app.dialog.style;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import b.e.a.e.c.a.o1.contract.VipContract;

import com.sellapk.dogsound.R;

/**
 * Asks whether to remove ads; confirm opens the VIP center for a result, cancel reports false.
 */
public class ConfirmDialog extends DialogFragment {
    public ConfirmListener listener;

    // The VIP center's result arrives in ConfirmResultCallback.
    public final ActivityResultLauncher<Void> launcher = registerForActivityResult(new VipContract(), new ConfirmResultCallback(this));

    /**
     * The layout given here is inflated by the default onCreateView; the launcher field is
     * registered during construction, before the fragment is created, as registerForActivityResult
     * requires.
     */
    public ConfirmDialog() {
        super(R.layout.dialog_smartapp_defaultstyle_confirm);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener gets this dialog rather than a copy of its fields.
        view.findViewById(R.id.btn_yes).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Gets true or false once the user has chosen.
     */
    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }
}
