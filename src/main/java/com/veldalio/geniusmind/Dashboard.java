/*
 * Runs the app's main menu screen: it lays out and sizes its buttons to the display, routes each
 * click to another screen, a share or rating action, or a billing purchase, and shows the player's
 * hint count. All persistent state lives in default shared preferences under two integer keys:
 * "hint" holds the hint balance and "ADS" is 0 while interstitial ads are shown and 1 once they
 * are removed. Purchases go through IabHelper with a purchase listener that credits hints or turns
 * ads off, while a Facebook share callback adds hints. A static Handler lets other code ask this
 * screen to reload the hint count, and onDestroy releases billing resources.
 */
package com.veldalio.geniusmind;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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
import com.google.android.gms.ads.InterstitialAd;

import inapp.IabHelper;
import inapp.IabResult;
import inapp.Inventory;
import inapp.Purchase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Registers itself as the click listener for every dashboard button, so onClick tells buttons
 * apart by comparing the clicked view to the stored fields.
 */
public class Dashboard extends Activity implements View.OnClickListener {
    /**
     * Stays null if MusicManager.getInstance throws in onCreate, so every use below is
     * null-checked.
     */
    MusicManager musicManager;
    /**
     * Static so other classes can reach it without a reference to this activity; it is set in
     * initHandler and cleared in onDestroy.
     */
    public static Handler res;
    /**
     * Real screen size in pixels, filled in onCreate; GetHieght, GetWidth and textResize scale
     * against it, so it must be set before setcontaint runs.
     */
    int Height, Width;
    Button Btn_Jokes, Btn_Spell, Btn_HighScore, Btn_Setting, Btn_Hint, Btn_dashSetting;
    Button Btn_DashFB, DashShare, DashRateus, DashRemove;
    Animation ButtonClick;
    CallbackManager callbackManager;
    TextView Txt_Hint;
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime, used by onClick to drop
     * repeat clicks within one second.
     */
    private long MultiClick = 0;
    /**
     * Reassigned by most methods before use, so it always points at the default preferences of the
     * application context.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager is created and before any share
        // dialog is built.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_dashboard);
        Txt_Hint = (TextView) findViewById(R.id.dashTxtHint);

        // Creates an ad object with no unit id or request, so p1_ad is never null when the delayed
        // runnables in onClick call isLoaded, even when ads are removed and LoadInterstitial never
        // runs.
        p1_ad = new InterstitialAd(this);
        // findViewById
        Btn_Jokes = (Button) findViewById(R.id.btnJokes);
        Btn_Spell = (Button) findViewById(R.id.btnSpell);
        Btn_HighScore = (Button) findViewById(R.id.btnhighScore);
        Btn_Setting = (Button) findViewById(R.id.btnsetting);
        Btn_Hint = (Button) findViewById(R.id.btnHint);
        Btn_dashSetting = (Button) findViewById(R.id.dashSetting);
        Btn_DashFB = (Button) findViewById(R.id.DashFBBtn);
        try {
            // A failure here is swallowed, leaving musicManager null and the screen silent rather
            // than crashing.
            musicManager = MusicManager.getInstance(getApplicationContext());
        }catch (Exception e){

        }
        DashShare = (Button) findViewById(R.id.DashShareBtn);
        DashRateus = (Button) findViewById(R.id.DashRateBtn);
        DashRemove = (Button) findViewById(R.id.DashRemoveBtn);

        // setonClick_listner
        Btn_Jokes.setOnClickListener(this);
        Btn_Spell.setOnClickListener(this);
        Btn_HighScore.setOnClickListener(this);
        Btn_Setting.setOnClickListener(this);
        Btn_Hint.setOnClickListener(this);
        Btn_DashFB.setOnClickListener(this);
        DashShare.setOnClickListener(this);
        DashRateus.setOnClickListener(this);
        DashRemove.setOnClickListener(this);
        Btn_dashSetting.setOnClickListener(this);

        // setcontaint and other
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The display metrics fill Height and Width, which every later size calculation depends
        // on.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Height = displaymetrics.heightPixels;
        Width = displaymetrics.widthPixels;
        ButtonClick = AnimationUtils.loadAnimation(this, R.anim.buttonclick);
        // Safe here only because Txt_Hint and DashRemove were already looked up above; LoadInt
        // writes to both.
        LoadInt();


        try {
            // Computes a SHA digest of each signing certificate and prints it Base64-encoded to
            // standard output; lookup or algorithm failures only print a stack trace.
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
        // Runs after Height and Width are known, since all its sizes are scaled from them.
        setcontaint();


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing "ADS" key reads as 0, which is written back so the key exists; ads are then
        // loaded, otherwise the remove-ads button is hidden.
        int isAds = prefs.getInt("ADS",0);
        if (isAds == 0) {
            SaveInt("ADS", 0);
            LoadInterstitial();
        } else {
            DashRemove.setVisibility(View.GONE);
        }

        try {
            // Order matters: InitInAppLocalization builds mServiceConn, which initInApp passes to
            // bindService.
            InitInAppLocalization();
            initInApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, so a message to res can only reach this activity after its views and
        // preferences are ready.
        initHandler();
    }

    private void initHandler() {
        // Message code 2222 makes the dashboard re-read preferences and refresh the hint label and
        // remove-ads button.
        res = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 2222) {
                    LoadInt();
                }
                // Returning false lets the Handler still run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    /**
     * commit writes synchronously, so a LoadInt called right after sees the new value.
     */
    public void SaveInt(String key, int value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);

        editor.commit();
    }

    public void LoadInt() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The -1 default marks a first run with no "hint" key yet.
        int score = prefs.getInt("hint", -1); // "-1" default value.....
        // Repeats the ADS check from onCreate so that after a purchase sets ADS to 1, a call here
        // hides the remove-ads button.
        int isAds = prefs.getInt("ADS",0);
        if (isAds == 0) {
            SaveInt("ADS", 0);
        } else {
            DashRemove.setVisibility(View.GONE);
        }

        // First run: seeds the balance at 10 hints and shows it; afterwards the stored count is
        // shown as is.
        if (score == -1) {
            SaveInt("hint", 10);
            Txt_Hint.setText("10");
        } else
            Txt_Hint.setText("" + score);

    }

    private void ShareOnfacebook() {
        // Replaces the callback manager from onCreate, so onActivityResult forwards share results
        // to the one registered with this dialog.
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        // A successful share adds 5 hints; for example a stored 10 becomes 15 and
                        // is saved and shown.
                        Toast.makeText(Dashboard.this, "Post shared successfully", Toast.LENGTH_SHORT).show();

                        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // Defaults to 0 here, unlike LoadInt's -1, so a missing key yields 5 after
                        // the bonus.
                        int score = prefs.getInt("hint", 0);
                        score += 5;
                        SaveInt("hint", score);
                        Txt_Hint.setText("" + score);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

        // The dialog is shown only when the device can display link content; otherwise the click
        // does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareContent shareContent = new ShareLinkContent.Builder()
                    .setContentTitle("Genius Mind")
                    .setContentDescription("So you think you are faster than a calculator? Check this awesome game and try to beat me! https://play.google.com/store/apps/details?id=com.veldalio.geniusmind")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()))
                    .build();

            shareDialog.show(shareContent);
        }
    }

    private void setcontaint() {
        FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.frmHintView)
                .getLayoutParams();
        // Every size in this method is scaled from a 720 by 1280 design layout via GetWidth and
        // GetHieght, so the screen keeps its proportions on any display.
        frm.setMargins(GetWidth(10), GetHieght(10), GetWidth(10), GetHieght(10));
        FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) findViewById(R.id.btnHint)
                .getLayoutParams();
        // On a 1080 by 1920 screen the hint button becomes 165 pixels high (1920*110/1280) and 495
        // wide (1080*330/720).
        frm1.height = GetHieght(110);
        frm1.width = GetWidth(330);

        FrameLayout.LayoutParams frm2 = (FrameLayout.LayoutParams) findViewById(R.id.dashTxtHint)
                .getLayoutParams();
        frm2.topMargin = GetHieght(28);
        frm2.leftMargin = GetWidth(100);
        FrameLayout.LayoutParams frm3 = (FrameLayout.LayoutParams) findViewById(R.id.ShareView)
                .getLayoutParams();
        frm3.topMargin = GetHieght(20);
        LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.btnJokes)
                .getLayoutParams();
        lin.width = GetWidth(500);
        lin.height = GetHieght(160);
        LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.btnSpell)
                .getLayoutParams();
        lin1.width = GetWidth(500);
        lin1.height = GetHieght(160);
        lin1.topMargin = GetHieght(15);
        LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.btnhighScore)
                .getLayoutParams();
        lin2.width = GetWidth(500);
        lin2.height = GetHieght(160);
        lin2.topMargin = GetHieght(15);
        LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) findViewById(R.id.btnsetting)
                .getLayoutParams();
        lin3.width = GetWidth(500);
        lin3.height = GetHieght(160);
        lin3.topMargin = GetHieght(15);

        LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) findViewById(R.id.DashRateBtn)
                .getLayoutParams();
        lin4.width = GetWidth(138);
        lin4.height = GetHieght(142);
        lin4.leftMargin = GetWidth(30);

        LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) findViewById(R.id.DashShareBtn)
                .getLayoutParams();
        lin5.width = GetWidth(138);
        lin5.height = GetHieght(142);
        lin5.leftMargin = GetWidth(30);

        LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) findViewById(R.id.DashRemoveBtn)
                .getLayoutParams();
        lin6.width = GetWidth(138);
        lin6.height = GetHieght(142);

        FrameLayout.LayoutParams frm4 = (FrameLayout.LayoutParams) findViewById(R.id.dashSetting)
                .getLayoutParams();
        frm4.width = GetWidth(110);
        frm4.height = GetHieght(110);

        LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) findViewById(R.id.DashFBBtn)
                .getLayoutParams();
        lin7.width = GetWidth(138);
        lin7.leftMargin = GetWidth(30);
        lin7.height = GetHieght(142);

        // Sizes the hint count text from the screen width and applies the custom font.
        textResize(Txt_Hint, 45);

    }

    public void textResize(TextView textView, int size) {

        // The size is doubled and then scaled from the 1280 reference width; for size 45 on a
        // 1080-wide screen, 90*1080/1280 truncates to 75 pixels.
        int cust_size = size * 2;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Width * cust_size
                / 1280);
        // The font is loaded from assets on each call.
        Typeface cfont = Typeface.createFromAsset(getAssets(),
                "font/Cartwheel.otf");
        textView.setTypeface(cfont);

    }

    private int GetHieght(int i) {
        // Integer arithmetic truncates; for example, 10 on a 1920-high screen gives 15.
        return Height * i / 1280;
    }

    private int GetWidth(int i) {
        // Scales a length in the 720-wide design to the real width; 10 on a 1080-wide screen gives
        // 15.
        return Width * i / 720;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted click are dropped; since MultiClick starts at
        // 0, the first click passes once the clock reads over one second.
        if (SystemClock.elapsedRealtime() - MultiClick < 1000) {
        } else {
            MultiClick = SystemClock.elapsedRealtime();
            // Game buttons play the click sound, animate, and start the next screen.
            if (v == Btn_Jokes) {
                playsound();
                Btn_Jokes.startAnimation(ButtonClick);
                Intent myintent = new Intent(getApplicationContext(),
                        playscreen.class);
                startActivity(myintent);
            } else if (v == Btn_Spell) {
                playsound();
                Btn_Spell.startAnimation(ButtonClick);
                Intent myintent = new Intent(getApplicationContext(),
                        PlaySpell.class);
                startActivity(myintent);
            } else if (v == Btn_HighScore) {
                // This branch and the settings one below call setPopup instead of playing the
                // click sound, then queue an interstitial one second after starting the next
                // screen.
                if (musicManager != null)
                    musicManager.setPopup();
                Handler handler=new Handler();
                // After one second the loaded ad, if any, is shown over the new screen, then a
                // fresh ad is requested only while ADS is still 0.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // When ads are removed, p1_ad is the unloaded object from onCreate, so
                        // isLoaded is false and nothing appears.
                        if (p1_ad.isLoaded()) {
                            p1_ad.show();
                        }
                        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        int isAds = prefs.getInt("ADS",0);

                        if (isAds == 0) {
                            LoadInterstitial();
                        }
                    }
                },1000);

                Btn_HighScore.startAnimation(ButtonClick);
                Intent myintent = new Intent(getApplicationContext(),
                        LiftTimeReport.class);
                startActivity(myintent);
            } else if (v == Btn_Setting) {
                if (musicManager != null)
                    musicManager.setPopup();
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (p1_ad.isLoaded()) {
                            p1_ad.show();
                        }
                        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        int isAds = prefs.getInt("ADS",0);

                        if (isAds == 0) {
                            LoadInterstitial();
                        }
                    }
                },1000);

                Btn_Setting.startAnimation(ButtonClick);
                Intent myintent = new Intent(getApplicationContext(),
                        moreAppScreen.class);
                startActivity(myintent);
            } else if (v == DashRateus) {
                playsound();
                DashRateus.startAnimation(ButtonClick);
                openBrowser("https://play.google.com/store/apps/details?id=com.veldalio.geniusmind");
            } else if (v == DashRemove) {
                playsound();
                DashRemove.startAnimation(ButtonClick);
                if (isNetworkAvaliable(getApplicationContext())) {
                    try {
                        if (mHelper != null) {
                            specialInAppId = "geniusmindremoveads";
                            mHelper.launchPurchaseFlow(this, specialInAppId, RC_REQUEST,
                                    mPurchaseFinishedListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline clicks only show a toast and start no purchase.
                    Toast.makeText(Dashboard.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
                }
            } else if (v == DashShare) {
                playsound();
                DashShare.startAnimation(ButtonClick);
                // Opens the system chooser with a plain-text share message, with no network check.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_TEXT, "So you think you are faster than a calculator? Check this awesome game and try to beat me! https://goo.gl/cD82fz");
                startActivity(Intent.createChooser(share, "Share Application"));
            } else if (v == Btn_Hint) {
                Btn_Hint.startAnimation(ButtonClick);
                if (isNetworkAvaliable(getApplicationContext())) {
                    ExitConfirm();
                } else {
                    Toast.makeText(Dashboard.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
                }
            } else if (v == Btn_dashSetting) {
                if (musicManager != null)
                    musicManager.setPopup();
                Btn_dashSetting.startAnimation(ButtonClick);
                Intent myintent = new Intent(getApplicationContext(),
                        SettingScreen.class);
                startActivity(myintent);
            } else if (v == Btn_DashFB) {
                playsound();
                Btn_DashFB.startAnimation(ButtonClick);
                if (isNetworkAvaliable(getApplicationContext()))
                    ShareOnfacebook();
                else
                    Toast.makeText(Dashboard.this, "Connect Internet Connection.!!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds the store link from this app's package name; the market scheme is tried first and the
     * web page is used when no app can open it.
     */
    private void openBrowser(String link) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    /**
     * Plays the click sound only if the music manager was created.
     */
    public void playsound() {
        if (musicManager != null)
            musicManager.buttonClick();
    }

    //  inapp

    IInAppBillingService mService;
    /**
     * Built by InitInAppLocalization; bound in initInApp and unbound in onDestroy only after it
     * has connected.
     */
    ServiceConnection mServiceConn;
    private IabHelper mHelper;

    /**
     * Request code passed to launchPurchaseFlow, so handleActivityResult can recognise the
     * purchase result in onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    static final String TAG = "TrivialDrive";

    Purchase p;

    /**
     * Binds the billing service and starts IabHelper setup; setup completes later on a callback,
     * which then queries inventory.
     */
    private void initInApp() {

        Intent serviceIntent = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // mServiceConn must already exist here, which is why onCreate calls InitInAppLocalization
        // first.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        // mHelper is created before setup finishes, so click handlers may call launchPurchaseFlow
        // on it before setup completes; any exception there is caught and printed.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // On failed setup no inventory is queried, but mHelper stays set.
                if (!result.isSuccess()) {
                    return;
                }

                try {
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (Exception e) {
                }
            }
        });

    }

    // Listener that's called when we finish querying the items and
    // subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs once after setup; it looks only at the product held in specialInAppId when the
        // query returns.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            try {
                if (result.isFailure()) {
                    // handle error here
                } else {
                    // an owned item is consumed right away so it can be bought again
                    if (inventory.hasPurchase(specialInAppId)) {
                        Log.d("TAG", "We have gas. Consuming it.");
                        mHelper.consumeAsync(inventory.getPurchase(specialInAppId), mConsumeFinishedListener);

                        return;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs success; no hint or ad state changes on consumption.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                System.out.println("consume success");
            }
        }
    };

    /**
     * Result of any purchase started from this screen; it updates preferences and the UI, then
     * consumes the product when it is the hint pack.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            try {
                System.out.println("..............................." + result);

                // Response 7 is treated as a prior purchase, per its toast: ads are turned off and
                // the button hidden, and processing continues to the failure check below.
                if (result.getResponse() == 7) {
                    SaveInt("ADS", 1);
                    LoadInt();
                    DashRemove.setVisibility(View.GONE);
                    Toast.makeText(Dashboard.this, "Already Purchased!!", Toast.LENGTH_SHORT).show();
                }
                // Any failure, including that response, stops here before purchase is read.
                if (result.isFailure()) {
                    return;
                }
                // Only acts when the returned SKU matches the product this screen last launched.
                if (purchase.getSku().toString().equalsIgnoreCase(specialInAppId)) {
                    if (purchase.getOrderId().equals("")) {

                        // The hint pack adds 999 to the stored count, for example 10 becomes 1009;
                        // every other matching SKU sets ADS to 1 and LoadInt hides the remove-ads
                        // button.
                        if(purchase.getSku().equals("geniusmindhint")){
                            int score = prefs.getInt("hint", 0);
                            score += 999;
                            SaveInt("hint", score);
                            Txt_Hint.setText("" + score);
                            Toast.makeText(Dashboard.this, "Added +999 hint in your account!!", Toast.LENGTH_SHORT).show();

                        }else{
                            SaveInt("ADS",1);
                            LoadInt();
                            Toast.makeText(Dashboard.this, "Remove Ads Successfully!!", Toast.LENGTH_SHORT).show();

                        }

                    }

                    // Only the hint pack is consumed so it can be bought again; the remove-ads
                    // product stays owned.
                    if (mHelper != null) {
                        if(purchase.getSku().equals("geniusmindhint")){
                            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        }

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void InitInAppLocalization() {
        // Keeps mService pointing at the billing service only while connected, which onDestroy
        // checks before unbinding.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                System.out.println("SKU onServiceDisconnected");
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Converts the binder to the billing interface and builds a product list
                // containing the current specialInAppId.
                mService = IInAppBillingService.Stub.asInterface(service);
                System.out.println("SKU onServiceConnected");
                ArrayList<String> skuList = new ArrayList<String>();
                skuList.add(specialInAppId);

                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                System.out.println("SKU onServiceConnected1111");
            }
        };
    }

    /**
     * specialInAppId stays empty until a purchase button sets it; the key string is handed to
     * IabHelper to check purchases.
     */
    String specialInAppId = "",
            base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // IabHelper gets the first chance at the result; anything it does not handle goes to the
        // superclass, and the Facebook callback manager always sees it too.
        try {
            // Pass on the activity result to the helper for handling
            if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);

            }
            // Delivers share dialog results to the callback registered in ShareOnfacebook.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing res stops the static field from keeping a handler for this destroyed activity.
        super.onDestroy();
        res = null;
        try {
            if (mHelper != null) mHelper.dispose();
            // Unbinds only when mService is non-null, meaning the service connected.
            if (mService != null) {
                unbindService(mServiceConn);
            }
            mHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //////  Interstitial Ads
    InterstitialAd p1_ad;

    public void LoadInterstitial() {


        // Each call replaces p1_ad with a new ad that loads asynchronously; callers check isLoaded
        // before showing it.
        p1_ad = new InterstitialAd(this);
        p1_ad.setAdUnitId(getString(R.string.banner_id));
        AdRequest p1_adRequest = new AdRequest.Builder().build();

        p1_ad.loadAd(p1_adRequest);
        // The listener only defers to the default behaviour, so load failures and closes need no
        // handling here.
        p1_ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }



    Dialog exitDialog = null;

    /**
     * Builds and shows the buy-hints popup, sizing its parts from the same 720 by 1280 design as
     * the dashboard.
     */
    private void ExitConfirm() {
        exitDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.buypopup);
        exitDialog.setCancelable(true);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.SmallDialogAnimation;

        Button close = (Button) exitDialog.findViewById(R.id.btn_alert_close);
        Button buyhint = (Button) exitDialog.findViewById(R.id.btn_alert_buyhint);
        TextView msg = (TextView) exitDialog.findViewById(R.id.txtmsg);
        msg.setText("Do you want to buy 999 hints??");
        // Size 60 on a 1080-wide screen gives 120*1080/1280, truncated to 101 pixels.
        textResize(msg, 60);
        FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) exitDialog.findViewById(R.id.bkg_pop)
                .getLayoutParams();
        // The popup background is 600 by 400 design units, for example 900 by 600 pixels on a 1080
        // by 1920 screen.
        frm.height = GetHieght(400);
        frm.width = GetWidth(600);


        FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) exitDialog.findViewById(R.id.txtmsg)
                .getLayoutParams();
        frm1.topMargin = GetHieght(50);
        frm1.leftMargin = GetWidth(30);
        frm1.rightMargin = GetWidth(30);

        LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.btn_alert_close)
                .getLayoutParams();
        lin.height = GetHieght(142);
        lin.width = GetWidth(142);
        lin.leftMargin = GetWidth(15);


        LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.btn_alert_buyhint)
                .getLayoutParams();
        lin1.height = GetHieght(122);
        lin1.width = GetWidth(250);
        lin1.leftMargin = GetWidth(15);

        // Closing only dismisses the popup and plays the click sound.
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                playsound();
            }
        });

        buyhint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                playsound();
                try {
                    if (mHelper != null) {
                        // Sets the hint pack id before launching, so the purchase listener adds
                        // 999 hints and consumes it.
                        specialInAppId = "geniusmindhint";
                        mHelper.launchPurchaseFlow(Dashboard.this, specialInAppId, RC_REQUEST,
                                mPurchaseFinishedListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The popup is only shown while the activity is not finishing, so no window is opened for
        // a screen that is going away.
        if (!isFinishing()) {
            exitDialog.show();
            if (musicManager != null)
                musicManager.setPopup();

        }

    }

    /**
     * Reports true when either the mobile or the Wi-Fi network is connected; a null context, or
     * any other network type, gives false.
     */
    public static boolean isNetworkAvaliable(Context context) {

        boolean state = false;

        if (context != null) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Mobile is checked first, and Wi-Fi only when mobile is absent or not connected.
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {

                state = true;
            } else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

                state = true;
            }

        }
        // The flag starts false, so the result is true only if one of the two checks above
        // matched.
        return state;
    }

}
