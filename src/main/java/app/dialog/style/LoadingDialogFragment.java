package app.dialog.style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * Spinner shown while a service call runs (tag "DefaultStyleLoadingDialog"); the call's callback
 * dismisses it. The user cannot cancel it.
 */
public class LoadingDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot dismiss it, so only the call's callback closes it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare ProgressBar is the whole content, with no layout file.
        return new ProgressBar(requireContext());
    }
}
