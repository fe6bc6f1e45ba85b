/*
 * Runs the main menu screen. onCreate starts loading a full-screen ad, shows the rules dialog
 * unless the player has hidden it, wires the share and like buttons and loads a banner ad. The
 * full-screen ad is tried again after creation and after every resume, but it appears only if its
 * load has finished by then. switchGame opens one of three level screens, chosen by which of the
 * three level buttons was clicked. The rules dialog's "Hide Rule" button saves a flag in the
 * dialog preference, so the dialog is skipped on later launches.
 */
package com.zendavex.unlockpuzzleapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

//main function or the starting point of the game
public class MainActivity extends AppCompatActivity {

    static boolean disableDialog;
    SharedPreferences alertDialogPreference;
    Button simple_button, intermediate_button, difficult_button;
    ImageButton shareAppButton,likeAppButton;

    /**
     * Created once in loadInterstitialAd. Its listener reloads it after each close, so later calls
     * to showInterstitialAd can find a fresh ad ready.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private static final String TAG = "unlockpuzzleapp";

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loading starts here, before onPostCreate and onPostResume try to show the ad, so it has
        // the most time to finish.
        loadInterstitialAd();
        alertDialogPreference=getSharedPreferences(GameUtil.ALERT_DIALOG,MODE_PRIVATE);
    simple_button = findViewById(R.id.simple_game_button);
    intermediate_button = findViewById(R.id.intermediate_game_button);
    difficult_button = findViewById(R.id.difficult_game_button);

// The MAIN key selects this screen's flag in the dialog preference; the same key is passed to the
// dialog so "Hide Rule" sets this flag.
if(!GameUtil.isHideDialog(alertDialogPreference,GameType.MAIN))
    getCustomAlertDialog(GameType.MAIN).show();

    shareAppButton=findViewById(R.id.share_button);
shareAppButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        shareApp(v);

    }
});

    likeAppButton=findViewById(R.id.like_button);
    likeAppButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            likeApp(v);

        }
    });

        showBannerAd();
}


@Override
protected void onPostCreate(Bundle savedInstanceState){
    super.onPostCreate(savedInstanceState);
    // Both post-create and post-resume call this, so returning to the menu from a level can show
    // an ad if one has finished loading.
    showInterstitialAd();
}

@Override
protected void onPostResume(){
    super.onPostResume();
    showInterstitialAd();
}


public void shareApp(View v){
    try {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Unlock Puzzle-A Logical Game");
        String shareText = "\nAn interesting puzzle app to boost your logic\n\n";
        shareText = shareText + "https://play.google.com/store/apps/details?id=" + "com.zendavex.unlockpuzzleapp"+"\n\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser lets the user pick which app sends the text. Any exception here is
            // swallowed with no message.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
    }  catch(Exception e) {
    }
}

    public void likeApp(View v){
try{
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // URL is "market://details?"+"id="+package name
        intent.setData(Uri.parse("market://details?id="+"com.zendavex.unlockpuzzleapp"));
        // open the page in the Play Store app
        intent.setPackage("com.android.vending");
        // Fails with ActivityNotFoundException when the store app is not installed, which shows
        // the toast below.
        startActivity(intent);

}catch (ActivityNotFoundException anfe) {
    Toast.makeText(this, "Unable to Process your request now!", Toast.LENGTH_LONG).show();
}catch(Exception e) {
    }
}

/**
 * gameType is used only as the preference key that "Hide Rule" writes. The dialog is not
 * cancelable, so it closes only through one of its two buttons.
 */
AlertDialog getCustomAlertDialog(String gameType)
{

    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this,android.R.style.
            Theme_Material_Light_Dialog_Alert);
    alertDialogBuilder.setMessage(this.getString(R.string.main_dialog)+"\n\n"+
            "Are you ready?");
    alertDialogBuilder.setCancelable(false);
    alertDialogBuilder.setNegativeButton("Hide Rule", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Only saves the flag; the dialog is still closed by the button click itself.
            GameUtil.setDialogPreference(alertDialogPreference,gameType,true);
        }
    });
    alertDialogBuilder.setPositiveButton("Play", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    });

    // creating alert dialog using builder instance
    alertDialogBuilder.setTitle  ("\tInstructions for the Game."
    );
    return alertDialogBuilder.create();
}


    /**
     * Meant to be the click handler of the three level buttons. It compares view ids, so the view
     * passed in must be one of those buttons for an intent to be set.
     */
    public void switchGame(View view)
    {
        Intent switchIntent=null;

        if(view.getId() == simple_button.getId()) {
            switchIntent = new Intent(this, BeginnerLevelActivity.class);
        }
        else if(view.getId() == intermediate_button.getId()) {
            switchIntent = new Intent(this, IntermediateLevelActivity.class);
        }
        else if(view.getId() == difficult_button.getId()) {
            switchIntent = new Intent(this, DifficultLevelActivity.class);
        }
        startActivity(switchIntent);
    }


    private void showBannerAd(){
        try {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(MainActivity.this);
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
        }
    }

    private void loadInterstitialAd() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(this.getString(R.string.interstitialAd_id));
            // start loading ad now
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // onAdClosed starts the next load, so a closed ad is replaced without waiting for the
            // activity to be created again.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // on closing of ad,starts loading next, so that ad always available for showing
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        } catch(Exception e) {
            Log.d(TAG,"Problem while loading interstitial Ad");
        }
    }

    protected void showInterstitialAd() {
        try {
            // If the ad is not loaded yet, this call only logs and does not wait. The next resume
            // tries again.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d(TAG,"The interstitial wasn't loaded yet.");
            }
        } catch(Exception e){
            Log.d(TAG,"Problem while showing interstitial ad.");
        }
    }
}
