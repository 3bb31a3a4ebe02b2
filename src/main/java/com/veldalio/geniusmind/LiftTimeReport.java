/*
 * Shows a report screen with two views of saved progress. The Number view reads the "intDataArr"
 * and "userScore" preferences, and the Alphabet view reads "ABCDataArr" and "userScoreABC".
 * onCreate finds the views, scales layout and text from a 720x1280 design to the real screen, then
 * shows the Number view. Pre and Next swap between the two views; the inactive button is drawn at
 * half alpha. Share sends the shown total score as plain text through a chooser. Every button
 * click plays a sound through the shared MusicManager when one could be obtained.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

public class LiftTimeReport extends Activity implements View.OnClickListener {
	 Animation ButtonClick;
	 /**
	  * Screen size in pixels, read once in onCreate; all the scaling helpers multiply by these, so
	  * they must be set before setcontaint or textResize run.
	  */
	 int Height, Width;
	 TextView Text_Score, txt_Score, Text_Que, Text_Wrong, Text_TotScore, Text_Ratio, ScreenTitle ;
	 TextView Tot_Que, Tot_Wrong, Tot_Score, Tot_Ratio;
	 Button BtnPre, BtnNext, BtnShare;
	/**
	 * Stays null if getInstance threw, and playsound checks for that.
	 */
	MusicManager musicManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lift_time_report);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		
		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
		try {
			// A failure here is swallowed, which leaves musicManager null so that clicks play no
			// sound.
			musicManager=MusicManager.getInstance(getApplicationContext());
		} catch (Exception e) {
		}
		
		ScreenTitle = (TextView)findViewById(R.id.txtTextScreenTitle);
		Text_Score = (TextView)findViewById(R.id.txtTextScore);
		txt_Score = (TextView)findViewById(R.id.txtScore);
		Text_Que = (TextView)findViewById(R.id.txtTextQue);
		Text_Wrong = (TextView)findViewById(R.id.txtTextWrong);
		Text_TotScore = (TextView)findViewById(R.id.txtTextTotal);
		Text_Ratio = (TextView)findViewById(R.id.txtTextRatio);
		
		Tot_Que = (TextView)findViewById(R.id.txtTotQue);
		Tot_Wrong = (TextView)findViewById(R.id.txtTotWrong);
		Tot_Score = (TextView)findViewById(R.id.txtTotScore);
		Tot_Ratio = (TextView)findViewById(R.id.txtTotRatio);
		
		BtnPre = (Button)findViewById(R.id.btnpre);
		BtnShare = (Button)findViewById(R.id.btnshare);
		BtnNext = (Button)findViewById(R.id.btnnext);

		BtnPre.setOnClickListener(this);
		BtnShare.setOnClickListener(this);
		BtnNext.setOnClickListener(this);
		// Next starts faded because the Number view is shown first, but it is left enabled, so
		// clicking it first just reloads the Number view.
		BtnNext.getBackground().setAlpha(128);
		BtnPre.getBackground().setAlpha(255);
		
		// setIntdata only needs the views found above; setcontaint afterwards changes sizes and
		// fonts, not text.
		setIntdata();
		setcontaint();
		
		
	}
	
	/**
	 * Each layout params object is fetched and changed in place without setLayoutParams, which
	 * takes effect because this runs in onCreate before the first layout pass. Each cast assumes
	 * the view's parent is the named layout type; otherwise a ClassCastException is thrown.
	 */
	private void setcontaint()
	{
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.BackView).getLayoutParams();
		// On a 1080x1920 screen this gives 1920*800/1280 = 1200px high and 1080*650/720 = 975px
		// wide.
		frm.height=GetHieght(800);
		frm.width=GetWidth(650);
		
		
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.scoreView).getLayoutParams();
		lin.topMargin=GetHieght(150);
		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextScore).getLayoutParams();
		lin1.topMargin=GetHieght(10);
		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.titleView).getLayoutParams();
		lin2.rightMargin=GetWidth(20);
		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextWrong).getLayoutParams();
		lin3.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextTotal).getLayoutParams();
		lin4.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextRatio).getLayoutParams();
		lin5.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) findViewById(R.id.txtTotWrong).getLayoutParams();
		lin6.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) findViewById(R.id.txtTotScore).getLayoutParams();
		lin7.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams) findViewById(R.id.txtTotRatio).getLayoutParams();
		lin8.topMargin=GetHieght(15);
		LinearLayout.LayoutParams lin9 = (LinearLayout.LayoutParams) findViewById(R.id.BtnView).getLayoutParams();
		lin9.topMargin=GetHieght(20);
		
		LinearLayout.LayoutParams lin10 = (LinearLayout.LayoutParams) findViewById(R.id.btnpre).getLayoutParams();
		lin10.height=GetHieght(132);
		lin10.width=GetWidth(122);
		LinearLayout.LayoutParams lin11 = (LinearLayout.LayoutParams) findViewById(R.id.btnshare).getLayoutParams();
		lin11.height=GetHieght(132);
		lin11.width=GetWidth(122);
		lin11.leftMargin=GetWidth(30);
		LinearLayout.LayoutParams lin12 = (LinearLayout.LayoutParams) findViewById(R.id.btnnext).getLayoutParams();
		lin12.height=GetHieght(132);
		lin12.width=GetWidth(122);
		lin12.leftMargin=GetWidth(30);
		
		
		
		
		
		textResize(ScreenTitle, 50);
		textResize(Text_Score, 35);
		textResize(txt_Score, 100);
		textResize(Text_Que, 35);
		textResize(Text_Wrong, 35);
		textResize(Text_TotScore, 35);
		textResize(Text_Ratio, 35);
		textResize(Tot_Que, 35);
		textResize(Tot_Wrong, 35);
		textResize(Tot_Score, 35);
		textResize(Tot_Ratio, 35);
	}
	/**
	 * The pixel size depends only on width: size*2/1280 of it, using integer math. For size 35 on
	 * a 1080px-wide screen, 1080*70/1280 = 59px. The font asset is loaded again on every call.
	 */
	public void textResize(TextView text_view, int size) {
		int cust_size = size * 2;
		text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Width * cust_size) / 1280));
		Typeface cfont = Typeface.createFromAsset(getAssets(),"font/Cartwheel.otf");
		text_view.setTypeface(cfont);
	}
	// Scales a size designed for a 1280px-high screen to the current height.
	private int GetHieght(int i)
	{
		// Multiplying before dividing keeps precision with integer math; for example, 15 on a
		// 1920px-high screen gives 28800/1280 = 22.
		return (Height * i / 1280);
	}
	// Scales a size designed for a 720px-wide screen to the current width.
	private int GetWidth(int i)
	{
		// For example, 30 on a 1080px-wide screen gives 32400/720 = 45.
		return (Width * i / 720);
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Loads the Alphabet totals. The first object of the stored JSON array holds TQ, TW and TS as
	 * strings, which are parsed to ints, and an empty or missing array shows zeros. If the stored
	 * string is not valid JSON, nothing is updated; a later failure leaves the title and score
	 * already changed. Either way the error is only printed.
	 */
	public void setAbcData() {
    	try {
    		SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    		JSONArray jsonArray2 = new JSONArray(prefs.getString("ABCDataArr", "[]"));
    		int score = prefs.getInt("userScoreABC", 0);
    		ScreenTitle.setText("-: Alphabet :-");
    		txt_Score.setText(score + "");
			if(jsonArray2.length()>0){
				System.out.println("INT DATA....................."+jsonArray2.toString());
				Tot_Que.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ")));
				Tot_Wrong.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TW")));
				Tot_Score.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS")));
	
				int totQ = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ"));
				int totS = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS"));
				// The float literal avoids integer truncation: TQ 40 and TS 30 give 30*100/40 =
				// 75.00%. When TQ is zero the ratio is 0, so there is no division by zero.
				float rat = totQ > 0 ? totS * 100.0f / totQ : 0;
				Tot_Ratio.setText(String.format("%.2f", rat) + "%");
			} else {
				Tot_Que.setText("" + 0);
				Tot_Wrong.setText("" + 0);
				Tot_Score.setText("" + 0);
	
				// Shows "0%" rather than the "0.00%" that the format above would give.
				Tot_Ratio.setText("" + 0+"%");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Does the same steps as setAbcData, but with the Number keys; onCreate calls this to show the
     * Number view first.
     */
    public void setIntdata() {
    	try {
    		SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    		JSONArray jsonArray2 = new JSONArray(prefs.getString("intDataArr", "[]"));
    		int score = prefs.getInt("userScore", 0);
    		
    		txt_Score.setText(score + "");
    		ScreenTitle.setText("-: Number :-");
    		
			if(jsonArray2.length()>0){
				System.out.println("INT DATA....................."+jsonArray2.toString());
				Tot_Que.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ")));
				Tot_Wrong.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TW")));
				Tot_Score.setText("" + Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS")));
	
				int totQ = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ"));
				int totS = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS"));
				float rat = totQ > 0 ? totS * 100.0f / totQ : 0;
				Tot_Ratio.setText(String.format("%.2f", rat) + "%");
			} else {
				Tot_Que.setText("" + 0);
				Tot_Wrong.setText("" + 0);
				Tot_Score.setText("" + 0);
	
				Tot_Ratio.setText("" + 0+"%");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the fields set in onCreate.
		if(v == BtnPre) {
			BtnPre.startAnimation(ButtonClick);
			playsound();
			setAbcData();
			// Disabling the button for the view just shown stops repeat loads; the other button
			// becomes active and gets full alpha.
			BtnPre.setEnabled(false);
			BtnNext.setEnabled(true);
			BtnNext.getBackground().setAlpha(255);
			BtnPre.getBackground().setAlpha(128);
		} else if(v == BtnShare) {
			BtnShare.startAnimation(ButtonClick);
			playsound();
			// Reads the total that Tot_Score currently shows, so the shared score follows
			// whichever view is on screen.
			String str = "I scored "+Tot_Score.getText().toString()+" in The Genius Mind game. Can You? #geniusmind Download The Genius Mind game today!  https://app-download.example/get";
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, str);
			startActivity(Intent.createChooser(share, "Share Application"));
		} else if(v == BtnNext) {
			BtnNext.startAnimation(ButtonClick);
			playsound();
			setIntdata();
			BtnPre.setEnabled(true);
			BtnNext.setEnabled(false);
			BtnNext.getBackground().setAlpha(128);
			BtnPre.getBackground().setAlpha(255);
		}
	}
	/**
	 * No sound is played when onCreate could not obtain a MusicManager.
	 */
	public void playsound(){
		if(musicManager!=null){
			musicManager.buttonClick();
		}
		}
		

}
