/*
 * Runs a timed spelling round with four-letter words. The letters of a random word are spread over
 * four buttons, and the player taps them in order to fill four slots. Each correct word earns a
 * point and two extra seconds. A repeating Timer, started by Start and cancelled by Stop, counts
 * down the shared second field on the UI thread; at five seconds it pauses to offer more time, and
 * at zero it opens the result screen with the totals. A public static Handler accepts numeric
 * codes that reset, resume or close the round. A reusable popup offers exiting, a rewarded video,
 * a share for hints or a hint purchase, and the ad, share and billing listeners restart the timer
 * when they finish.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance listens for clicks on all seven buttons, and onClick tells them apart by comparing
 * the view with each field.
 */
public class PlaySpell extends Activity implements View.OnClickListener{
	
	Button Btn_A, Btn_B, Btn_C, Btn_D, Btn_Reset, Btn_Home, Btn_Hint;
	/**
	 * tx1 to tx4 are the four answer slots; resetData and cleanData set each to an underscore, and
	 * CheckAns fills them in order.
	 */
	TextView tx1, tx2, tx3, tx4, Txt_Score, Txt_Timer, Txt_Hint;
	/**
	 * Ans is the current target word; CheckAns compares against it and the hint reveals it.
	 */
	String Ans;
	/**
	 * AnsIndex is the number of letters placed in this attempt, from 0 to 4; each letter tap
	 * raises it before CheckAns, and resetData or cleanData sets it back to 0.
	 */
	int AnsIndex = 0;
	int INDEX = 0;
	Boolean OpenPopup = false;
	/**
	 * second is the number of seconds left: 30 at the start of a game, plus 2 per correct word,
	 * plus 30 per rewarded video, minus 1 per timer tick.
	 */
	int second = 0;
	int Score = 0;
	int TotalWrong = 0;
	/**
	 * TotalQuestion counts every completed four-letter attempt, right or wrong, and TotalWrong
	 * counts only the wrong ones; both go to the result screen.
	 */
	int TotalQuestion = 0;
	/**
	 * res is created by initHandler and cleared in onDestroy, so anyone sending to it must check
	 * it for null first.
	 */
	public static Handler res;
	MusicManager musicManager;
	
	Animation ButtonClick; 
	SharedPreferences prefs;
	InterstitialAd p1_ad;
	
	/**
	 * SetData reads charAt 0 to 3 of each entry, so every word in this pool has exactly four
	 * letters; some words appear more than once.
	 */
	private final String[] DataArrayStart = new String[] {
	        "BOOK",  "NICE", "LOOK", "LIFE", "WORD", "FOUR", "GAME", "FILE", "SHOW", "STAR", 
	        "ZERO", "GOOD", "HAND", "HELP", "MORE", "LIST", "TIPS", "FEEL", "STOP", "LIKE", "FIND", "BIKE",
	        "MORE", "OVER", "LIVE", "FULL", "KEEP", "CODE", "MAKE", "HOPE", "COME", "HOME",
	        "WILL", "RIDE", "PLAY", "AWAY", "BABY", "BACK", "BASE", "BEEN", "BEST", "BILL", 
	        "BIRD", "BLUE", "BOAT", "BOTH", "CAKE", "CITY", "COLD", "CALL", "CLUB", "CORN",    
	        "DEAR", "DOLL", "DEEP", "DOOR", "DOWN", "DROP", "DUCK", "EACH", "FARM", "FAST",
			"LINE", "KING", "FEED", "FEEL", "FEET", "FELL", "FIND", "FINE", "FIRE", "FISH",
			"FIVE", "FLAG", "FOOD", "FOOT", "FROM", "GAVE", "GIRL", "GIVE", "GOLD", "GLAD",
			"GOAT", "GONE", "GROW", "HARD", "HAVE", "HEAR", "HELP", "HILL", "HOLD", "HOLE", "HOPE",
			"INCH", "JUMP", "JUST", "KEEP", "KING", "KNOW", "LAKE", "LAST","LAND", "LATE", "LEFT", "LONG", "LOST",
			"LOVE", "MADE", "MAKE", "MANY", "MEAT", "MILE", "MILK", "MINE", "MISS", "MOON", "MORE", "MOST",
			 "MOVE", "MUCH", "MUST", "NAIL", "NAME", "NEED", "NEXT", "NINE", "ONLY", "OPEN",
			  "OVER", "PAGE", "PARK", "PART", "PICK", "PONY", "POST", "PULL", "RAIN", "READ", "ROAD",
			   "REST", "ROCK", "ROOM", "SAID", "SAME", "SAND", "SEAT", "SEEN", "SHIP", "SHOW", "SHOE",
			    "SICK", "SIDE", "SING", "SNOW", "SOME", "SOON", "STAY", "TAKE", "TALK", "TALL", "TELL", "THAT", "THAN",
			     "THEM", "THEN", "THEY", "TIME", "TOLD", "TOOK", "TREE", "VERY", "WALK", "TIME", "WANT", "WASH",
			      "WEEK", "WENT", "WELL", "WERE", "WHAT", "WHEN", "WIND", "WISH", "WITH", "WORK", "WOOD",
			       "WORK", "YOUR", "ABLE", "ALSO", "AUNT", "BARK", "BARN", "BEAR", "BELT",
			        "BODY", "BORN", "BUSY", "CAGE", "CAMP", "CARE", "CAVE", "COAL", "DARK", "DOES", "DONE",
			         "DRAW", "EAST", "EVEN", "EVER", "EYES", "FACE", "FELT", "FORM", "FREE", "GREW", 
			         "HAIR", "HALF", "HEAT", "HIGH", "HOUR", "HURT", "KEPT", "KIDS", "KIND", "LADY", "LIFT", 
			         "LIST", "MAIL", "MEAN", "MIND", "NEAR", "NEWS", "ONCE", "PAIR", "PASS",
			          "PAST", "PLAN", "POOR", "RACE", "REAL", "RICH", "RODE", "ROCK", "RULE", "SENT",
			          "SAYS", "SALT", "SHOT", "SLED", "SOAP", "SONG", "STEP", "SUCH", "TEAM", "TRIP",
			          "TURN", "UPON", "WAIT", "WEST", "WIFT", "WILD", "WOOL", "WORD", "YARD", "YEAR", "ELSE", "HELD",
			           "IDEA", "SUIT", "SURE", "WEAR", "YELL", 
			           "ACID", "ARMY", "CALM", "BOSS", "BOOM", "CARD", "CAME", "CASE", "CHAT", 
			            "CASH", "CHIP", "COAL", "COOK", "DATA", "DATE", "DEAL", "DEAN", "DEBT",
			            "DENY", "DIAL", "DISK", "DISC", "DREW", "DUTY", "DRUG", "EVIL", "EXIT", "FALL", "FATE",
			            "FELT", "FORD", "GAIN", "GENE", "GOLF", "HIRE", "HOST", "HOLY", "THUS", "TOUR", "TONY", "INTO",
			            "IRON", "ITEM", "JACK", "JANE", "JUST", "KEEN", "KEEP", "KICK", "KNEE", "LACK", "LOCK",
			            "LONG", "LOGO", "MALE", "MASS", "MENU", "MERE", "MOOD", "NAVY", "NOTE", "OKAY", "ORAL", "PACE", "PAIN", "PLAM",
			            "PIPE", "PEAK", "PATH", "POLL", "POOR", "RAIL", "RICH", "RISE", "RING", "ROCK", "ROOF"
			           , "SAKE", "SALE", "SHOP", "SKIN", "SOFT", "SOLE", "TEND", "TEXT", "TOWN", "UNIT", "VICE", "USER", "ZONE"
			           };
	
	/**
	 * DataArray begins as the same array as DataArrayStart, but SetData replaces it with a shorter
	 * copy each round, so the full pool is never changed and is used for the refill.
	 */
	private String[] DataArray = DataArrayStart;
	/**
	 * Width and Height are screen pixels measured in onCreate; the scaling helpers need them
	 * before any layout is sized.
	 */
	int Width, Height;
	Timer NewRoundTimer;
	  
	 /**
	  * mServiceConn must exist before initInApp passes it to bindService; mService stays null
	  * until the service connects.
	  */
	 private IabHelper mHelper;IInAppBillingService mService; ServiceConnection mServiceConn;Purchase p;
	 
		static final String TAG = "TrivialDrive";
	 
	 
	 /**
	  * MultiClick holds the elapsedRealtime of the last accepted click, which onClick uses to
	  * debounce taps.
	  */
	 private long MultiClick = 0;
		CallbackManager callbackManager;
		/**
		 * AdsClick counts accepted clicks; onClick resets it to zero on the thirtieth.
		 */
		private int AdsClick=0;
		Dialog exitDialog = null;
		 /**
		  * specialInAppId is the product id that purchase, inventory and consume checks all
		  * compare against; the hint-buy button sets it before the purchase flow starts.
		  */
		 String specialInAppId = "";
		 String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		    /**
		     * RC_REQUEST is the request code passed to launchPurchaseFlow; handleActivityResult
		     * uses it to pick out the purchase result.
		     */
		    static final int RC_REQUEST = 10001;		    
		    private RewardedVideoAd mAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The Facebook SDK is initialised before any share dialog, and callbackManager receives
		// activity results in onActivityResult.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		setContentView(R.layout.activity_play_spell);
		 DisplayMetrics displaymetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        Height = displaymetrics.heightPixels;
	        Width = displaymetrics.widthPixels;
	        // p1_ad is created even when ads are off, so later show and isLoaded calls always have
	        // an object to work on.
	        p1_ad = new InterstitialAd(this);
			
		    loadRewardVideo();
		    prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// An ADS value of 0 means ads are shown; the purchase listener stores 1 to switch off
			// both the banner and the interstitials.
			int isAds = prefs.getInt("ADS", 0);
			if(isAds==0)
			{
					 AdView banner1 = (AdView)findViewById(R.id.banner1);
					 AdRequest b1_adRequest1 = new AdRequest.Builder().build();
					 banner1.loadAd(b1_adRequest1);
					 LoadInterstitial();
			}
		
		// If MusicManager fails, musicManager stays null, and playsound and the popup code check
		// for that.
		try {
			musicManager = MusicManager.getInstance(getApplicationContext());
		} catch (Exception e) {
		}
		
		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
		Btn_A = (Button)findViewById(R.id.BtnA);
		Btn_B = (Button)findViewById(R.id.BtnB);
		Btn_C = (Button)findViewById(R.id.BtnC);
		Btn_D = (Button)findViewById(R.id.BtnD);
		Btn_Reset  = (Button)findViewById(R.id.btnReset);
		Btn_Home = (Button)findViewById(R.id.btnHome);
		Btn_Hint = (Button)findViewById(R.id.btnHint);
		
		tx1 = (TextView)findViewById(R.id.TxtA);
		tx2 = (TextView)findViewById(R.id.TxtB);
		tx3 = (TextView)findViewById(R.id.TxtC);
		tx4 = (TextView)findViewById(R.id.TxtD);
		Txt_Score = (TextView)findViewById(R.id.txtScore);
		Txt_Timer = (TextView)findViewById(R.id.txtTimer);
		Txt_Hint = (TextView)findViewById(R.id.TxtHint);
		
		Btn_A.setOnClickListener(this);
		Btn_B.setOnClickListener(this);
		Btn_C.setOnClickListener(this);
		Btn_D.setOnClickListener(this);
		Btn_Reset.setOnClickListener(this);
		Btn_Home.setOnClickListener(this);
		Btn_Hint.setOnClickListener(this);
		
		// bringToFront moves the reset button to the top of its parent's drawing order, above any
		// sibling it overlaps.
		Btn_Reset.bringToFront();
		
		second =30;
		Txt_Timer.setText(""+second);
		Txt_Score.setText(""+Score);
		
		prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The hint counter is read from preferences and shown with a leading plus sign.
		int score = prefs.getInt("hint", 0);
		Txt_Hint.setText("+"+score);
		
		
		try {
			// InitInAppLocalization must run first, because it creates the mServiceConn that
			// initInApp binds with.
			InitInAppLocalization();
	        initInApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		initHandler();
		
		// The first word is chosen before the layout is scaled and the countdown starts; Stop
		// before Start clears any earlier timer.
		SetData();
		setcontaint();
		LoadInt();
		Stop();
		Start();
	}
	/**
	 * Scales the margins and sizes from a 720x1280 design to this screen; for example, on
	 * 1080x1920 each 260-unit letter button becomes 390 by 390 pixels.
	 */
	private void setcontaint() {
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)findViewById(R.id.LeftView).getLayoutParams();
		frm.setMargins(GetWidth(10),GetHieght(10),GetWidth(10), GetHieght(10));
		
		 FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams)findViewById(R.id.RightView).getLayoutParams();
		 frm1.setMargins(GetWidth(10),GetHieght(10),GetWidth(10), GetHieght(10));
		 frm1.width = GetWidth(266);
		 frm1.height = GetHieght(132);
		 
		 
		 FrameLayout.LayoutParams frm2 = (FrameLayout.LayoutParams)findViewById(R.id.mainHintView).getLayoutParams();
		 frm2.topMargin = GetHieght(150);
		 
		 
		 LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.HintView).getLayoutParams();
		 lin.rightMargin= GetWidth(20);
		 
		 LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.btnHint).getLayoutParams();
		 lin1.width = GetWidth(100);
		 lin1.height = GetHieght(100);
		 
		 LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.btnHome).getLayoutParams();
		 lin2.width = GetWidth(122);
		 lin2.height = GetHieght(132);
		 
		 
		 LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.timerView).getLayoutParams();
		 lin3.leftMargin = GetWidth(10);
		 lin3.width = GetWidth(266);
		 lin3.height = GetHieght(132);
		 
		 
		 LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)findViewById(R.id.txtTimer).getLayoutParams();
		 lin4.leftMargin = GetWidth(150);
		 lin4.topMargin =GetHieght(30);
		 
		 LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams)findViewById(R.id.txtScore).getLayoutParams();
		 lin5.leftMargin = GetWidth(90);
		 lin5.topMargin =GetHieght(30);
		 
		 
		 FrameLayout.LayoutParams frm3 = (FrameLayout.LayoutParams)findViewById(R.id.CenterView).getLayoutParams();
		 frm3.topMargin = GetHieght(80);
		 
		 LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams)findViewById(R.id.BtnA).getLayoutParams();
		 lin6.width = GetWidth(260);
		 lin6.height = GetHieght(260);
		 
		 
		 LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams)findViewById(R.id.BtnB).getLayoutParams();
		 lin7.width = GetWidth(260);
		 lin7.height = GetHieght(260);
		 
		 LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams)findViewById(R.id.BtnC).getLayoutParams();
		 lin8.width = GetWidth(260);
		 lin8.height = GetHieght(260);
		 
		 LinearLayout.LayoutParams lin9 = (LinearLayout.LayoutParams)findViewById(R.id.BtnD).getLayoutParams();
		 lin9.width = GetWidth(260);
		 lin9.height = GetHieght(260);
		 
		 
		 LinearLayout.LayoutParams lin10 = (LinearLayout.LayoutParams)findViewById(R.id.AnsView).getLayoutParams();
		 lin10.topMargin = GetHieght(80);
		 
		 
		 LinearLayout.LayoutParams lin11 = (LinearLayout.LayoutParams)findViewById(R.id.TxtB).getLayoutParams();
		 lin11.leftMargin = GetWidth(70);
		 
		 LinearLayout.LayoutParams lin12 = (LinearLayout.LayoutParams)findViewById(R.id.TxtC).getLayoutParams();
		 lin12.leftMargin = GetWidth(70);
		 
		 LinearLayout.LayoutParams lin13 = (LinearLayout.LayoutParams)findViewById(R.id.TxtD).getLayoutParams();
		 lin13.leftMargin = GetWidth(70);
		 

		 FrameLayout.LayoutParams frm4 = (FrameLayout.LayoutParams)findViewById(R.id.ResetView).getLayoutParams();
		 // The negative top margin pulls the reset row up; GetHieght keeps the sign, so -22 on a
		 // 1920-pixel-high screen gives -33.
		 frm4.topMargin = GetHieght(-22);
		 
		 LinearLayout.LayoutParams lin14 = (LinearLayout.LayoutParams)findViewById(R.id.btnReset).getLayoutParams();
		 lin14.width = GetWidth(160);
		 lin14.height = GetHieght(160);
		
		 textResize(Btn_A, 80);
		 textResize(Btn_B, 80);
		 textResize(Btn_C, 80);
		 textResize(Btn_D, 80);
		 textResize(tx1, 100);
		 textResize(tx2, 100);
		 textResize(tx3, 100);
		 textResize(tx4, 100);
		 textResize(Txt_Score, 60);
		 textResize(Txt_Timer, 60);
		 textResize(Txt_Hint, 35);
	}
	protected void onDestroy(){
		 super.onDestroy();
		 // Tells Dashboard through its static handler, with code 2222, that this screen is being
		 // destroyed.
		 if(Dashboard.res!=null)
		 {
			   Message msg = new Message();
			   msg.what = 2222;
			   Dashboard.res.sendMessage(msg);
			   finish();
		 }
		 
		   // Removes pending messages and clears the static reference, so later senders find null
		   // instead of reaching this destroyed instance.
		   if(res!=null)
		    {
		      res.removeCallbacksAndMessages(null);
		      res = null;
		    }
		  
		  // Disposes the billing helper, and unbinds only when onServiceConnected has set
		  // mService; an exception here is printed and does not stop destruction.
		  try {
		        if (mHelper != null) 
		        	 mHelper.dispose();
		        
		        if (mService != null) 
		             unbindService(mServiceConn);
		        
		        mHelper = null;
		    } catch (Exception e) {
		        e.printStackTrace();

		    }
		   
		  }
	/**
	 * Picks the next word, removes it from the remaining pool, and places its letters on the four
	 * buttons in one of four fixed orders.
	 */
	public void SetData()
	{
		 try {
			 Random rr = new Random();
		        // When every word has been used, the pool is refilled from the full list, so the
		        // words cycle without end.
		        if(DataArray.length==0)
		        	  DataArray = DataArrayStart;
		        int ind = rr.nextInt(DataArray.length);
		        String word = DataArray[ind];
		        List<String> list = new ArrayList<String>();
		        Collections.addAll(list, DataArray);
			      // remove drops only the first match, so a word listed twice, such as MORE, can
			      // come up again until every copy has been drawn.
			      list.remove(word);
			      DataArray = list.toArray(new String[list.size()]);
		        Ans = word;
			    ArrayList<String> mylist = new ArrayList<String>();
			 for(int i=0; i<4;i++)
			 {
				 mylist.add(""+word.charAt(i));
			 }
			 
			 // Each case is a fixed permutation of the letter indices. With BOOK and case 1, the
			 // buttons read O, O, B, K from A to D.
			 switch (new Random().nextInt(4)) {
			case 0:
				Btn_A.setText(mylist.get(0));
				Btn_B.setText(mylist.get(3));
				Btn_C.setText(mylist.get(2));
				Btn_D.setText(mylist.get(1));
				break;
			case 1:
				Btn_A.setText(mylist.get(1));
				Btn_B.setText(mylist.get(2));
				Btn_C.setText(mylist.get(0));
				Btn_D.setText(mylist.get(3));
				break;
				
			case 2:
				Btn_A.setText(mylist.get(0));
				Btn_B.setText(mylist.get(2));
				Btn_C.setText(mylist.get(3));
				Btn_D.setText(mylist.get(1));
				break;
			case 3:
				Btn_A.setText(mylist.get(0));
				Btn_B.setText(mylist.get(2));
				Btn_C.setText(mylist.get(1));
				Btn_D.setText(mylist.get(3));
				break;

			default:
				break;
			}
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
	}
	/**
	 * index is AnsIndex after the tap, so letters go into slots 1 to 4 in tap order, and the word
	 * is judged only when slot 4 is filled.
	 */
	public void CheckAns(int index, String text)
	{
		switch (index) {
		case 1:
			tx1.setText(text);
			break;
			
		case 2:
			tx2.setText(text);
			break;
		case 3:
			tx3.setText(text);
			break;
		case 4:
			tx4.setText(text);
			break;

		default:
			break;
		}
		if(index==4)
		{
			// The guess is built from the slot texts, not from which button was tapped, so words
			// with repeated letters such as BOOK accept either O button in either order.
			String YAns = "" + tx1.getText() + tx2.getText() +tx3.getText() + tx4.getText();
			TotalQuestion ++;
			if(YAns.equals(Ans))
			{
				INDEX++;
				Score++;
				Txt_Score.setText(""+Score);
				// Start runs its first tick at once, so the displayed net gain is one second; for
				// example, 20 becomes 22 and then shows 21 straight away.
				Stop();
				second +=2;
				Start();
				SetData();
				resetData();
				
			}
			else
			{
				TotalWrong++;
				resetData();
			}
		}
	}
	/**
	 * Clears all four slots, re-enables every letter button and sets AnsIndex back to 0, starting
	 * a fresh attempt at the current word.
	 */
	public void resetData()
	{
		tx1.setText("_");
		tx2.setText("_");
		tx3.setText("_");
		tx4.setText("_");
		Btn_A.setEnabled(true);
		Btn_B.setEnabled(true);
		Btn_C.setEnabled(true);
		Btn_D.setEnabled(true);
		AnsIndex =0;
	}
	public void onClick(View v) {
		// Taps less than 200 ms after the last accepted one are ignored entirely; for example, a
		// tap at 1150 ms after one at 1000 ms does nothing.
		if(SystemClock.elapsedRealtime()-MultiClick>=200)
		{
					MultiClick = SystemClock.elapsedRealtime(); 
					AdsClick++;
					// On every thirtieth accepted click, the interstitial is shown if it is
					// loaded, and a new one is requested either way.
					if(AdsClick==30)
					{
						AdsClick  = 0;
						
						  int isAds = prefs.getInt("ADS", 0);
						  if(isAds==0)
							{
						  	
							     if (p1_ad.isLoaded()) {
			           				  p1_ad.show();
			          		     }
							  LoadInterstitial();  
							}
					}
				   if(v==Btn_A)
					{
						playsound();
						Btn_A.startAnimation(ButtonClick);
						// Disabling the tapped button means each letter can be used once per
						// attempt, which keeps AnsIndex at 4 or below.
						Btn_A.setEnabled(false);
						AnsIndex++;
						CheckAns(AnsIndex, Btn_A.getText().toString());
					}
					else if(v==Btn_B)
					{
						playsound();
						Btn_B.startAnimation(ButtonClick);
						Btn_B.setEnabled(false);
						AnsIndex++;
						CheckAns(AnsIndex, Btn_B.getText().toString());
					}
					else if(v==Btn_C)
					{
						playsound();
						Btn_C.startAnimation(ButtonClick);
						Btn_C.setEnabled(false);
						AnsIndex++;
						CheckAns(AnsIndex, Btn_C.getText().toString());
					}
					else if(v==Btn_D)
					{
						playsound();
						Btn_D.startAnimation(ButtonClick);
						Btn_D.setEnabled(false);
						AnsIndex++;
						CheckAns(AnsIndex, Btn_D.getText().toString());
					}
					else if(v==Btn_Reset)
					{
						playsound();
						Btn_Reset.startAnimation(ButtonClick);
						resetData();
					}
					else if(v==Btn_Home)
					{
						playsound();
						Btn_Home.startAnimation(ButtonClick);
						// The countdown pauses while BackMenu is open, and onResume restarts it
						// when this screen returns.
						Stop();
						Intent myintent = new Intent(getApplicationContext(), BackMenu.class);
						startActivity(myintent);
						
					}
					else if(v==Btn_Hint)
					{
						playsound();
						Btn_Hint.startAnimation(ButtonClick);
						prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						int score = prefs.getInt("hint", 0);
						// With hints left, one is spent and saved straight away, and the whole
						// answer is shown in the slots.
						if(score!=0)
						{
								   score --;
								   Txt_Hint.setText("+"+score);
								   SaveInt("hint", score);  
								   
								   ArrayList<String> mylist = new ArrayList<String>();
								    for(int i=0; i<4;i++)
								    {
								    mylist.add(""+Ans.charAt(i));
								    }
								    tx1.setText(mylist.get(0));
								    tx2.setText(mylist.get(1));
								    tx3.setText(mylist.get(2));
								    tx4.setText(mylist.get(3));
								    
								  
								    // After one second, cleanData wipes the revealed word; the
								    // hint gives no score, so the player still has to tap the
								    // letters.
								    Handler handler = new Handler();
							        handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											cleanData();
										}
									}, 1000);
						}
						else
						{
							// With no hints left, the countdown pauses and the popup for buying or
							// sharing for hints appears.
							Stop();
							ExitConfirm(2);
							
						}
					}
			
		}
		
	}
	/**
	 * Has the same effect as resetData; it runs one second after a hint to remove the revealed
	 * answer.
	 */
	public void cleanData()
	{
		tx1.setText("_");
		tx2.setText("_");
		tx3.setText("_");
		tx4.setText("_");
		Btn_A.setEnabled(true);
		Btn_B.setEnabled(true);
		Btn_C.setEnabled(true);
		Btn_D.setEnabled(true);
		AnsIndex =0;
	}
	public void Start()
	{
		    // Any running timer is cancelled first, so there is never more than one ticking at a
		    // time.
		    if(NewRoundTimer!=null)
			{
				NewRoundTimer.cancel();
				NewRoundTimer = null;
			}
		    Txt_Timer.setText(""+second);
			NewRoundTimer = new Timer();
			NewRoundTimer.scheduleAtFixedRate(new TimerTask() {
				  @Override
				   public void run() {
						// Ticks come in on the Timer thread and are passed to the UI thread, so
						// second and the views are changed only there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								second--;
								Txt_Timer.setText(""+second);
								
								// Starting from 30 with no correct answers, this is reached after
								// 25 ticks; the timer stops and the more-time popup opens.
								if(second==5)
								{
									Stop();
									ExitConfirm(1);
									Txt_Timer.setText(""+second);
								}
								// At zero, the round ends and Score, TotalWrong and TotalQuestion
								// are sent to ResultScreen as strings, together with a Screen
								// value.
								if(second==0)
								{
									Stop();
									Txt_Timer.setText("0");
									Bundle b = new Bundle();
									b.putString("Score", ""+Score);
								    b.putString("TotalWrong", ""+TotalWrong);   
								    b.putString("TotalQuestion", ""+TotalQuestion);  
								    b.putString("Screen", "ABC"); 
									Intent myintent = new Intent(getApplicationContext(), ResultScreen.class); 
									myintent.putExtra("data",b);
									startActivity(myintent);
									
									// The interstitial is shown one second after the result screen
									// starts.
									Handler handler = new Handler();
								        handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												p1_ad.show();
											}
										}, 1000);
								}
							}
						});
				   }
				  }, 0, 1000);

	}
	/**
	 * Handles numeric codes: 404 opens the exit popup, 111 starts a new game, 222 restarts the
	 * timer, 333 closes this screen, and 999 pauses and opens HelpScreen.
	 */
	private void initHandler() {
		res = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what == 404) {
					System.out.println("/*/*/*/*/*/*/*/404");
					ExitConfirm(0);
				}
				else if(msg.what==111)
				{
						// Code 111 resets the time, score and totals, clears the slots, reloads
						// the interstitial, draws a new word and restarts the countdown.
						second =30; 
						Score =0;
						TotalQuestion =0;
						TotalWrong =0;
						Txt_Score.setText(""+Score);
						Txt_Timer.setText(""+second);
						resetData();
						LoadInterstitial();
						SetData();
						Stop();
						Start();
				}
				else if(msg.what==222)
				{
					Stop();
					Start();
				}
				else if(msg.what==333)
				{
					finish();
				}
				else if(msg.what==999)
				{
					Stop();
					if (musicManager != null) {
						musicManager.setPopup();
					}
					Intent myintent = new Intent(getApplicationContext(), HelpScreen.class);
					startActivity(myintent);
				}
				// Returning false lets Handler.handleMessage run afterwards, and for a plain
				// Handler that method does nothing.
				return false;
			}
		});
	}
	/**
	 * Setting the field to null lets Start and Stop be called any number of times in any order.
	 */
	public void Stop()
	{
		if(NewRoundTimer!=null)
		{
			NewRoundTimer.cancel();
			NewRoundTimer = null;
		}
	}
	/**
	 * Writes with commit, which stores the value before returning, so an immediate read sees it.
	 */
	public void SaveInt(String get, int IntValue)
	{
		   prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		   SharedPreferences.Editor editor = prefs.edit();
		   editor.putInt(get, IntValue);
		   editor.commit();
		   
	}
	/**
	 * Makes sure userScoreABC exists in preferences by storing 0 whenever the read returns 0.
	 */
	public void LoadInt()
	{
		prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int score = prefs.getInt("userScoreABC", 0);
		if(score==0)
		SaveInt("userScoreABC",  0);
		
	}
	/**
	 * Restarts the countdown whenever the screen comes back, such as from BackMenu, HelpScreen or
	 * a share or purchase screen; onPause stops it.
	 */
	protected void onResume() {
		super.onResume();
		Stop();
		Start();
	}
	 protected void onPause() {
		 super.onPause();
		 Stop();
	}
	 /**
	  * Flag 0 asks whether to exit, flag 1 offers a video for more time, and flag 2 offers sharing
	  * or buying hints; the close button is visible in every case.
	  */
	 private void ExitConfirm(int flag) {
			exitDialog = new Dialog(this, R.style.Theme_Transparent);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.popup);
			// The dialog cannot be cancelled and back presses are ignored, so one of its buttons
			// must be pressed to leave it.
			exitDialog.setCancelable(false);
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.SmallDialogAnimation;
			
			 Button accept = (Button)exitDialog.findViewById(R.id.btn_alert_accept);
			 Button close = (Button)exitDialog.findViewById(R.id.btn_alert_close);
			 Button video = (Button)exitDialog.findViewById(R.id.btn_alert_video);
			 Button share = (Button)exitDialog.findViewById(R.id.btn_alert_share);
			 Button buyhint = (Button)exitDialog.findViewById(R.id.btn_alert_buyhint);
			 
			 TextView msg = (TextView) exitDialog.findViewById(R.id.txtmsg);
			 textResize(msg, 60);
			 if(flag==0)
			 {
				 msg.setText("Are you sure want to Exit?");
				 video.setVisibility(View.GONE);
				 share.setVisibility(View.GONE);
				 buyhint.setVisibility(View.GONE);
			 }
			 else if(flag==1)
			 {
				 msg.setText("Need more seconds??");
				 accept.setVisibility(View.GONE);
				 share.setVisibility(View.GONE);
				 buyhint.setVisibility(View.GONE);
			 }
			 else if(flag==2)
			 {
				 msg.setText("Do you want to buy 999 hints??");
				 video.setVisibility(View.GONE);
				 accept.setVisibility(View.GONE);
			 }
			 textResize(msg, 60);
				 
			 
			 // The popup and its buttons are sized with the same 720x1280 scaling used for the
			 // main layout.
			 FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)exitDialog.findViewById(R.id.bkg_pop).getLayoutParams();
			 frm.height = GetHieght(400);
			 frm.width = GetWidth(600);
			 
			 FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams)exitDialog.findViewById(R.id.txtmsg).getLayoutParams();
			 frm1.topMargin = GetHieght(50);
			 frm1.leftMargin = GetWidth(30);
			 frm1.rightMargin = GetWidth(30);
			 
			 LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_accept).getLayoutParams();
			 lin.height = GetHieght(142);
			 lin.width = GetWidth(142);
			 
			 LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_video).getLayoutParams();
			 lin1.height = GetHieght(122);
			 lin1.width = GetWidth(250);
			 lin1.leftMargin = GetWidth(15);
			 
			 LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_share).getLayoutParams();
			 lin2.height = GetHieght(142);
			 lin2.width = GetWidth(142);
			 
			 LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_buyhint).getLayoutParams();
			 lin3.height = GetHieght(122);
			 lin3.width = GetWidth(250);
			 lin3.leftMargin = GetWidth(15);
			 
			 LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams)exitDialog.findViewById(R.id.btn_alert_close).getLayoutParams();
			 lin4.height = GetHieght(142);
			 lin4.width = GetWidth(142);
			 lin4.leftMargin = GetWidth(15);
			 
			 // Accept sends code 333 through res, and the handler then finishes this screen.
			 accept.setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				      exitDialog.dismiss();
				      playsound();
					  OpenPopup = false;
					  Message msg = new Message();
					  msg.what = 333;
					  res.sendMessage(msg);
				    }
				   });
			 // The timer stays stopped until the rewarded video closes or turns out not to be
			 // loaded.
			 video.setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				    	exitDialog.dismiss();
				    	OpenPopup = false;
						playsound();
						Stop();
						 ShowRewardVideo();
				    }
				   });
			
			 // Close resumes the countdown from the current value; after the five-second popup,
			 // the immediate first tick shows 4.
			 close.setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				      exitDialog.dismiss();
					  OpenPopup = false;
					  playsound();
					  Stop();
					  Start();
				    }
				   });
			 
			 // Sharing needs a mobile or Wi-Fi connection; without one, the timer resumes and a
			 // toast is shown.
			 share.setOnClickListener(new View.OnClickListener() {
				 
				    @Override
				    public void onClick(View v) {
				      exitDialog.dismiss();
					  OpenPopup = false;
					  playsound();
					  Stop();
					
				      if(isNetworkAvaliable(getApplicationContext()))
						{
				    	  ShareOnfacebook();
				    	  
				      }
					else
					{
						Stop();
						Start();
						Toast.makeText(PlaySpell.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
					}
				    }
				   });
			 
			 // The purchase flow starts only when a connection exists and the billing helper is
			 // set; after that, the timer resumes only through the purchase listener.
			 buyhint.setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				    	exitDialog.dismiss();
				    	OpenPopup = false;
						 playsound();
						 if(isNetworkAvaliable(getApplicationContext()))
								{
								 try
						           {
							        if (mHelper != null) 
							        {
							              specialInAppId= "geniusmindhint";
							              mHelper.launchPurchaseFlow(PlaySpell.this, specialInAppId, RC_REQUEST, mPurchaseFinishedListener); 
							        }
							        
						        } catch (Exception e) {
						        	 e.printStackTrace();
						        }
								
						      }
							else
							{
								Stop();
								Start();
								Toast.makeText(PlaySpell.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
							}
				    }
				   });
			 // The dialog is shown only while the activity is not finishing, and OpenPopup is set
			 // only when it is shown.
			 if(!isFinishing())
		        {
			 exitDialog.show();
			 OpenPopup = true;
			 if (musicManager != null) {
					musicManager.setPopup();
				}
		        }
		}
	public void playsound() {
		if (musicManager != null) {
			musicManager.buttonClick();
		}
	}
		/**
		 * The pixel text size is 2 × size × Width / 1280; for example, size 80 on a 720-pixel-wide
		 * screen gives 90 pixels.
		 */
		public void textResize(TextView textView, int size) {
			int cust_size = 2 * size;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Width * cust_size / 1280);
			Typeface cfont = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
			textView.setTypeface(cfont);
		}
		/**
		 * Scales a height from the 1280-pixel design with integer division; for example, 132 on a
		 * 1920-pixel-high screen gives 198.
		 */
		private int GetHieght(int value)
	    {
	        return (Height * value) / 1280;  
	    }
	    /**
	     * Scales a width from the 720-pixel design; for example, 266 on a 1080-pixel-wide screen
	     * gives 399.
	     */
	    private int GetWidth(int value)
	    {
	        return (Width * value) / 720; 
	    }
	 /**
	  * Does not call super, so Activity's own key handling is skipped, and every key is reported
	  * as unhandled.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			return false;
		}
	 private void ShareOnfacebook() {
		 // A new CallbackManager replaces the field, so onActivityResult forwards the share result
		 // to this dialog's callback.
		 callbackManager = CallbackManager.Factory.create();
         ShareDialog shareDialog = new ShareDialog(this);
         shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
             @Override
             public void onSuccess(Sharer.Result result) {
             	// A successful share adds five hints, saves the new count, updates the label and
             	// resumes the countdown.
             	System.out.println("???????????"+result.getPostId().toString());
                 Toast.makeText(PlaySpell.this, "Post shared successfully", Toast.LENGTH_SHORT).show();
                 prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                 int score = prefs.getInt("hint", 0);
                 SaveInt("hint", score + 5);
                 Txt_Hint.setText("+"+(score + 5));
                 Start();
             }

             // A cancelled or failed share only resumes the countdown.
             @Override
             public void onCancel() {
            	 Start();
             }

             @Override
             public void onError(FacebookException e) {
            	 Start();
             }
         });
         // The share dialog opens only if it can show link content.
         if (ShareDialog.canShow(ShareLinkContent.class)) {
             ShareContent shareContent = new ShareLinkContent.Builder()
                     .setContentTitle("Genius mind")
                     .setContentDescription("So you think you are faster than a calculator? Check this awesome game and try to beat me! https://goo.gl/cD82fz")
                     .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))
                     .build();
             shareDialog.show(shareContent);
         }
   }
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			 // The billing helper gets the result first, super runs only when the helper is set
			 // and does not handle the result, and the Facebook callback manager always receives
			 // it afterwards.
			 try
			 {
			        // Pass on the activity result to the helper for handling
			        if (mHelper != null) {
			        	if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			                // not handled by the billing helper
			                super.onActivityResult(requestCode, resultCode, data);
			            }	
			        }
			        
			        callbackManager.onActivityResult(requestCode, resultCode, data);
			        
			 } catch (Exception e) {
				 e.printStackTrace();
			}    
	    }
	 /**
	  * Gets the shared rewarded-video instance, requests an ad and attaches the listener that
	  * grants time and resumes the round.
	  */
	 public void loadRewardVideo() {
		    mAd = MobileAds.getRewardedVideoAdInstance(this);
		    mAd.loadAd(getString(R.string.reward_video_id),
		             new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		  mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
		      @Override
		      public void onRewardedVideoAdLoaded() {
		          Log.d("error","error");
		      }
		      @Override
		      public void onRewardedVideoAdOpened() {
		      }
		      @Override
		      public void onRewardedVideoStarted() {
		      }
		      @Override
		      public void onRewardedVideoAdClosed() {
		    	  Stop();
				  Start();
		          
		      }
		      @Override
		      public void onRewarded(RewardItem rewardItem) {
		    	  // A completed reward adds 30 seconds; the countdown resumes from the close
		    	  // callback, so 5 becomes 35 and then shows 34.
		    	  second = second + 30;
		      }
		      @Override
		      public void onRewardedVideoAdLeftApplication() {
		    	  
		      }
		      @Override
		      public void onRewardedVideoAdFailedToLoad(int i) {
		          Log.d("error","error");
		          // A failed load requests a new ad straight away.
		          loadRewardVideo();
		      }
		  }); 
		}
		/**
		 * Shows the video if it is loaded; if not, resumes the countdown with a toast. In both
		 * cases it asks for the next video.
		 */
		public void ShowRewardVideo()
		{
			
			if(mAd.isLoaded())
			{
				
				 mAd.show();
				 
			}
			else
			{
				Stop();
				Start();
			    Toast.makeText(this, "No reward at this time", Toast.LENGTH_SHORT).show();
			    
			}
			loadRewardVideo();
		}
		/**
		 * Back presses never finish the activity, because super is not called whether or not a
		 * popup is open.
		 */
		@Override
		public void onBackPressed() {
			if (OpenPopup == true) {
			}
		}
	/**
	 * Each call replaces p1_ad with a new interstitial and starts loading it; the listener only
	 * logs events.
	 */
	public void LoadInterstitial() {
		p1_ad = new InterstitialAd(this);
		p1_ad.setAdUnitId(getString(R.string.banner_id));
		AdRequest p1_adRequest = new AdRequest.Builder().build();
		p1_ad.loadAd(p1_adRequest);
		System.out.println("=>>>>>>>load1>>>>>>>>>>>>>>>>>>");
		p1_ad.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("=>>>>>>>load2>>>>>>>>>>>>>>>>>>");
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				super.onAdFailedToLoad(errorcode);
				System.out.println("=>>>>>>>>>>>load3>>>>>>>>>>>>>>");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();

			}
		});
	}
	/**
	 * InApp
	 * **/
	private void initInApp() {					
		// Binds the Play billing service with mServiceConn, then sets up IabHelper, which calls
		// its listener asynchronously when setup is done.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
		 mHelper = new IabHelper(this, base64EncodedPublicKey);
			mHelper.enableDebugLogging(true);
			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {

					// If setup fails, there is no inventory query; if it succeeds, owned purchases
					// are checked.
					if (!result.isSuccess()) {
						return;
					}

					// Setup succeeded, query the owned purchases.
					try {
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception e) {

					}

				}
			});

	}
	/**
	 * If the inventory contains a purchase of the current specialInAppId, it is consumed so the
	 * same item can be bought again.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener(){
	
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			
	                try{        
	                    if(result.isFailure()) {
	                        return;
	                    }
	                    else{                   
	                    	if(inventory.hasPurchase(specialInAppId)) {
	                    		Log.d("TAG", "We have gas. Consuming it.");
	                            mHelper.consumeAsync(inventory.getPurchase(specialInAppId), mConsumeFinishedListener);
	                        }
	                    }       
	                }
	                catch(Exception e){
	                	e.printStackTrace();
	                }
	        }
			};
			
			
			 /**
			  * On a successful consume, it only logs a message.
			  */
			 IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener(){
				 public void onConsumeFinished(Purchase purchase, IabResult result) {
					 if(result.isSuccess())
					 {
						 System.out.println("consume success");
					 }
				 }
			 };
			/**
			 * Creates the service connection before binding; connecting stores the billing
			 * interface, and disconnecting sets it back to null.
			 */
			private void InitInAppLocalization() {
				mServiceConn = new ServiceConnection() {
		            @Override
		            public void onServiceConnected(ComponentName name, IBinder service) {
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
			  /**
			   * A failed purchase resumes the countdown; a successful one with a matching product
			   * may credit the player and is then consumed.
			   */
			  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		 		@Override
		 		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		 			
		 			try {
		 				if (result.isFailure()) {	
		 					
		 					Stop();
		 					Start();
		 				} else {
		 					if (purchase.getSku().toString().equalsIgnoreCase(specialInAppId)) {
		 						
		 						if (purchase.getOrderId().equals("")) {
		 											
		 							// The hint product adds 999 hints and resumes the countdown;
		 							// any other matching product stores ADS as 1, which turns ads
		 							// off.
		 							if(purchase.getSku().equals("geniusmindhint"))
		 					 		  {
										   int score = prefs.getInt("hint", 0);
										   score += 999;
						 			       SaveInt("hint", score);
						 			       Txt_Hint.setText(""+score);
						 			       Toast.makeText(PlaySpell.this, "Added +999 hint in your account!!", Toast.LENGTH_SHORT).show();
						 			       Stop();
										   Start();
		 					 		  }
		 							else
		 							{
		 								SaveInt("ADS", 1);
		 								LoadInt();
		 							}							
		 						}							
		 						// Consuming the purchase allows the same product to be bought
		 						// again.
		 						if (mHelper != null) 
		 				        {
		 				        	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		 				        }   
		 					}
		 				}
		 			} catch (Exception e) {	
		 				e.printStackTrace();
		 			}
		 		}
		 	};
		 	/**
		 	 * Returns true only when the mobile or Wi-Fi network reports CONNECTED, and false for
		 	 * a null context.
		 	 */
		 	public static boolean isNetworkAvaliable(Context ctx)
		 	{
		 		boolean value = false;
		 		if (ctx != null)
		 		{
		 			ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		 			if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED))
		 			{
		 				value = true;
		 			}
		 		}
		 		return value;
		 	}
}
