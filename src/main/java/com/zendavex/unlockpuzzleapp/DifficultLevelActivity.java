/*
 * Runs the complex level: there are no prepared guesses or hint button, and each wrong unlock
 * attempt writes the attempt plus a hint computed against the answer into the next guess card, for
 * up to six attempts. preload replaces the inherited type and limit before onCreate uses gameType
 * for the rules dialog and starts the first game. Scores go through a ScoreStats on this level's
 * own preferences file.
 */
package com.zendavex.unlockpuzzleapp;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class DifficultLevelActivity extends GameActivity {

    SharedPreferences difficultGameScoreBoard;
    ScoreStats scoreStats;

    @Override
    public void preload() {
        gameWindow.setBackground(getDrawable(R.drawable.difficult_game_window_bg));
        // Must be set here: onCreate reads gameType right after preload to pick the dialog text
        // and its hide preference.
        gameType = GameType.COMPLEX;
        // Set before ScoreStats is built so it receives 6 rather than the inherited 3; six
        // attempts also match the six guess cards.
        MAX_UNLOCK_ALLOWED = 6;
        difficultGameScoreBoard = getSharedPreferences("difficult_game_score_board", MODE_PRIVATE);
        scoreStats = new ScoreStats(difficultGameScoreBoard,GameType.COMPLEX, MAX_UNLOCK_ALLOWED,
                MAX_GUESS_ALLOWED);
        scoreStats.loadScore(scoreAccuracyView,scoreRatingView);
    }

    @Override
    public void generateNewGame(View view) {
        displayAd();
        initializeGame();
        clearGuessArea();
        resetButtonArea();
        scoreStats.loadScore(scoreAccuracyView,scoreRatingView);
        scoreStats.updateTotalGamePlayed();
    }

    @Override
    protected void initializeGame() {
        // No prepared guess codes here: hints are built from the user's own guesses
        setLockImage();
        resetNumberPickers();
        unlockCount = 0;
        hintCount = 0;
        guessCount = 0;
        hasAlreadyFailed = false;
        hasAnswered = false;
        answerCode = AnswerCodeGenerator.getThreeDigitsCode(GameType.COMPLEX);
        hintTextGenerator = new HintTextGenerator(answerCode);
    }

    /**
     * Takes the hint button and the view at position 1 out of the button area and centres the
     * unlock button; it runs for every new game, and the second setGravity call replaces the
     * first.
     */
    private void resetButtonArea() {
        LinearLayout buttonArea = findViewById(R.id.button_area);
        Button unLockButton = findViewById(R.id.unlock_button);
        buttonArea.removeView(buttonArea.getChildAt(1));
        buttonArea.removeView(hintTextButton);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonArea.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        buttonArea.setVerticalGravity(Gravity.CENTER_VERTICAL);
        unLockButton.setLayoutParams(params);
        unLockButton.setGravity(Gravity.CENTER_HORIZONTAL);
        unLockButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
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
            if(!hasAlreadyFailed) {
                scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
                hasAlreadyFailed = true;
            }
            return;
        }
        // guessCount is never raised in this level, so every score update passes 0 for it.
        unlockCount++;
        String message = "";
        if (!userGuessCode.equals(answerCode)) {
            // Writes into card hintCount, so the sixth wrong attempt fills the last card, index 5,
            // and the attempt limit keeps the index in range.
            setHintTextInGuessArea(userGuessCode,hintTextGenerator.getHintTextForGuessCode(answerCode,userGuessCode));
            message += "Your guess:"+userGuessCode+" is incorrect! \n"
                    + "Please try again. \nYou can take the help of hint given.";
            if(unlockCount == MAX_UNLOCK_ALLOWED) {
                scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
                hasAlreadyFailed = true;
            }
        } else {
            message += "Well Done!";
            hasAnswered = true;
            scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
            setUnLockImage();
        }
        showCustomToast(message);
    }
}
