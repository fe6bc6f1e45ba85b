/*
 * Keeps one level's stats in its own SharedPreferences store. loadScore copies the saved success
 * count, games played and rating into fields and shows accuracy and rating in two text views.
 * updateTotalGamePlayed raises the in-memory game count. updateScore runs calculateScore, commits
 * all four values and reloads them. Callers load first and count the new game before recording its
 * result, so accuracy divides by a total that includes the current game.
 */
package com.zendavex.unlockpuzzleapp;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

// helper class : to store the stats of user's actions -total games played, success count, accuracy, rating
public class ScoreStats {

    protected static String TAG="unlockpuzzleapp";

    protected static String SUCCESS_COUNT= "SUCCESS_COUNT";
    protected static String TOTAL_GAMESPLAYED= "TOTAL_GAMES_PLAYED";
    protected static String ACCURACY= "ACCURACY";
    protected static String RATING= "RATING";

    int totalGamesPlayed;
    int successCount;

    int accuracy; // int value
    String gameType;
    SharedPreferences scoreBoard;
    int maxUnlock,maxGuess, minGuess;
    float rating;
    int score;

static int POINTS_PER_MATCH=50;

public ScoreStats(){}
// constructor
public ScoreStats(SharedPreferences scoreboard, String gameType, int maxUnlock, int max_guess_allowed) {
    this.scoreBoard=scoreboard;
    this.gameType=gameType;
    this.maxUnlock=maxUnlock;
this.maxGuess=max_guess_allowed;
    // Starts at 1, the same default loadScore uses when no rating is saved.
    rating=1;
}

    // constructor
    public ScoreStats(SharedPreferences scoreboard, String gameType, int maxUnlock, int max_guess_allowed,int
            min_guess) {
        this.scoreBoard=scoreboard;
        this.gameType=gameType;
        this.maxUnlock=maxUnlock;
        this.maxGuess=max_guess_allowed;
        this.minGuess=min_guess;
        rating=1;
    }

public void updateTotalGamePlayed(){
    this.totalGamesPlayed++;
}

public void calculateScore(boolean has_answered,int unlock_count,int guess_count){

    float guess_match=((float)guess_count/maxGuess);
    float unlock_match=((float)unlock_count/maxUnlock);
    float matches=0;
    // Only the SIMPLE branch uses guess_count. Example: guess_count 4 and unlock_count 2 give
    // 0.55*4 + 0.45*4 = 4.0, and 2 guesses with 1 unlock give 5.
    if(this.gameType.equals(GameType.SIMPLE)){
        if(guess_count==1|| guess_count==2|| guess_count==3)
            guess_match = 5;
        else if(guess_count==4 )
            guess_match = 4;
        else
            guess_match = 3;

        if(unlock_count==1)
            unlock_match = 5;
        else if(unlock_count==2)
            unlock_match = 4;
        else
            unlock_match = 3;

                matches=0.55f*guess_match + 0.45f*unlock_match;
    }
        else  if(this.gameType.equals(GameType.INTERMEDIATE)) {
        // Uses the unlock count alone: 1 to 3 gives 5, 4 or 5 gives 4, 6 gives 3.8, and any other
        // value gives 0.
        switch (unlock_count) {
            case 1:
            case 2:
            case 3:
                matches = 5;
                break;
            case 4:
                matches = 4;
                break;
            case 5:
                matches = 4;
                break;
            case 6:
                matches = 3.8f;
                break;
            default:
                matches = 0;
        }
    }else if(this.gameType.equals(GameType.COMPLEX)) {
        switch (unlock_count) {
            case 1:
            case 2:
            case 3:
                matches = 5;
                break;
            case 4:
                matches = 5;
                break;
            case 5:
                matches = 4.5f;
                break;
            case 6:
                matches = 4.2f;
                break;
            default:
                matches = 0;
        }
    }

// A first win sets the rating to matches. Later wins blend the old rating with the new one, e.g. 3
// and 5 give 1.35 + 2.75 = 4.1.
if(has_answered){
    this.successCount++;
    if(totalGamesPlayed==1)
      rating=matches;
    else
        rating=0.45f*rating+0.55f*(matches);

}else {
    //reduce the rating gradually by 7% for every lost match, not below 1
    rating=0.93f*rating;
    // Example: 2.0 drops to 1.86 and is then rounded to 1.9, while 1.05 drops to about 0.98 and is
    // raised to 1.
    if (rating < 1)
        rating = 1;
}
    // Truncates toward zero, so 2 wins in 3 games gives 66.
    this.accuracy=(int)(successCount*100.0f/totalGamesPlayed);

    //round the rating to 1 decimal place
    rating = Math.round(rating * 10.0) / 10.0f;

}

    // to get the shared preference data and display in views
    public void loadScore(TextView score_accuracy, TextView score_rating){
        // Overwrites the in-memory counters and rating with the saved ones.
        successCount=scoreBoard.getInt(SUCCESS_COUNT,0);
        totalGamesPlayed=scoreBoard.getInt(TOTAL_GAMESPLAYED,0);
        // The rating is saved as a string, so it is parsed back here, and "1" is used when nothing
        // is saved.
        rating=Float.parseFloat(scoreBoard.getString(RATING, "1"));

        score_accuracy.setText(scoreBoard.getString(ACCURACY, "0")+"%");
       score_rating.setText(scoreBoard.getString(RATING, "1"));
        Log.d(TAG,gameType+":Score loaded: Successcount:"+successCount+" totalGamePlayed:"+ this.totalGamesPlayed);
    }

    public void updateScore(TextView score_accuracy, TextView score_rating, boolean has_answered,int
            unlock_count,int guess_count)
    {
        Log.d(TAG,gameType+": Answered-"+has_answered+" current_unlock_count:"+unlock_count+" current_guess_count:"+guess_count+"accuracy:"+this.accuracy+ "rating:"+ this.rating);
        calculateScore(has_answered,unlock_count,guess_count); // change instance var values
        // commit writes at once, before loadScore reads the values back. Accuracy and rating are
        // saved as strings to match the getString reads in loadScore.
        scoreBoard.edit()
                .putInt(SUCCESS_COUNT, successCount)
                .putInt(TOTAL_GAMESPLAYED, totalGamesPlayed)
                .putString(ACCURACY, Integer.toString(this.accuracy))
                .putString(RATING, Float.toString(this.rating))
                .commit();

// Reading the saved values back refreshes both text views and keeps the fields equal to what was
// just saved.
loadScore(score_accuracy,score_rating); // reload values of shared preference

        Log.d(TAG,this.gameType+":Score update: Accuracy:"+this.accuracy+" Rating:"+this.rating);
    }

}
