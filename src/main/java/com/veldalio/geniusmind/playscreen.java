/*
 * A timed arithmetic quiz screen. SetData builds a question from two random operands and an
 * operator, gets the answer string from getOptionData, and fills four buttons with that answer and
 * three distinct distractors drawn by getRandom. Taps pass a 200 ms debounce in onClick and go to
 * CheckAns, which scores, adds time and draws the next question. A java.util.Timer started by
 * Start counts `second` down on the UI thread; at 5 it pauses and opens a popup, and at 0 it opens
 * ResultScreen with the counts. Hint and ad settings live in default SharedPreferences, and a
 * static Handler lets other screens pause, resume, reset or close the game by message code.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import inapp.IabHelper;
import inapp.IabResult;
import inapp.Inventory;
import inapp.Purchase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class playscreen extends Activity implements View.OnClickListener{
	
	/**
	 * Static so other activities can reach this screen; initHandler assigns it and onDestroy
	 * clears it, so only the latest instance receives the codes handled there.
	 */
	public static Handler res;
	MusicManager musicManager;
	Timer NewRoundTimer;
	/**
	 * Operands of the current question; for "/" NO1 is rebuilt as a multiple of NO2 so the integer
	 * quotient is exact.
	 */
	int NO1,NO2;
	/**
	 * Seconds left, shown in CT and decremented once per timer tick; onCreate starts it at 25 and
	 * handler code 111 resets it to 30.
	 */
	int second = 0;
	/**
	 * Score counts correct answers, TotalQuestion counts every answer given and TotalWrong the
	 * wrong ones; all three go to ResultScreen when time runs out.
	 */
	int Score=0,TotalQuestion=0,TotalWrong=0,TotHint=0;
	/**
	 * Sign is one entry of signArr; Ans is the result as a string, compared as text with a
	 * button's label.
	 */
	String Sign,Ans;
	Button OPA,OPB,OPC,OPD,Btn_Home,Btn_Hint;
	/**
	 * SetData picks an index with nextInt(4), so each operator is equally likely.
	 */
	String[] signArr = new String[] {"+","-","/","*"};
	TextView CT,TxtScore,Question,Txt_Hint;
	/**
	 * Screen size in pixels, the base that GetWidth and GetHieght scale from a 720x1280 design
	 * grid.
	 */
	int Height,Width;
	 Animation ButtonClick,hintAmin;
	/**
	 * Distractor values already placed for the current question, so getRandom never repeats one;
	 * CheckAns clears it before the next question.
	 */
	ArrayList<Integer> randomArr = new ArrayList<Integer>();
	private final String[][] firstArray = { 
			{ "20 + 20 = ?", "40","50","80","30","40" }, 
			{ "2 + 2 = ?", "5","4","3","0","4" }, 
			{ "6 + 2 = ?", "8","2","3","4","8" }, 
			{ "2 / 2 = ?", "0","1","2","4","1" }
	};
	/**
	 * Position of the correct button, 1 for OPA through 4 for OPD, set by SetData and read by the
	 * hint button.
	 */
	int AnsIndex=0;
	/**
	 * elapsedRealtime in ms of the last click that onClick accepted.
	 */
	private long MultiClick=0;
	/**
	 * Replaced by each LoadInterstitial call.
	 */
	InterstitialAd p1_ad;
	
	private RewardedVideoAd mAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialized before the CallbackManager is created and before any
		// share dialog can be built.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		setContentView(R.layout.activity_web_view);
		
		// Created here without an ad unit so p1_ad is never null, even when the "ADS" preference
		// skips LoadInterstitial and later isLoaded checks still run.
		p1_ad=new InterstitialAd(playscreen.this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Height and Width must be filled before setcontaint, textResize and the popup sizing,
		// which all scale from them.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height=displaymetrics.heightPixels;  
		Width=displaymetrics.widthPixels;
		
		try {
			// A failure leaves musicManager null; every later use checks for null first.
			musicManager=MusicManager.getInstance(getApplicationContext());
		} catch (Exception e) {
			
		}
		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
		hintAmin = AnimationUtils.loadAnimation(this, R.anim.dialogue_scale_anim_open);
		second=25;
		TotHint=20;
		Question=(TextView) findViewById(R.id.txtQues);
		TxtScore=(TextView) findViewById(R.id.txtScore);
		Txt_Hint=(TextView) findViewById(R.id.TxtHint);
		OPA=(Button) findViewById(R.id.btnA);
		OPB=(Button) findViewById(R.id.btnB);
		OPC=(Button) findViewById(R.id.btnC);
		OPD=(Button) findViewById(R.id.btnD);
		Btn_Home=(Button) findViewById(R.id.btnHome);
		Btn_Hint=(Button) findViewById(R.id.btnHint);
		
		OPA.setOnClickListener(this);
		OPB.setOnClickListener(this);
		OPC.setOnClickListener(this);
		OPD.setOnClickListener(this);
		Btn_Home.setOnClickListener(this);
		Btn_Hint.setOnClickListener(this);
		
		CT=(TextView) findViewById(R.id.txtTimer);
		TxtScore.setText(""+Score);
		CT.setText(""+second);
		prefs=android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The hint balance is kept in preferences under "hint" and shown as "+N".
		int score = prefs.getInt("hint", 0);
		Txt_Hint.setText("+"+score);
		
		// An "ADS" value of 0 means ads are shown; a completed non-hint purchase stores 1.
		int isAds = prefs.getInt("ADS", 0);
		if(isAds == 0)
		{
			LoadInterstitial();
			AdView banner1 = (AdView) findViewById(R.id.banner1);
			AdRequest b1_adRequest1 = new AdRequest.Builder().build();
			banner1.loadAd(b1_adRequest1);
		}
		
		try {
			// Prints the Base64 SHA digest of each signing certificate to standard output; the
			// rest of the screen does not use the result.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				System.out.print("KEYYYYYYYYYY>>>>>>>>" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
		
		/*************** In App**********************/
		try {
			// Must run before initInApp, which passes the mServiceConn built here to bindService;
			// in the other order that connection would still be null.
			InitInAppLocalization();
			initInApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*********************in app End***********************/
		
		LoadInt();
		
		// Sizes views by screen ratio, so it needs the views found above and Width and Height
		// filled in.
		setcontaint();
		
		loadRewardVideo();
		initHandler();
		
		// The first question is set before the countdown starts; Stop runs first so only one Timer
		// is ever live.
		SetData();
		Stop();
		Start();
	}
	
	/**
	 * commit writes synchronously, so the value is stored before the method returns.
	 */
	public void SaveInt(String key,int value)
	{
		prefs=android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edite=prefs.edit();
		edite.putInt(key, value);
		edite.commit();
	}
	/**
	 * Writes 0 under "userScore" when the stored value is 0 or missing, so the key exists
	 * afterwards.
	 */
	public void LoadInt()
	{
		prefs=android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int score = prefs.getInt("userScore", 0);
		if(score==0)
			SaveInt("userScore", 0);
	}
	/**
	 * Resizes views from design coordinates with GetWidth and GetHieght. Each cast must match the
	 * view's parent layout type in the XML, or a ClassCastException is thrown at startup.
	 */
	private void setcontaint() {

		FrameLayout.LayoutParams frm=(FrameLayout.LayoutParams)findViewById(R.id.LeftView).getLayoutParams();
		frm.setMargins(GetWidth(10), GetHieght(10), GetWidth(10), GetHieght(10));
		
		FrameLayout.LayoutParams frm1=(FrameLayout.LayoutParams)findViewById(R.id.RightView).getLayoutParams();
		frm1.setMargins(GetWidth(10), GetHieght(10), GetWidth(10), GetHieght(10));
		frm1.width=GetWidth(266);
		frm1.height=GetHieght(132);
		/**********************************************************************/
		LinearLayout.LayoutParams lin=(LinearLayout.LayoutParams)findViewById(R.id.btnHome).getLayoutParams();
		lin.width=GetWidth(122);
		lin.height=GetHieght(132);
		
		LinearLayout.LayoutParams lin1=(LinearLayout.LayoutParams)findViewById(R.id.timerView).getLayoutParams();
		lin1.leftMargin=GetWidth(10);
		lin1.width=GetWidth(266);
		lin1.height=GetHieght(132);
		
		LinearLayout.LayoutParams lin2=(LinearLayout.LayoutParams)findViewById(R.id.txtTimer).getLayoutParams();
		lin2.leftMargin=GetWidth(150);
		lin2.topMargin=GetHieght(35);
		
		LinearLayout.LayoutParams lin3=(LinearLayout.LayoutParams)findViewById(R.id.txtScore).getLayoutParams();
		lin3.leftMargin=GetWidth(90);
		lin3.topMargin=GetHieght(35);
		/**********************OPTIONS VIEW*****************************************/
		
		LinearLayout.LayoutParams lin4=(LinearLayout.LayoutParams)findViewById(R.id.btnA).getLayoutParams();
		lin4.topMargin=GetHieght(20);
		lin4.width=GetWidth(346);
		lin4.height=GetHieght(108);
		
		LinearLayout.LayoutParams lin5=(LinearLayout.LayoutParams)findViewById(R.id.btnB).getLayoutParams();
		lin5.topMargin=GetHieght(20);
		lin5.width=GetWidth(346);
		lin5.height=GetHieght(108);
		
		
		LinearLayout.LayoutParams lin6=(LinearLayout.LayoutParams)findViewById(R.id.btnC).getLayoutParams();
		lin6.topMargin=GetHieght(20);
		lin6.width=GetWidth(346);
		lin6.height=GetHieght(108);
		
		
		LinearLayout.LayoutParams lin7=(LinearLayout.LayoutParams)findViewById(R.id.btnD).getLayoutParams();
		lin7.topMargin=GetHieght(20);
		lin7.width=GetWidth(346);
		lin7.height=GetHieght(108);
		
		/*************************QUESTTION VIEW********************************************/
		LinearLayout.LayoutParams lin8=(LinearLayout.LayoutParams)findViewById(R.id.txtQues).getLayoutParams();
		lin8.topMargin=GetHieght(100);
		lin8.bottomMargin=GetHieght(50);
		
		LinearLayout.LayoutParams lin9=(LinearLayout.LayoutParams)findViewById(R.id.HintView).getLayoutParams();
		lin9.rightMargin=GetWidth(20);
		
		LinearLayout.LayoutParams lin10=(LinearLayout.LayoutParams)findViewById(R.id.btnHint).getLayoutParams();
		lin10.height=GetHieght(100);
		// Width and height both come from GetHieght, so the hint button is square: on a 1920 px
		// tall screen each side is 1920*100/1280 = 150 px.
		lin10.width=GetHieght(100);
	
		/***********************************************************************************/
		
		textResize(CT, 60);
		textResize(TxtScore, 60);
		textResize(OPA, 45);
		textResize(OPB, 45);
		textResize(OPC, 45);
		textResize(OPD, 45);
		textResize(Question, 75);
		textResize(Txt_Hint, 35);
		
		
		SetTextFont(CT);
		SetTextFont(TxtScore);
		SetTextFont(OPA);
		SetTextFont(OPB);
		SetTextFont(OPC);
		SetTextFont(OPD);
		SetTextFont(Question);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends code 2222 to Dashboard's handler when that screen is alive.
		if(Dashboard.res!=null)
		{
			Message m=new Message();
			m.what=2222;
			Dashboard.res.sendMessage(m);
			finish();
		}
		// Pending messages are dropped and the static reference is cleared, so later senders find
		// it null.
		if(res!=null){
			res.removeCallbacksAndMessages(null);
			res=null;
		}
		/*************in app purchase *****************/
		try {
			// Releases the IabHelper and unbinds the billing service bound in initInApp; errors
			// are printed and ignored.
			if (mHelper != null) mHelper.dispose();
			if (mService != null) unbindService(mServiceConn);
			mHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**********************************************/
	}
	public void SetTextFont(TextView T)
	{
		// The typeface is loaded from assets again on every call.
		Typeface cfont = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
		T.setTypeface(cfont);
	}

	public void textResize(TextView T,int size)
	{
		// The size in px is Width*size*2/1280: for Width 720 and size 60 it is 720*120/1280 = 67
		// px after integer division.
		int cust_size=size*2;
		T.setTextSize(TypedValue.COMPLEX_UNIT_PX, Width*cust_size/1280);
		Typeface cfont = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
		T.setTypeface(cfont);

	}
	private int GetHieght(int value) {
		// Scales a value from the 1280-tall design: Height 1920 and value 132 give 1920*132/1280 =
		// 198 px.
		return Height*value/1280;
	}
	private int GetWidth(int value) {
		// Scales a value from the 720-wide design: Width 1080 and value 266 give 1080*266/720 =
		// 399 px.
		return Width*value/720;
	}
	
	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		// Any click within 200 ms of the last accepted one is dropped entirely, including Home and
		// Hint.
		if (SystemClock.elapsedRealtime() - MultiClick >= 200) {
			MultiClick=SystemClock.elapsedRealtime();	
		
			// Every 30th accepted click shows the interstitial if it is loaded and ads are on,
			// then starts loading a new one.
			AdsClick+=1;
			if(AdsClick == 30)
			{
				AdsClick=0;
				int isAds = prefs.getInt("ADS", 0);
				if(isAds == 0)
				{
					if(p1_ad.isLoaded())
						p1_ad.show();
					LoadInterstitial();	
				}
			}
		if(v==OPA)
		{
			playsound();
			OPA.startAnimation(ButtonClick);
			// The button's label is checked against Ans as text.
			CheckAns(OPA.getText().toString());
		}else if(v==OPB)
		{
			playsound();
			OPB.startAnimation(ButtonClick);
			CheckAns(OPB.getText().toString());
		}
		else if(v==OPC)
		{
			playsound();
			OPC.startAnimation(ButtonClick);
			CheckAns(OPC.getText().toString());
		}else if(v==OPD)
		{
			playsound();
			OPD.startAnimation(ButtonClick);
			CheckAns(OPD.getText().toString());
		}
		else if(v==Btn_Home)
		{
			if(musicManager!=null)
				musicManager.setPopup();
			Btn_Home.startAnimation(ButtonClick);
			// The countdown stops while BackMenu is shown; onResume starts it again on return.
			Stop();
			Intent myintent = new Intent(getApplicationContext(),BackMenu.class);
			startActivity(myintent);
		}
		else if(v==Btn_Hint)
		{
			playsound();
			Btn_Hint.startAnimation(ButtonClick);
			prefs=android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int score = prefs.getInt("hint", 0);
			// With hints left, one is spent: the correct button plays hintAmin, chosen by
			// AnsIndex, and the new balance is saved. At zero the timer stops and popup flag 2
			// offers sharing or buying hints.
			if(score!=0)
			{
				score=score-1;
				Txt_Hint.setText("+"+score);
				if(AnsIndex==1)
					OPA.startAnimation(hintAmin);
				else if(AnsIndex==2)
					OPB.startAnimation(hintAmin);
				else if(AnsIndex==3)
					OPC.startAnimation(hintAmin);
				else if(AnsIndex==4)
					OPD.startAnimation(hintAmin);
				SaveInt("hint", score);
			}else
			{
				Stop();
				ExitConfirm(2);		
			}
		}
		}}
	
	public void playsound()
	  {
		  if(musicManager!=null)
			  musicManager.buttonClick();
	 }
	
	/**
	 * Any sign other than "+", "-" and "*" falls through to integer division. SetData keeps NO2 at
	 * 1 or more and NO1 a multiple of it, so 28 / 4 gives "7".
	 */
	public String getOptionData(int no1, int no2,String sign)
	{
		String s;
		if(sign.equals("+"))
		{
			 s=""+(no1+no2);
		}else if(sign.equals("-"))
		{
			 s=""+(no1-no2);
		}else if(sign.equals("*"))
		{
			 s=""+(no1*no2);
		}else
		{
			 s=""+(no1/no2);
		}
			return s;
	}
	public void SetData()
	{
		Random r=new Random();
		// The operand range grows with Score: 1..9 up to 45, 1..19 up to 60, 1..29 up to 100,
		// 1..39 up to 150, 1..49 up to 200, then 1..99.
		if(Score<=45)
		{
		  NO1=r.nextInt(9)+1;
     	  NO2=r.nextInt(9)+1;
		}
		else if(Score>45 && Score<=60)
		{
			NO1=r.nextInt(19)+1;
			NO2=r.nextInt(19)+1;
		}
		else if(Score>60 && Score<=100)
		{
			  NO1=r.nextInt(29)+1;
		      NO2=r.nextInt(29)+1;
		}else if(Score>100 && Score<=150)
		{
			  NO1=r.nextInt(39)+1;
		      NO2=r.nextInt(39)+1;
		}else if(Score>150 && Score<=200)
		{
			  NO1=r.nextInt(49)+1;
		      NO2=r.nextInt(49)+1;
		}else
		{
			 NO1=r.nextInt(99)+1;
		     NO2=r.nextInt(99)+1;
		}
	    Sign=signArr[r.nextInt(4)];
	  
		if(Sign.equals("-"))
		{
			// The operands are swapped so subtraction never gives a negative answer: 3 - 8 becomes
			// 8 - 3.
			if(NO1<NO2)
			{
				int temp=NO2;
				NO2=NO1;
				NO1=temp;
			}
		}
		if(Sign.equals("/"))
		{
			// NO1 becomes NO2 times a value from 1 to 9, so the quotient is that value: NO2 4 and
			// rand 7 give 28 / 4 = 7.
			int rand=r.nextInt(9)+1;
			NO1=NO2*rand;
		}
		
		Question.setText(NO1+" "+Sign+" "+NO2+" = ?");
		Ans=getOptionData(NO1, NO2, Sign);
		
		int randStartFrom = 0;
		int randEndTo = 0;
		
		// randStartFrom is the upper bound and randEndTo the lower bound for distractors: Ans ±15
		// while Score is 15 or less, ±8 up to 30, then ±5.
		if(Score <= 15)
		{
			randStartFrom = Integer.parseInt(Ans)+15;
			randEndTo =Integer.parseInt(Ans)-15;
		}else if(15 < Score && 30 >= Score)
		{
			randStartFrom = Integer.parseInt(Ans)+8;
			randEndTo =Integer.parseInt(Ans)-8;
		}else
		{
			randStartFrom = Integer.parseInt(Ans)+5;
			randEndTo = Integer.parseInt(Ans)-5;
		}
		
		// A negative lower bound is raised to 1: with Ans 3 and Score 0 the bounds are -12 and 18,
		// and getRandom(1, 18) draws from 1 to 17.
		if(randEndTo<0)randEndTo=1;
		
		// Each call records its value in randomArr, so t1, t2 and t3 differ from one another and
		// from Ans.
		int t1=getRandom(randEndTo, randStartFrom);
	    int t2=getRandom(randEndTo, randStartFrom);
	    int t3=getRandom(randEndTo, randStartFrom);
		// One of four layouts places the answer on a random button; AnsIndex records which one
		// (case 0 puts it on OPB, so 2).
		switch(r.nextInt(4))
		{
		case 0:	
				OPA.setText(""+t3);
				OPB.setText(Ans);
				OPC.setText(""+t1);
				OPD.setText(""+t2);
				AnsIndex=2;
				break;
		case 1:
				OPA.setText(""+t2);
				OPB.setText(""+t3);
				OPC.setText(Ans);
				OPD.setText(""+t1);
				AnsIndex=3;
				break;
		case 2:
				OPA.setText(""+t1);
				OPB.setText(""+t2);
				OPC.setText(""+t3);
				OPD.setText(Ans);
				AnsIndex=4;
				break;
		case 3:
				OPA.setText(Ans);
				OPB.setText(""+t1);
				OPC.setText(""+t2);
				OPD.setText(""+t3);
				AnsIndex=1;
				break;
		}}
	
	/**
	 * Draws from b up to a-1 with nextInt(a-b)+b and retries until the value is neither Ans nor
	 * already in randomArr, then records it. The window must hold at least three such values; with
	 * Ans 0 and a ±5 window it is 1..4.
	 */
	public int getRandom(int b,int a)
	{
		boolean found=false;
		int picked=0;
		while(!found)
		{
		 Random r1=new Random();
		 int option=r1.nextInt((a-b))+b;
		 int answer=Integer.parseInt(Ans);
		 if(option!=answer)
		  {
		    if(!randomArr.contains(option))
		    {
		    	  randomArr.add(option);
      		      found=true;  
      		      picked=option;
		    }else
		    {
		     found=false;
		    }
    		 } else
    		   found=false;	 
		  
		}
		return picked;
	}

	public void CheckAns(String str)
	{
		if(Ans.equals(str))
		{
			// A correct answer adds two seconds only below 98; at 40 it becomes 42. Start
			// schedules with no delay, so its first tick lowers the count at once.
			if(second<98)
			{
			second=second+2;
			Stop();
			Start();
			}
			Score=Score+1;
			TxtScore.setText(""+Score);
		}
		else
		{
			TotalWrong++;
		}
		// randomArr must be empty before SetData, or the last question's distractors would block
		// values for the new one.
		TotalQuestion++;
		randomArr.clear();
		SetData();
	}
	 
	private void initHandler() {
		// Runs on the thread that ran onCreate. Codes: 404 exit popup, 111 full reset to 30
		// seconds, 222 resume, 333 show the loaded interstitial and finish, 444 pause, 999 pause
		// and open HelpScreen.
		res = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				
			    if (msg.what == 404) {
					ExitConfirm(0);
				}
			    else if (msg.what == 111) {
			    	second=30;
			    	int isAds = prefs.getInt("ADS", 0);
					
					if(isAds == 0)
					{	
						LoadInterstitial();
					}
			    	Score=0;
			    	TotalQuestion=0;
			    	TotalWrong=0;
					TxtScore.setText(""+Score);
					CT.setText(""+second);
					SetData();
					Stop();
					Start();
				}else if (msg.what ==222) {
					Stop();
			    	Start();
				}else if (msg.what ==333) {
					if(p1_ad.isLoaded())
						p1_ad.show();
				    finish();
				}else if (msg.what ==444) {
					Stop();
				}
			    else if (msg.what == 999) {
					Stop();
					if(musicManager!=null)
						musicManager.setPopup();
					Intent myintent = new Intent(getApplicationContext(),HelpScreen.class);
					startActivity(myintent);
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}
	/**
	 * Cancels any running Timer first, so only one countdown is live. Ticks come every 1000 ms
	 * from the Timer's own thread and are posted to the UI thread, because views may only be
	 * changed there.
	 */
	private void Start() {
		if (NewRoundTimer != null) {
			NewRoundTimer.cancel();
			NewRoundTimer = null;
        }
		CT.setText("" + second);
		NewRoundTimer = new Timer();
		NewRoundTimer.scheduleAtFixedRate(new TimerTask() {
	             @Override
	              public void run() {
	                  runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							second--;
							CT.setText("" + second);
							// At 5 seconds the countdown stops and popup flag 1 offers more time
							// through a rewarded video; Close resumes from 5.
							if (second == 5) {
								Stop();
								ExitConfirm(1);
								CT.setText("" + second);
							}
							// Zero is reached only after the countdown is resumed past the
							// 5-second popup. ResultScreen gets a Bundle under "data" holding the
							// counts as strings.
							if (second == 0) {
								Stop();
								CT.setText("0");
								System.out.println("sample player");
								Bundle b = new Bundle();
								b.putString("Score", "" + Score);
								b.putString("TotalWrong", "" + TotalWrong);
								b.putString("TotalQuestion", "" + TotalQuestion);
								b.putString("Screen", "123");
								Intent myintent = new Intent(getApplicationContext(),ResultScreen.class);
								myintent.putExtra("data", b);
								startActivity(myintent);
								// Created inside the UI-thread runnable, so the delayed ad check
								// also runs on the main thread, one second after ResultScreen is
								// started.
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
								      @Override
								      public void run() {
								    	  if(p1_ad.isLoaded())
								    	  p1_ad.show();
								      }
								 }, 1000);
							}
						}
					});
	              }
	          },
	          0,      
	          1000);
	}

	/**
	 * Does nothing when no Timer is running, so callers may call it before every Start.
	 */
	public void Stop() {
		 if (NewRoundTimer != null) {
		 	 NewRoundTimer.cancel();
		 	 NewRoundTimer = null;
        	 }
	}
	
	Dialog exitDialog = null;
	
	/**
	 * The flag chooses the popup: 0 asks to exit (accept and close), 1 offers time (video and
	 * close), and 2 offers hints (share, buy and close). It cannot be cancelled, so only its
	 * buttons dismiss it.
	 */
	private void ExitConfirm(final int flag) {
		exitDialog = new Dialog(this, R.style.Theme_Transparent);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.popup);
		exitDialog.setCancelable(false);
		exitDialog.getWindow().getAttributes().windowAnimations = R.style.SmallDialogAnimation;
		
		Button accept = (Button) exitDialog.findViewById(R.id.btn_alert_accept);
		Button close = (Button) exitDialog.findViewById(R.id.btn_alert_close);
		Button video = (Button) exitDialog.findViewById(R.id.btn_alert_video);
		Button share = (Button) exitDialog.findViewById(R.id.btn_alert_share);
		Button buyhint = (Button) exitDialog.findViewById(R.id.btn_alert_buyhint);
		TextView msg = (TextView) exitDialog.findViewById(R.id.txtmsg);
		if(flag == 0)
		{
			msg.setText("Are you sure want to Exit?");
			video.setVisibility(View.GONE);	
			share.setVisibility(View.GONE);
			buyhint.setVisibility(View.GONE);
		}
		else if(flag == 1)
		{
			msg.setText("Need more seconds??");
			accept.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
			buyhint.setVisibility(View.GONE);
		}
		else if(flag == 2)
		{
			msg.setText("Do you want to buy 999 hints??");
			video.setVisibility(View.GONE);
			accept.setVisibility(View.GONE);
		}
		textResize(msg, 60);
	
		FrameLayout.LayoutParams frm=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.bkg_pop).getLayoutParams();
		frm.height=GetHieght(400);
		frm.width=GetWidth(600);
		
		FrameLayout.LayoutParams frm1=(FrameLayout.LayoutParams)exitDialog.findViewById(R.id.txtmsg).getLayoutParams();
		frm1.topMargin=GetHieght(50);
		frm1.leftMargin=GetWidth(30);
		frm1.rightMargin=GetWidth(30);
		
		LinearLayout.LayoutParams lin=(LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_accept).getLayoutParams();
		lin.height=GetHieght(142);
		lin.width=GetWidth(142);
		
		LinearLayout.LayoutParams lin1=(LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_video).getLayoutParams();
		lin1.height=GetHieght(122);
		lin1.width=GetWidth(250);
		lin1.leftMargin=GetWidth(15);
		
		LinearLayout.LayoutParams lin2=(LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_close).getLayoutParams();
		lin2.height=GetHieght(142);
		lin2.width=GetWidth(142);
		lin2.leftMargin=GetWidth(15);
		
		
		LinearLayout.LayoutParams lin3=(LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_video).getLayoutParams();
		lin3.height=GetHieght(122);
		lin3.width=GetWidth(250);
		lin3.leftMargin=GetWidth(15);
		
		LinearLayout.LayoutParams lin4=(LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_share).getLayoutParams();
		lin4.height=GetHieght(142);
		lin4.width=GetWidth(142);
		
	
		
		// Code 333 goes through res, which shows the interstitial if it is loaded and then
		// finishes this screen.
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				playsound();
				Message m=new Message();
				m.what=333;
				res.sendMessage(m);
				
				OpenPopup = false;
			
			}
		});
		
		// The countdown stays stopped while the video plays; the reward adds 30 seconds and
		// closing the ad restarts the timer.
		video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				playsound();
				Stop();
				OpenPopup = false;
				ShowRewardVideo();
				
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				playsound();
				Stop();
				Start();
				OpenPopup = false;
			}
		});
		
		// Sharing needs mobile or Wi-Fi; without it the countdown resumes and a toast is shown.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				playsound();
				Stop();
				boolean connection=isNetworkAvaliable(getApplicationContext());
				if(connection)
				{
					ShareOnfacebook();
				}else
				{
					Stop();
					Start();
					Toast.makeText(playscreen.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		// Starts the purchase of "geniusmindhint"; its result comes back through onActivityResult
		// to mPurchaseFinishedListener.
		buyhint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				playsound();
				boolean connection=isNetworkAvaliable(getApplicationContext());
				if(connection)
				{
					try {
						if (mHelper != null) 
						{
							specialInAppId = "geniusmindhint";
							mHelper.launchPurchaseFlow(playscreen.this, specialInAppId, RC_REQUEST, mPurchaseFinishedListener);
						}		
					} catch (Exception e) {	e.printStackTrace();}
				}else
				{
					Stop();
					Start();
					Toast.makeText(playscreen.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		// The popup is not shown while the activity is finishing; OpenPopup is set only when it
		// is.
		if( !isFinishing())
		{
			exitDialog.show();
			if(musicManager != null)
    		{
				musicManager.setPopup();
    		}
			OpenPopup = true;
		}
		
		
	}
	
	@Override
	protected void onResume() {
		// Also runs right after onCreate, so Start is called twice in a row; the Stop inside Start
		// leaves a single Timer.
		super.onResume();
		System.out.println("??????????ONRESUME");
		Stop();
		Start();
		
	}
	
	@Override
	protected void onPause() {
		// The countdown stops whenever the screen leaves the foreground.
		super.onPause();
		System.out.println("??????????ONPAUSE");
		Stop();
}
	/**
	 * Set while a popup is open and cleared by its buttons; Back does nothing in either state.
	 */
	Boolean OpenPopup = false;
	// Back is ignored during the game
	@Override
	public void onBackPressed() {
		
		if(OpenPopup)
		{
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returns false for every key without calling super, so the base Activity key handling is
		// skipped.
		return false;
	}
	/***************************Share On Facebook*************************************************************************/
	private int AdsClick=0;
	/**
	 * A new manager is made for each share; onActivityResult passes results to it.
	 */
	CallbackManager callbackManager;
	Purchase p;
	SharedPreferences prefs ;
	/**
	 * A successful share adds 5 hints to the stored balance and the label. Success, cancel and
	 * error all restart the countdown.
	 */
	private void ShareOnfacebook() {
		
		callbackManager = CallbackManager.Factory.create();
		
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			    @Override
			    public void onSuccess(Sharer.Result result) {
			    Toast.makeText(playscreen.this, "Post shared successfully",Toast.LENGTH_SHORT).show();
			    prefs=android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int score = prefs.getInt("hint", 0);
				SaveInt("hint", score+5);
				Txt_Hint.setText("+"+(score+5));
				Start();
			}
			    @Override
			    public void onCancel() {
			    	Start();
			    }
			    @Override
			    public void onError(FacebookException error) {
			    	Start();
			    }
			});
		
		if (ShareDialog.canShow(ShareLinkContent.class)) {
		ShareContent shareContent = new ShareLinkContent.Builder()
	                          .setContentTitle("Genius Mind")
	                          .setContentDescription("So you think you are faster than a calculator? Check this awesome game and try to beat me! https://goo.gl/cD82fz")
	                          .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())) 
	                          .build();
		shareDialog.show(shareContent);
		}
	}
	
	/*********************FACEBOOK--END*********************************************/
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IabHelper handles its own request code; other results go to super. Every result is also
		// passed to the Facebook callbackManager.
		try {
			if (mHelper != null) 
			{
				if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}		
			callbackManager.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /*******************************************Reward video ads***************/
	
	 public void loadRewardVideo()
	 {
		 // On a failed load the listener calls this method again, so loading retries at once.
		 // onRewarded adds 30 seconds, and closing the ad restarts the countdown.
		 mAd = MobileAds.getRewardedVideoAdInstance(this);
		 mAd.loadAd(getString(R.string.reward_video_id), new AdRequest.Builder().addTestDevice("0287BDE50CFAC6E1311B3CADAF37C99A").build());
		 
		 mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {	
				@Override
				public void onRewardedVideoAdOpened() {}
				@Override
				public void onRewardedVideoAdLeftApplication() {}
				@Override
				public void onRewardedVideoAdLoaded() {
					Log.d("error", "error");
				}
				
				@Override
				public void onRewardedVideoAdFailedToLoad(int errorCode) {
					Log.d("error", "error");
					loadRewardVideo();

				}
				
				@Override
				public void onRewardedVideoAdClosed() {
					Stop();
					Start();
			}
				@Override
				public void onRewarded(RewardItem rewardItem) {
					second=second+30;
		}
				@Override
				public void onRewardedVideoStarted() {}
		});
	 	
	 }
	 
	 public void ShowRewardVideo()
	 {
		 
			// With no video ready the countdown resumes at once. A new load is started in either
			// case.
			if (mAd.isLoaded()) {
				mAd.show();
			} else
			{
				Stop();
     			Start();
				Toast.makeText(this, "No reward at this time", Toast.LENGTH_SHORT).show();

			}
			
			loadRewardVideo();
	 }
	 
	 public void LoadInterstitial()
	 {
		 // A new InterstitialAd is built on each call, using the ad unit in R.string.banner_id;
		 // its listener only logs.
		 p1_ad =new InterstitialAd(this);
		 p1_ad.setAdUnitId(getString(R.string.banner_id));
		 AdRequest p1_adRequest= new AdRequest.Builder().build();
		 p1_ad.loadAd(p1_adRequest);
		 System.out.println("=>>>>>>>load1>>>>>>>>>>>>>>>>>>");
		 p1_ad.setAdListener(new AdListener() {

	            @Override
	            public void onAdOpened() {
	                super.onAdOpened();	          
	            }

	            @Override
	            public void onAdLoaded() {
	                super.onAdLoaded();
	                System.out.println("=>>>>>>>load2>>>>>>>>>>>>>>>>>>");
	            }

	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	                super.onAdFailedToLoad(errorCode);
	                System.out.println("=>>>>>>>>>>>load3>>>>>>>>>>>>>>");
	            }

	            @Override
	            public void onAdClosed() {
	                super.onAdClosed();
	            }
	        });
	 }
	 /********************************IN APP Purchase***********************************************************/
	 private IabHelper mHelper;
	    IInAppBillingService mService;
	    ServiceConnection mServiceConn;
	    /**
	     * Empty until the buy-hint button sets it; the inventory query at setup looks up whatever
	     * value it holds then.
	     */
	    String specialInAppId = ""; //inappid
	   
		/**
		 * Passed to IabHelper in initInApp.
		 */
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsQk+x+vlaHN9Nv4fpF16podhuScZdqtXcJ5dI1R+nnlGAPBm/G7WZjo8ngGDtgLRFbYxKqWfx0hAA7QcCTJ0R39aKZyrONunRnLk0913DWDubpWJxK+KwD/a/v02IP8U+mawckHxp38Rj527wOp1G5wbyNjaNZRGSLkEbC/roQYNqCCzt483HdV0KHtBsOL75F4K8rO+YrDcpg514+NCH1P5+ECL1arQoHHYVtBmheZ+yBBQxkZPP2ka1wvJ2wJIk6KlZNlIejLDdCZOUvZ7SzXXgsnWaLBkYmX5AeZy3ZEsP787/7D2EWl30TBODOEHDRMHEKvNyrIbx4Jedkz3swIDAQAB";
	    static final String TAG = "TrivialDrive";
	    /**
	     * Request code for launchPurchaseFlow, matched by mHelper.handleActivityResult.
	     */
	    static final int RC_REQUEST = 10001;
	    /**
	     * On setup, an owned item under specialInAppId is consumed, which lets it be bought again.
	     */
	    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    	@Override
	    	public void onQueryInventoryFinished(IabResult result,Inventory inventory) {
	    		try{
	    			if (result.isFailure()) {

	    			}else{
	    				if (inventory.hasPurchase(specialInAppId)) {
	    					Log.d("TAG", "We have gas. Consuming it.");
	    					mHelper.consumeAsync(inventory.getPurchase(specialInAppId), 
	    							mConsumeFinishedListener);
	    				}
	    			}
	    		}catch(Exception e){e.printStackTrace();}
	    	}
	    };

	    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				if (result.isSuccess())
				{
					System.out.println("consume success");
				}
			}
		};
		
		/**
		 * A failure returns at once. When the SKU matches, credit is given only inside the
		 * order-id check: the hint SKU adds 999 hints, and any other SKU stores 1 under "ADS". The
		 * purchase is then consumed.
		 */
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{	
		try{	
        if (result.isFailure()) {
             return;
        }
        else if (purchase.getSku().toString().equalsIgnoreCase(specialInAppId))
        {
        	if(purchase.getOrderId().equals(""))
        	{
        		if (purchase.getSku().equals("geniusmindhint"))
        		{	
        			// A balance of 3 becomes 1002; the label shows the number without the "+" used
        			// elsewhere.
        			int score1=prefs.getInt("hint", 0);
        			
	         		score1 += 999;
	         		SaveInt("hint", score1);
	                Txt_Hint.setText(""+score1);
	                Toast.makeText(playscreen.this, "Added +999 hint in your account!!", Toast.LENGTH_SHORT).show();
	                Stop();
	                Start();
        		}else
        		{
        			SaveInt("ADS", 1);
        			LoadInt();
        			Toast.makeText(playscreen.this, purchase.getOrderId().toString(), Toast.LENGTH_SHORT).show();
        		}
               
        	}
            	
            if (mHelper != null)
            	mHelper.consumeAsync(purchase, mConsumeFinishedListener);

            }}catch(Exception e){e.printStackTrace();}
        }

			
    };
	    
		 private void initInApp() {

		 // Binds to the Play Store billing service with mServiceConn, then starts IabHelper setup;
		 // when setup succeeds the inventory is queried and errors there are ignored.
		 Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

		 	serviceIntent.setPackage("com.android.vending");
		 	bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		 	mHelper = new IabHelper(this, base64EncodedPublicKey);
		 	mHelper.enableDebugLogging(true);
		 	mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		 		@Override
		 		public void onIabSetupFinished(IabResult result) {
		 			if (!result.isSuccess()) {
		 			} else { try{ mHelper.queryInventoryAsync(mGotInventoryListener);}catch(Exception e){} }
		 		}
		 	});

		 }
	    
	  private void InitInAppLocalization() {

	    	// The bound binder is kept in mService until disconnect; onDestroy unbinds only while
	    	// mService is non-null.
	    	mServiceConn = new ServiceConnection() {
		 		   @Override
		 		    public void onServiceConnected(ComponentName name,IBinder service) {		 		        
		 		        mService = IInAppBillingService.Stub.asInterface(service);
		 		        System.out.println("SKU onServiceConnected");
		 		       ArrayList<String> skuList = new ArrayList<String> ();
			 		   skuList.add(specialInAppId);
			 		   Bundle querySkus = new Bundle();
			 		   querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
			 		  System.out.println("SKU onServiceConnected1111");
		 		    }
		 		 
		 		   @Override
		 		   public void onServiceDisconnected(ComponentName name) {
		 		    System.out.println("SKU onServiceDisconnected");
		 		    mService = null;
		 		   }
		 		};
	  }
	/*****************************END*****************************************/
	  @SuppressWarnings("deprecation")
	   public static boolean isNetworkAvaliable(Context context) {
	      // True when the mobile or Wi-Fi network reports CONNECTED; a null context gives false.
	      boolean available = false;
	    if (context != null) {
	      ConnectivityManager connectivityManager = 
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      if (((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) && 
	          (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED))
	          || 
	          ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) && 
	          (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED))) {
	        available = true;
	      }
	    }
	    return available;
	  }
	
}
