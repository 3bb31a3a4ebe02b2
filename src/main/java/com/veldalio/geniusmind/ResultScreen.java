/*
 * Shows the end-of-game result screen and keeps the score records that outlive a single game.
 * onCreate reads the score, question and wrong-answer counts from the intent bundle and shows
 * them, using the "Screen" value to pick one of two record sets. SetLiftTimeReport parses those
 * on-screen values back into numbers and adds them to the stored running totals. LoadInt then
 * compares the score against the stored best. The buttons show an interstitial ad if one is
 * loaded, share the score as text, or send a message code to the play screen's static handler
 * before closing.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultScreen extends Activity implements View.OnClickListener {
    /**
     * The Tot_* views hold the numbers that SetLiftTimeReport and LoadInt later parse back with
     * Integer.parseInt, so they must contain plain integer text.
     */
    TextView Text_Score, Text_Que, Text_TotScore, Text_Wrong, TxtScore, Tot_Que, Tot_Wrong, Tot_Score;
    Button Btn_Home, Btn_Share, Btn_Play;
    /**
     * Screen size in pixels, filled in onCreate before any call to GetHieght, GetWidth or
     * textResize, since all three scale from these values.
     */
    int Width, Height;
    public static Handler res;
    Animation ButtonClick;
    MusicManager musicManager;
    /**
     * Set to 1 or 2 in onCreate; LoadInt uses it to pick the best-score key, and with 0 it changes
     * nothing.
     */
    int ScreenTag = 0;
    SharedPreferences prefs;
    InterstitialAd p1_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_screen);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Height = displaymetrics.heightPixels;
        Width = displaymetrics.widthPixels;

        // Creating an ad object here keeps p1_ad non-null when ads are off, so isLoaded() in
        // onClick simply returns false and no ad is shown.
        p1_ad = new InterstitialAd(this);
        ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);

        //////////******************SET MUSIC************//////////////////////
        try {
            // If this throws, musicManager stays null and playsound skips the click sound.
            musicManager = MusicManager.getInstance(getApplicationContext());
        } catch (Exception e) {
        }

        //////////******************GET ADS VALUE TRUE/FALSE************//////////////////////
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only a stored value of 0, which is also the default when the key is absent, loads an ad.
        int isAds = prefs.getInt("ADS", 0);
        if (isAds == 0) {
            LoadInterstitial();
        }


        ////////////////////******************TEXT VIEW************************//////////////////

        Text_Score = (TextView) findViewById(R.id.txtTextScore);
        Text_Que = (TextView) findViewById(R.id.txtTextQue);
        Text_Wrong = (TextView) findViewById(R.id.txtTextWrong);
        Text_TotScore = (TextView) findViewById(R.id.txtTextTotal);

        Tot_Que = (TextView) findViewById(R.id.txtTotQue);
        Tot_Wrong = (TextView) findViewById(R.id.txtTotWrong);
        Tot_Score = (TextView) findViewById(R.id.txtTotScore);
        Btn_Home = (Button) findViewById(R.id.BtnHome);
        Btn_Share = (Button) findViewById(R.id.Btnshare);
        Btn_Play = (Button) findViewById(R.id.Btnplay);
        Btn_Home.setOnClickListener(this);
        Btn_Share.setOnClickListener(this);

        Btn_Play.setOnClickListener(this);

        //////////********************** SCORE VIEW*********************//////////////////////
        TxtScore = (TextView) findViewById(R.id.txtScore);


        //////////******************GET INTENT VALUE************//////////////////////
        Bundle b = getIntent().getBundleExtra("data");
        // The bundle "data" and its "Screen" string must be present, or this line throws. A value
        // of "123" selects record set 1 (keys intDataArr and userScore); any other value selects
        // set 2 (ABCDataArr and userScoreABC).
        if (b.getString("Screen").equals("123")) {
            System.out.println("-=-=-=-=-123");
            ScreenTag = 1;
            String GameScore = b.getString("Score");
            String TotalQue = b.getString("TotalQuestion");
            String TotalWrong = b.getString("TotalWrong");
            // The texts must be set before SetLiftTimeReport runs, because it reads the totals
            // back from these views rather than from the bundle.
            TxtScore.setText(GameScore);
            Tot_Wrong.setText(TotalWrong);
            Tot_Score.setText(GameScore);
            Tot_Que.setText(TotalQue);
            //////****************SAVE LIFE TIME REPORT*************///////////////
            SetLiftTimeReport(1);

        } else {
            System.out.println("-=-=-=-=-=ABC");

            ScreenTag = 2;
            String GameScore = b.getString("Score");
            String TotalQue = b.getString("TotalQuestion");
            String TotalWrong = b.getString("TotalWrong");
            TxtScore.setText(GameScore);
            Tot_Wrong.setText(TotalWrong);
            Tot_Score.setText(GameScore);
            Tot_Que.setText(TotalQue);

            //////****************SAVE LIFE TIME REPORT*************///////////////
            SetLiftTimeReport(2);
        }

        // LoadInt must run after ScreenTag and TxtScore are set, or it compares against the wrong
        // key or empty text.
        LoadInt();
        setcontaint();
    }

    /**
     * The callback returns false, so each message still reaches the Handler's own handleMessage.
     * The handler is tied to the looper of the thread that runs this method.
     */
    private void initHandler() {

        res = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
    }

    //////****************SAVE LIFE TIME REPORT (ACCUMULATED TOTALS)*************///////////////
    public void SetLiftTimeReport(int sr) {
        // Each record set is stored as a JSON array string holding one object with running totals
        // TS (score), TQ (questions) and TW (wrong). Only element 0 is read, and a fresh
        // one-element array replaces the stored one.
        if (sr == 1) {
            try {
                prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                JSONArray jsonArray = new JSONArray();
                JSONObject jobj;
                JSONArray jsonArray2;

                System.out.println("-=-=-=-=-=-=-=-1");

                // A missing key falls back to "[]", so the first game takes the else branch and
                // stores this game's counts as the starting totals.
                jsonArray2 = new JSONArray(prefs.getString("intDataArr", "[]"));
                int TotS = Integer.parseInt(Tot_Score.getText().toString());
                int TotQ = Integer.parseInt(Tot_Que.getText().toString());
                int TotW = Integer.parseInt(Tot_Wrong.getText().toString());
                if (jsonArray2.length() > 0) {
                    System.out.println("-=-=-=-=-=-=-=-2");
                    // The totals were stored as numbers, and getString returns them as text, which
                    // parseInt turns back into ints. Example: stored TS 40 plus this game's score
                    // 15 writes TS 55.
                    int TS = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS"));
                    int TQ = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ"));
                    int TW = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TW"));
                    jobj = new JSONObject();
                    jobj.put("TS", (TS + TotS));
                    jobj.put("TQ", (TQ + TotQ));
                    jobj.put("TW", (TW + TotW));
                    jsonArray.put(jobj);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("intDataArr", jsonArray.toString());
                    // commit writes synchronously, so the new totals are saved before LoadInt
                    // reads the same preferences.
                    editor.commit();
                } else {
                    System.out.println("-=-=-=-=-=-=-=-3");

                    jobj = new JSONObject();
                    jobj.put("TS", TotS);
                    jobj.put("TQ", TotQ);
                    jobj.put("TW", TotW);
                    jsonArray.put(jobj);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("intDataArr", jsonArray.toString());
                    editor.commit();
                }
            } catch (Exception e) {
                // A bad number in a view or in the stored JSON ends up here, and the stored totals
                // stay unchanged for this game.
                e.printStackTrace();

                System.out.println("-=-=-=-=-=-=-=-error");

            }
        } else {
            try {
                prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                JSONArray jsonArray = new JSONArray();
                JSONObject jobj;
                JSONArray jsonArray2;

                // Same accumulation as set 1, using the ABCDataArr key, with the same fallback to
                // "[]" on first use.
                jsonArray2 = new JSONArray(prefs.getString("ABCDataArr", "[]"));
                int TotS = Integer.parseInt(Tot_Score.getText().toString());
                int TotQ = Integer.parseInt(Tot_Que.getText().toString());
                int TotW = Integer.parseInt(Tot_Wrong.getText().toString());
                if (jsonArray2.length() > 0) {

                    int TS = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TS"));
                    int TQ = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TQ"));
                    int TW = Integer.parseInt(jsonArray2.getJSONObject(0).getString("TW"));
                    jobj = new JSONObject();
                    jobj.put("TS", (TS + TotS));
                    jobj.put("TQ", (TQ + TotQ));
                    jobj.put("TW", (TW + TotW));
                    jsonArray.put(jobj);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ABCDataArr", jsonArray.toString());
                    editor.commit();
                } else {

                    jobj = new JSONObject();
                    jobj.put("TS", TotS);
                    jobj.put("TQ", TotQ);
                    jobj.put("TW", TotW);
                    jsonArray.put(jobj);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ABCDataArr", jsonArray.toString());
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
    //////****************SAVE INT VALUE SHARE PREF*************///////////////

    public void SaveInt(String key, int value) {
        // Rewrites one int preference synchronously; LoadInt uses it to store a new best score.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    ////////**********************LOAD VALUE FROM SHAREPREF FOR SCORE**************//////////////
    public void LoadInt() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int score, ts;
        if (ScreenTag == 1) {
            score = prefs.getInt("userScore", 0);
            // The comparison is strict, so a tie is not a new best. Example: stored 30 and this
            // score 45 saves 45 and shows "High Score"; stored 45 and this score 45 shows "Score".
            ts = Integer.parseInt(TxtScore.getText().toString());

            if (score < ts) {
                SaveInt("userScore", ts);
                Text_Score.setText("High Score");
            } else {
                Text_Score.setText("Score");
            }

        } else if (ScreenTag == 2) {
            score = prefs.getInt("userScoreABC", 0);
            ts = Integer.parseInt(TxtScore.getText().toString());
            if (score < ts) {
                SaveInt("userScoreABC", ts);
                Text_Score.setText("High Score");
            } else {
                Text_Score.setText("Score");
            }
        }
    }

    ////////**********************TEXT AND LAYOUT SIZING**************//////////////
    private void setcontaint() {
        // The sizes are given for a 720-wide design; textResize doubles them and scales by the
        // screen width over 1280.
        textResize(Text_Score, 50);
        textResize(TxtScore, 120);
        textResize(Text_Que, 45);
        textResize(Text_Wrong, 45);
        textResize(Text_TotScore, 45);
        textResize(Tot_Que, 45);
        textResize(Tot_Wrong, 45);
        textResize(Tot_Score, 45);
        SetTextFont(Text_Score);
        SetTextFont(Text_Que);
        SetTextFont(Text_TotScore);
        SetTextFont(TxtScore);
        SetTextFont(Text_Wrong);
        SetTextFont(Tot_Que);
        SetTextFont(Tot_Wrong);
        SetTextFont(Tot_Score);
        // Each layout-param change below assumes the parent type named in the cast; a different
        // parent in the layout XML would throw ClassCastException. The views are measured later,
        // so the edits take effect without a requestLayout call.
        FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.boxView).getLayoutParams();
        // A design height of 800 on a 1920-pixel-tall screen gives 1920 * 800 / 1280 = 1200
        // pixels.
        frm.height = GetHieght(800);
        // A design width of 650 on a 1080-pixel-wide screen gives 1080 * 650 / 720 = 975 pixels.
        frm.width = GetWidth(650);
        LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.scoreView).getLayoutParams();
        lin.topMargin = GetHieght(150);
        LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.titleView).getLayoutParams();
        lin1.rightMargin = GetWidth(20);

        LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextWrong).getLayoutParams();
        lin2.topMargin = GetHieght(15);

        LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) findViewById(R.id.txtTextTotal).getLayoutParams();
        lin3.topMargin = GetHieght(15);

        LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) findViewById(R.id.txtTotWrong).getLayoutParams();
        lin4.topMargin = GetHieght(15);

        LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) findViewById(R.id.txtTotScore).getLayoutParams();
        lin5.topMargin = GetHieght(15);


        LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) findViewById(R.id.BtnView).getLayoutParams();
        lin6.topMargin = GetHieght(40);

        LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) findViewById(R.id.BtnHome).getLayoutParams();
        // The three buttons share the same 122 by 132 design size, and the 30 left margins on
        // share and play space them evenly.
        lin7.width = GetWidth(122);
        lin7.height = GetHieght(132);

        LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams) findViewById(R.id.Btnshare).getLayoutParams();
        lin8.leftMargin = GetWidth(30);

        lin8.width = GetWidth(122);
        lin8.height = GetHieght(132);

        LinearLayout.LayoutParams lin9 = (LinearLayout.LayoutParams) findViewById(R.id.Btnplay).getLayoutParams();
        lin9.leftMargin = GetWidth(30);
        lin9.width = GetWidth(122);
        lin9.height = GetHieght(132);
    }

    ///////////////////******************Button Click**********************////////////////

    public void onClick(View v) {

        // Every click plays the sound first, including a click that then finishes the activity.
        playsound();
        if (v == Btn_Home) {
            Btn_Home.startAnimation(ButtonClick);
            // The ad is shown only if loading has already finished; otherwise navigation goes
            // ahead without it.
            if (p1_ad.isLoaded()) {
                p1_ad.show();
            }
            Intent myintent = new Intent(getApplicationContext(), Dashboard.class);
            startActivity(myintent);
            // Only one play screen is notified: the playscreen handler is tried first, and
            // PlaySpell only when the first is null. If both are null, no message is sent.
            if (playscreen.res != null) {
                Message msg = new Message();
                msg.what = 333;
                playscreen.res.sendMessage(msg);
            } else if (PlaySpell.res != null) {
                Message msg = new Message();
                msg.what = 333;
                PlaySpell.res.sendMessage(msg);
            }

            // finish closes this screen after Dashboard has been started.
            finish();

        } else if (v == Btn_Share) {
            Btn_Share.startAnimation(ButtonClick);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The current score is read from Tot_Score at click time and placed into a plain-text
            // share message.
            share.putExtra(Intent.EXTRA_TEXT, "I scored " + Tot_Score.getText().toString() + " in The Genius Mind game. Can You? #geniusmind Download The Genius Mind game today!  https://download.example/game");
            startActivity(Intent.createChooser(share, "Share Application"));

        } else if (v == Btn_Play) {
            Btn_Play.startAnimation(ButtonClick);
            // Sends code 111 to the same handler chosen in the same order as the home button, then
            // closes without starting a new activity.
            if (playscreen.res != null) {
                Message msg = new Message();
                msg.what = 111;
                playscreen.res.sendMessage(msg);
            } else if (PlaySpell.res != null) {
                Message msg = new Message();
                msg.what = 111;
                PlaySpell.res.sendMessage(msg);
            }

            finish();
        }
    }

    ////////////////////////********GET HIEGHT*******///////////////////

    private int GetHieght(int value) {
        // Scales a value from a 1280-pixel design height. Integer division truncates, so 15 on a
        // 1920-pixel screen gives 22, not 22.5.
        return Height * value / 1280;
    }

    ////////////////////////********GET WIDTH*******///////////////////

    private int GetWidth(int value) {
        // Scales a value from a 720-pixel design width, truncating the same way, so 20 on 1080
        // pixels gives 30.
        return Width * value / 720;
    }

    //////***********************TEXT SIZE RESIZE*************//////////////
    public void textResize(TextView textView, int size) {
        // The size is doubled and then scaled by Width / 1280 in raw pixels. Example: 45 on a
        // 1080-pixel-wide screen gives 1080 * 90 / 1280 = 75 pixels after truncation.
        int cust_size = size * 2;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Width * cust_size / 1280));
    }

    /////////***********************TEXT FONT FOR ALL TEXT VIEW***********************/////
    public void SetTextFont(TextView textView) {
        // The typeface is loaded from the asset again on every call, once for each of the eight
        // views.
        Typeface cfont = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
        textView.setTypeface(cfont);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();


    }

    /**
     * Returns false without calling the superclass, so no key press is reported as handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void playsound() {
        if (musicManager != null) {
            musicManager.buttonClick();
        }
    }

    /////////////***************LOAD INTERSTITIAL AD***********//////////////

    public void LoadInterstitial() {
        // Replaces the placeholder made in onCreate, so p1_ad then refers to the ad that is
        // actually being loaded.
        p1_ad = new InterstitialAd(this);
        p1_ad.setAdUnitId(getString(R.string.banner_id));
        // The listener is attached after loadAd is called; its callbacks only print, so a load
        // failure just leaves isLoaded false.
        AdRequest p1_adRequest = new AdRequest.Builder().build();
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
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                System.out.println("=>>>>>>>>>>>load3>>>>>>>>>>>>>>");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back closes the screen without sending any message to the play screen handlers, unlike
        // the home and play buttons.
        finish();
    }
}
