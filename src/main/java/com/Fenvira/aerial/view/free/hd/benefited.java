package com.Fenvira.aerial.view.free.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen message screen. It shows the "broncos" extra, and if "john" is a positive number of
 * milliseconds it returns RESULT_OK after that time and closes itself.
 */
public class benefited extends Activity {


long duration;
Bundle extras;
String message;
String resultKey;
CountDownTimer countDowntimer;

SharedPreferences prefs;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);                

	
	extras = getIntent().getExtras();
	// Without extras the text is empty and the duration stays 0, so the screen never closes on its
	// own.
	if (extras == null) {
		duration = 0; message = "";
	} else {
		duration = extras.getLong("john");
		message = extras.getString("broncos");
	}
	
	

	prefs = getSharedPreferences("poor", MODE_PRIVATE);
	resultKey= prefs.getString("mount", "");
	
	String swell = prefs.getString("swell","");
	// Copies "swell" into "freeware". ceramics.onResume stays open when "freeware" equals "swell",
	// so returning from here keeps that screen.
	prefs.edit().putString("freeware", swell).apply();

	
	// first create a view
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                     WindowManager.LayoutParams.FLAG_FULLSCREEN); 

	RelativeLayout rl = new RelativeLayout(this);
	
	// next create the text view showing the message
	TextView messageView = new TextView(this);

	
	
	// the layout fills the screen
	rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	messageView.setText(message);
	messageView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 20);
	messageView.setTextColor(Color.WHITE);
	RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	messageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	
	rl.addView(messageView,messageParams);
	setContentView(rl);
	
	// A duration of 0 or less starts no timer; only the back button leaves.
	if (duration > 0) {
		// The interval equals the whole duration, so no tick work matters; for example, 3000, 3000
		// finishes after about three seconds.
		countDowntimer = new CountDownTimer(duration,duration) {
	
	@Override
	public void onFinish() {
	    // return the result once the time is up
		
		Intent returnIntent = new Intent();
		// The extra's key is the stored "mount" string and its value is always empty.
		returnIntent.putExtra(resultKey,"");
		setResult(RESULT_OK,returnIntent);     
		finish();		
	
		 
	}

	@Override
	public void onTick(long millisUntilFinished) {
	    //this code will run when the clock is ticking but we don't care about that
	}
	};
	countDowntimer.start();
	}
	
	}

@Override
protected void onResume() {

    super.onResume();
}
@Override
protected void onDestroy() {
	// A screen left before its time returns no result later.
	if (countDowntimer != null) countDowntimer.cancel();
	super.onDestroy();

}
}
