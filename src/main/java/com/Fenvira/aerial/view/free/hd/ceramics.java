/*
 * Builds a screen from strings and counters in the "poor" preferences and from the JSON config
 * stored under "foregoing". It wires three buttons: proportion opens a store page, starts jaitra
 * or opens a URL; fronts shows an ad preloaded through timber or closes; expressly closes. While
 * it opens, it asks timber for show and click counts before loading, showing or preloading ads,
 * with the limits taken from russ objects built from the colts strings. Each screen writes its own
 * marker into "freeware", and later resumes read it back to decide whether this screen refreshes
 * its preload or finishes.
 */
package com.Fenvira.aerial.view.free.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

@SuppressWarnings("unused") public class ceramics extends Activity {

SharedPreferences.Editor editor;
String theatres ;
String sujan;
String defaultValue;

String obedience ;
String kappa ;
String officers ; 
String maximizing ;
String spurs;
String offences;
String inclusive;
String resign;
String urlPrefix;
String rajendramohan ;  
String storeWebPrefix;
String swell;
String innings;
String storePackage;

String kenwood;
String atralarasu;

/**
 * Loaded from "lanka" in onCreate.
 */
long launchCount;

String conform;

String storeAppPrefix;
String shutdown;

/**
 * Mirrors the stored "daewoo" count and is raised together with it after a store page opens.
 */
long storeClicks;

/**
 * Mirrors the stored "lasts" count, raised each time the single-button layout is applied.
 */
long attempts;

/**
 * Counts onResume calls since the last onCreate.
 */
long resumeCount;

String tray;
String anthrax;

long totalSets;
long setsThisLaunch;

/**
 * Intent flags added to the URL intent in LaunchClickListener.
 */
int flags;

SharedPreferences prefs;

blanco data;

long totalSaves;
long savesThisLaunch;

private InterstitialAd interstitialAd;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);       
	// Reset here so the resumeCount > 1 test in onResume counts from this creation, where the
	// first resume always follows onCreate.
	resumeCount = 0;
	
	data = new blanco();
	
	prefs = getSharedPreferences("poor", MODE_PRIVATE);
	
	theatres = prefs.getString("theatres", "");
	obedience = prefs.getString("obedience", "");
	kappa = prefs.getString("kappa", "");
	swell = prefs.getString("swell", "");
	spurs = prefs.getString("spurs", "");
	officers = prefs.getString("officers", "");
	maximizing = prefs.getString("maximizing", "");
	conform = prefs.getString("conform","");
	rajendramohan = prefs.getString("rajendramohan","");
	storePackage = prefs.getString("armor","");
	defaultValue = "";
	offences = prefs.getString("offences", "");
	inclusive = prefs.getString("inclusive","");
	resign = prefs.getString("resign", "");
	shutdown = prefs.getString("shutdown","");
	sujan = prefs.getString("sujan","");
	innings = prefs.getString("innings","");
	tray = prefs.getString("tray", "");
    storeAppPrefix = prefs.getString("remortgage", "");
    storeWebPrefix = prefs.getString("malignant", "");

    urlPrefix = prefs.getString("swapan", "");
    anthrax = prefs.getString("anthrax", "");
    
    kenwood = prefs.getString("kenwood", "");
    atralarasu = prefs.getString("atralarasu", "");
   

    // "saab", or kenwood when "saab" is absent, must hold a decimal integer, or parseInt throws
    // NumberFormatException.
    flags = Integer.parseInt(prefs.getString("saab",kenwood));

    // Marks this screen as current, so onResume can tell which screen the user last left.
    getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", theatres).apply();
    
    Gson gson = new Gson();
	// Gson returns null for an empty string, so "foregoing" must hold a JSON object before this
	// screen starts, because config's fields are read below.
	blanco config  = gson.fromJson(prefs.getString("foregoing", ""), blanco.class);
		
	// The per-launch and total set and save counts are only read here and feed the layout test
	// further down.
	setsThisLaunch = prefs.getLong("premendra",0);
	savesThisLaunch = prefs.getLong("jayesh",0);

	totalSets = prefs.getLong("stripped",0);
    totalSaves = prefs.getLong("popup",0);
    
    launchCount = prefs.getLong("lanka",0);
    storeClicks = prefs.getLong("daewoo", 0);
    attempts = prefs.getLong("lasts",0);
    
    // first create a view
 	setContentView(R.layout.fried);
 	
	final Button proportionButton = findViewById(R.id.proportion);
	proportionButton.setText(prefs.getString("ganendra",""));
	
	final Button frontsButton = findViewById(R.id.fronts);
	frontsButton.setText(prefs.getString("blessing",""));

	// The three branches are tried in order, so the store page wins whenever its gate holds. The
	// config is parsed once, when the listener is built.
	class LaunchClickListener implements View.OnClickListener {
	     
		  ceramics act;
		  Gson gson;
		  blanco settings;
		  
		  LaunchClickListener (ceramics act_) {
			  act = act_;
			  gson = new Gson();
			  settings  = gson.fromJson(prefs.getString("foregoing", ""), blanco.class);
			  
		  }
		  public void onClick(View v) {

			// The store branch runs only while adShowsToday for maximizing is 0, there has been no store
			// click yet ("daewoo" under 1) and fewer than 5 attempts are stored in "lasts".
			if(timber.adShowsToday(act,maximizing) == 0 && act.storeClicks < 1 && act.attempts < 5) {
				try {

					// The page is for this app's own package. The counters are raised only after
					// openStorePage returns without throwing, so a failed start leaves "daewoo"
					// unchanged and closes the screen.
					openStorePage(act,act.getPackageName());
					
					act.editor = act.prefs.edit();
		            // Both the stored value and storeClicks go up by one, so later clicks skip
		            // this branch and every ad gate that needs "daewoo" under 1 stays shut.
		            act.editor.putLong("daewoo", act.prefs.getLong("daewoo",0) + 1);
		            act.editor.apply();
		            prefs= getSharedPreferences("poor",MODE_PRIVATE);
		            
		            act.storeClicks += 1;

				} catch (ActivityNotFoundException notFound) { 
					act.finish(); 
				}
			}
			else if ((!((act.setsThisLaunch + act.savesThisLaunch) % 2 == 0) || !settings.stella.toLowerCase().equals(conform)) && !settings.stella.toLowerCase().equals(rajendramohan)) {
				// Example: 2 sets and 1 save this launch give the odd sum 3, so jaitra opens
				// unless the lower-cased stella equals rajendramohan. With an even sum, stella
				// must also differ from conform.
				Intent myIntent = new Intent(act, jaitra.class);
				act.startActivity(myIntent);
			}

			else {
		        // The URL is urlPrefix followed by the stored "smiles"; the flags parsed from "saab"
		        // are added to the intent.
		        String url = urlPrefix + 
		        		(act.prefs.getString("smiles","")) ;
				
				final Intent urlIntent = new Intent(Intent.ACTION_VIEW,
				                                Uri.parse(url));
				urlIntent.addFlags(flags);

				try { 
					// The marker becomes officers before leaving, and onResume later compares it
					// with swell, spurs and theatres.
					getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", officers).apply();
					act.startActivity(urlIntent);	
		            
				} catch (ActivityNotFoundException notFound) { 
					// No app can view the URL, so the screen closes.
					act.finish();
				}
			}
		  }
	}
	 
	// Unlike LaunchClickListener, this listener reparses the config on every click.
	class ProceedClickListener implements View.OnClickListener {
		
		  ceramics act;
		  
		  ProceedClickListener (ceramics act_) {
			  act = act_;
		  }
		  
		  public void onClick(View v) {

				Gson gson = new Gson();
			  	blanco settings = null;
				
		  		settings = gson.fromJson(prefs.getString("foregoing",""), blanco.class);
		  			
		  		// An absent colts32 becomes an empty string, so russ is always given a non-null
		  		// string.
		  		if (settings.colts32 == null) { settings.colts32 = "";}

		  		russ c = new russ(settings.colts32);
									
				// All four conditions must hold: adShowsToday and adClicksToday are under the colts32 limits,
				// there is no store click yet, and "simpson" is true. Any failure closes the
				// screen.
				if (timber.adShowsToday(act,kappa) < c.maxShows &&
				timber.adClicksToday(act,kappa) < c.maxClicks && prefs.getLong("daewoo", 0) < 1 && prefs.getBoolean("simpson",false)) {

					// The skip, interval and item-limit values come from colts32. An ad is shown
					// only when a request is due and one is already preloaded.
					if (timber.requestIsDue(act,kappa,c.skipFirst, c.interval, c.itemLimit)) {
				    
						if (timber.isPreloaded(act)) {
							timber.showPreloaded(act,c.waitMillis,kappa);
						}
						else {act.finish(); }
					}
					
					else {act.finish(); }
				}

				else {act.finish(); }
			}
	}
	 
	

	
	// Only finishes the activity it was built with.
	class FinishClickListener implements View.OnClickListener {
		  Activity act;
		  
		  FinishClickListener (Activity act_) {
			  act = act_;
		  }
		  public void onClick(View v) {
			  act.finish();
		  }
	}
	

    proportionButton.setOnClickListener(new LaunchClickListener(this));
	frontsButton.setOnClickListener(new ProceedClickListener(this));
	final Button expressButton = findViewById(R.id.expressly);
    final RatingBar endeavor = findViewById(R.id.endeavor);
    // Hidden by default and made visible only in the prompt branch below.
    endeavor.setVisibility(View.GONE);
    expressButton.setOnClickListener(new FinishClickListener(this));

    if (config.colts31 == null) { config.colts31 = "";}
    
	// Settings are loaded into timber before any of its counters are queried below.
	timber.loadSettings(this);
    russ d = new russ(config.colts31);
    
    boolean showDirectAd = false;
	// showDirectAd can only become true under the same four-part gate, here keyed by obedience
	// with the colts31 limits.
	if (timber.adShowsToday(this,obedience) < d.maxShows && timber.adClicksToday(this,obedience) < d.maxClicks && prefs.getLong("daewoo",0) < 1 && prefs.getBoolean("simpson",false) ) {

		// This only records whether the ad is due. The ad itself loads after the text views are
		// filled.
		showDirectAd = timber.requestIsDue(this, obedience, d.skipFirst, d.interval, d.itemLimit);

	}
	
	// A due direct ad takes priority over this prompt branch, which also needs no maximizing show
	// today, no store click and fewer than 5 attempts.
	if (timber.adShowsToday(this,maximizing) == 0 && !showDirectAd && storeClicks < 1 && attempts < 5) {
		
		
		final TextView tv = findViewById(R.id.bite);
	    tv.setText(prefs.getString("arid",""));
	    
	    endeavor.setVisibility(View.VISIBLE);

	    gson = new Gson();
	    // The config is parsed again here, and colts32 is defaulted on this copy.
	    config  = gson.fromJson(prefs.getString("foregoing", ""), blanco.class);
		
	    if (config.colts32 == null) { config.colts32 = "";}
	    
		
		// Example: 10 sets and 7 saves in all give 17, which is over 15, and 3 sets and 2 saves in
		// this launch give 5, which is over 1. The second clause is then true whatever the config says.
		if (((!prefs.getBoolean("simpson",false) || timber.adShowsToday(this,maximizing)==0) && setsThisLaunch + savesThisLaunch > config.anadi && config.libc.equals(atralarasu))
				|| (totalSets + totalSaves > 15 && setsThisLaunch + savesThisLaunch > 1)) {
			
	    	// Hiding fronts and dropping proportion's right-edge rule in favour of centring leaves
	    	// one centred button.
	    	findViewById(R.id.fronts).setVisibility(View.GONE);
			
	    	final Button right = findViewById(R.id.proportion);
		    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)right.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			right.setLayoutParams(params);
			
	        editor = prefs.edit();
            // After 5 such layouts, attempts reaches 5 and both this branch and
            // LaunchClickListener's store branch stop running.
            editor.putLong("lasts", prefs.getLong("lasts",0) + 1);
            editor.apply();
            
        	prefs= getSharedPreferences("poor",MODE_PRIVATE);
        	
        	attempts ++;

	    }
	}
		else { final TextView tv = findViewById(R.id.bite);
	    // Used whenever the prompt branch's outer gate fails.
	    tv.setText(prefs.getString("sohail",""));}
	    
	    
	    final TextView fledView = findViewById(R.id.fled);
	    fledView.setText(prefs.getString("mirrors",""));
	    
	    
		final TextView toledoView = findViewById(R.id.toledo);
	    toledoView.setText(prefs.getString("falling",""));
	    
	    
	    if (showDirectAd){

			timber.setNetwork(d.network);
	        
	        // The direct ad uses colts31's network, ad unit and wait time, counted under
	        // obedience.
	        timber.loadAndShow(d.adUnitId,this,d.waitMillis, obedience);
			
		}
		
	    // Needed again because config may still be the first parse, where colts32 was never
	    // defaulted.
	    if (config.colts32 == null) { config.colts32 = "";}
	    
	    russ e = new russ(config.colts32);
	    
		// Checked independently of showDirectAd, keyed by kappa with the colts32 limits.
		if (timber.adShowsToday(this,kappa) < e.maxShows && timber.adClicksToday(this,kappa) < e.maxClicks && prefs.getLong("daewoo",0) < 1 && prefs.getBoolean("simpson",false) ) {

			timber.setNetwork(e.network);
	        
	        // The preloaded ad is what ProceedClickListener later shows, under the same kappa key.
	        timber.preload(e.adUnitId,this,kappa);
		}

	
}

@Override
protected void onDestroy() {
	
	// Restores this screen's own marker.
	getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", theatres).apply();
	
	super.onDestroy();
}

@SuppressWarnings("deprecation")
@Override
protected void onResume() {

    super.onResume();
    resumeCount += 1;
    
    // Only resumes after the first one, that is returns to this screen, run the check.
    if (resumeCount > 1) {
    	// the screen last stored under "freeware" decides whether this screen stays open
        boolean reenter = getSharedPreferences("poor",MODE_PRIVATE).getString("freeware", "").equals(swell) ||
        	(getSharedPreferences("poor",MODE_PRIVATE).getString("freeware", "").equals(spurs) ? timber.placement.equals(obedience) :
        		getSharedPreferences("poor",MODE_PRIVATE).getString("freeware", "").equals(theatres));

    
    // Example: a marker equal to swell re-enters; one equal to spurs re-enters only if
    // timber.placement equals obedience; any other marker re-enters only if it equals theatres.
    if (reenter) {
		
		Gson gson = new Gson();
	  	blanco settings = null;	  	
		
	  	settings = gson.fromJson(prefs.getString("foregoing", ""), blanco.class);
		
	  	if (settings.colts32 == null) { settings.colts32 = "";}

	  	russ e2 = new russ(settings.colts32);
		if (timber.adShowsToday(this,kappa) < e2.maxShows && timber.adClicksToday(this,kappa) < e2.maxClicks && prefs.getLong("daewoo",0) < 1 && prefs.getBoolean("simpson",false) ) {
			
			boolean adReady = timber.isPreloaded(this);
			// With an ad ready, it proceeds only if timber.preloadKey differs from kappa; with none
			// ready, it always proceeds.
			boolean go = adReady ? !timber.preloadKey.equals(kappa) : true;
			
			if (go) {
				
				// A ready ad under another key is destroyed before the kappa ad is preloaded in
				// its place.
				if (adReady) {timber.destroyAds(this); }
				
				timber.setNetwork(e2.network);
		        
		        timber.preload(e2.adUnitId,this,kappa);
			}
		}
    }
	  	
	  	
	  	// Both paths reset the marker to theatres, and only a screen that does not re-enter
	  	// finishes.
	  	if (!reenter) {
	  		getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", theatres).apply();
	  		finish();}
	  	else {getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", theatres).apply();}
    }
	  		}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Activity results are handed to timber.onResult unchanged.
	timber.onResult(requestCode,resultCode,data);
	}
	
	/**
	 * Opens storeAppPrefix plus pkgName in the app whose package is storePackage when it resolves.
	 * Otherwise it opens storeWebPrefix plus pkgName with any handler.
	 */
	public void openStorePage(Context context_, java.lang.String pkgName){
		  
		  String query = storeAppPrefix + pkgName;
  
		  PackageManager mgr = context_.getPackageManager();
		  // Flags 0 lists every activity able to view the URI. An empty list skips the loop and
		  // leads straight to the web URL.
		  List<ResolveInfo> infos = mgr.queryIntentActivities(
		        new Intent(Intent.ACTION_VIEW, Uri.parse(query)), 0);
  
		  
		  boolean appFound = false;
		  
		  for (ResolveInfo info : infos) {
			  
				// The first entry from storePackage wins, and break ensures only one launch.
				if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {

					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(query));
					ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
					// FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, not only an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.setComponent(comp);
					context_.startActivity(intent);
					appFound = true;
					break;
			  }
			};
		
			if (!appFound) {
				String storeQueryUrl = storeWebPrefix + pkgName;
				// An ActivityNotFoundException from this start reaches the caller, and
				// LaunchClickListener catches it and finishes.
				context_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeQueryUrl)));

			}
	}

	
}
