/*
 * Forwards bottom-navigation tab selections to MainActivity.showPage.
 */
package app.main.callbacks;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellapk.dogsound.main.MainActivity;

public final class MainActivityCallback implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches the main screen to the page of the selected tab.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.showPage(item);
        // Returning true lets the navigation bar show the item as selected.
        return true;
    }
}
