/*
 * Shows an about page whose views are sized in proportion to the screen, and whose mail entry
 * opens a mail composer. onCreate reads the display size into Width and Height, binds the text
 * views, turns the web address view into a link and wires the mail click handler. It then calls
 * setcontaint, which needs those sizes already set. setcontaint scales margins and the logo
 * against a 720 by 1280 reference layout, and hands each text view to textResize for a width-based
 * pixel size and a font asset.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AboutScreen extends Activity {

	/**
	 * Display size in pixels, filled in onCreate. Every scaling helper reads these, so they must
	 * be set before setcontaint runs.
	 */
	int Width, Height;
	TextView ScreenTitle,Appname,TxtFB,Appversion,TxtMail,TxtThnks,TxtFacebook,TxtGmail;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_screen);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;

		ScreenTitle = (TextView)findViewById(R.id.txtScreenTitle);
		Appname = (TextView)findViewById(R.id.txtappname);
		Appversion = (TextView)findViewById(R.id.txtversion);
		TxtFB = (TextView)findViewById(R.id.txtfb);
		TxtMail = (TextView)findViewById(R.id.txtmail);
		TxtThnks = (TextView)findViewById(R.id.txtthanks);
		TxtFacebook = (TextView)findViewById(R.id.txtfacebook);
		TxtGmail = (TextView)findViewById(R.id.txtGmail);

		// Looks up the same view as TxtFB. Linkify turns the web address set here into a clickable
		// link.
		TextView hyper=(TextView)findViewById(R.id.txtfb);
		hyper.setText("https://www.facebook.com/samplestudio");
		Linkify.addLinks(hyper, Linkify.WEB_URLS);

		TxtMail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				// Pins the send intent to one mail app's package, so the chooser only lists
				// matching activities. If none exists, startActivity throws
				// ActivityNotFoundException, which is caught below to show a toast.
				i.setPackage("com.google.android.gm");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { "samplestudio@studio.example" });
				// The subject is the app name and the version string joined by a hyphen.
				i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "-" + getString(R.string.app_ver));
				i.putExtra(Intent.EXTRA_TEXT, "");
				// A wildcard MIME type lets any send activity in the pinned package accept the
				// intent.
				i.setType("*/*");
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try { startActivity(Intent.createChooser(i, "Send mail..")); } 
				catch (ActivityNotFoundException ex) { Toast.makeText(getApplicationContext(),"There are no email clients installed.", Toast.LENGTH_SHORT).show(); }

			}
		});

		setcontaint();

	}

	private void setcontaint() 
	{               
		// Each cast assumes the view's parent is a LinearLayout, otherwise it throws
		// ClassCastException. The params are changed in place during onCreate, before the first
		// layout pass, so the new values apply without calling setLayoutParams.
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.txtScreenTitle).getLayoutParams();
		lin.topMargin = GetHieght(50);

		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.logoImg).getLayoutParams();
		lin1.topMargin = GetHieght(40);
		// Logo width scales by screen width and height by screen height. On 1080 by 1920 pixels
		// both become 600, so the logo keeps its proportion only when the screen matches the 720
		// by 1280 ratio.
		lin1.width = GetWidth(400);
		lin1.height = GetHieght(400);
		
		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.txtappname).getLayoutParams();
		lin2.topMargin = GetHieght(30);
		
		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.txtversion).getLayoutParams();
		lin3.topMargin = GetHieght(15);
		
		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)findViewById(R.id.txtfb).getLayoutParams();
		lin4.topMargin = GetHieght(15);
		
		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams)findViewById(R.id.txtmail).getLayoutParams();
		lin5.topMargin = GetHieght(15);
		
		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams)findViewById(R.id.txtthanks).getLayoutParams();
		lin6.topMargin = GetHieght(25);
		
		LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams)findViewById(R.id.txtfacebook).getLayoutParams();
		lin7.topMargin = GetHieght(15);
		
		LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams)findViewById(R.id.txtGmail).getLayoutParams();
		lin8.topMargin = GetHieght(15);

		textResize(ScreenTitle, 80);
		textResize(Appname, 55);
		textResize(Appversion, 40);
		textResize(TxtFB, 40);
		textResize(TxtMail, 40);
		textResize(TxtThnks, 40);
		textResize(TxtFacebook, 40);
		textResize(TxtGmail, 40);
		
	}

	public void textResize(TextView textView,int size)
	{
		// The size is doubled and scaled by width over 1280, in raw pixels: size 80 on a 1080-wide
		// screen gives 1080*160/1280 = 135 px. Multiplying before dividing keeps the integer
		// division from truncating early. The font asset is loaded again on every call.
		int cust_size = 2*size;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Width * cust_size/1280);
		Typeface cfont=Typeface.createFromAsset(getAssets(),"font/Cartwheel.otf");  
		textView.setTypeface(cfont); 
	}
	//*****************Textview resize to accurate screen********************************//

	
	private int GetHieght(int i)
	{
		// Scales a value from a 1280-pixel-high reference to this screen, truncating: 50 on a
		// 1920-high screen gives 75.
		return Height*i/1280;
	}

	private int GetWidth(int i)
	{
		// Scales against a 720-pixel-wide reference: 400 on a 1080-wide screen gives 600.
		return Width*i/720;
	}

}
