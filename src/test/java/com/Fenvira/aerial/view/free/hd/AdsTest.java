/*
 * Drives the ad flow under Robolectric through the launcher activity combining and the helper
 * timber. Launch.withServerConfig first writes an ad line into the server config, so the second
 * start of combining runs with it. Each test then reads the counters the app leaves in the
 * preferences file. Their keys join a kind prefix, today's date as yyyyMMdd and a placement value
 * taken from the stored settings. The line parser russ is checked on its own, and requestIsDue and
 * the daily show and click counts are called directly against preferences the test seeds.
 */
package com.Fenvira.aerial.view.free.hd;

import static com.Fenvira.aerial.view.free.hd.Launch.prefs;
import static com.Fenvira.aerial.view.free.hd.Launch.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Robolectric simulates activities, the main looper, toasts and shared preferences in the JVM and
 * gives each test a fresh application, so every counter here starts at zero.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Today's count of kind ("wounds" shows, "yeast" clicks and finishes) for the setting key. */
    private static long today(String kind, String key) {
        // The key is kind, then the date, then the setting's value, so an absent setting leaves
        // just kind plus date; a count never written reads as 0.
        return prefs().getLong(kind + Launch.today() + setting(key), 0);
    }

    @Test
    public void admobLineWaitsOnTheTimedScreenAndShowsOnItsResult() {
        // The server record carries a higher number, so the second start takes this config, whose
        // colts21 line names the network stored under ussr with a 1000 ms wait; that start counts
        // one show for both the siege and maximizing placements.
        combining activity = Launch.withServerConfig(config -> config.colts21 = Launch.line(setting("ussr"), "unit-a", 1000));
        assertEquals(1, today("wounds", "siege"));
        assertEquals(1, today("wounds", "maximizing"));
        // The ad is not shown straight away: combining starts benefited for a result, passing the
        // wait under john and the text stored under nursing under broncos.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(benefited.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1000, opened.intent.getLongExtra("john", 0));
        assertEquals(setting("nursing"), opened.intent.getStringExtra("broncos"));

        // Building benefited from that same intent sets up its timer, and 1000 ms of main-looper
        // time lets the timer fire and finish the screen.
        benefited timed = Robolectric.buildActivity(benefited.class, opened.intent).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(timed.isFinishing());
        Intent result = shadowOf(timed).getResultIntent();
        // A wrong request code, and then the right code with RESULT_CANCELED, must both leave
        // freeware at the swell value; only the matching code with the screen's own result code
        // moves it to spurs.
        activity.onActivityResult(opened.requestCode + 1, shadowOf(timed).getResultCode(), result);
        activity.onActivityResult(opened.requestCode, Activity.RESULT_CANCELED, result);
        assertEquals(setting("swell"), setting("freeware"));
        activity.onActivityResult(opened.requestCode, shadowOf(timed).getResultCode(), result);
        assertEquals(setting("spurs"), setting("freeware"));
    }

    @Test
    public void unityLineShowsAtOnceAndCountsItsFinish() {
        // With the network stored under arena and a zero wait, no timed screen is started and the
        // counts land under yeast rather than wounds, one each for siege and maximizing.
        combining activity = Launch.withServerConfig(config -> config.colts21 = Launch.line(setting("arena"), "game#siege-unity", 0));
        assertEquals(1, today("yeast", "siege"));
        assertEquals(1, today("yeast", "maximizing"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Launch.combining(true); // the placement is ready now
        // The extra start adds a second yeast count for siege, so each start adds one.
        assertEquals(2, today("yeast", "siege"));
    }

    @Test
    public void unknownNetworkShowsNothing() {
        // A network name that matches no setting: the start still records one request under
        // sustained plus the siege value, a key with no date, but counts no show and opens
        // nothing.
        combining activity = Launch.withServerConfig(config -> config.colts21 = Launch.line("none", "unit-a", 1000));
        assertEquals(1, prefs().getLong("sustained" + setting("siege"), 0));
        assertEquals(0, today("wounds", "siege"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With weir set and appContext null, isPreloaded reports false and raises a toast whose
        // text is the value stored under individual.
        prefs().edit().putBoolean("weir", true).commit();
        ReflectionHelpers.setStaticField(timber.class, "appContext", null); // no showPreloaded() yet
        assertFalse(timber.isPreloaded(activity));
        assertEquals(setting("individual"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void russReadsTheEightFieldsOrZeroes() {
        // Fields are trimmed and the network name is lower-cased; the interval field of 0 reads
        // back as 1.
        russ line = new russ(" 5, 6,0,101,0,1000,AdMob , unit-a");
        assertEquals(5, line.maxShows);
        assertEquals(6, line.maxClicks);
        assertEquals(0, line.skipFirst);
        assertEquals(101, line.itemLimit);
        assertEquals(1, line.interval);
        assertEquals(1000, line.waitMillis);
        assertEquals("admob", line.network);
        assertEquals("unit-a", line.adUnitId);
        // Each bad line has only seven fields, or a non-number or blank in a numeric field; any of
        // these must leave maxShows, maxClicks, interval and waitMillis adding up to 0 and both
        // strings empty, without throwing.
        for (String bad : new String[] {"5,6,0,101,1,0,admob", "x,6,0,101,1,0,admob,unit-a", "5,6,0, ,1,0,admob,unit-a", "5,6,0,101,,0,admob,unit-a",
                "5,6,0,x,1,0,admob,unit-a", "5,6,0,101,y,0,admob,unit-a", "5,6,0,101,1, ,admob,unit-a"}) {
            russ zeroed = new russ(bad);
            assertEquals(0, zeroed.maxShows + zeroed.maxClicks + zeroed.interval + zeroed.waitMillis);
            assertEquals("", zeroed.network + zeroed.adUnitId);
        }
    }

    @Test
    public void requestIsDueKeepsTheCadenceAndTheItemsLimit() {
        Activity activity = Launch.combining(false);
        // The key is "items" followed by the key passed to requestIsDue, here cadence, seeded at
        // 3.
        prefs().edit().putLong("items" + "cadence", 3).commit();
        StringBuilder shown = new StringBuilder();
        // Nine calls with the same arguments record the call number when due and a dash otherwise,
        // so "--3--6--9" means due on calls 3, 6 and 9 only.
        for (int call = 1; call <= 9; call++) shown.append(timber.requestIsDue(activity, "cadence", 2L, 3L, 4L) ? call : "-");
        assertEquals("--3--6--9", shown.toString());
        // The same call with its last argument lowered from 4 to 3 is refused.
        assertFalse(timber.requestIsDue(activity, "cadence", 2L, 3L, 3L));
    }

    @Test
    public void showAndClickCountsAreKeptPerDayAndKey() {
        Activity activity = Launch.combining(false);
        // Yesterday in the same yyyyMMdd form as Launch.today(), so the count seeded for b sits
        // under a stale day.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - Duration.ofDays(1).toMillis()).toString().replace("-", "");
        prefs().edit().putLong("wounds" + Launch.today() + "a", 3).putLong("wounds" + yesterday + "b", 4)
                .putLong("yeast" + Launch.today() + "a", 5).commit();
        // Only today's keys count: a has 3 shows and 5 clicks today, while b's 4 shows are dated
        // yesterday and read as 0.
        assertEquals(3, timber.adShowsToday(activity, "a"));
        assertEquals(0, timber.adShowsToday(activity, "b"));
        assertEquals(5, timber.adClicksToday(activity, "a"));
        assertEquals(0, timber.adClicksToday(activity, "b"));
    }
}
