/*
 * Shows a gallery of bundled images, previews the selected one at full size, and lets the user set
 * it as wallpaper, save it under Downloads or share it. onCreate first decodes a raw resource into
 * the "poor" preferences and reads those settings into fields. It then compares the number of a
 * locally cached config with a number stored in Firebase Realtime Database to decide whether to
 * reuse, push or download the config. applyConfig, maybeShowAd, the gallery adapter and onResume
 * read the cached JSON config and drive timber to preload and show ads within limits parsed from
 * its lines. Most methods read and rewrite the same preferences file, so loadPreferencesFromRaw
 * must run before any setting is read.
 */
package com.Fenvira.aerial.view.free.hd;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class combining extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * thumbnailIds feeds the gallery, while rawResourceIds is indexed by the same gallery position
     * for preview, wallpaper and share, so both lists must keep the same order and length.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> rawResourceIds;
    private Gallery gallery;
    private ImageView wallpaperPreview;
    /**
     * The preview decode still running, if any; onItemSelected cancels it before starting another,
     * and onPostExecute sets it back to null.
     */
    private DecodeTask decodeTask;
    /**
     * Bitmap now shown in the preview; it is recycled when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * When true, onItemSelected starts no preview decode.
     */
    boolean imageLoadDisabled;
    /**
     * Parsed from the same "awakening" string as threshold; it bounds every random draw in
     * onCreate and is passed as the PNG quality in shareWallpaper.
     */
    int numberLimit;
    /**
     * Counts getView calls since the last ad attempt; ImageAdapter compares it with config
     * thresholds and resets it to 0.
     */
    int viewCount = 0;
    /**
     * Left at the int default of 0; onRequestPermissionsResult ignores the request code and relies
     * on pendingAction.
     */
    int permissionRequestCode;
    /**
     * threshold is the config number written with the defaults, and the least stored number for
     * which applyConfig runs when the server can't decide.
     */
    long threshold, maxCount;
    String emptyString;
    String  currentVersion, storedVersion, fileBaseName, cacheDirName, fileMiddle, fileNamePrefix, extraSetting6
            ,pathSeparator, fileExtension, fileSuffix, imageNameSuffix,
            mimeTypeColumn, dateAddedColumn, resourceType, chooserTitle;
    String  databasePrefix,
            freewareValue,itemKey2,extraSetting4,extraSetting1,itemKey1,itemKey5,
            itemKey6,itemKey7,itemKey8,extraSetting5,defaultNumber,interstitialKey,directAdKey,extraSetting2;
    String selectedName;
    String extraSetting3;
    /**
     * 1 means save and 2 means share; it records which button is waiting on the permission prompt.
     */
    int pendingAction;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    DatabaseReference chathamReference;
    /**
     * Parsed from "foregoing" by applyConfig, maybeShowAd and getView; onResume reads its colts22
     * directly, so one of those must have run first.
     */
    blanco remoteConfig;
    blanco newConfig;
    /**
     * defaultRecord is pushed to the server, cachedRecord is built from the local JSON, and
     * fetchedRecord is read back from the server.
     */
    medal defaultRecord;
    medal cachedRecord;
    medal fetchedRecord;
    String extraSetting7;

    /**
     * Set true once the number query answers or fails.
     */
    boolean dataLoaded;
    Long storedNumber;
    Long serverNumber;
    /**
     * Random draw from 1 to numberLimit; applyConfig compares it with the config value easiest.
     */
    long randomSlot;
    /**
     * resumeCount tells onResume which resume this is; adShownCount tells getView whether the
     * first ad has already been tried.
     */
    long resumeCount;
    long adShownCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both counters restart with each new activity instance.
        resumeCount = 0;
        adShownCount = 0;
        prefs = getSharedPreferences("poor", MODE_PRIVATE);
        editor = prefs.edit();

        // Must come first: it writes the decoded keys into "poor", and every getString below reads
        // them.
        loadPreferencesFromRaw();


        // Used as the default for every lookup and as the marker for a missing cached config JSON.
        emptyString = "";
        // defaultNumber is the fallback for the three numeric parses below; if neither key is
        // present, parseLong("") throws NumberFormatException.
        defaultNumber = prefs.getString("anuttam",emptyString);

        extraSetting1 = prefs.getString("kenwood",emptyString);
        itemKey1 = prefs.getString("martin",emptyString);
        itemKey2 = prefs.getString("recording",emptyString);
        freewareValue = prefs.getString("cloth",emptyString);
        directAdKey = prefs.getString("siege",emptyString);
        interstitialKey = prefs.getString("graphical",emptyString);
        extraSetting2 = prefs.getString("theatres",emptyString);
        itemKey5 = prefs.getString("obedience",emptyString);
        itemKey6 = prefs.getString("kappa",emptyString);
        extraSetting3 = prefs.getString("karna",emptyString);
        itemKey7 = prefs.getString("mumtaz",emptyString);
        itemKey8 = prefs.getString("hose",emptyString);
        databasePrefix = prefs.getString("anal",emptyString);
        extraSetting4 = prefs.getString("spurs",emptyString);

        currentVersion = prefs.getString("importance",emptyString);
        storedVersion = prefs.getString("mammoth",emptyString);
        extraSetting5 = prefs.getString("offences",emptyString);
        fileBaseName= prefs.getString("inclusive",emptyString);
        cacheDirName= prefs.getString("proclaimed",emptyString);
        fileMiddle= prefs.getString("resign",emptyString);
        fileNamePrefix= prefs.getString("breeding",emptyString);
        extraSetting6= prefs.getString("shutdown",emptyString);
        pathSeparator= prefs.getString("sujan",emptyString);
        fileExtension= prefs.getString("innings",emptyString);
        fileSuffix= prefs.getString("tray",emptyString);
        imageNameSuffix= prefs.getString("curious",emptyString);
        dateAddedColumn= prefs.getString("solid",emptyString);
        mimeTypeColumn= prefs.getString("zoning",emptyString);
        extraSetting7= prefs.getString("atralarasu",emptyString);
        resourceType= prefs.getString("acrobat",emptyString);
        chooserTitle= prefs.getString("whilst",emptyString);
        threshold= Long.parseLong( prefs.getString("awakening",defaultNumber));
        maxCount= Long.parseLong( prefs.getString("maandhata",defaultNumber));
        // numberLimit must be positive, because Random.nextInt throws IllegalArgumentException for
        // 0 or less.
        numberLimit = Integer.parseInt( prefs.getString("awakening",defaultNumber));

        try {
            PackageInfo pInfo = getPackageManager( ).getPackageInfo(getPackageName( ),0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        viewCount = 0;


        timber.loadSettings(this);


        // nextInt(n) gives 0 to n-1, so adding 1 gives 1 to n; with numberLimit 10 the slot is 1
        // to 10.
        randomSlot = new Random().nextInt(numberLimit) +1 ;

        editor = prefs.edit();
        editor.putString("freeware", freewareValue);

        // "lanka" counts launches, while "premendra", "jayesh" and "lasts" restart at 0, so the
        // first two count wallpaper sets and downloads in this launch only.
        editor.putLong("lanka", 1l + prefs.getLong("lanka", 0l));
        editor.putLong("premendra", 0l);
        editor.putLong("jayesh", 0l);
        editor.putLong("lasts", 0l);



        // Each key gets its own draw stored under "items" plus the key; if two keys are equal, the
        // later draw overwrites the earlier one.
        int randomInt1 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey1, randomInt1);
        int randomInt2 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey2, randomInt2);
        int randomInt3 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + directAdKey, randomInt3);
        int randomInt4 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + interstitialKey, randomInt4);
        int randomInt5 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey5, randomInt5);
        int randomInt6 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey6, randomInt6);
        int randomInt7 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey7, randomInt7);
        int randomInt8 = new Random().nextInt(numberLimit) +1 ;
        editor.putLong("items" + itemKey8, randomInt8);




        // "simpson" starts true each launch and is required by every ad gate, and applyConfig may
        // clear it; "weir" starts false and gates the debug toasts.
        editor.putBoolean("simpson", true);
        editor.putBoolean("weir", false);
        editor.putString("broncos",  prefs.getString("nursing", emptyString) );


        // apply updates the in-memory preferences at once and writes to disk later, so the reads
        // below already see these values.
        editor.apply();
        prefs = getSharedPreferences("poor", MODE_PRIVATE);
        // Runs after the fields are loaded, because loadResourceIds needs resourceType and the
        // adapter's getView reads "foregoing".
        setupViews();


        Gson gson = new Gson();
        String retJson = prefs.getString("foregoing", emptyString);
        // cachedRecord pairs the parsed JSON with its number the same way server records pair
        // lunar with chatham.
        cachedRecord = new medal();

        storedNumber = 0l;

        // "foregoing" holds the config as JSON, and "aggregate" holds its number. Without the
        // JSON, storedNumber stays 0 and the defaults are written.
        if (!retJson.equals(emptyString)) {
            cachedRecord.lunar = gson.fromJson(retJson, blanco.class);
            storedNumber = prefs.getLong("aggregate", 0l);
            cachedRecord.chatham = storedNumber;
        }

        // no cached config yet: store the defaults locally
        if(storedNumber == 0l){
            saveDefaultConfig();


            storedNumber = threshold;

        }


        // When offline, without Play services, or after any exception, the cached config is
        // applied only if storedNumber is at least threshold; otherwise no ad is set up at launch.
        if(isNetworkAvailable()){
            try{
                if(isPlayServicesAvailable(this)){


                    serverNumber = null;
                database = FirebaseDatabase.getInstance();
                    // The record lives under databasePrefix plus the "prohibit" value, and its
                    // "chatham" child holds the config number.
                    chathamReference = database.getReference(databasePrefix + prefs.getString("prohibit", emptyString)).child("chatham");


                    dataLoaded = false;
                    ValueEventListener eventListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Firebase delivers this callback on the main thread after onCreate
                            // has returned.
                            dataLoaded = true;

                            serverNumber = dataSnapshot.getValue(Long.class);

                            // node missing on the server: push the defaults
                            if (serverNumber == null) {
                                pushDefaultConfig();
                                // After the push the server number equals threshold, and it is
                                // then compared with the local number like any other value.
                                serverNumber = threshold;
                            }


                            // Equal numbers mean the cached JSON is current, so no second read is
                            // made.
                            if (serverNumber.equals(storedNumber)) { // if equal no need to make another call to fb
                                applyConfig();
                            } else { // if chatham different

                                // A server value of 999 keeps the local config when the local
                                // number is at least threshold. For example, with threshold 3, a
                                // stored 5 applies the cached config and a stored 2 downloads the
                                // full record.
                                if (serverNumber.longValue() == 999l && storedNumber >= threshold) {
                                    applyConfig();
                                } else {
                                    fetchRemoteConfig();

                                }


                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            dataLoaded = true;
                            boolean debugFlag = combining.this.getSharedPreferences("poor", Context.MODE_PRIVATE).getBoolean("weir", false);
                            if (debugFlag) {
                                Toast.makeText(combining.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            // On a failed read the cached config is used only if its number has
                            // reached threshold.
                            if (storedNumber >= threshold)
                                applyConfig();


                        }


                    };


                    // One read of the chatham child; the callbacks above decide between applying,
                    // pushing and fetching.
                    database.getReference(databasePrefix + prefs.getString("prohibit", emptyString)).child("chatham").addListenerForSingleValueEvent(eventListener);


                }
                else { //play services not available
                    boolean debugFlag = combining.this.getSharedPreferences("poor", Context.MODE_PRIVATE).getBoolean
                            ("weir", false);
                    if (debugFlag)
                        Toast.makeText(combining.this, "himanshu", Toast.LENGTH_LONG).show();


                    if (storedNumber >= threshold) {
                        applyConfig();
                    }


                }


                }catch (Exception e){
                boolean debugFlag = combining.this.getSharedPreferences("poor", Context.MODE_PRIVATE).getBoolean("weir", false);
                if(debugFlag)
                    Toast.makeText(combining.this, e.getMessage(), Toast.LENGTH_LONG).show();

                if (storedNumber >= threshold)
                    applyConfig();


            }
        }


        else { // no network available
            if (storedNumber >= threshold)
                applyConfig();
        }

    }



    private void requestStoragePermissions() {
        // The result arrives in onRequestPermissionsResult, which checks only the first entry, the
        // write permission.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }


    /**
     * Builds the default config from the decoded preferences and writes it with number threshold
     * at the record path, which replaces the whole node including "chatham". A missing numeric key
     * makes parseLong throw.
     */
    private void pushDefaultConfig(){

        newConfig = new blanco();
        newConfig.easiest = Long.parseLong( prefs.getString("dhairyash",emptyString) );
        newConfig.lung = 0l;
        newConfig.aryaman = Long.parseLong( prefs.getString("romania",emptyString) );
        newConfig.insertions = Long.parseLong( prefs.getString("wars",emptyString) );
        newConfig.anadi = Long.parseLong( prefs.getString("stress",emptyString) );
        newConfig.libc = prefs.getString("urinary",emptyString);
        newConfig.stella = prefs.getString("oppose",emptyString);
        newConfig.bahamas = prefs.getString("smiles",emptyString);
        // The default config carries storedVersion, and applyConfig compares that value with
        // currentVersion.
        newConfig.stormwater = storedVersion;
        newConfig.colts11 = emptyString;
        newConfig.colts12 = emptyString;
        newConfig.colts21 = emptyString;
        newConfig.colts22 = emptyString;
        newConfig.colts31 = emptyString;
        newConfig.colts32 = emptyString;
        newConfig.colts41 = emptyString;
        newConfig.colts42 = emptyString;


        defaultRecord = new medal();
        defaultRecord.chatham = threshold;
        defaultRecord.lunar = newConfig;
        // Written at the parent path, so afterwards the "chatham" child reads as threshold.
        database.getReference(databasePrefix + prefs.getString("prohibit", emptyString)).setValue(defaultRecord);

    }



    /**
     * Builds the same defaults as pushDefaultConfig but stores them locally; the two must stay
     * identical so the local and remote defaults agree.
     */
    private void saveDefaultConfig(){

        newConfig = new blanco();
        newConfig.easiest = Long.parseLong( prefs.getString("dhairyash",emptyString) );
        newConfig.lung = 0l;
        newConfig.aryaman = Long.parseLong( prefs.getString("romania",emptyString) );
        newConfig.insertions = Long.parseLong( prefs.getString("wars",emptyString));
        newConfig.anadi = Long.parseLong( prefs.getString("stress",emptyString) );
        newConfig.libc = prefs.getString("urinary",emptyString);
        newConfig.stella = prefs.getString("oppose",emptyString);
        newConfig.bahamas = prefs.getString("smiles",emptyString);
        newConfig.stormwater = storedVersion;
        newConfig.colts11 = emptyString;
        newConfig.colts12 = emptyString;
        newConfig.colts21 = emptyString;
        newConfig.colts22 = emptyString;
        newConfig.colts31 = emptyString;
        newConfig.colts32 = emptyString;
        newConfig.colts41 = emptyString;
        newConfig.colts42 = emptyString;

        String configurationDetails = new Gson().toJson(newConfig);


        // "aggregate" set to threshold makes the next launch treat the local config as present and
        // current at that number.
        editor.putLong("aggregate", threshold);


        editor.putString("foregoing", configurationDetails);
        editor.apply();
        prefs = getSharedPreferences("poor", MODE_PRIVATE);



    }


    /**
     * Downloads the whole record and replaces the local JSON and number with it, then applies it.
     * A null record or a failed read changes nothing locally.
     */
    private void fetchRemoteConfig(){


        database.getReference(databasePrefix + prefs.getString("prohibit", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                //when node is not defined, this returns null
                fetchedRecord = dataSnapshot.getValue(medal.class);
                if(fetchedRecord!=null){
                    editor = prefs.edit();
                    // set remote values in local prefs so that these updated values can be used in applyConfig method


                    String configurationDetails = new Gson().toJson(fetchedRecord.lunar);

                    editor.putString("foregoing", configurationDetails);


                    // The next launch compares this number with the server's and skips the
                    // download when they match.
                    editor.putLong("aggregate", fetchedRecord.chatham);
                    editor.apply();

                    prefs = getSharedPreferences("poor", MODE_PRIVATE);


                    applyConfig();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                Toast.makeText(combining.this, "dolls", Toast.LENGTH_LONG).show();
            }
        });



    }





    /**
     * Sets the flags for this launch and starts the direct ad and the interstitial preload from
     * the cached config; the interstitial is shown later by maybeShowAd or kept fresh by onResume.
     */
    private void applyConfig(){


        remoteConfig = new Gson().fromJson(prefs.getString("foregoing",emptyString), blanco.class);

        // Clears "simpson" for draws above easiest; with numberLimit 100 and easiest 30, slots 31
        // to 100, about 70% of launches, turn ads off for this launch.
        if (randomSlot > remoteConfig.easiest) {
            editor.putBoolean("simpson", false);
            editor.apply();
            prefs = getSharedPreferences("poor", MODE_PRIVATE);
        }




        // A matching version turns on the debug toasts and requests no ads here; any other version
        // sets up ads from colts21 and colts22.
        if ( remoteConfig.stormwater.equals(currentVersion)) {
            editor.putBoolean("weir", true);
            editor.apply();
            prefs = getSharedPreferences("poor", MODE_PRIVATE);
        }
        else {
            // A missing line is turned into an empty string before russ parses it.
            if (remoteConfig.colts21 == null)
                remoteConfig.colts21 = "";
            russ directAdLine = new russ (remoteConfig.colts21);


            // The ad runs only while both timber counts for directAdKey stay below the limits read
            // from colts21, "daewoo" is below 1, and "simpson" is still set.
            if (timber.adShowsToday(this, directAdKey) < directAdLine.maxShows&& timber.adClicksToday(this, directAdKey) < directAdLine.maxClicks && prefs.getLong("daewoo",0l) <1 && prefs.getBoolean("simpson", false)){
                // Even inside the limits, the ad loads only when timber.requestIsDue agrees for
                // this key with the line's skipFirst, interval and itemLimit.
                boolean isShow = timber.requestIsDue(this, directAdKey, directAdLine.skipFirst, directAdLine.interval, directAdLine.itemLimit);
                if (isShow) {
                    timber.setNetwork(directAdLine.network);

                    timber.loadAndShow(directAdLine.adUnitId, this, directAdLine.waitMillis, directAdKey);
                }
            }

            if (remoteConfig.colts22 == null)
                remoteConfig.colts22 = "";
            russ preloadAdLine = new russ (remoteConfig.colts22);


            // Same gate, but this only preloads under interstitialKey; maybeShowAd shows it later.
            if (timber.adShowsToday(this, interstitialKey) < preloadAdLine.maxShows&& timber.adClicksToday(this, interstitialKey) < preloadAdLine.maxClicks && prefs.getLong("daewoo",0l) <1 && prefs.getBoolean("simpson", false)){
                timber.setNetwork(preloadAdLine.network);

                timber.preload(preloadAdLine.adUnitId, this, interstitialKey);
            }
        }


    }



    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasStoragePermission() {
        // Only the write permission is checked, and it is also the first one requested.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Streams the raw image at this gallery position to the system wallpaper. On IOException it
     * only logs, so no result is set and nothing is counted.
     */
    private void setWallpaperFromResource(int position) {
        try {
            InputStream inputStream = getResources().openRawResource(rawResourceIds.get(position));
            setWallpaper(inputStream);
            inputStream.close();

            setResult(RESULT_OK);
            // Counts the set and opens ceramics, which runs only after the wallpaper call has
            // returned.
            recordWallpaperSet();
        } catch (IOException e) {
            Log.e("evolution", e.getMessage());
        }
    }



    /**
     * Shows the interstitial that applyConfig or onResume preloaded, under the same gate plus
     * requestIsDue. When nothing is preloaded, it does nothing.
     */
    private void maybeShowAd(){


        remoteConfig = new Gson().fromJson(prefs.getString("foregoing",emptyString), blanco.class);

        if (remoteConfig.colts22 == null)
            remoteConfig.colts22 = "";
        russ preloadAdLine = new russ (remoteConfig.colts22);


        if (timber.adShowsToday(this, interstitialKey) < preloadAdLine.maxShows&& timber.adClicksToday(this, interstitialKey) < preloadAdLine.maxClicks && prefs.getLong("daewoo",0l) <1 && prefs.getBoolean("simpson", false)){
            boolean isShow = timber.requestIsDue(this, interstitialKey,preloadAdLine.skipFirst, preloadAdLine.interval, preloadAdLine.itemLimit);
            if (isShow) {
                if(timber.isPreloaded(this))
                    timber.showPreloaded(this, preloadAdLine.waitMillis, interstitialKey);
            }
        }




    }



    /**
     * Turns the names in two string arrays into resource ids of type resourceType. getIdentifier
     * returns 0 for a name it can't find, and that name is skipped, so a missing name shifts every
     * later position in its list.
     */
    private void collectResourceIds(Resources resources, String packageName, int paralegalResId, int designateResId) {
        String[] paralegalNames = resources.getStringArray(paralegalResId);
        for (String name : paralegalNames) {
            int id = resources.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                rawResourceIds.add(id);
            }
        }


        String[] designateNames = resources.getStringArray(designateResId);
        for (String name : designateNames) {

            int id = resources.getIdentifier(name, resourceType, packageName);
            if (id != 0) {

                thumbnailIds.add(id);
            }
        }


    }

    private void loadResourceIds() {
        // 24 is only the initial capacity; the lists grow with the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        rawResourceIds = new ArrayList<Integer>(24);

        collectResourceIds(getResources(), getApplication( ).getPackageName(), R.array.paralegal, R.array.designate);

    }



    /**
     * Copies "cells" into "falling", counts the set in this launch ("premendra") and overall
     * ("stripped"), then opens ceramics.
     */
    public void recordWallpaperSet() {

        editor = prefs.edit();
        editor.putString("falling", prefs.getString("cells", emptyString));


        editor.putLong("premendra", 1l + prefs.getLong("premendra", 0l));
        editor.putLong("stripped", 1l + prefs.getLong("stripped", 0l));


        editor.apply();
        prefs = getSharedPreferences("poor", MODE_PRIVATE);




        Intent  intent = new Intent (this, ceramics.class);
        startActivity(intent);
    }




    /**
     * Stores the saved file's path in "falling" and counts the download, then opens ceramics. The
     * tail after "sukumar" repeats the name saveWallpaperToDownloads wrote, so selectedName must
     * already be set by that call.
     */
    public void recordDownloadAndOpen() {

        editor = prefs.edit();
        String savedPath = prefs.getString("sukumar", emptyString) +
                prefs.getString("virupaksa", emptyString) +
                fileNamePrefix + selectedName + fileMiddle + fileSuffix;
        editor.putString("falling", savedPath);


        editor.putLong("jayesh", 1l + prefs.getLong("jayesh", 0l));
        editor.putLong("popup", 1l + prefs.getLong("popup", 0l));


        editor.apply();
        prefs = getSharedPreferences("poor", MODE_PRIVATE);





        Intent  intent = new Intent (this, ceramics.class);
        startActivity(intent);



    }






    /**
     * Decodes the full-size raw image for the preview off the main thread, in ARGB_8888 without
     * dithering.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {

        BitmapFactory.Options o;
        combining activity;

        DecodeTask(combining ctx) {
            activity = ctx;
            o = new BitmapFactory.Options();
            o.inDither = false;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode in progress and sets mCancel, which onPostExecute
         * checks; cancel(true) marks the task itself.
         */
        void cancelDecoding() {
            o.requestCancelDecode( );
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled( )) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources( ), rawResourceIds.get(params[0]), o);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) return;

            // A bitmap from a cancelled decode is recycled at once so it doesn't hold memory.
            if (isCancelled() || o.mCancel) {
                result.recycle();
                return;
            }
            // The previous preview is recycled before the new one replaces it in the view.
            if ( currentBitmap != null) currentBitmap.recycle();

            wallpaperPreview.setImageBitmap(result);

            currentBitmap = result;

            Drawable drawable = wallpaperPreview.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            wallpaperPreview.postInvalidate();

            // Clearing the field tells onItemSelected and onDestroy that no decode is running.
            activity.decodeTask= null;
        }
    }





    @Override
    public void onClick(View view) {
        // sheridan saves to Downloads, postnuke sets the wallpaper, and discusses shares. From API
        // 23 on, a missing storage permission stores pendingAction and asks, and the action
        // resumes in onRequestPermissionsResult.
        int id = view.getId();

        if (id == R.id.sheridan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // is api level 23 or more (is android marshmallow or more)
                if (hasStoragePermission()) {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        recordDownloadAndOpen();
                } else {
                    pendingAction = 1;
                    requestStoragePermissions();
                }
            } else {   // android ver < 6 ( marshmallow )
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    recordDownloadAndOpen();
            }
        }
        else if (id == R.id.postnuke) {
            // Setting the wallpaper needs no storage permission, so it runs right away.
            setWallpaperFromResource(gallery.getSelectedItemPosition());
        }
        else if (id == R.id.discusses) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // is api level 23 or more (is android marshmallow or more)
                if (hasStoragePermission()) {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                else {
                    pendingAction = 2;
                    requestStoragePermissions();
                }
            }
            else {   // android ver < 6 ( marshmallow )
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }
    }

    /**
     * Decodes the image, writes it as PNG into a cache subfolder, and offers it through
     * ACTION_SEND with a FileProvider uri whose authority is the package name. On IOException it
     * returns without sharing.
     */
    private void shareWallpaper(int position) {


        InputStream inputStream = getResources().openRawResource(rawResourceIds.get(position));

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

        FileOutputStream out;



        try {
            inputStream.close();
            File filepath = new File(getCacheDir( ), cacheDirName);
            filepath.mkdirs();            //if doesnt already exist, creates it

            // The file is written by string concatenation with pathSeparator and read back below
            // with File(dir, name); both name the same file only when pathSeparator is the
            // directory separator.
            out = new FileOutputStream(filepath + pathSeparator + fileBaseName + fileMiddle + fileExtension);
            // PNG is lossless, so the quality argument numberLimit has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, numberLimit, out);



            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }



        File filepath = new File(getCacheDir(), cacheDirName);
        File imagePath = new File(filepath, fileBaseName + fileMiddle + fileExtension);
        Uri uri = FileProvider.getUriForFile(this, "com.Fenvira.aerial.view.free.hd", imagePath);


        if (uri != null )
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the cache file through the uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, chooserTitle));

        }

    }





    @Override
    protected void onDestroy() {
        // Ads are torn down first, then any preview decode still running is cancelled.
        timber.destroyAds(this);
        super.onDestroy( );

        if ( decodeTask != null) {
            if ( decodeTask.getStatus( ) != AsyncTask.Status.FINISHED) {
                decodeTask.cancel(true);
                decodeTask= null;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View selectedView, int position,
                               long id) {
        if ( decodeTask != null) {
            if ( decodeTask.getStatus( ) != AsyncTask.Status.FINISHED) {
                decodeTask.cancelDecoding();
            }
        }
        if(!imageLoadDisabled)
            decodeTask= new DecodeTask(this);

        if(!imageLoadDisabled)
            decodeTask.execute(position);

    }

    @Override
    public void onNothingSelected(AdapterView view) {
    }

    /**
     * Serves thumbnails by position; getItem and getItemId return the position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        combining activity;

        ImageAdapter(combining ctx) {
            activity = ctx;
            inflater = ctx.getLayoutInflater( );
        }

        @Override
        public int getCount() {
            return activity.thumbnailIds.size( );
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {



            // viewCount and activity.viewCount are the same field, because setupViews builds this
            // adapter with the activity itself.
            viewCount = viewCount+1;
            remoteConfig = new Gson().fromJson(prefs.getString("foregoing",emptyString), blanco.class);


            if (  remoteConfig!=null ){




                if(adShownCount == 0) {


                    // The first ad needs viewCount minus 5 above aryaman; with aryaman 10, it
                    // comes on the 16th getView.
                    if ( activity.viewCount-5 > remoteConfig.aryaman){

                        activity.maybeShowAd();
                        activity.viewCount = 0;
                        adShownCount = adShownCount+1;
                    }
                }else if(        activity.viewCount > remoteConfig.insertions  ){

                    activity.maybeShowAd();
                    activity.viewCount = 0;
                    adShownCount = adShownCount+1;
                }

            }

            ImageView imageView;
            // A recycled convertView is reused so scrolling inflates no new views.
            if (convertView == null) {

                imageView = (ImageView) inflater.inflate(R.layout.cdma, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int id = thumbnailIds.get(position);

            imageView.setImageResource(id);


            Drawable d = imageView.getDrawable();

            if (d == null) {
                Log.e("danish", String.format(Locale.US, "textbooks", id, position));
            }





            else d.setDither(true);

            return imageView;
        }
    }


    /**
     * Runs after onCreate and on each return to the activity. From the second resume on, it keeps
     * an interstitial preloaded under interstitialKey within the config limits.
     */
    @Override
    protected void onResume() {
        // after onresume, onpause call, if again come back in app, this onresume is called
        super.onResume();


        prefs = getSharedPreferences("poor", Context.MODE_PRIVATE);




        resumeCount = resumeCount+1;




        if (resumeCount > 1  ){

            boolean show = false;

            if(resumeCount == 2){
                show = true;

            }

            if (resumeCount >2)
                show = true;

            if (show) {

                if (remoteConfig.colts22 == null)
                    remoteConfig.colts22 = "";
                russ preloadAdLine = new russ (remoteConfig.colts22);


                if (timber.adShowsToday(this, interstitialKey) < preloadAdLine.maxShows&& timber.adClicksToday(this, interstitialKey) < preloadAdLine.maxClicks && prefs.getLong("daewoo",0l) <1 && prefs.getBoolean("simpson", false)){

                    if(timber.isPreloaded( this ))

                    {
                        // A preload held for another key is destroyed and replaced with one for
                        // interstitialKey.
                        if (!timber.preloadKey.equals(interstitialKey)) {
                            timber.destroyAds(this);

                            timber.setNetwork(preloadAdLine.network);
                            timber.preload(preloadAdLine.adUnitId, this, interstitialKey);
                        }
                    }
                    else {
                        timber.setNetwork(preloadAdLine.network);

                        timber.preload(preloadAdLine.adUnitId, this, interstitialKey);

                    }
                }
            }


            if (!show) {

                finish();
            }

        }



    }


    /**
     * Only the first result, the write permission, is checked, and pendingAction replays the save
     * or the share.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            if ( pendingAction == 1)
            {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    recordDownloadAndOpen();
            }
            if ( pendingAction == 2)
            {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every activity result is passed on to timber.
        timber.onResult(requestCode, resultCode, data);
    }





    /**
     * The file is placed under Downloads as pathSeparator, "virupaksa", prefix, name, middle and
     * suffix. recordDownloadAndOpen rebuilds the same tail for "falling", so the two must stay in
     * step. It returns false when the copy fails.
     */
    private boolean saveWallpaperToDownloads(int position) {



        // This stream is decoded and then closed; the bytes copied to the file come from the
        // second stream opened by name below.
        InputStream inputStream = getResources().openRawResource(rawResourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);


        String[] paralegalNames = getResources().getStringArray(R.array.paralegal);
        // The name is looked up by gallery position, so it matches rawResourceIds only when every
        // name in the array resolved.
        selectedName = paralegalNames[position];


        // The full path is Downloads, pathSeparator, the "virupaksa" value, fileNamePrefix,
        // selectedName, fileMiddle and fileSuffix.
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("virupaksa", emptyString);
        filepath = filepath +       fileNamePrefix           + selectedName   +   fileMiddle    + fileSuffix;



        File file = new File(filepath);
        // Opening by name copies the raw resource as stored, without decoding and re-encoding it.
        InputStream is = getResources().openRawResource(getResources().getIdentifier(selectedName , resourceType, getPackageName()));

        try {
            inputStream.close();
            copyStreamToFile(is, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;



    }




    public  void  copyStreamToFile(InputStream in, File outFile) throws IOException {
        // getParentFile is non-null here because callers pass a path that contains directories.
        outFile.getParentFile().mkdirs();     //if doesnt already exist, creates the dirs
        outFile.createNewFile();

        // Saving the same name again replaces the old bytes. createNewFile just returns false when
        // the file already exists.
        FileOutputStream out = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer,0, length); }

        in.close();
        out.close();
        // The file is registered only after a full copy; an IOException above skips it.
        this.registerMediaFile(outFile );
    }




    private void registerMediaFile(File file) {
        ContentValues values = new ContentValues();
        values.put(fileNamePrefix + imageNameSuffix, file.getAbsolutePath());
        values.put(mimeTypeColumn,  fileBaseName + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }




    /**
     * Returns true when the path already exists or mkdirs creates it, and false only when creation
     * fails; an existing plain file also counts as true.
     */
    public static boolean ensureDirectory(String directoryPath){

        File dir = new File(directoryPath);
        boolean siteDirOK = true;

        if(!dir.exists()) {
            siteDirOK = dir.mkdirs();
        }

        if(!siteDirOK) {
            Log.e("cote :: ", "militia");
            return false;
        }else{
            return true;
        }


    }







    public boolean isPlayServicesAvailable(Context context){
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        if(resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }



    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection.
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo( );
        boolean activeNet= false;
        if (activeNetworkInfo != null) {
            activeNet = activeNetworkInfo.isConnected( );
        }



        return activeNet;

    }




    /**
     * Reads the raw resource as hex text, decodes it with combineHexWithKey, and writes each key
     * and value pair into "poor". The returned string is always empty; only the preference writes
     * matter.
     */
    private String loadPreferencesFromRaw() {
        String jsonString = "";
        BufferedReader reader = null;



        try {
            final Resources resources = getResources();
            InputStream in_s = resources.openRawResource(R.raw.pravir);
             reader = new BufferedReader(new InputStreamReader(in_s));

            // available() sizes the buffer, and one read fills it.
            char[] data = new char[in_s.available()];
            reader.read(data);
            reader.close();

            String encryptedText = new String(data);

            // the raw resource is hex encoded and xor-ed with a key derived from these two strings
            String convertedDecodedText = combineHexWithKey(encryptedText, xorToHex("com.Fenvira.aerial.view.free.hdgoogle", "dh.eerf.weiv.lairea.repapllawweivlaireA.moc"));

            editor = prefs.edit();

            // each line holds a quoted key and a quoted value
            String[] data2 = convertedDecodedText.split("\n");
            // A line such as "a" : "b" splits on quotes into "", a, " : ", b, so key a and value b
            // sit at indexes 1 and 3.
            for (int j = 0; j < data2.length; j++) {
                String[] data3 = data2[j].split("\"");
                // Lines with fewer than four pieces, such as blank lines, are skipped.
                if (data3.length > 3) {
                    String key =  data3[1];
                    String value =  data3[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("poor", MODE_PRIVATE);

        } catch (IOException e) {

            Log.e("ContentValues", e.getMessage());

        } finally {
            // close the reader
            if (reader != null) {
                try {
                    // The reader was already closed above; a second close has no effect.
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return jsonString;
    }


    private void setupViews() {
        viewCount = 0;
        setContentView(R.layout.royce);
        // The ids must be loaded before the adapter is created, since getCount reads thumbnailIds.
        loadResourceIds();
        setContentView(R.layout.royce);

        gallery = findViewById(R.id.differing);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);

        gallery.setCallbackDuringFling(false);

        findViewById(R.id.postnuke).setOnClickListener(combining.this);
        findViewById(R.id.sheridan).setOnClickListener(combining.this);
        findViewById(R.id.discusses).setOnClickListener(combining.this);

        wallpaperPreview = findViewById(R.id.teaspoon);
    }




    /**
     * Reads st two hex digits at a time and XORs each byte with the next key character, repeating
     * the key by doubling until it is at least st.length()/2 long. With st "4142" and a key of two
     * spaces, 0x41^0x20 gives 'a' and 0x42^0x20 gives 'b'. An odd-length st throws
     * StringIndexOutOfBoundsException, and a non-hex digit throws NumberFormatException.
     */
    private static String combineHexWithKey(String st, String k_)
    {
        String combinedText = "";
        String k = k_;
        while(k.length()<(st.length()/2)){
            k = k+k;
        }
        int j = 0;
        for(int i=0;i<st.length();i=i+2){
            String digit = st.substring(i, i+2);
            int ch_int = Integer.parseInt(digit, 16);
            int k_int = (int) k.charAt(j);
            combinedText  =combinedText + Character.toString((char) (ch_int ^ k_int) );
            j++;
        }
        return combinedText;
    }

    /**
     * XORs each character of test_key with the matching character of key, repeated by doubling,
     * and appends two lowercase hex digits per character. For example 'a' (0x61) XOR 'b' (0x62) is
     * 0x03, written "03".
     */
    private static String xorToHex(String test_key, String key)
    {
        String res="";
        while(key.length()<test_key.length()){
            key = key+key;
        }
        for(int i=0;i<test_key.length();i++){
            Integer a = Integer.valueOf(test_key.charAt(i));
            Integer b = Integer.valueOf(key.charAt(i));
            String digit = Integer.toHexString(a ^ b);
            // The zero pad keeps every byte at two digits, so the output is twice the length of
            // test_key for byte-range characters.
            if(digit.length()<2){
                digit = "0"+digit;
            }
            if(i==0)
                res = digit;
            else
                res = res+digit;
        }
        return res;
    }


}
