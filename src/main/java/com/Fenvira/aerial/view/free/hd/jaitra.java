/*
 * Builds a screen whose texts all come from the "poor" preferences, with a back button and a share
 * menu item. It stores karna as its "freeware" marker and then reads the config under "foregoing".
 * After loading settings into timber, it loads and shows an ad under the mumtaz key when the
 * colts41 limits allow it. Package names for the images are read at click time, not in onCreate.
 */
package com.Fenvira.aerial.view.free.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * A list of seven entries that share the "homes" label. Each image opens a package page through
 * openStorePage, with the package name read from a different preference key.
 */
public class jaitra extends Activity {


SharedPreferences.Editor editor;
SharedPreferences prefs;

/**
 * Web URL prefix, used for package pages and for the shared text.
 */
String storeWebPrefix;
String defaultValue;
/**
 * Prefix of the URI offered first to storePackage's activity.
 */
String storeAppPrefix;
String storePackage;
String anthrax;
String urlPrefix;
String karna;
/**
 * Key under which timber counts this screen's ad shows and clicks.
 */
String mumtaz;
/**
 * MIME type for the share intent, read from "aisle".
 */
String shareType;
String breeding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);  
		
		// first create a view

		setContentView(R.layout.consider);

		// The back button only finishes this screen.
		final Button back = findViewById(R.id.bargains);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {           
                finish();
            }
        });
        
        
        prefs = getSharedPreferences("poor",MODE_PRIVATE);
        defaultValue = "";

        
        
		karna = prefs.getString("karna", defaultValue);
		mumtaz = prefs.getString("mumtaz", defaultValue);
	
	    storeAppPrefix = prefs.getString("remortgage", defaultValue);
	    storeWebPrefix = prefs.getString("malignant", defaultValue);
	    urlPrefix = prefs.getString("swapan", defaultValue);
	    anthrax = prefs.getString("anthrax", defaultValue);
	    storePackage = prefs.getString("armor", defaultValue);
	    shareType = prefs.getString("aisle", defaultValue);
        breeding= prefs.getString("breeding", defaultValue);


		// ceramics.onResume reads this value when the user returns there and finishes unless it
		// matches swell, spurs with a matching placement, or theatres.
		getSharedPreferences("poor",MODE_PRIVATE).edit().putString("freeware", karna).apply();
		

		final TextView tv = findViewById(R.id.puppy);
	    tv.setText(prefs.getString("spirit",defaultValue));
	    
	    final TextView tv1 = findViewById(R.id.positives);
	    tv1.setText(prefs.getString("pills",defaultValue));
	    
	    final ImageView iv1 = findViewById(R.id.amelia);
	    
	    final TextView tv31 = findViewById(R.id.typo);
	    // The same "homes" text is placed under every image.
	    tv31.setText(prefs.getString("homes", defaultValue));
	    
    	
		iv1.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   
        	   
				// The package name comes from "mind"; an empty value leaves the query as the bare
				// storeAppPrefix.
				openStorePage(jaitra.this,prefs.getString("mind",defaultValue));
				
            }
			
        });
    
		final TextView tv321 = findViewById(R.id.tire);
	    tv321.setText(prefs.getString("vent",defaultValue));
		
		final ImageView iv92 = findViewById(R.id.thanked);
	    
	    final TextView tv93 = findViewById(R.id.wines);
	    tv93.setText(prefs.getString("homes",defaultValue));
	    
    	
		iv92.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   
				// The key is read on each click, so a value stored after onCreate is the one used.
				openStorePage(jaitra.this,prefs.getString("travelers",defaultValue));
				
            }
			
			});
		
		final TextView tv311 = findViewById(R.id.statistic);
	    tv311.setText(prefs.getString("fireplace",defaultValue));
	    
		
		final ImageView iv11 = findViewById(R.id.success);
	        
	    final TextView tv41 = findViewById(R.id.donations);
	    tv41.setText(prefs.getString("homes", defaultValue));
	    
    	
		iv11.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   
				// A missing key yields an empty package name, so only the prefix is queried.
				openStorePage(jaitra.this,prefs.getString("shot",defaultValue));
				
            }
			
			});
    
    final TextView tv312 = findViewById(R.id.secsg);
    tv312.setText(prefs.getString("dharanidhar",defaultValue));

	
	final ImageView iv0 = findViewById(R.id.beat);
    
    final TextView tv399 = findViewById(R.id.simpler);
    tv399.setText(prefs.getString("homes", defaultValue));
    
	
	iv0.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
    	   
			// Each image has its own key, and two images share a key only if the stored names
			// coincide.
			openStorePage(jaitra.this,prefs.getString("pudding",defaultValue));
			
        }
		
	});

	
	final TextView tv313 = findViewById(R.id.reflected);
    tv313.setText(prefs.getString("chickens",defaultValue));

	
	final ImageView iv13 = findViewById(R.id.sentences);
    
    final TextView tv310 = findViewById(R.id.sonoma);
    tv310.setText(prefs.getString("homes", defaultValue));
    
	
	iv13.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
    	   
			openStorePage(jaitra.this,prefs.getString("arcadia",defaultValue));
			
        }
		
	});

	final TextView tv314 = findViewById(R.id.polaroid);
    tv314.setText(prefs.getString("signs",defaultValue));
	
	final ImageView iv31 = findViewById(R.id.afternoon);
    
    final TextView tv391 = findViewById(R.id.grant);
    tv391.setText(prefs.getString("homes", defaultValue));
    
	
	iv31.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
    	   
			openStorePage(jaitra.this,prefs.getString("vacant",defaultValue));
			
        }
		
	});
	
	final TextView tv315 = findViewById(R.id.nuggets);
    tv315.setText(prefs.getString("regarded",defaultValue));

	
	final ImageView iv30 = findViewById(R.id.dietary);
    
    final TextView tv310a = findViewById(R.id.placebo);
    tv310a.setText(prefs.getString("homes", defaultValue));
    
	
	iv30.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
    	   
			openStorePage(jaitra.this,prefs.getString("moines",defaultValue));
			
        }
		
	});

	
	final TextView tv316 = findViewById(R.id.echo);
    tv316.setText(prefs.getString("gradually",defaultValue));
	
	final ImageView iv32 = findViewById(R.id.cumulative);
    
    final TextView tv392 = findViewById(R.id.pragmatic);
    tv392.setText(prefs.getString("homes", defaultValue));
    
	
	iv32.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
    	   
			openStorePage(jaitra.this,prefs.getString("composers",defaultValue));
			
        }
		
	});

	
	final RelativeLayout mainLL = findViewById(R.id.mainLL);
	
	// Set in code, so it applies whatever background the layout gives mainLL.
	mainLL.setBackgroundColor(Color.BLACK);
	
	
	Gson gson = new Gson();
  	blanco settings = null;	  	
  	
	// Gson returns null for an empty string, so "foregoing" must hold a JSON object, because
	// settings is read next.
	settings  = gson.fromJson(prefs.getString("foregoing", defaultValue), blanco.class);
	
	// Defaulting keeps russ from being given null.
	if (settings.colts41 == null) { settings.colts41 = "";}
	
	// As in ceramics.onCreate, timber.loadSettings runs before the gate is checked.
	timber.loadSettings(this);

  	// The colts41 string supplies the show and click limits, the request spacing, the network, the
  	// ad unit and the wait time used below.
  	russ m = new russ(settings.colts41);
  	
  	
	// All four checks must pass: shows and clicks under the limits, no store click recorded, and
	// "simpson" true.
	if (timber.adShowsToday(this,mumtaz) < m.maxShows && timber.adClicksToday(this, mumtaz) < m.maxClicks && prefs.getLong("daewoo", 0) < 1 && prefs.getBoolean("simpson",false)) {
		
		
		// setNetwork and loadAndShow run only when requestIsDue returns true.
		if (timber.requestIsDue(this, mumtaz, m.skipFirst, m.interval, m.itemLimit))
		{

			timber.setNetwork(m.network);
	        
	        // The show is counted under mumtaz, which the gate above reads on the next visit.
	        timber.loadAndShow(m.adUnitId,this,m.waitMillis, mumtaz);
	 
		}    
	}
    
	}


@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.pollutant, menu);
    // The menu from pollutant is added before the superclass result is returned.
    return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_share) {
    	
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The shared text is storeWebPrefix followed by this app's package name, and the MIME type
        // comes from the stored "aisle".
        share.putExtra(Intent.EXTRA_TEXT, (storeWebPrefix + getPackageName()));
        share.setType(shareType);
        // The send intent is started directly, without a chooser.
        startActivity(share);

        return true;
    }

    return super.onOptionsItemSelected(item);
}

	@Override
	protected void onPause() {

	    super.onPause();

	}
	
	/**
	 * Takes a View so that it fits the signature used by an android:onClick layout attribute, and
	 * it only finishes.
	 */
	public void exits(View view) {
		
		finish();
	}
	
	@Override
	protected void onResume() {

	    super.onResume();

	}
	
	/**
	 * Same lookup as ceramics.openStorePage: it prefers storePackage's activity for storeAppPrefix
	 * plus pkgName, then falls back to storeWebPrefix plus pkgName.
	 */
	public void openStorePage(Context context_, java.lang.String pkgName){
		  
		  String query = storeAppPrefix + pkgName;
  
		  PackageManager mgr = context_.getPackageManager();
		  List<ResolveInfo> infos = mgr.queryIntentActivities(
		        new Intent(Intent.ACTION_VIEW, Uri.parse(query)), 0);
  
		  
		  boolean appFound = false;
		  
		  // Only an activity from storePackage is started directly; handlers from other packages
		  // lead to the web URL.
		  for (ResolveInfo info : infos) {
			  
			  
			  
				if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {

					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(query));
					ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.setComponent(comp);
					context_.startActivity(intent);
					appFound = true;
					break;
			  }
			};
		
			// Reached when no listed activity belongs to storePackage.
			if (!appFound) {
				String storeQueryUrl = storeWebPrefix + pkgName;
				context_.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeQueryUrl)));

			}
	}
	
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// Results go to timber.onResult unchanged, as in ceramics.
timber.onResult(requestCode,resultCode,data);
}
	
	
	

}
