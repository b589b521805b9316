/*
 * Manages interstitial ads from the AdMob, Facebook and Unity Ads SDKs through static state,
 * picking the SDK by comparing network with network names read from the "poor" preferences. There
 * are two flows: loadAndShow() loads an ad and shows it when it is ready, while preload() loads
 * into separate objects that isPreloaded() polls and showPreloaded() shows. Shows are counted per
 * day under "wounds" keys, and clicks and finished Unity ads under "yeast" keys, each also added
 * to a total under the key stored in "maximizing". A nonzero extra value sends a show through the
 * benefited activity, and its RESULT_OK passes through onResult() to showPending(). Until
 * loadSettings() and setNetwork() have run, network, the network names, dateSeparator and empty
 * are null, so the other methods expect both to run first.
 */
package com.Fenvira.aerial.view.free.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad state shared by every activity. The active network comes from setNetwork() and is matched
 * against the names that loadSettings() loads from the "poor" preferences.
 */
public class timber {
    /**
     * AdMob interstitial created by preload(). isPreloaded() and showPending() read it when
     * fromCallback is false, and destroyAds() sets it to null.
     */
    public static InterstitialAd adMobAd;
    /**
     * AdMob interstitial created by loadAndShow(). Its own load callback shows it, and
     * showPending() uses it when fromCallback is true.
     */
    private static InterstitialAd adMobLoadingAd;
    private static AdRequest adRequest;
    /**
     * Facebook interstitial from preload(). destroyAds() calls destroy() on it but keeps the
     * reference.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Facebook interstitial from loadAndShow(). Its onAdLoaded callback shows it at once.
     */
    private static com.facebook.ads.InterstitialAd facebookAdLoading;
    /**
     * Unity game and placement ids split from a "game#placement" ad unit string. The plain pair
     * belongs to loadAndShow() and the Rocket pair to preload(), so each flow can show its own
     * placement.
     */
    public static String unityPlacementId = "", unityGameId="", unityGameIdRocket="", unityPlacementIdRocket = "";
    /**
     * placement holds the key of the last counted show. preloadKey is the key that preload() click
     * callbacks read when a click happens, not when the ad was loaded.
     */
    public static String placement,preloadKey;
    /**
     * directKey is read by the loadAndShow() click callbacks. lastKey is written by both load
     * methods.
     */
    public static String directKey,lastKey;
    /**
     * currentActivity is set by both load methods and used for Unity calls and the benefited
     * screen. lastActivity is set only by showPreloaded().
     */
    private static Activity currentActivity, lastActivity;
    /**
     * context is the last loading activity, used for toasts from callbacks. appContext is the
     * application context taken in showPreloaded().
     */
    private static Context context, appContext;
    /**
     * Almost every method reassigns this, so showPending() and the callbacks read whatever
     * instance was stored last.
     */
    private static SharedPreferences prefs;
    /**
     * Counts load calls from either flow. isPreloaded() only checks whether it is still 0.
     */
    private static int loadCount;
    /**
     * Request code for the benefited screen. loadSettings() parses it from the "white" preference,
     * and onResult() compares against it.
     */
    private static int requestCode;
    /**
     * The three network names come from preferences. network is the active one and is compared
     * against them with equals().
     */
    private static String facebookNetwork, admobNetwork, unityNetwork, network;
    /**
     * empty and dateSeparator are set only in loadSettings(). Until then every key-building
     * replace() gets null and throws NullPointerException.
     */
    private static String whiteDefault, dateSeparator, empty, errorSuffix;

    /**
     * Lower-cases the name so it can match names loaded by loadSettings(); a name stored in other
     * cases would not match. A null argument throws NullPointerException here.
     */
    public static void setNetwork(String s){
        network = s.toLowerCase();
    }


    /**
     * Runs its body once per process. getString() with an empty default never returns null, so
     * after the first call facebookNetwork is non-null and later calls return at once.
     */
    public static void loadSettings(Activity activity) {
        if(facebookNetwork==null) {
            prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("offences", empty);
            whiteDefault = prefs.getString("anuttam", empty);
            facebookNetwork = prefs.getString("kaanan", empty);
            admobNetwork = prefs.getString("ussr", empty);
            unityNetwork = prefs.getString("arena", empty);
            // Falls back to the "anuttam" value when "white" is missing. Text that is not an int
            // throws NumberFormatException from this method, and nothing here catches it.
            requestCode = Integer.parseInt(prefs.getString("white", whiteDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Today's "wounds" count for s, which showPreloaded() and showLoaded() add to. Returns 0 when
     * nothing is stored yet.
     */
    public static long adShowsToday(Activity activity, String s) {
        // java.sql.Date prints as yyyy-mm-dd, and removing "-" gives yyyymmdd, so the key is
        // "wounds", the day's eight digits, then s. A new day starts at 0 automatically.
        String string = new StringBuilder().append("wounds").append(new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)).append(s).toString();
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        return prefs.getLong(string, 0);
    }

    /**
     * Reads today's "yeast" count for s. The AdMob leave-application callbacks, the Facebook click
     * callbacks and the Unity COMPLETED or ERROR finishes add to it.
     */
    public static long adClicksToday(Activity activity, String s) {
        String string = new StringBuilder().append("yeast").append(new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)).append(s).toString();
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        return prefs.getLong(string, 0);
    }

    /**
     * Adds one to a lifetime counter for s, with no date in its key, on every call. It returns
     * true when the new count exceeds skipFirst, (count - skipFirst - 1) is a multiple of interval,
     * and the "items" value for s is below itemLimit. With skipFirst=2 and interval=3, calls 3, 6, 9
     * and so on return true.
     */
    public static Boolean requestIsDue(Activity activity, String s, Long skipFirst, Long interval, Long itemLimit){
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        String countKey= new StringBuilder().append("sustained").append(s).toString();
        // The count is stored before the check below, so every call advances it, including calls
        // that return false.
        Long count=prefs.getLong(countKey,0)+1;
        editor.putLong(countKey,count);
        editor.apply();
        // "items"+s is only read here. If nothing is stored it reads 0, which passes any itemLimit
        // above 0.
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        Long items=prefs.getLong("items"+s,0);


        // Example: skipFirst=2 and count=6 give sinceFirst=3, and 3 % 3 is 0 with interval=3, so
        // the call is due.
        Long sinceFirst = count -skipFirst-1;

        // The remainder is taken only after the count passes skipFirst, and interval must be nonzero
        // by then or % throws ArithmeticException.
        if(count>skipFirst &&  sinceFirst%interval==0 && items<itemLimit){
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial on the active network and shows it as soon as it is ready. It keeps
     * key in directKey for click counting. Errors are printed, and they are toasted only while the
     * "weir" flag is true.
     */
    public static void loadAndShow(final String adUnitId, Activity activity, final Long extraValue, final String key) {
        // prefs is set before the try so the catch block can still read "weir" if a later step
        // throws.
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context=activity;
            // Both key fields are static, so a later loadAndShow() or preload() changes the key
            // that clicks on this ad are counted under.
            directKey = key;
            lastKey = key;
            // Increments even when no network matches or the load fails, so isPreloaded() gets
            // past its zero check anyway.
            loadCount++;
            // network null (setNetwork() never called) throws here and ends in the catch. A name
            // matching none of the three branches does nothing and shows no toast.
            if (network.equals(admobNetwork)) {
                // A new object replaces any earlier one each call. The callback below reads the
                // field, not this local instance.
                adMobLoadingAd = new InterstitialAd(activity);
                adMobLoadingAd.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobLoadingAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // destroyAds() may have set the field to null before loading finished, and
                        // then nothing is shown.
                        if (adMobLoadingAd != null) {
                            // The AdMob path goes through showLoaded(). That counts the show, and for
                            // a nonzero extraValue it opens benefited before the ad appears.
                            showLoaded(currentActivity, extraValue, key);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // errorSuffix is appended so the printed message carries the "offences"
                        // preference text after the error code.
                        System.out.println(errorCode+errorSuffix);
                        if (prefs.getBoolean("weir", false)) {
                            Toast.makeText(context, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to today's "yeast" count for directKey and to the total kept
                        // under the key named by "maximizing". Both writes land in one apply().
                        SharedPreferences.Editor editor = prefs.edit();
                        // The date is read once, so both increments land on the same day even at
                        // midnight.
                        String date = new Date(System.currentTimeMillis()).toString();
                        String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(directKey).toString();
                        long value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        // The second key adds this click to a running daily total under whatever
                        // name "maximizing" stores. With "maximizing" unset, the key is "yeast"
                        // plus the date alone.
                        keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                        value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        editor.apply();
                        // Reloads prefs from currentActivity, which may differ from the activity
                        // that started this load.
                        prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
                adMobLoadingAd.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                facebookAdLoading = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookAdLoading.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("weir", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAdLoading != null) {
                            // Unlike AdMob, the Facebook path shows straight from the load
                            // callback without showLoaded(), so it adds no "wounds" count and
                            // never opens benefited.
                            facebookAdLoading.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts the click the same way as the AdMob leave-application callback,
                        // under directKey and the "maximizing" total.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(directKey).toString();
                        long value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                        value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAdLoading.loadAd();
            }else if(network.equals(unityNetwork)){
                // split() drops trailing empty strings, so "g#p" gives two parts but "g#" gives
                // one and "a#b#c" gives three, and both fall to the toast branch.
                String[] parts = adUnitId.split("#");
                // The ids are cleared first, so a malformed string leaves them empty instead of
                // keeping the previous pair.
                unityGameId = ""; unityPlacementId = "";
                if(parts.length==2){
                    unityGameId = parts[0];
                    unityPlacementId = parts[1];
                    // Initialization starts only when the placement is not ready. If it is already
                    // ready, it is shown at once.
                    if(!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneID) {
                                // unityPlacementId is static, so a later loadAndShow() with
                                // another placement changes which ready event triggers a show.
                                if(zoneID.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String zoneID) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneID, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to the "yeast" counts, while
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(directKey).toString();
                                    long value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                                    value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                }else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(directKey).toString();
                                    long value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                                    value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError (UnityAds.UnityAdsError error, String message){
                                System.out.println(message);
                                if (prefs.getBoolean("weir", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }

                        }, prefs.getBoolean("weir", false));
                    } else {
                        // A ready placement is shown directly without any "wounds" count.
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                }else{
                    // The "individual" preference text is toasted when the Unity string does not
                    // split into exactly two parts.
                    if (prefs.getBoolean("weir", false)) {
                        Toast.makeText(context, prefs.getString("individual", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Every failure in the flow above, including a null network, is only printed and
            // optionally toasted, and the caller is not told.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. isPreloaded() later reports whether it is ready,
     * and showPreloaded() shows it. preloadKey is stored for click counting.
     */
    public static void preload(final String adUnitId, Activity activity, final String preloadKey) {
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context=activity;
            // The parameter has the same name as the field, so the class name is needed to write
            // the static field.
            timber.preloadKey = preloadKey;
            lastKey = preloadKey;
            // The same counter as in loadAndShow(), so a loadAndShow() call alone also makes
            // loadCount nonzero.
            loadCount++;
            if (network.equals(admobNetwork)) {
                // Replaces the previous preloaded AdMob object, so only the latest preload can be
                // shown.
                adMobAd = new InterstitialAd(activity);
                adMobAd.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {


                    // Readiness is not pushed anywhere; isPreloaded() polls adMobAd.isLoaded()
                    // instead.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Preload errors go to Logcat with the "parkway" tag, while loadAndShow()
                        // prints them to standard output.
                        Log.e("parkway", errorCode+errorSuffix);
                        if (prefs.getBoolean("weir", false)) {
                            Toast.makeText(context, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        // This reads the static field, so a later preload() call changes the key a
                        // click is counted under.
                        String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(timber.preloadKey).toString();
                        long value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                        value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // The Facebook object is rebuilt each call, and any earlier preload object is
                // dropped without destroy().
                facebookAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("parkway", adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("weir", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    // Empty on purpose in effect: the ad waits until showPending() calls show().
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(timber.preloadKey).toString();
                        long value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                        value = prefs.getLong(keyName, 0);
                        value += 1;
                        editor.putLong(keyName, value);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAd.loadAd();
            }else if(network.equals(unityNetwork)){
                // Same "game#placement" format as in loadAndShow(), but the result goes into the
                // Rocket ids used by the preload flow.
                String[] parts = adUnitId.split("#");
                unityGameIdRocket = ""; unityPlacementIdRocket = "";
                if(parts.length==2){
                    unityGameIdRocket = parts[0];
                    unityPlacementIdRocket = parts[1];
                    // The ready callback below is empty, so a Unity ad loaded here appears only
                    // through showPending().
                    if(!UnityAds.isReady(unityPlacementIdRocket)) {
                        UnityAds.initialize(currentActivity, unityGameIdRocket, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneID) {

                            }

                            @Override
                            public void onUnityAdsStart(String zoneID) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneID, UnityAds.FinishState finishState) {
                                // Counts are kept under timber.preloadKey as it stands when the ad
                                // finishes.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(timber.preloadKey).toString();
                                    long value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                                    value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                }else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(timber.preloadKey).toString();
                                    long value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    keyName = new StringBuilder().append("yeast").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                                    value = prefs.getLong(keyName, 0);
                                    value += 1;
                                    editor.putLong(keyName, value);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("weir", false)) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("weir",false));
                    }
                }
            }else {
                // Unlike loadAndShow(), an unknown network name here toasts the "individual" text
                // when "weir" is set.
                if (prefs.getBoolean("weir", false)) {
                    Toast.makeText(context, context.getSharedPreferences("poor", Context.MODE_PRIVATE).getString("individual", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // The message is both printed and logged, and the catch returns normally.
            Log.e("parkway", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when a preload() ad is loaded and the caller is the same activity class that last
     * loaded or showed one. Before any load, loadCount is 0 and the answer is false.
     */
    public static boolean isPreloaded(Activity activity) {
        // Both load methods set currentActivity, so this is null only before the first load in the
        // process.
        if (currentActivity == null) {
            return false;
        }

        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);

        // Compares class names, not instances, so a recreated instance of the same activity still
        // passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // loadCount stays 0 until a load method runs, and neither method resets it.
            if (loadCount == 0) {
                return false;
            }
            // AdMob and Facebook check the preload() objects, never the ones loaded by
            // loadAndShow().
            if (network.equals(admobNetwork)) {
                if (adMobAd == null) {
                    return false;
                }
                // isLoaded() on the preload object only; an ad from loadAndShow() never makes this
                // true.
                return adMobAd.isLoaded();
            } else if (network.equals(facebookNetwork)) {
                if (facebookAd == null) {
                    return false;
                }
                return facebookAd.isAdLoaded();
            }else if(network.equals(unityNetwork)){
                // This clears the Unity ids from loadAndShow(). Readiness then depends only on the
                // preload() placement.
                unityGameId = ""; unityPlacementId = "";
                // An empty Rocket placement, left by a malformed Unity string, is passed to
                // isReady() as it is.
                return UnityAds.isReady(unityPlacementIdRocket);
            }
            else {
                // An unrecognized network name toasts the "individual" text and reports nothing
                // ready.
                if (prefs.getBoolean("weir", false)) {
                    Toast.makeText(activity, prefs.getString("individual", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as a null network, makes the answer false.
            Log.e("parkway", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by preload(). Setting fromCallback to false makes showPending() pick the
     * preload() objects. currentActivity must already be set by loadAndShow() or preload(). A
     * different activity class only gets the "diving" toast.
     */
    public static void showPreloaded(Activity activity, long extraValue, String key) {
        // prefs is refreshed from this activity, and showPending() later reads this instance.
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        // Set before the try, so the flag is false even if the rest of the method fails.
        fromCallback = false;
        try {
            lastActivity = activity;
            appContext=activity.getApplicationContext();
            // With currentActivity still null this throws NullPointerException, which the catch
            // logs.
            if (!currentActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
                if (prefs.getBoolean("weir", false)) {
                    Toast.makeText(appContext, prefs.getString("diving", empty), Toast.LENGTH_LONG).show();
                }
            } else {
                // placement records the key of the show being counted, for other code to read.
                placement = key;
                SharedPreferences.Editor editor = prefs.edit();
                String date = new Date(System.currentTimeMillis()).toString();
                // Adds to today's "wounds" count for key, the same value adShowsToday(activity,
                // key) returns.
                String keyName = new StringBuilder().append("wounds").append(date.replace(dateSeparator, empty)).append(key).toString();
                long value = prefs.getLong(keyName, 0);
                value += 1;
                editor.putLong(keyName, value);
                // Also adds one to the daily total under the "maximizing" name, and one apply()
                // saves both.
                keyName = new StringBuilder().append("wounds").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
                value = prefs.getLong(keyName, 0);
                value += 1;
                editor.putLong(keyName, value);
                editor.apply();
                prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
                // A nonzero extraValue opens benefited first, and the ad appears only when
                // onResult() sees RESULT_OK for requestCode. Zero shows the ad at once.
                if(extraValue!=0){
                    // The benefited screen gets extraValue under "john" and the "broncos"
                    // preference text.
                    Intent intent = new Intent(appContext, benefited.class);
                    intent.putExtra("john", extraValue);
                    intent.putExtra("broncos",prefs.getString("broncos",empty));
                    // The result goes back to lastActivity, and onResult() shows the ad only when
                    // this requestCode returns with RESULT_OK.
                    lastActivity.startActivityForResult(intent, requestCode);
                }else {
                    // With extraValue 0 the ad is shown at once from the preload objects, since
                    // fromCallback is false.
                    showPending();
                }
            }
        } catch (Exception e) {
            Log.e("parkway", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // true when the ad to show was loaded through loadAndShow(), false for preload()
    private static boolean fromCallback = false;

    /**
     * Called from the AdMob load callback in loadAndShow(). Setting fromCallback to true makes
     * showPending() show the loadAndShow() ad. The benefited screen is started from currentActivity,
     * not from the activity passed in.
     */
    public static void showLoaded(Activity activity, long extraValue, String key) {
        // Called with currentActivity from the AdMob load callback, so prefs comes from the
        // loading activity.
        prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
        // Set before the try, so showPending() uses the loadAndShow() objects even when a later
        // step throws.
        fromCallback = true;
        try {
            placement = key;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            // The show counts the same way as in showPreloaded(): one for key today and one for
            // the "maximizing" total.
            String keyName = new StringBuilder().append("wounds").append(date.replace(dateSeparator, empty)).append(key).toString();
            long value = prefs.getLong(keyName, 0);
            value += 1;
            editor.putLong(keyName, value);
            keyName = new StringBuilder().append("wounds").append(date.replace(dateSeparator, empty)).append(prefs.getString("maximizing", empty)).toString();
            value = prefs.getLong(keyName, 0);
            value += 1;
            editor.putLong(keyName, value);
            editor.apply();
            prefs = activity.getSharedPreferences("poor", Context.MODE_PRIVATE);
            if(extraValue!=0){
                // Only this path stores the "swell" value in "freeware" before benefited opens.
                // showPending() then overwrites it with "spurs" if the ad is shown.
                prefs.edit().putString("freeware", prefs.getString("swell", empty)).apply();
                // Uses context from loadAndShow() because this path runs from a callback and has
                // no application context stored.
                Intent intent = new Intent(context, benefited.class);
                intent.putExtra("john", extraValue);
                intent.putExtra("broncos",prefs.getString("broncos",empty));
                // onResult() then calls showPending(), which shows adMobLoadingAd because
                // fromCallback is true.
                currentActivity.startActivityForResult(intent, requestCode);
            }else {
                showPending();
            }
        } catch (Exception e) {
            Log.e("parkway", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases ads for the active network. AdMob objects are only set to null, while Facebook
     * objects get destroy() but keep their references, and Unity has nothing to release.
     */
    public static void destroyAds(Activity activity) {
        try {
            // A null network skips everything, so calling this before setNetwork() does nothing.
            if (network != null) {
                if (network.equals(admobNetwork)) {
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                    if (adMobLoadingAd != null) {
                        adMobLoadingAd = null;
                    }


                } else if (network.equals(facebookNetwork)) {
                    if (facebookAd != null) {
                        // Both Facebook objects are destroyed whichever flow created them.
                        facebookAd.destroy();
                    }
                    if (facebookAdLoading != null) {
                        facebookAdLoading.destroy();

                    }
                }else if(network.equals(unityNetwork)){
                        //do nothing
                } else {
                    // prefs is whatever another method stored last; if none has run, this throws
                    // and ends in the catch.
                    if (prefs.getBoolean("weir", false)) {
                        Toast.makeText(activity, prefs.getString("individual", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Errors here are only logged without errorSuffix, and the method returns normally.
            Log.e("parkway", e.getMessage());
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter hides the static field, so the class name is needed to compare against the
     * stored request code.
     */
    static void onResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == timber.requestCode) {
            // Any other result code, such as a cancelled benefited screen, drops the ad without
            // showing it.
            if (resultCode == Activity.RESULT_OK) {
                timber.showPending();
            }
        }
    }

    /**
     * Shows the pending ad: the loadAndShow() one when fromCallback is true, otherwise the preload()
     * one. "freeware" gets the "spurs" value only right before a show. For AdMob and Facebook that
     * happens only when the ad object exists.
     */
    static void showPending() {
        try {
            // "spurs" is read once before the branch, and every show below writes that same value
            // into "freeware".
            String key=prefs.getString("spurs", empty);
            // prefs is whatever the last method stored, so it must already be set when this runs
            // from onResult().
            if (timber.network.equals(admobNetwork)) {
                // fromCallback picks the flow: true for an ad from loadAndShow() via showLoaded(),
                // false for an ad from preload() via showPreloaded().
                if (fromCallback){
                    if (adMobLoadingAd != null) {
                        prefs.edit().putString("freeware", key).apply();
                        // A null object skips both the "freeware" write and the show, with no
                        // message.
                        adMobLoadingAd.show();
                    }
                }else {
                    if (adMobAd != null) {
                        prefs.edit().putString("freeware", key).apply();
                        adMobAd.show();
                    }
                }
            } else if (timber.network.equals(facebookNetwork)) {
                if (fromCallback){
                    if (facebookAdLoading != null) {
                        prefs.edit().putString("freeware", key).apply();
                        facebookAdLoading.show();
                    }
                } else {
                    if (facebookAd != null) {
                        prefs.edit().putString("freeware", key).apply();
                        facebookAd.show();
                    }
                }
            } else if (timber.network.equals(unityNetwork)) {
                // Unity has no object to check, so "freeware" is written and show() is called even
                // when the placement is not ready.
                if (fromCallback){
                    prefs.edit().putString("freeware", key).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("freeware", key).apply();
                    UnityAds.show(currentActivity, unityPlacementIdRocket);
                }
            } else {
                // An unknown network name toasts the "individual" text on currentActivity.
                if (prefs.getBoolean("weir", false)) {
                    Toast.makeText(currentActivity, prefs.getString("individual", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // If network is null the equals() call throws, and the failure ends here without
            // showing anything.
            Log.e("parkway", e.getMessage());
            if (prefs.getBoolean("weir", false)) {
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
