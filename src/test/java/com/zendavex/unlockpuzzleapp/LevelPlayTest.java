/*
 * Plays each level screen the way a person would: pick turns the three number pickers and fires
 * their change callback, unlock presses the unlock button and returns the toast it shows, and the
 * card helpers read the hint cards. Every test builds a fresh activity, wins or loses a full game,
 * and checks the hint cards, the lock image, the toasts and the accuracy and rating views. A game
 * is scored once, at the unlock that ends it, and later presses leave the score alone.
 */
package com.zendavex.unlockpuzzleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    /**
     * The guessed code fills %s, so the expected toast is built from the same wrong code that was
     * entered.
     */
    private static final String WRONG = "Your guess:%s is incorrect! \n"
            + "Please try again. \nYou can take the help of hint given.";
    private static final String NO_UNLOCKS = "Sorry you have exceeded maximum no. of unlocks.\n"
            + "Play a New Game.";

    /** Turns the three pickers to the code, each firing onValueChange as a swipe does. */
    private static void pick(GameActivity level, String code) {
        // NumberPicker.setValue does not notify the value-change listener, so onValueChange is
        // called by hand with the old and new digit.
        NumberPicker[] pickers = {level.firstDigit, level.secondDigit, level.thirdDigit};
        for (int i = 0; i < 3; i++) {
            int old = pickers[i].getValue(), digit = code.charAt(i) - '0';
            pickers[i].setValue(digit);
            level.onValueChange(pickers[i], old, digit);
        }
    }

    private static String unlock(GameActivity level, String code) {
        pick(level, code);
        level.findViewById(R.id.unlock_button).performClick();
        return toast();
    }

    private static String toast() {
        // The toast uses its own view, so its text is read from the TextView with the id text in
        // that view.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.text)).getText().toString();
    }

    /**
     * Hint cards are shown by making them visible, so only the visible ones count.
     */
    private static int cards(GameActivity level) {
        int visible = 0;
        for (View card : level.guessCardViews) {
            visible += card.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    private static String card(GameActivity level, int index) {
        return level.guessTextViews[index].getText().toString();
    }

    /**
     * Adds one to the first digit, wrapping 9 to 0, so 905 becomes 005 and always differs from the
     * answer in its first place.
     */
    private static String wrongCode(String answer) {
        return (answer.charAt(0) - '0' + 1) % 10 + answer.substring(1);
    }

    private static void assertWon(GameActivity level) {
        assertEquals("Well Done!", unlock(level, level.answerCode));
        // The lock image must switch to the unlocked drawable once the game is won.
        assertEquals(R.drawable.unlock_resize, shadowOf(level.lockImage.getDrawable()).getCreatedFromResId());
    }

    /** The lost game counts at its last wrong unlock, before New Game or another press. */
    private static void loseAllUnlocks(GameActivity level, int unlocks, boolean addsCards, String rating) {
        String wrong = wrongCode(level.answerCode);
        int before = cards(level);
        for (int i = 1; i <= unlocks; i++) {
            assertEquals(String.format(WRONG, wrong), unlock(level, wrong));
            if (addsCards) {
                // The card at index before + i - 1 is the (before + i)th hint, so after two cards
                // the first wrong unlock writes Hint3.
                assertTrue(card(level, before + i - 1).startsWith("Hint" + (before + i) + ":" + wrong + "\n"));
            }
        }
        assertEquals(addsCards ? before + unlocks : before, cards(level));
        assertEquals(rating, level.scoreRatingView.getText().toString());
        // Once no unlocks are left, even the right answer is refused.
        assertEquals(NO_UNLOCKS, unlock(level, level.answerCode));
    }

    @Test
    public void beginnerPlaysThrough() {
        BeginnerLevelActivity level = Robolectric.buildActivity(BeginnerLevelActivity.class).setup().get();
        assertEquals(3, level.answerCode.chars().distinct().count());
        assertEquals(3, cards(level));
        for (int i = 0; i < 3; i++) {
            // A card holds its number, the guessed code and the hint text for that code, either
            // Nothing correct or a count of correct and well-placed digits.
            assertTrue(card(level, i).matches("Hint" + (i + 1)
                    + ":\\d{3}\n(Nothing correct\n|\\w+ nos?\\. correct\n\\w+ well placed)"));
        }
        assertWon(level);
        assertEquals("100%", level.scoreAccuracyView.getText().toString());
        assertEquals("5.0", level.scoreRatingView.getText().toString());
        // After a win every unlock is refused, whatever the code.
        assertEquals("You have already unlocked. Great!!\nPlease play a new Game", unlock(level, "000"));

        level.findViewById(R.id.new_game_button).performClick();
        assertEquals(3, cards(level));
        // New Game puts all three pickers back at 0, so the guess reads 000.
        assertEquals(0, level.firstDigit.getValue() + level.secondDigit.getValue() + level.thirdDigit.getValue());
        assertEquals("000", level.getUserGuessCode());
        assertEquals(R.drawable.lock_resize, shadowOf(level.lockImage.getDrawable()).getCreatedFromResId());
        level.hintTextButton.performClick();
        level.hintTextButton.performClick();
        assertEquals(5, cards(level));
        level.hintTextButton.performClick();
        // The third hint press is refused and leaves five cards, the most this level allows.
        assertEquals(5, cards(level));
        assertEquals("Sorry, you have exceeded max no. of guesses.\n"
                + "Try to UNLOCK the code with the guesses given.", toast());

        // The loss takes 7% off 5.0: 5.0 × 0.93 = 4.65, shown as 4.7, and one win in two games
        // makes the accuracy 50%.
        loseAllUnlocks(level, 3, false, "4.7");
        assertEquals("50%", level.scoreAccuracyView.getText().toString());
        assertEquals("4.7", level.scoreRatingView.getText().toString());
        unlock(level, level.answerCode);
        // An unlock after the lost game does not score that game a second time.
        assertEquals("4.7", level.scoreRatingView.getText().toString());
    }

    @Test
    public void intermediatePlaysThrough() {
        IntermediateLevelActivity level = Robolectric.buildActivity(IntermediateLevelActivity.class).setup().get();
        assertEquals(R.drawable.intermediate_game_window_bg,
                shadowOf(level.gameWindow.getBackground()).getCreatedFromResId());
        assertEquals(0, cards(level));
        for (int i = 0; i < 3; i++) {
            // Three presses give only two cards, so the third is refused.
            level.hintTextButton.performClick();
        }
        assertEquals(2, cards(level));
        // The first game of this level is lost, so the rating starts at the lowest value, 1.0.
        loseAllUnlocks(level, 4, true, "1.0");

        level.findViewById(R.id.new_game_button).performClick();
        assertEquals(0, cards(level));
        assertWon(level);
    }

    @Test
    public void difficultPlaysThroughWithoutHintButton() {
        DifficultLevelActivity level = Robolectric.buildActivity(DifficultLevelActivity.class).setup().get();
        assertEquals(R.drawable.difficult_game_window_bg,
                shadowOf(level.gameWindow.getBackground()).getCreatedFromResId());
        // The two New Game presses check that the hint button stays off the screen after games
        // have been restarted.
        level.findViewById(R.id.new_game_button).performClick();
        level.findViewById(R.id.new_game_button).performClick();
        LinearLayout buttons = level.findViewById(R.id.button_area);
        assertEquals(1, buttons.getChildCount());
        assertEquals(R.id.unlock_button, buttons.getChildAt(0).getId());
        // The hint button has been taken out of the view tree, not just hidden.
        assertNull(level.hintTextButton.getParent());

        assertEquals(0, cards(level));
        // Each of the six wrong unlocks adds a hint card of its own.
        loseAllUnlocks(level, 6, true, "1.0");

        level.findViewById(R.id.new_game_button).performClick();
        assertEquals(0, cards(level));
        assertWon(level);
    }

    @Test
    public void scoresAreReadBackWhenTheLevelOpensAgain() {
        // The score saved by the first activity must be read back by the second one when it opens,
        // and a second win keeps it at 100% and 5.0.
        assertWon(Robolectric.buildActivity(BeginnerLevelActivity.class).setup().get());
        BeginnerLevelActivity again = Robolectric.buildActivity(BeginnerLevelActivity.class).setup().get();
        assertEquals("100%", again.scoreAccuracyView.getText().toString());
        assertEquals("5.0", again.scoreRatingView.getText().toString());
        assertWon(again);
        assertEquals("100%", again.scoreAccuracyView.getText().toString());
        assertEquals("5.0", again.scoreRatingView.getText().toString());
    }
}
