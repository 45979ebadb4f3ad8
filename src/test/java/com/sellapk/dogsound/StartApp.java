/*
 * Runs as a JUnit test that starts StandInServer, launches whichever activity the manifest's
 * launcher intent names, and prints the visible text of every window. print walks each root view
 * depth first and skips subtrees that are not visible. The console output therefore lists the text
 * on screen in view order.
 */
package com.sellapk.dogsound;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start command (README): starts the stand-in server, launches the app's launcher activity
 * through the manifest's MAIN/LAUNCHER intent and prints the text that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved at run time from the launch intent's component, so this works
        // whatever launcher activity the manifest declares.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Every root window is printed, so dialogs shown over the activity appear in the output
        // too.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            print(WindowManagerGlobal.getInstance().getRootView(name));
        }
        StandInServer.stop();
    }

    private static void print(View view) {
        // Returning at a view that is not visible also skips all of its children, even those
        // marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
