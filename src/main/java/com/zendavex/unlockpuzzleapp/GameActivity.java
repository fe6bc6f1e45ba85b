/*
 * Holds the screen and game state shared by the levels: three number pickers build the guessed
 * code, a grid of six cards shows hint rows, and toasts report each unlock attempt. onCreate finds
 * the views, lets the subclass preload its level settings, shows the rules dialog unless it was
 * hidden for that gameType, and starts the first game. Subclasses supply generateNewGame and may
 * replace initializeGame and validateUserGuess; the counters and flags here are reset by
 * initializeGame and read by their guess and hint logic. Interstitial ads are loaded on create and
 * shown on every fourth new game.
 */
package com.zendavex.unlockpuzzleapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public abstract class GameActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    protected static String TAG = "unlockpuzzleapp"; // tag for logging

    protected static boolean disableDialog;
    protected SharedPreferences alertDialogPreference;
    /**
     * Field initialisers run in order, so MAX_UNLOCK_ALLOWED starts at 5 − 3 + 1 = 3; a subclass
     * can change it in preload.
     */
    protected int DISPLAY_INITIAL_GUESS = 3,
            MAX_GUESS_ALLOWED = 5,
            MAX_UNLOCK_ALLOWED = MAX_GUESS_ALLOWED - DISPLAY_INITIAL_GUESS + 1;
    protected String answerCode, guessCode, gameType = GameType.SIMPLE;
    /**
     * Current values of the three pickers, kept by onValueChange and joined into guessCode.
     */
    protected int digit1, digit2, digit3;
    protected int TOTAL_GUESSES = 7,
            unlockCount, // Used to store number of times user has tried to unlock so far.
            guessCount, // Used for giving initial guesses with hints during game
            hintCount, // Number of hints shown so far in the guess area
            TOTAL_COLUMNS = 2;
    /**
     * hasAnswered blocks further attempts after a win; hasAlreadyFailed keeps a failed game from
     * being scored twice.
     */
    protected boolean hasAlreadyFailed, hasAnswered;

    /**
     * Filled by initializeGame; a code and its hint are kept at matching indexes.
     */
    protected ArrayList<String> guessCodes;
    protected ArrayList<String> hintTexts;
    protected TextView[] guessTextViews;
    protected CardView[] guessCardViews;
    protected TextView scoreAccuracyView, scoreRatingView;
    protected ImageView lockImage;

    protected ConstraintLayout gameWindow;
    protected RelativeLayout imageArea;
    protected NumberPicker firstDigit, secondDigit, thirdDigit;
    protected View toastLayout;
    protected TextView toastText;
    protected GuessCodeGenerator guessCodeGenerator;
    protected HintTextGenerator hintTextGenerator;
    protected GridLayout guessCodeArea;

    protected Button hintTextButton;
    /**
     * Counts down new games until the next interstitial; see displayAd.
     */
    protected int displayAdAtCount = 3;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity);
        loadInterstitialAd();
        gameWindow = findViewById(R.id.game_window);
        alertDialogPreference = getSharedPreferences(GameUtil.ALERT_DIALOG,MODE_PRIVATE);
        scoreAccuracyView = findViewById(R.id.score_accuracy_view);
        scoreRatingView = findViewById(R.id.score_rating_view);
        imageArea = findViewById(R.id.image_area);
        lockImage = findViewById(R.id.lock_image);

        firstDigit = findViewById(R.id.first_digit);
        configurePicker(firstDigit);
        secondDigit = findViewById(R.id.second_digit);
        configurePicker(secondDigit);
        thirdDigit = findViewById(R.id.third_digit);
        configurePicker(thirdDigit);

        hintTextButton = findViewById(R.id.hint_text_button);

        guessCode = "000";
        // The grid must have exactly six children: fewer overflows the fixed indexes below, and
        // more leaves null slots that clearGuessArea would dereference.
        guessCardViews = new CardView[(guessCodeArea = findViewById(R.id.guesscode_area))
                .getChildCount()];
        guessTextViews = new TextView[guessCodeArea.getChildCount()];
        guessCardViews[0] = findViewById(R.id.area_guess1);
        guessCardViews[1] = findViewById(R.id.area_guess2);
        guessCardViews[2] = findViewById(R.id.area_guess3);
        guessCardViews[3] = findViewById(R.id.area_guess4);
        guessCardViews[4] = findViewById(R.id.area_guess5);
        guessCardViews[5] = findViewById(R.id.area_guess6);

        guessTextViews[0] = findViewById(R.id.textview_guess1);
        guessTextViews[1] = findViewById(R.id.textview_guess2);
        guessTextViews[2] = findViewById(R.id.textview_guess3);
        guessTextViews[3] = findViewById(R.id.textview_guess4);
        guessTextViews[4] = findViewById(R.id.textview_guess5);
        guessTextViews[5] = findViewById(R.id.textview_guess6);
        // Runs after all views are found, since level setup reads gameWindow and the score views,
        // and before the dialog check so the level's gameType picks the right dialog.
        preload();
        if(!GameUtil.isHideDialog(alertDialogPreference, gameType)) {
            getCustomAlertDialog(gameType).show();
        }
        // Starts the first game before setCustomToast, so nothing on this first path may call
        // showCustomToast, which needs toastText.
        generateNewGame(null);
        setCustomToast();
        showBannerAd();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // If the ad requested in onCreate has not loaded yet, showInterstitialAd only logs.
        showInterstitialAd();
    }

    /**
     * Limits each picker to one decimal digit and routes its changes to onValueChange.
     */
    protected void configurePicker(NumberPicker picker) {
        picker.setMinValue(0);
        picker.setMaxValue(9);
        picker.setOnValueChangedListener(this);
    }

    /**
     * Brings guessCode and the digit fields back in step with pickers that read 0, 0, 0.
     */
    protected void resetNumberPickers() {
        firstDigit.setValue(0);
        secondDigit.setValue(0);
        thirdDigit.setValue(0);
        guessCode = "000";
        digit3 = digit2 = digit1 = 0;
    }

    /**
     * answerCode is drawn first because both generators are built from it, and hintTexts is
     * derived from the freshly made guessCodes.
     */
    protected void initializeGame() {
        setLockImage();
        resetNumberPickers();
        unlockCount = 0;
        hintCount = 0;
        guessCount = 0;
        hasAlreadyFailed = false;
        hasAnswered = false;
        answerCode = AnswerCodeGenerator.getThreeDigitsCode(gameType);
        guessCodeGenerator = new GuessCodeGenerator(answerCode,gameType);
        guessCodes = guessCodeGenerator.getCodes();
        hintTextGenerator = new HintTextGenerator(answerCode);
        hintTexts = hintTextGenerator.getHintTextsForGuessCodes(guessCodes);
    }

    protected void clearGuessArea() {
        for(CardView cardView : guessCardViews) {
            cardView.setVisibility(View.INVISIBLE);
        }
    }

    String getMultiLineText(String sentence) {
        return sentence.replace("#","\n");
    }

    /**
     * '#' in a hint marks a line break, and the text goes into card hintCount, so at most six
     * calls fit per game. Example: hintCount 0, guess "123", hint "A#B" gives "Hint1:123", "A" and
     * "B" on three lines, then hintCount becomes 1.
     */
    protected void setHintTextInGuessArea(String guessCode, String hintText) {
        hintText = getMultiLineText(hintText);
        String text = "Hint" + (hintCount+1) + ":"
                + guessCode + "\n" + hintText;
        guessTextViews[hintCount].setText(text);
        guessCardViews[hintCount].setVisibility(View.VISIBLE);
        hintCount++;
    }

    /**
     * Inflated once and reused by every toast, so showCustomToast only works after this has run.
     */
    public void setCustomToast() {
        LayoutInflater inflater = getLayoutInflater();
        toastLayout = inflater.inflate(R.layout.custom_toast,
                findViewById(R.id.custom_toast_container));

        toastText = toastLayout.findViewById(R.id.text);
    }

    /**
     * Each call makes a new long, vertically centred Toast around the shared layout after
     * replacing its text.
     */
    public void showCustomToast(String msg) {
        toastText.setText(msg);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * The gameType parameter selects the message; any value other than the three levels, such as
     * MAIN, gets the main dialog.
     */
    AlertDialog getCustomAlertDialog(String gameType) {
        AlertDialog.Builder customAlertDialog = new AlertDialog.Builder(this,
                android.R.style.Theme_Material_Light_Dialog_Presentation);
        String message = "";
        switch(gameType) {
            case GameType.SIMPLE:
                message = getString(R.string.simple_game_dialog);
                break;
            case GameType.INTERMEDIATE:
                message = getString(R.string.intermediate_game_dialog);
                break;
            case GameType.COMPLEX:
                message = getString(R.string.difficult_game_dialog);
                break;
            default:
                message = getString(R.string.main_dialog);
                break;
        }
        message += "\n\n" + "Are you ready?";
        customAlertDialog.setMessage(message);
        customAlertDialog.setNegativeButton("Hide Rule", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Saves true under this gameType, so onCreate skips the dialog for this level from
                // then on.
                GameUtil.setDialogPreference(alertDialogPreference,gameType,true);
            }
        });
        customAlertDialog.setPositiveButton("Play", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }

        });
        customAlertDialog.setTitle("Instructions for this Level");
        return customAlertDialog.create();
    }

    /**
     * Each level resets its state, refreshes the screen and its score here; onCreate passes a null
     * view.
     */
    public abstract void generateNewGame(View view);

    /**
     * Called once in onCreate, after the view lookups and before the dialog check and the first
     * game.
     */
    public abstract void preload();

    /**
     * Basic check with no scoring or hints: it refuses after a win or after MAX_UNLOCK_ALLOWED
     * tries, counts the attempt, then compares the strings.
     */
    public void validateUserGuess(View view)
    {
        String userGuessCode = getUserGuessCode();
        String message = "";
        if(hasAnswered) {
            showCustomToast("You have already unlocked. Great!!\n"
                    + "Please play a new Game");
            return;
        }
        if(unlockCount == MAX_UNLOCK_ALLOWED) {
            showCustomToast("Sorry you have exceeded maximum no. of unlocks.\n" +
                    "Play a New Game.");
            return;
        }
        unlockCount++;
        if (userGuessCode.equals(answerCode))
        {   //Correct answer selected! //declare win!
            message += "Well Done!";
            hasAnswered = true;
        }
        else
        {
            message += "Your guess:"+userGuessCode+" is incorrect! \n"
                    + "Please try again. \nYou can take the help of hint given.";
        }

        showCustomToast(message);
    }
    /**
     * Reflects the pickers: "000" after a reset until a picker moves.
     */
    protected String getUserGuessCode() {
        return guessCode;
    }

    protected void setLockImage() {
        lockImage.setImageResource(R.drawable.lock_resize);
    }
    protected void setUnLockImage() {
        lockImage.setImageResource(R.drawable.unlock_resize);
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        Log.d(TAG,"Number changed:"+newVal+" picker value:"+numberPicker.getValue());
        // Ids tell the pickers apart because all three share this listener.
        if(numberPicker.getId() == firstDigit.getId()) {
            digit1 = newVal;
        }else if(numberPicker.getId() == secondDigit.getId()) {
            digit2 = newVal;
        } else if(numberPicker.getId() == thirdDigit.getId()) {
            digit3 = newVal;
        }
        // The leading "" forces string joining: digits 4, 0, 7 give "407", not the sum 11.
        guessCode = "" + digit1 + digit2 + digit3;
        Log.d(TAG,"Guess Code:"+guessCode);
    }

    private void showBannerAd() {
        try {
            MobileAds.initialize(this);
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch(Exception e) {
            Log.d(TAG,"Problem while showing banner Ad");
        }

    }

    private void loadInterstitialAd() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a fresh ad once one is closed, so a later displayAd has one to
                    // show.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });
        }catch(Exception e) {
            Log.d(TAG,"Problem while loading interstitial Ad");
        }
    }

    protected void showInterstitialAd() {
        try {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d(TAG, "The interstitial wasn't loaded yet.");
            }
        } catch(Exception e) {
            Log.d(TAG,"Problem while showing interstitial ad.");
        }
    }

    protected void displayAd() {
        // Starting at 3, calls go 3→2, 2→1, 1→0, and the fourth finds 0, shows the ad and resets,
        // so every fourth new game, counting the one in onCreate, shows an ad.
        if(displayAdAtCount == 0) {
            displayAdAtCount = 3;
            showInterstitialAd();
        } else {
            displayAdAtCount--;
        }
    }
}
