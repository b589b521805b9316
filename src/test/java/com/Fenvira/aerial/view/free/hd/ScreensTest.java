/*
 * Tests the app's secondary screens one at a time, each built directly with Robolectric after a
 * start of combining has written the settings into preferences. benefited shows a text taken from
 * its intent and finishes with RESULT_OK once its wait has passed. ceramics is a prompt whose
 * texts, layout and closing depend on the stored counters and the freeware marker. jaitra lists
 * store pages. Expected values are read from the stored settings rather than written as literals,
 * so the tests follow whatever the start wrote.
 */
package com.Fenvira.aerial.view.free.hd;

import static com.Fenvira.aerial.view.free.hd.Launch.prefs;
import static com.Fenvira.aerial.view.free.hd.Launch.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void loadSettings() {
        // Every test needs the settings in preferences; a start without Play services writes them
        // without reading the server.
        Launch.combining(false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void timedScreenShowsItsTextAndReturnsOkAfterItsTime() {
        // john carries the wait in ms and broncos the text shown as the screen's first child;
        // freeware is set to the swell value as soon as the screen is up.
        Intent intent = new Intent().putExtra("john", 500L).putExtra("broncos", setting("nursing"));
        benefited timed = Robolectric.buildActivity(benefited.class, intent).setup().get();
        assertEquals(setting("swell"), setting("freeware"));
        ViewGroup screen = (ViewGroup) ((ViewGroup) timed.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("nursing"), ((TextView) screen.getChildAt(0)).getText().toString());
        // Idling runs only tasks already due, so the 500 ms timer has not fired yet.
        Launch.idle();
        assertFalse(timed.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(timed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timed).getResultCode());
        assertTrue(shadowOf(timed).getResultIntent().hasExtra(setting("mount")));

        // Without the extras the screen never finishes, even after an hour of looper time.
        benefited plain = Robolectric.buildActivity(benefited.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertFalse(plain.isFinishing());
    }

    @Test
    public void promptShowsItsTextsAndTheRatingSection() {
        // falling supplies the text shown in the toledo view.
        prefs().edit().putString("falling", setting("cells")).commit();
        ceramics prompt = Robolectric.buildActivity(ceramics.class).setup().get();
        assertEquals(setting("ganendra"), text(prompt, R.id.proportion));
        assertEquals(setting("blessing"), text(prompt, R.id.fronts));
        assertEquals(setting("arid"), text(prompt, R.id.bite));
        assertEquals(setting("mirrors"), text(prompt, R.id.fled));
        assertEquals(setting("cells"), text(prompt, R.id.toledo));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.endeavor).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.fronts).getVisibility());
        assertEquals(setting("theatres"), setting("freeware"));

        // With these counter values, the prompt hides fronts and centres proportion in its parent
        // with no right alignment, and building it raises lasts from 0 to 1.
        prefs().edit().putLong("stripped", 10).putLong("popup", 6).putLong("premendra", 1).putLong("jayesh", 1).commit();
        ceramics centred = Robolectric.buildActivity(ceramics.class).setup().get();
        assertEquals(View.GONE, centred.findViewById(R.id.fronts).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) centred.findViewById(R.id.proportion).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("lasts", 0));

        // With lasts at 5, bite shows the sohail value and the endeavor section is hidden.
        prefs().edit().putLong("lasts", 5).commit();
        ceramics spent = Robolectric.buildActivity(ceramics.class).setup().get();
        assertEquals(setting("sohail"), text(spent, R.id.bite));
        assertEquals(View.GONE, spent.findViewById(R.id.endeavor).getVisibility());
    }

    @Test
    public void proportionOpensTheStoreThenTheUrlOrTheMoreAppsList() {
        ceramics prompt = Robolectric.buildActivity(ceramics.class).setup().get();
        // The first click opens the store URI, the malignant value plus the package name, and sets
        // daewoo to 1; the second click opens the swapan plus smiles URL with the flag bits from
        // kenwood set, and moves freeware to officers.
        prompt.findViewById(R.id.proportion).performClick();
        assertEquals(Uri.parse(setting("malignant") + prompt.getPackageName()), next(prompt).getData());
        assertEquals(1, prefs().getLong("daewoo", 0));

        prompt.findViewById(R.id.proportion).performClick();
        Intent url = next(prompt);
        assertEquals(Uri.parse(setting("swapan") + setting("smiles")), url.getData());
        assertEquals(Integer.parseInt(setting("kenwood")), url.getFlags() & Integer.parseInt(setting("kenwood")));
        assertEquals(setting("officers"), setting("freeware"));

        // With premendra at 1, two clicks start two activities; next drops the first, and the
        // second must be jaitra.
        prefs().edit().putLong("premendra", 1).commit();
        ceramics odd = Robolectric.buildActivity(ceramics.class).setup().get();
        odd.findViewById(R.id.proportion).performClick();
        odd.findViewById(R.id.proportion).performClick();
        next(odd);
        assertEquals(jaitra.class.getName(), next(odd).getComponent().getClassName());

        // With daewoo back at 0 and a resolver registered for the remortgage URI, the first click
        // targets that resolver's package, the armor value.
        prefs().edit().putLong("daewoo", 0).commit();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("armor");
        shadowOf(prompt.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("remortgage") + prompt.getPackageName())), store);
        ceramics withStore = Robolectric.buildActivity(ceramics.class).setup().get();
        withStore.findViewById(R.id.proportion).performClick();
        assertEquals(setting("armor"), next(withStore).getComponent().getPackageName());
    }

    @Test
    public void frontsShowsThePreloadedAdOnEachNetworkOrCloses() {
        ceramics noAd = Robolectric.buildActivity(ceramics.class).setup().get();
        // With no ad line in the config yet, fronts closes the prompt at once.
        noAd.findViewById(R.id.fronts).performClick();
        assertTrue(noAd.isFinishing());

        String[][] lines = {{"ussr", "unit-a"}, {"kaanan", "unit-b"}, {"arena", "game#kappa-unity"}};
        // Each pass writes a zero-wait colts32 line for one network and clears freeware, then
        // builds a new prompt, lets the preload finish and clicks fronts; every click adds one
        // show under kappa and keeps the prompt open.
        for (int shown = 0; shown < lines.length; shown++) {
            blanco config = Launch.config();
            config.colts32 = Launch.line(setting(lines[shown][0]), lines[shown][1], 0);
            prefs().edit().putString("foregoing", new Gson().toJson(config)).putString("freeware", "").commit();
            ceramics prompt = Robolectric.buildActivity(ceramics.class).setup().get();
            Launch.idle();
            assertTrue(timber.isPreloaded(prompt));
            prompt.findViewById(R.id.fronts).performClick();
            assertEquals(setting("spurs"), setting("freeware"));
            assertEquals(shown + 1, prefs().getLong("wounds" + Launch.today() + setting("kappa"), 0));
            assertFalse(prompt.isFinishing());
        }
        assertEquals(1, prefs().getLong("yeast" + Launch.today() + setting("kappa"), 0)); // the Unity finish
    }

    @Test
    public void expresslyClosesAndReturningKeepsOrClosesByTheMarker() {
        ceramics prompt = Robolectric.buildActivity(ceramics.class).setup().get();
        // expressly finishes the prompt.
        prompt.findViewById(R.id.expressly).performClick();
        assertTrue(prompt.isFinishing());

        ActivityController<ceramics> returning = Robolectric.buildActivity(ceramics.class).setup();
        prefs().edit().putString("freeware", setting("swell")).commit();
        // On pause and resume the prompt stays while freeware holds the swell value and finishes
        // once it holds the officers value.
        returning.pause().resume();
        assertFalse(returning.get().isFinishing());
        prefs().edit().putString("freeware", setting("officers")).commit();
        returning.pause().resume();
        assertTrue(returning.get().isFinishing());
    }

    @Test
    public void moreAppsOpensEachStorePageSharesAndCloses() {
        jaitra list = Robolectric.buildActivity(jaitra.class).setup().get();
        assertEquals(setting("spirit"), text(list, R.id.puppy));
        int[] images = {R.id.amelia, R.id.thanked, R.id.success, R.id.beat, R.id.sentences, R.id.afternoon, R.id.dietary, R.id.cumulative};
        String[] packages = {"mind", "travelers", "shot", "pudding", "arcadia", "vacant", "moines", "composers"};
        // The eight image buttons pair in order with the package keys; each click opens the
        // malignant prefix followed by that key's value.
        for (int i = 0; i < images.length; i++) {
            list.findViewById(images[i]).performClick();
            assertEquals(Uri.parse(setting("malignant") + setting(packages[i])), next(list).getData());
        }
        assertEquals(setting("homes"), text(list, R.id.pragmatic));

        // The share item sends the app's own store link as text, with the MIME type taken from
        // aisle.
        list.onOptionsItemSelected(shadowOf(list).getOptionsMenu().findItem(R.id.action_share));
        Intent share = next(list);
        assertEquals(setting("malignant") + list.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("aisle"), share.getType());

        list.findViewById(R.id.bargains).performClick();
        assertTrue(list.isFinishing());
        // A second list is built because the first is already finishing after bargains; exit must
        // finish it too.
        jaitra other = Robolectric.buildActivity(jaitra.class).setup().get();
        other.findViewById(R.id.exit).performClick();
        assertTrue(other.isFinishing());
    }
}
