/*
 * Settings screen activity that sizes its panel and six buttons from the display's pixel size,
 * then routes every tap through one debounced click handler. Reset removes four stored score and
 * data entries from the default SharedPreferences. Sound flips a flag held by PreferenceManager
 * and swaps the button image. Feedback opens a send-mail chooser, Rate us opens the store page,
 * and Help and About close this screen and start their own activities. An interstitial ad is
 * loaded at start, and again after Reset or Help, when the stored "ADS" value is 0. p1_ad is
 * shared by onCreate, onClick and LoadInterstitial, which replaces it on each call.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingScreen extends Activity implements View.OnClickListener
{
	Animation ButtonClick;
	Button Btn_Reset,Btn_Sound,Btn_Help,Btn_Feedback,Btn_Rateus,Btn_About;
	MusicManager musicManager;
	/**
	 * Display size in pixels, set once in onCreate and read by GetHieght and GetWidth; both are 0
	 * until then, so any scaling done earlier would yield 0.
	 */
	int Height,Width;
	SharedPreferences prefs ;
	InterstitialAd p1_ad;
	/**
	 * Time of the last accepted click from SystemClock.elapsedRealtime(); it starts at 0, so the
	 * first tap passes once the device has been up for more than a second.
	 */
	private long MultiClick = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_screen);
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Height = displaymetrics.heightPixels;
        Width = displaymetrics.widthPixels;
        // Created before any ad loading so that the isLoaded() checks in onClick have an object to
        // query even when "ADS" is nonzero and LoadInterstitial never runs.
        p1_ad=new InterstitialAd(SettingScreen.this);
        try
        {
        	// If getInstance throws, musicManager stays null and playsound quietly skips the click
        	// sound.
        	musicManager = MusicManager.getInstance(getApplicationContext());
        }
        catch(Exception ex)
        {
        	
        }
        prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing "ADS" entry reads as 0, so ads load unless a nonzero value has been stored
        // under that key.
        int isAds = prefs.getInt("ADS", 0);
	    if(isAds==0)
	    {
	    	LoadInterstitial();
	    }
		Btn_Reset = (Button)findViewById(R.id.btn_reset);
		Btn_Sound = (Button)findViewById(R.id.btn_sound);
		Btn_Help = (Button)findViewById(R.id.btn_help);
		Btn_Feedback = (Button)findViewById(R.id.btn_feedback);
		Btn_Rateus = (Button)findViewById(R.id.btn_rateus);
		Btn_About = (Button)findViewById(R.id.btn_aboutus);
		
		Btn_Reset.setOnClickListener(this);
		Btn_Sound.setOnClickListener(this);
		Btn_Help.setOnClickListener(this);
		Btn_Feedback.setOnClickListener(this);
		Btn_Rateus.setOnClickListener(this);
		Btn_About.setOnClickListener(this);
		
		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
		
		// The button image is chosen from the stored sound flag, and the same value is written
		// back.
		if(PreferenceManager.GetSound())
		{
			Btn_Sound.setBackgroundResource(R.drawable.soundon);
			PreferenceManager.SetSound(true);
		}
		else
		{
			Btn_Sound.setBackgroundResource(R.drawable.soundoff);
			PreferenceManager.SetSound(false);
		}
		// Runs after setContentView so that the views it resizes already exist.
		setcontaint();
	}
	private void setcontaint() 
	{
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)findViewById(R.id.BackView).getLayoutParams();
		// On a 1080x1920 screen the panel becomes 1080*502/720 = 753 px wide and 1920*936/1280 =
		// 1404 px tall.
		frm.width = GetWidth(502);
		frm.height = GetHieght(936);
		
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.ButtonView).getLayoutParams();
		lin.topMargin = GetHieght(70);
		
		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.btn_reset).getLayoutParams();
		// Every button gets this same scaled size, for example 1080*352/720 = 528 by 1920*110/1280
		// = 165 px on 1080x1920.
		lin1.width = GetWidth(352);
		lin1.height = GetHieght(110);
		
		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.btn_sound).getLayoutParams();
		lin2.topMargin = GetHieght(15);
		lin2.width = GetWidth(352);
		lin2.height = GetHieght(110);
		
		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.btn_help).getLayoutParams();
		lin3.topMargin = GetHieght(15);
		lin3.width = GetWidth(352);
		lin3.height = GetHieght(110);
		
		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)findViewById(R.id.btn_feedback).getLayoutParams();
		lin4.topMargin = GetHieght(15);
		lin4.width = GetWidth(352);
		lin4.height = GetHieght(110);
		
		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams)findViewById(R.id.btn_rateus).getLayoutParams();
		lin5.topMargin = GetHieght(15);
		lin5.width = GetWidth(352);
		lin5.height = GetHieght(110);
		
		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams)findViewById(R.id.btn_aboutus).getLayoutParams();
		lin6.topMargin = GetHieght(15);
		lin6.width = GetWidth(352);
		lin6.height = GetHieght(110);
		
		
	}
	// Scales a value from the 720x1280 design layout to the actual screen
	private int GetHieght(int designValue) 
	{
		// The multiplication comes before the division to keep precision, and the integer division
		// then truncates: a 15-unit gap on a 1920-px-tall screen is 28800/1280 = 22 px.
		return (Height*designValue)/1280;
	}
	private int GetWidth(int designValue) 
	{
		return (Width*designValue)/720;
	}

	@Override
	public void onClick(View v) 
	{
		// Ignore clicks that follow the previous one within a second
		if (SystemClock.elapsedRealtime() - MultiClick < 1000){
        	   return;
        }
        // The time is recorded only for accepted clicks, so taps inside the one-second window are
        // dropped without extending it.
        MultiClick = SystemClock.elapsedRealtime();
		
		if(v==Btn_Reset)
		{
			playsound();
			// The ad is shown before LoadInterstitial runs, because that call replaces p1_ad with
			// a new, unloaded instance.
			if(p1_ad.isLoaded())
			{
				p1_ad.show();
			}
			prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int isAds = prefs.getInt("ADS", 0);
		    if(isAds==0)
		    {
		    	LoadInterstitial();
		    }
			Btn_Reset.startAnimation(ButtonClick);
			// All four keys are removed in one commit, which writes synchronously before the toast
			// appears.
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("userScore");
			editor.remove("userScoreABC");
			editor.remove("ABCDataArr");
			editor.remove("intDataArr");
			editor.commit();
			Toast.makeText(getApplicationContext(), "Reset Successfully!!", Toast.LENGTH_SHORT).show();
		}
		else if(v==Btn_Sound)
		{
			playsound();
			Btn_Sound.startAnimation(ButtonClick);
			// Reads the current flag and stores its opposite, so after each tap the button image
			// matches the stored value.
			if(PreferenceManager.GetSound())
			{
				Btn_Sound.setBackgroundResource(R.drawable.soundoff);
				PreferenceManager.SetSound(false);
			}
			else
			{
				Btn_Sound.setBackgroundResource(R.drawable.soundon);
				PreferenceManager.SetSound(true);
			}
		}
		else if(v==Btn_Help)
		{
			playsound();
			// finish() only marks this activity to close, and the code after it still runs, so the
			// ad and HelpScreen are still started from here.
			finish();
			if(p1_ad.isLoaded())
			{
				p1_ad.show();
			}
			
			prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int isAds = prefs.getInt("ADS", 0);
		    if(isAds==0)
		    {
		    	LoadInterstitial();
		    }
			Btn_Help.startAnimation(ButtonClick);
			Intent myintent = new Intent(getApplicationContext(),HelpScreen.class);
			startActivity(myintent);
		}
		else if(v==Btn_Feedback)
		{
			playsound();
			Btn_Feedback.startAnimation(ButtonClick);
			
			Intent i = new Intent();
	        i.setAction(android.content.Intent.ACTION_SEND); 
	        // Restricts the send intent to one mail app package; if starting the chooser throws
	        // ActivityNotFoundException, a toast is shown instead.
	        i.setPackage("com.google.android.gm");
	        i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"feedback@mail.example"});
	        
	        // The subject is the app name and version string resources joined by "-".
	        i.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.app_name)+"-"+getString(R.string.app_ver));
	        i.putExtra(android.content.Intent.EXTRA_TEXT, "");
	        i.setType("*/*");
	        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        try
	        {
	        startActivity(Intent.createChooser(i, "Send mail.."));
	        }
	        catch(android.content.ActivityNotFoundException ex)
	        {
	      	  Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	        }
		}
		else if(v==Btn_Rateus)
		{
			playsound();
			Btn_Rateus.startAnimation(ButtonClick);
			String myurl = "https://play.google.com/store/apps/details?id=com.veldalio.geniusmind";
			openBrowser(myurl);
		}
		else if(v==Btn_About)
		{
			playsound();
			finish();
			Btn_About.startAnimation(ButtonClick);
			Intent myintent = new Intent(getApplicationContext(),AboutScreen.class);
			startActivity(myintent);
		}
	}
	private void openBrowser(String link) 
	{
		// First tries a market: URI for this app's own package; if no activity handles it, the
		// same details page is opened over http.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
	    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	    try 
	    {
	        startActivity(goToMarket);
	    } 
	    catch (ActivityNotFoundException e) 
	    {
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
	    }
	}
	public void playsound()
	{
		// musicManager is null when MusicManager.getInstance threw in onCreate, and in that case
		// taps play no sound.
		if(musicManager!=null)
		{
			musicManager.buttonClick();
    	}
	}
	public void LoadInterstitial()
	{
		// Each call builds a new InterstitialAd and drops the previous reference, so isLoaded() in
		// onClick reports only on the latest request.
		p1_ad=new InterstitialAd(SettingScreen.this);
		// The ad unit id is read from the banner_id string resource.
		p1_ad.setAdUnitId(getString(R.string.banner_id));

		AdRequest p1_adRequest = new AdRequest.Builder().build();
		p1_ad.loadAd(p1_adRequest);
		System.out.println("=>>>>>>>load1>>>>>>>>>>>>>>>>>>");
		// The listener is attached after loadAd; its callbacks only call super and print
		// load-progress markers to standard output.
		p1_ad.setAdListener(new AdListener()
		{ 
		   @Override
		   public void onAdOpened() 
		   {
		     super.onAdOpened();
		   }

		   @Override
		   public void onAdLoaded() 
		   {
			super.onAdLoaded();
		    System.out.println("=>>>>>>>load2>>>>>>>>>>>>>>>>>>");
		   }

		   @Override 
		   public void onAdFailedToLoad(int errorCode) 
		   {
		     super.onAdFailedToLoad(errorCode);
		     System.out.println("=>>>>>>>>>>>load3>>>>>>>>>>>>>>");
		   }

		   @Override
		   public void onAdClosed() 
		   {
		     super.onAdClosed();
		   }
		 });
	}

}
