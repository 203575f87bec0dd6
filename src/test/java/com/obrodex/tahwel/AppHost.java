/*
 * Follows the launch chain as a user would see it. It opens the launcher activity, and while the
 * current activity is finishing and has started another, it opens that one instead. It then names
 * the last screen reached and prints its visible, non-empty texts depth-first.
 */
package com.obrodex.tahwel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric from the manifest's launcher activity and prints the screen it
 * shows: `mvn -q test -Dtest=AppHost` (README). Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obrodex.tahwel"));
        // For example, MainActivity with an unverified account finishes after starting
        // RegistrationSplashActivity, so the loop goes on to that screen.
        for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = open(next);
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, because the class is looked up by the component's class name.
        return Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void print(View view) {
        // A hidden view's whole subtree is skipped, even children that are themselves visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
