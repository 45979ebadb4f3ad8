/*
 * Entry activity that hides the action bar and shows the index layout. On every creation it also
 * resets the shared AppOpenManager, setting loadTime to 0 and clearing isShowingAd and
 * isLoadingAd.
 */
package app.dialog.style;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ads.core.AdManager;
import com.qixinginc.module.smartad.AppOpenManager;
import com.sellapk.dogsound.R;

public class IndexActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartapp_defaultstyle_index);

        AppOpenManager appOpenManager = AdManager.appOpenManager;
        appOpenManager.loadTime = 0L;
        appOpenManager.isShowingAd = false;
        appOpenManager.isLoadingAd = false;
    }
}
