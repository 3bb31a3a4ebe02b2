/*
 * Pause menu shown over a game screen, offering resume, restart, help and exit. Each button sends
 * an integer code as a Message to whichever game handler is non-null, checking playscreen.res
 * before PlaySpell.res, and then closes this activity; the game screen decides what the code does.
 * onCreate reads the display size and sizes the panel and buttons against a 720 by 1280 reference.
 * If ResultScreen.res is set at creation, the menu calls finish at once, though the rest of
 * onCreate still runs.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BackMenu extends Activity implements View.OnClickListener {

	int Width, Height;
	Button Btn_resume, Btn_restart, Btn_help, Btn_exit;
	Animation ButtonClick;
	/**
	 * Elapsed-realtime of the last accepted click, used by onClick to drop taps that come within
	 * one second of it.
	 */
	private long MultiClick = 0;
	/**
	 * Null if getInstance threw in onCreate; every use checks for null first.
	 */
	MusicManager musicManager;
	Dialog exitDialog = null;

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_menu);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Height = displaymetrics.heightPixels;
		Width = displaymetrics.widthPixels;
		// Any exception from getInstance is swallowed, leaving musicManager null so that sound
		// calls are skipped.
		try {
			musicManager	=	MusicManager.getInstance(getApplicationContext());
		} catch (Exception e) {
		}
		
		// finish only schedules the close; execution continues through the rest of onCreate.
		if(ResultScreen.res !=null)
		{
			finish();
		}

		ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
		Btn_resume = (Button) findViewById(R.id.btnResume);
		Btn_restart = (Button) findViewById(R.id.btnRestart);
		Btn_help = (Button) findViewById(R.id.btnHelp);
		Btn_exit = (Button) findViewById(R.id.btnExit);

		Btn_resume.setOnClickListener(this);
		Btn_restart.setOnClickListener(this);
		Btn_help.setOnClickListener(this);
		Btn_exit.setOnClickListener(this);

		setcontaint();
	}

	private void setcontaint() 
	{
		// The casts assume a FrameLayout parent for the panel and LinearLayout parents for the
		// buttons. Params are changed in place before the first layout. On a 1080 by 1920 screen
		// the panel becomes 753 wide by 1209 high.
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)findViewById(R.id.menuView).getLayoutParams();
		frm.height = GetHieght(806);
		frm.width = GetWidth(502);

		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)findViewById(R.id.btnResume).getLayoutParams();
		// Every button gets the same scaled size. Each button after the first also gets a 20-unit
		// top gap, which is 30 px on a 1920-high screen.
		lin.height = GetHieght(110);
		lin.width = GetWidth(346);

		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)findViewById(R.id.btnRestart).getLayoutParams();
		lin1.height = GetHieght(110);
		lin1.width = GetWidth(346);
		lin1.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)findViewById(R.id.btnHelp).getLayoutParams();
		lin2.height = GetHieght(110);
		lin2.width = GetWidth(346);
		lin2.topMargin = GetHieght(20);

		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams)findViewById(R.id.btnExit).getLayoutParams();
		lin3.height = GetHieght(110);
		lin3.width = GetWidth(346);
		lin3.topMargin = GetHieght(20);


	}

	private int GetHieght(int i)
	{
		// Integer scaling from a 1280 reference height; 110 on a 1920-pixel-high screen gives 165.
		return Height*i/1280;
	}

	private int GetWidth(int i)
	{
		return Width*i/720;
	}


	@Override
	public void onClick(View v) 
	{
		// Clicks within 1000 ms of the last accepted click do nothing. MultiClick starts at 0, so
		// the first click passes. The time is updated only when a click is accepted, so a burst of
		// taps yields at most one action per second.
		if ((SystemClock.elapsedRealtime() - MultiClick < 1000)) 
		{
		}
		else
		{
			MultiClick = SystemClock.elapsedRealtime(); 
			if(v==Btn_resume)
			{
				playsound();
				Btn_resume.startAnimation(ButtonClick);
				// Sends code 222 to the first non-null handler and closes. If neither handler
				// exists, the menu stays open.
				if(playscreen.res != null)
				{
					Message msg = new Message();
					msg.what = 222 ;
					playscreen.res.sendMessage(msg);
					finish();
				}
				else if(PlaySpell.res !=null )
				{
					Message msg = new Message();
					msg.what = 222;
					PlaySpell.res.sendMessage(msg);
					finish();
				}
			}

			else if(v==Btn_restart)
			{
				playsound();
				Btn_restart.startAnimation(ButtonClick);

				// Same dispatch as resume, with code 111; again the menu stays open if neither
				// handler exists.
				if(playscreen.res != null)
				{
					Message msg = new Message();
					msg.what = 111 ;
					playscreen.res.sendMessage(msg);
					finish();
				}
				else if(PlaySpell.res !=null )
				{
					Message msg = new Message();
					msg.what = 111;
					PlaySpell.res.sendMessage(msg);
					finish();
				}
			}

			else if(v==Btn_help)
			{
				playsound();
				// Sends 999 the same way. The button animation below starts after finish has
				// already been requested.
				if(playscreen.res != null)
				{
					Message msg = new Message();
					msg.what = 999 ;
					playscreen.res.sendMessage(msg);
					finish();
				}
				else if(PlaySpell.res !=null )
				{
					Message msg = new Message();
					msg.what = 999;
					PlaySpell.res.sendMessage(msg);
					finish();
				}
				Btn_help.startAnimation(ButtonClick);
			}

			else if(v==Btn_exit)
			{
				// Exit plays setPopup instead of the usual click sound.
				if(musicManager	!=	null)
					musicManager.setPopup();
				Btn_exit.startAnimation(ButtonClick);
				// Code 404 goes to the first non-null handler. Unlike the other buttons, finish
				// runs even when neither handler exists.
				if(playscreen.res != null)
				{
					System.out.println("/*/*/*/*/*/*/*/back11");
					Message msg = new Message();
					msg.what = 404 ;
					playscreen.res.sendMessage(msg);
				}
				else if(PlaySpell.res !=null )
				{
					Message msg = new Message();
					msg.what = 404;
					PlaySpell.res.sendMessage(msg);
					System.out.println("/*/*/*/*/*/*/*/back");
				}
				finish();
			}	
		}
	}	


	public void playsound() {
		if(musicManager	!=	null)
			musicManager.buttonClick();

	}

	
	//******************************Exit Dialogue*****************************//

	private void ExitConfirm()
	{
		// Builds an untitled, transparent, cancelable dialog from the popup layout, with the video
		// button hidden. Accept sends 333 and always finishes; close sends 222 and finishes only
		// when a handler was found.
		exitDialog = new Dialog(this, R.style.Theme_Transparent);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.popup);
		exitDialog.setCancelable(true);
		exitDialog.getWindow().getAttributes().windowAnimations = R.style.SmallDialogAnimation;

		Button accept = (Button)exitDialog.findViewById(R.id.btn_alert_accept);
		Button close = (Button)exitDialog.findViewById(R.id.btn_alert_close);
		Button video = (Button)exitDialog.findViewById(R.id.btn_alert_video);

		TextView txtmsg = (TextView)exitDialog.findViewById(R.id.txtmsg);
		txtmsg.setText("Are you sure want to Exit?");
		video.setVisibility(View.GONE);

		accept.setOnClickListener(new View.OnClickListener() {                                          
			@Override
			public void onClick(View v) 
			{
				exitDialog.dismiss();
				if(playscreen.res != null)
				{
					Message msg = new Message();
					msg.what = 333 ;
					playscreen.res.sendMessage(msg);
				}
				else if(PlaySpell.res !=null)
				{
					Message msg = new Message();
					msg.what = 333;
					PlaySpell.res.sendMessage(msg);
				}
				finish();
			}
		});

		//--------------------------------- Alert dialog close button Click--------------------------------//

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)	
			{
				exitDialog.dismiss();
				if(playscreen.res != null)
				{
					Message msg = new Message();
					msg.what = 222 ;
					playscreen.res.sendMessage(msg);
					finish();
				}
				else if(PlaySpell.res !=null)
				{
					Message msg = new Message();
					msg.what = 222;
					PlaySpell.res.sendMessage(msg);
					finish();
				}

			}
		});

		// Skips showing the dialog once the activity is finishing, since its window is going away.
		if(!isFinishing())
		{
			exitDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returns false without calling super, so none of Activity's default key-down handling
		// runs here.
		return false;
	}





}
