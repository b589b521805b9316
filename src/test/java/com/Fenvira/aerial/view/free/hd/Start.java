/*
 * Launches the activity the manifest names as launcher, as a phone with Play services would, and
 * prints what the screen shows instead of asserting anything. AsyncTask work runs inline, and the
 * main looper is idled so start-up work completes. It then reports the activity on top: the next
 * started one if the launcher started another, or else the launcher. Last, it walks the decor view
 * tree printing gallery sizes, non-empty texts and whether each image view with an id holds a
 * drawable.
 */
package com.Fenvira.aerial.view.free.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start: launches the app's MAIN/LAUNCHER activity in Robolectric as a phone with a
 * network and Google Play services would, and prints what the screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Launch.installPlayServices();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so the run works without naming the activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // create, start, resume and visible give an attached, laid-out window, so the decor view
        // printed below has its children.
        Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // peek leaves the intent queued; if another screen was started only its short class name
        // is printed, and the views walked are still the launcher's.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        System.out.println("Activity on top: " + (next == null ? activity.getClass().getSimpleName() : next.getComponent().getShortClassName()));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Gallery) {
            System.out.println("Gallery items: " + ((Gallery) view).getAdapter().getCount());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("Preview holds an image: " + (((ImageView) view).getDrawable() != null));
        }
        // A gallery's children are not walked; only its item count is printed.
        if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
