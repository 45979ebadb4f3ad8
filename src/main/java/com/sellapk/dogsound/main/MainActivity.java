package com.sellapk.dogsound.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellapk.dogsound.R;

import app.dialog.style.SettingsFragment;
import app.main.callbacks.DogVoiceFragment;
import app.main.callbacks.MainActivityCallback;
import app.main.callbacks.PetToHumanFragment;
import app.main.callbacks.PetVoiceFragment;
import app.shell.SmartBaseDialog;

/**
 * Main screen: four pages, one per tab of the bottom navigation, in the order of its menu.
 */
public class MainActivity extends SmartBaseDialog {

    /**
     * The order must match the bottom navigation menu: menu item i shows pages[i].
     */
    public final Fragment[] pages = {new DogVoiceFragment(), new PetToHumanFragment(), new PetVoiceFragment(), new SettingsFragment()};
    public BottomNavigationView navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new MainActivityCallback(this));
        // Shows the first tab, including after recreation.
        showPage(navigation.getMenu().getItem(0));
    }

    /**
     * Shows the page that belongs to the given tab in the page container.
     */
    public void showPage(MenuItem item) {
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matched by identity against the menu's own items; an item from another menu shows
            // nothing.
            if (menu.getItem(i) == item) {
                // A page not in the container was destroyed when it was replaced (or never shown): a new one.
                if (!pages[i].isAdded()) {
                    pages[i] = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pages[i].getClass().getName());
                }
                // replace removes the page shown before.
                getSupportFragmentManager().beginTransaction().replace(R.id.page_container, pages[i]).commit();
            }
        }
    }
}
