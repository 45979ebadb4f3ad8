package com.qixinginc.module.smartapp.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog.style.BaseRewardActivity;

/**
 * Generic page host: builds the fragment named by extra_fragment_class_name and hands it the
 * intent's extras as arguments. Results the page sets with setResult go back unchanged.
 */
public class SmartFragmentActivity extends BaseRewardActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the page; adding it again would stack a copy.
        if (savedInstanceState == null) {
            // The name must be a Fragment class the factory can build through a public no-argument
            // constructor; an unknown name throws.
            String className = getIntent().getStringExtra("extra_fragment_class_name");
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            // The arguments hold every extra, the class name included.
            fragment.setArguments(getIntent().getExtras());
            // Placed in android.R.id.content, so the activity needs no layout of its own.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
