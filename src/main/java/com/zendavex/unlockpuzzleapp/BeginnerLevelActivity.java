/*
 * Runs the simple level: each new game shows three prepared guess codes with hints, the hint
 * button reveals more until five have been shown, and three unlock attempts are allowed (5 − 3 +
 * 1). Guess and hint pairs come from the lists filled by the inherited initializeGame, and results
 * go to a ScoreStats backed by the simple level's preferences file. gameType keeps its SIMPLE
 * default, so the rules dialog and answer generation follow the simple level.
 */
package com.zendavex.unlockpuzzleapp;

import android.content.SharedPreferences;
import android.view.View;

public class BeginnerLevelActivity extends GameActivity {

    SharedPreferences simpleGameScoreBoard;
    ScoreStats scoreStats;

    public void preload() {
        // The preferences file name comes out as "simple_game_score_board"; this runs from
        // onCreate after the score views are found.
        simpleGameScoreBoard = getSharedPreferences(GameType.SIMPLE+"_game_score_board", MODE_PRIVATE);
        scoreStats = new ScoreStats(simpleGameScoreBoard,GameType.SIMPLE, MAX_UNLOCK_ALLOWED,
                MAX_GUESS_ALLOWED, DISPLAY_INITIAL_GUESS);
        scoreStats.loadScore(scoreAccuracyView,scoreRatingView);
    }

    @Override
    public void generateNewGame(View view) {
        displayAd();
        initializeGame();
        clearGuessArea();
        setHintListener();
        printInitialGuessCodesWithHints();
        scoreStats.loadScore(scoreAccuracyView,scoreRatingView);
        scoreStats.updateTotalGamePlayed();
    }

    public void setHintListener() {
        // Registered again for every new game; each call replaces the previous listener.
        hintTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printNextHint(view);
            }
        });
    }

    public void printNextHint(View view) {
        // With three hints already shown, the button can add two more before guessCount reaches
        // MAX_GUESS_ALLOWED of 5; the size check also stops it once guessCodes is empty.
        if(guessCount<MAX_GUESS_ALLOWED && guessCodes.size() != 0) {
            printGuessCodeAndHintText();
        } else if(unlockCount != MAX_UNLOCK_ALLOWED) {
            showCustomToast("Sorry, you have exceeded max no. of guesses.\n" +
                    "Try to UNLOCK the code with the guesses given.");
        } else {
            showCustomToast("Sorry, you have exceeded max no. of guesses.\n" +
                    "Please try for New Game.");
        }
    }
    protected void printInitialGuessCodesWithHints() {
        for(int i=0;i<DISPLAY_INITIAL_GUESS;i++) {
            printGuessCodeAndHintText();
        }
    }
    protected void printGuessCodeAndHintText() {
        if(hasAnswered) {
            showCustomToast("You have already unlocked. Great!!\n"
                    + "Please play a new Game");
            return;
        }
        if(unlockCount == MAX_UNLOCK_ALLOWED) {
            showCustomToast("You have already exceeded max. unlocks. \nSo, hints are not required!!"
                    + "\nPlease play a new Game");
            return;
        }
        // Removing the same random index from both lists keeps each code paired with its hint, so
        // hintTexts must be in guessCodes order.
        int index =  (int) (Math.random() * guessCodes.size());
        String guessCode = guessCodes.remove(index),
                hintText = hintTexts.remove(index);
        setHintTextInGuessArea(guessCode,hintText);
        guessCount++;
    }
    @Override
    public void validateUserGuess(View view) {
        String userGuessCode = getUserGuessCode();
        if(hasAnswered) {
            showCustomToast("You have already unlocked. Great!!\n"
                    + "Please play a new Game");
            return;
        }
        if(unlockCount == MAX_UNLOCK_ALLOWED) {
            showCustomToast("Sorry you have exceeded maximum no. of unlocks.\n" +
                    "Play a New Game.");
            // The failure is recorded on the last wrong guess; the flag stops it from being
            // recorded again here.
            if(!hasAlreadyFailed) {
                scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
                hasAlreadyFailed = true;
            }
            return;
        }
        // Counted before the comparison, so a correct first try records unlockCount 1; with
        // MAX_UNLOCK_ALLOWED at 3, the third wrong try records the failure at once.
        unlockCount++;

        String message = "";
        if (userGuessCode.equals(answerCode)) {
            message += "Well Done!";
            hasAnswered = true;
            scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
            setUnLockImage();
        } else {
            message += "Your guess:"+userGuessCode+" is incorrect! \n"
                    + "Please try again. \nYou can take the help of hint given.";
            if(unlockCount == MAX_UNLOCK_ALLOWED) {
                scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
                hasAlreadyFailed = true;
            }
        }
        showCustomToast(message);
    }
}
