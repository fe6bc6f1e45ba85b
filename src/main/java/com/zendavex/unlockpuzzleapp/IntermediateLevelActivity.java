package com.zendavex.unlockpuzzleapp;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

//Game with following specifications:
//no. of unlock allowed=4
//max guess allowed=2
//This game code extends the beginner level game
public class IntermediateLevelActivity extends BeginnerLevelActivity {
    ScoreStats scoreStats;
    SharedPreferences interGameScoreBoard;


    //initialize code generator
    @Override
    public void preload() {

        gameWindow.setBackground(this.getDrawable(R.drawable.intermediate_game_window_bg));
        gameType=GameType.INTERMEDIATE;
        MAX_UNLOCK_ALLOWED=4;
        MAX_GUESS_ALLOWED=2;

        // A separate preferences file keeps intermediate scores apart from the other levels.
        interGameScoreBoard=getSharedPreferences("inter_game_score_board",MODE_PRIVATE);
        scoreStats=new ScoreStats(interGameScoreBoard,gameType,MAX_UNLOCK_ALLOWED,MAX_GUESS_ALLOWED);
        scoreStats.loadScore(scoreAccuracyView,scoreRatingView);

    }

@Override
public void generateNewGame(View view){

    displayAd();
    initializeGame();
    clearGuessArea();
    setHintListener();
    setNumberOfGuessAndHints();  // customize the code to size

// loadScore resets totalGamesPlayed from preferences, so the increment has to come after it or it
// would be lost. The increment is only saved when updateScore runs.
scoreStats.loadScore(scoreAccuracyView,scoreRatingView);
scoreStats.updateTotalGamePlayed();
}

    /**
     * Both lists are trimmed at the same indexes so each hint stays paired with its guess. Nothing
     * is removed when the count to remove is zero or less.
     */
    private void setNumberOfGuessAndHints() {
        int total_elements=guessCodes.size();
        int no_of_one_digit_from_answer_code=GuessCodeGenerator.getNosWithOneDigitsFromAnswerCode();
        int no_of_elements_to_remove=total_elements-no_of_one_digit_from_answer_code;

        Log.d(TAG,"no_of_one_digit_from_answer_code:"+no_of_one_digit_from_answer_code);
        Log.d(TAG,"no_of_elements_to_remove:"+no_of_elements_to_remove);
//the size of guessCodes array and hintTextArray to be same
        for(int i=0;i<no_of_elements_to_remove;i++)
        {
            guessCodes.remove(i);
            hintTexts.remove(i);
        }
    }

    //This method is called when user clicks on "Check" button in gameactivity
@Override
public void validateUserGuess(View view) {

    String userGuess=getUserGuessCode();

// if user has already unlocked the code
        if(hasAnswered) {
            showCustomToast("You have already unlocked. Great!!\nPlease play a new Game");
        }
    else if (unlockCount  == MAX_UNLOCK_ALLOWED) {
        showCustomToast("Sorry you have exceeded maximum no. of unlocks.\nPlay a New Game.");

        // The lost game is recorded on the last wrong guess; the flag stops it from being
        // recorded again here.
        if(!hasAlreadyFailed){
            scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
        hasAlreadyFailed=true;
        }
    }
    else
    {
        // Counted before comparing, so the winning try is included in the count passed to
        // updateScore.
        unlockCount++;
        String toastMessage;
        if (!userGuess.equals(answerCode)) {
            setHintTextInGuessArea(userGuess,hintTextGenerator.getHintTextForGuessCode(answerCode, userGuess));

            toastMessage="Your guess:"+userGuess+ " is incorrect! \n";
            toastMessage+="Please try again. \nYou can take the help of hint given.";
            if(unlockCount == MAX_UNLOCK_ALLOWED) {
                scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
                hasAlreadyFailed=true;
            }
        } else {
            hasAnswered=true;
            scoreStats.updateScore(scoreAccuracyView,scoreRatingView,hasAnswered,unlockCount,guessCount);
            setUnLockImage();

            toastMessage="Well Done!";
        }

        showCustomToast(toastMessage);
    }
}
}
