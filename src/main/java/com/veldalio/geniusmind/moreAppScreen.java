/*
 * Activity showing two app store links and a close button, laid out by scaling fixed design sizes
 * to the screen's pixel dimensions. Every accepted tap plays the click sound and then closes the
 * screen, whether it opened a store page or was the close button. Store links are sent as market:
 * URIs, with an http web page as the fallback when no app can handle them.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class moreAppScreen extends Activity implements View.OnClickListener
{
	int Height,Width;
	Button Btn_Mil,Btn_tic,Btn_close;
	Animation ButtonClick;
	MusicManager musicManager;
	/**
	 * Time of the last accepted click; taps that come less than 1000 ms after it are ignored.
	 */
	private long MultiClick = 0;
	TextView txtBtn1,txtBtn2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app_screen);
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Height = displaymetrics.heightPixels;
        Width = displaymetrics.widthPixels;
        
        try
        {
        	musicManager = MusicManager.getInstance(getApplicationContext());
        }
        catch(Exception ex)
        {
        	
        }
        ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
        Btn_Mil = (Button)findViewById(R.id.BtnMileage);
        Btn_tic = (Button)findViewById(R.id.btntictac);
        Btn_close = (Button)findViewById(R.id.btnclosemore);
        
        Btn_Mil.setOnClickListener(this);
        Btn_tic.setOnClickListener(this);
        Btn_close.setOnClickListener(this);
        
        txtBtn1 =(TextView)findViewById(R.id.txtmileage); 
        txtBtn2 =(TextView)findViewById(R.id.txttictac);
        // Called after the text views are found, because setcontaint also styles txtBtn1 and
        // txtBtn2.
        setcontaint();
	}
	private void setcontaint() 
	{
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)findViewById(R.id.BackView).getLayoutParams();
		// On a 1080x1920 screen the panel is 1080*650/720 = 975 px wide and 1920*800/1280 = 1200
		// px tall.
		frm.width = GetWidth(650);
		frm.height = GetHieght(800);
		
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.AppsView).getLayoutParams();
		lin.topMargin = GetHieght(250);
		
		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.BtnMileage).getLayoutParams();
		lin1.width = GetWidth(200);
		lin1.height = GetHieght(200);
		
		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.tictacView).getLayoutParams();
		lin2.leftMargin = GetWidth(70);
		
		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.btntictac).getLayoutParams();
		lin3.width = GetWidth(200);
		lin3.height = GetHieght(200);
		
		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)findViewById(R.id.btnclosemore).getLayoutParams();
		lin4.width = GetWidth(240);
		lin4.height = GetHieght(100);
		lin4.topMargin = GetHieght(50);
		
		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams)findViewById(R.id.txttictac).getLayoutParams();
		lin5.topMargin = GetHieght(10);
		
		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams)findViewById(R.id.txtmileage).getLayoutParams();
		lin6.topMargin = GetHieght(10);
		
		
		textResize(txtBtn1, 35);
		textResize(txtBtn2, 35);
    }
	
	public void textResize(TextView textView,int size)
    {
    	int cust_size=size*2;
    	// The size is doubled and then scaled by screen width over 1280: a size of 35 on a
    	// 1080-px-wide screen gives 70*1080/1280 = 59 px after integer division.
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (cust_size*Width)/1280);
        // The font is loaded from assets on each call, so here it is loaded once per text view.
        Typeface cfont = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
        textView.setTypeface(cfont);
    }
	// Scales a value from the 720x1280 design layout to the actual screen
	private int GetHieght(int designValue) 
	{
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
		if (SystemClock.elapsedRealtime() - MultiClick < 1000)
    	{
    	   return;
    	}
    	MultiClick = SystemClock.elapsedRealtime();
    	
		// The sound plays before the branch, so every accepted tap makes it, including a tap on
		// close.
		playsound();
		if(v==Btn_Mil)
		{
			Btn_Mil.startAnimation(ButtonClick);
			String myurl = "market://details?id=com.veldalio.mileage";
			openBrowser(myurl);
			
		}
		else if(v == Btn_tic)
		{
			Btn_tic.startAnimation(ButtonClick);
			String myurl = "market://details?id=com.veldalio.tictactoe";
			openBrowser(myurl);
		}
		else if(v==Btn_close)
		{
			Btn_close.startAnimation(ButtonClick);
		}
		// Runs after any of the three buttons, so the screen closes right after the store activity
		// starts or the close animation begins.
		finish();
	}
	private void openBrowser(String link) 
	{
		Uri uri = Uri.parse(link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try 
        {
            startActivity(goToMarket);
        } 
        catch (ActivityNotFoundException e) 
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("market://", "http://play.google.com/store/apps/"))));
        }
		
	}
	public void playsound()
	{
		if(musicManager!=null)
		{
			musicManager.buttonClick();
    	}
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		// Returns false for every key without calling the superclass, so Activity's own onKeyDown
		// handling is skipped and the event is reported as not handled.
		return false;
    }
}
