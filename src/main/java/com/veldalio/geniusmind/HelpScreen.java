/*
 * Help page whose close button hands control back to a game screen. onCreate reads the display
 * size and binds the close button and eight text views. setcontaint then scales the close button,
 * panel, scroll area and text margins against a 720 by 1280 reference, and sets each text's pixel
 * size and font through textResize. Closing plays a click sound, sends code 222 to playscreen.res
 * or else PlaySpell.res, and always finishes.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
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

public class HelpScreen extends Activity implements View.OnClickListener {

	int Width, Height;
	Button BtnClose;
	Animation ButtonClick;
	/**
	 * Null if getInstance threw; playsound checks it before use.
	 */
	MusicManager musicManager;
	TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_screen);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;

		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);

		try {
			musicManager	=	MusicManager.getInstance(getApplicationContext());
		} catch (Exception e) {
		}

		BtnClose = (Button) findViewById(R.id.oncloseBtn);
		BtnClose.setOnClickListener(this);

		txt_1 = (TextView)findViewById(R.id.txt1);
		txt_2 = (TextView)findViewById(R.id.txt2);
		txt_3 = (TextView)findViewById(R.id.txt3);
		txt_4 = (TextView)findViewById(R.id.txt4);
		txt_5 = (TextView)findViewById(R.id.txt5);
		txt_6 = (TextView)findViewById(R.id.txt6);
		txt_7 = (TextView)findViewById(R.id.txt7);
		txt_8 = (TextView)findViewById(R.id.txt8);

		

		
		setcontaint();



	}

	@Override
	public void onClick(View v) {

		// The click sound plays for any view routed here, before the view is identified.
		playsound();

		if(v==BtnClose)
		{
			BtnClose.startAnimation(ButtonClick);

			// Code 222 goes to the first non-null game handler; finish below runs even if neither
			// exists.
			if(playscreen.res != null)
			{
				Message msg = new Message();
				msg.what = 222 ;
				playscreen.res.sendMessage(msg);
			}
			else if(PlaySpell.res !=null )
			{
				Message msg = new Message();
				msg.what = 222;
				PlaySpell.res.sendMessage(msg);
			}
			finish();
		}

	}
	public void playsound() {

		if(musicManager	!=	null)
			musicManager.buttonClick();

	}
	private void setcontaint() 
	{
		// Params are edited in place during onCreate, so they apply at the first layout; each cast
		// assumes the matching parent type. The close button is square only when the screen ratio
		// matches the reference, for example 180 by 180 px on 1080 by 1920.
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)findViewById(R.id.oncloseBtn).getLayoutParams();
		frm.topMargin = GetHieght(45);
		frm.rightMargin = GetWidth(0);
		frm.height = GetHieght(120);
		frm.width = GetWidth(120);

		FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams)findViewById(R.id.HelpView).getLayoutParams();
		frm1.height = GetHieght(936);
		frm1.width = GetWidth(550);

		// Fixes the scroll area's height at 680 reference units, which is 1020 px on a 1920-high
		// screen.
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.ScrollView).getLayoutParams();
		lin.height = GetHieght(680);
		lin.leftMargin = GetWidth(60);
		lin.rightMargin = GetWidth(60);
		lin.topMargin = GetHieght(10);

		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.txt1).getLayoutParams();
		lin1.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.txt2).getLayoutParams();
		lin2.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.txt3).getLayoutParams();
		lin3.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)findViewById(R.id.txt4).getLayoutParams();
		lin4.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams)findViewById(R.id.txt5).getLayoutParams();
		lin5.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams)findViewById(R.id.txt6).getLayoutParams();
		lin6.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams)findViewById(R.id.txt7).getLayoutParams();
		lin7.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams)findViewById(R.id.txt8).getLayoutParams();
		lin8.topMargin = GetHieght(20);


		// Sizes alternate between 40 and 30. On a 1080-wide screen, 40 gives 67 px and 30 gives 50
		// px after truncation.
		textResize(txt_1, 40);
		textResize(txt_2, 30);
		textResize(txt_3, 40);
		textResize(txt_4, 30);
		textResize(txt_5, 30);
		textResize(txt_6, 40);
		textResize(txt_7, 30);
		textResize(txt_8, 30);
		
		

	}

	private int GetHieght(int i)
	{
		return Height*i/1280;
	}

	private int GetWidth(int i)
	{
		return Width*i/720;
	}
	
	/**
	 * Applies the same font asset as textResize without changing the size; each call loads the
	 * asset again.
	 */
	public void SetTextFont(TextView textView)
	{
		Typeface cfont=Typeface.createFromAsset(getAssets(),"font/Cartwheel.otf");  
		textView.setTypeface(cfont); 
	}
	//*****************Textview resize to accurate screen********************************//

	public void textResize(TextView textView,int size)
	{
		// Doubles the size and scales it by width over 1280 into raw pixels, so text size follows
		// screen width alone while the margins follow height.
		int cust_size = 2*size;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Width * cust_size/1280);
		Typeface cfont=Typeface.createFromAsset(getAssets(),"font/Cartwheel.otf");  
		textView.setTypeface(cfont); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super means none of Activity's default key-down handling
		// runs here.
		return false;

	}

}
