/*
 * Exercises the launcher activity combining end to end: the settings it writes to preferences on
 * start, the sync of its config with a Firebase database record, and the buttons that set, save
 * and share a wallpaper. Launch steers the sync. A start with Play services installed reads the
 * record and checks its chatham number against the stored threshold. Depending on that check it
 * takes the record's config, applies the cached one, or pushes defaults when the record is
 * missing. Assertions read back the preferences file and the Robolectric shadows of the wallpaper
 * manager, content resolver and started activities.
 */
package com.Fenvira.aerial.view.free.hd;

import static com.Fenvira.aerial.view.free.hd.Launch.prefs;
import static com.Fenvira.aerial.view.free.hd.Launch.setting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CombiningTest {
    @Before
    public void inlineTasks() {
        // Runs AsyncTask work on the calling thread, so loads the activity starts are done before
        // the next assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void startLoadsSettingsResetsCountersAndShowsGallery() {
        combining activity = Launch.combining(true);
        // After a start, the threshold read as a long from awakening lies in 1..100.
        assertTrue(Launch.threshold() >= 1 && Launch.threshold() <= 100);
        List<String> placements = Arrays.asList("martin", "recording", "siege", "graphical", "obedience", "kappa", "mumtaz", "hose", "maximizing");
        List<String> markers = Arrays.asList("cloth", "scarce", "theatres", "swell", "spurs", "officers", "karna");
        for (List<String> keys : Arrays.asList(placements, markers)) {
            // Blank values are dropped before the set is built, so a blank or repeated value in
            // either group makes the set smaller than its key list and fails.
            assertEquals(keys.size(), new HashSet<>(keys.stream().map(Launch::setting).filter(v -> !v.isEmpty()).toList()).size());
        }
        // The gallery shows one item per entry of the paralegal string array.
        assertEquals(activity.getResources().getStringArray(R.array.paralegal).length,
                ((Gallery) activity.findViewById(R.id.differing)).getAdapter().getCount());
        // A fresh start sets the freeware marker to the cloth value and broncos to the same text
        // as nursing.
        assertEquals(setting("cloth"), setting("freeware"));
        assertEquals(setting("nursing"), setting("broncos"));

        // Three counters are seeded at 4 before a second start; afterwards lanka reads 2 and each
        // counter is back to 0, the -1 default proving the key is still present.
        prefs().edit().putLong("premendra", 4).putLong("jayesh", 4).putLong("lasts", 4).commit();
        Launch.combining(true);
        assertEquals(2, prefs().getLong("lanka", 0));
        for (String counter : new String[] {"premendra", "jayesh", "lasts"}) assertEquals(0, prefs().getLong(counter, -1));
    }

    @Test
    public void missingServerRecordGetsTheDefaults() {
        // A first start without Play services only loads the settings; the record is then deleted
        // and the cached config removed.
        Launch.combining(false);
        Launch.record().setValue(null);
        prefs().edit().remove("foregoing").commit();
        Launch.combining(true);
        // With no record on the server, the second start pushes one built from the defaults:
        // chatham is the threshold, stella is the oppose value, and aggregate is set to the
        // threshold.
        medal pushed = Launch.serverRecord();
        assertEquals(Launch.threshold(), pushed.chatham);
        assertEquals(setting("oppose"), pushed.lunar.stella);
        assertEquals(Launch.threshold(), prefs().getLong("aggregate", 0));
    }

    @Test
    public void otherServerNumberFetchesTheRecordAndAppliesIt() {
        // The record is numbered threshold + 1 and its config has stella "fetched" and a
        // stormwater equal to the importance value; the start copies that number into aggregate,
        // stores this config and sets weir.
        Launch.withServerConfig(config -> {
            config.stella = "fetched";
            config.stormwater = setting("importance");
        });
        assertEquals(Launch.threshold() + 1, prefs().getLong("aggregate", 0));
        assertEquals("fetched", Launch.config().stella);
        assertTrue(prefs().getBoolean("weir", false));
    }

    /** Cached config whose stormwater is the app's version: applying it sets "weir". */
    private void cacheAppliedMarker() {
        blanco cached = Launch.config();
        cached.stormwater = setting("importance");
        prefs().edit().putString("foregoing", new Gson().toJson(cached)).commit();
    }

    @Test
    public void equalOr999ServerNumberAppliesTheCache() {
        Launch.combining(false);
        // A server number equal to the threshold and the number 999 both leave the record's config
        // unused: the cached config stays, with stella still the oppose value, and applying it
        // sets weir.
        for (long server : new long[] {Launch.threshold(), 999}) {
            medal record = new medal();
            record.chatham = server;
            record.lunar = Launch.config();
            // This marker would appear in the stored config only if the record's config replaced
            // the cache.
            record.lunar.stella = "not fetched";
            Launch.record().setValue(record);
            cacheAppliedMarker();
            Launch.combining(true);
            assertEquals(setting("oppose"), Launch.config().stella);
            assertTrue(prefs().getBoolean("weir", false));
        }
    }

    @Test
    public void noPlayServicesOrNoNetworkAppliesTheCacheWithoutTheServer() {
        Launch.combining(false);
        Launch.record().setValue(null);
        cacheAppliedMarker();
        // Without Play services the start never reads the server and applies the cached config,
        // which sets weir.
        Launch.combining(false);
        assertTrue(prefs().getBoolean("weir", false));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even a start with Play services applies the cache and writes
        // nothing, so the record stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Launch.combining(true);
        assertTrue(prefs().getBoolean("weir", false));
        assertNull(Launch.serverRecord());
    }

    private static String wallpaperName(combining activity, int position) {
        return activity.getResources().getStringArray(R.array.paralegal)[position];
    }

    /** The pixel colour of the full image at position, decoded from its resource. */
    private static int wallpaperColour(combining activity, int position) {
        // Resolves the array entry as a resource of the type stored under acrobat and reads its
        // pixel at (1, 1) as a fingerprint of that image.
        return BitmapFactory.decodeResource(activity.getResources(), activity.getResources()
                .getIdentifier(wallpaperName(activity, position), setting("acrobat"), activity.getPackageName())).getPixel(1, 1);
    }

    @Test
    public void selectingAnItemShowsItsFullImage() {
        combining activity = Launch.combining(true);
        ((Gallery) activity.findViewById(R.id.differing)).setSelection(2);
        // Selecting position 2 and then idling lets the selection handler put the full image into
        // the teaspoon view; one matching pixel shows it is the right image.
        Launch.idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.teaspoon)).getDrawable()).getBitmap();
        assertEquals(wallpaperColour(activity, 2), shown.getPixel(1, 1));
    }

    @Test
    public void setWallpaperSetsCountsAndOpensThePrompt() {
        combining activity = Launch.combining(true);
        // Clicking postnuke sets the system wallpaper, raises premendra and stripped to 1, sets
        // falling to the cells value and opens ceramics.
        activity.findViewById(R.id.postnuke).performClick();
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(1, prefs().getLong("premendra", 0));
        assertEquals(1, prefs().getLong("stripped", 0));
        assertEquals(setting("cells"), setting("falling"));
        assertEquals(ceramics.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksPermissionDoesNothingWhenDeniedAndCopiesTheImageWhenGranted() throws Exception {
        combining activity = Launch.combining(true);
        activity.findViewById(R.id.sheridan).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The shadow records the permission dialog as a started activity; taking it off the queue
        // means later checks see only what the app itself starts.
        shadowOf(activity).getNextStartedActivity(); // the permission dialog
        // A denial starts nothing and leaves the save counter jayesh at 0.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs().getLong("jayesh", 0));

        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        String name = wallpaperName(activity, 0);
        // The expected path is the public Downloads directory followed by the values of sujan,
        // virupaksa, breeding, the item name, resign and tray, in that order; the file's bytes
        // must equal the raw resource byte for byte.
        String tail = setting("virupaksa") + setting("breeding") + name + setting("resign") + setting("tray");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + setting("sujan") + tail);
        byte[] image = activity.getResources().openRawResource(activity.getResources().getIdentifier(name, setting("acrobat"), activity.getPackageName())).readAllBytes();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // The saved file is also registered with the media store: the first insert targets the
        // external images table and holds the absolute path under the column named by breeding
        // plus curious.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(saved.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get(setting("breeding") + setting("curious")));
        assertEquals(1, prefs().getLong("jayesh", 0));
        assertEquals(1, prefs().getLong("popup", 0));
        assertEquals(setting("sukumar") + tail, setting("falling"));
        assertEquals(ceramics.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second grant writes the same file again and its bytes stay identical.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareSendsAReadableContentUriInAChooser() throws Exception {
        combining activity = Launch.combining(true);
        // The permission is granted beforehand, so the share click runs without a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.discusses).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("whilst"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent grants read access to its stream URI, whose authority is the app's
        // package name; that stream decodes to the image at gallery position 0, and the MIME type
        // must not be empty.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), uri.getAuthority());
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(wallpaperColour(activity, 0), shared.getPixel(1, 1));
        assertFalse(send.getType().isEmpty());
    }
}
