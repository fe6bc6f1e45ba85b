/*
 * Checks the game rules without any screen: hint texts for an answer and a guess, guess codes
 * built around an answer, answer codes for each game type, and the rating and accuracy kept in
 * ScoreStats. The random parts run for many rounds so that a rare outcome, such as a repeated
 * digit, shows up in at least one of them.
 */
package com.zendavex.unlockpuzzleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;

public class GameRulesTest {
    /**
     * Counts each character of code that occurs anywhere in answer; for a code with three distinct
     * digits this is the number of digits the two share.
     */
    private static long commonDigits(String code, String answer) {
        return code.chars().filter(c -> answer.indexOf(c) != -1).count();
    }

    @Test
    public void hintsCountCorrectAndWellPlacedDigits() {
        HintTextGenerator hints = new HintTextGenerator("123");
        assertEquals("Well Done!", hints.getHintTextForGuessCode("123", "123"));
        assertEquals("Nothing correct#", hints.getHintTextForGuessCode("123", "456"));
        // Guess 314 against 123 shares 3 and 1, but neither sits in its answer place, so two are
        // correct and none is well placed.
        assertEquals("Two nos. correct#Nothing well placed", hints.getHintTextForGuessCode("123", "314"));
        assertEquals("Three no. correct#One well placed", hints.getHintTextForGuessCode("123", "132"));
        // A digit repeated in the guess counts no more often than it stands in the answer.
        assertEquals("One no. correct#One well placed", hints.getHintTextForGuessCode("123", "111"));
        assertEquals("Two nos. correct#Two well placed", hints.getHintTextForGuessCode("112", "111"));
        // Guess 112 against 121 holds the same digits, so all three are correct, and only the
        // leading 1 is in its place.
        assertEquals("Three no. correct#One well placed", hints.getHintTextForGuessCode("121", "112"));
        ArrayList<String> codes = new ArrayList<>(java.util.List.of("456", "123"));
        assertEquals(java.util.List.of("Nothing correct#", "Well Done!"), hints.getHintTextsForGuessCodes(codes));
    }

    @Test
    public void guessCodesHoldTwoNoneAndOneDigitsOfTheAnswer() {
        // The hundred rounds use fresh random answers, so one lucky answer cannot let a wrong
        // split pass.
        for (int round = 0; round < 100; round++) {
            String answer = AnswerCodeGenerator.getThreeDigitsCode(GameType.SIMPLE);
            ArrayList<String> codes = new GuessCodeGenerator(answer, GameType.INTERMEDIATE).getCodes();
            assertEquals(7, codes.size());
            // The set having the list's size means that no guess code is repeated.
            assertEquals(7, new HashSet<>(codes).size());
            int[] withCommon = new int[4];
            for (String code : codes) {
                assertEquals(3, code.chars().distinct().count());
                // The index stays within 0 to 3 because each code has three distinct characters.
                withCommon[(int) commonDigits(code, answer)]++;
            }
            // The answer and the codes go into the failure message so that a failing random round
            // can be read back; the expected split is one code sharing none, three sharing one,
            // three sharing two and none sharing all three.
            assertEquals(answer + " " + codes, "1 3 3 0", withCommon[0] + " " + withCommon[1] + " "
                    + withCommon[2] + " " + withCommon[3]);
        }
        // A repeated answer digit is swapped in one place only, so each swapped code keeps two.
        ArrayList<String> codes = new GuessCodeGenerator("112", GameType.SIMPLE).getCodes();
        for (String code : codes.subList(0, 3)) {
            assertEquals(codes.toString(), 2, (code.charAt(0) == '1' ? 1 : 0) + (code.charAt(1) == '1' ? 1 : 0)
                    + (code.charAt(2) == '2' ? 1 : 0));
        }
    }

    @Test
    public void answersHaveUniqueDigitsButOnTheDifficultLevel() {
        boolean repeated = false;
        // Two hundred rounds make it all but certain that some COMPLEX answer repeats a digit,
        // which the check after the loop needs.
        for (int round = 0; round < 200; round++) {
            assertEquals(3, AnswerCodeGenerator.getThreeDigitsCode(GameType.SIMPLE).chars().distinct().count());
            assertEquals(3, AnswerCodeGenerator.getThreeDigitsCode(GameType.INTERMEDIATE).chars().distinct().count());
            String complex = AnswerCodeGenerator.getThreeDigitsCode(GameType.COMPLEX);
            assertTrue(complex.matches("\\d{3}"));
            repeated |= complex.chars().distinct().count() < 3;
            // The second call is given the first number, and the test expects five distinct digits
            // in all, so the two digits it returns share none with the answer and none with each
            // other.
            String answer = Util.getRandomNumberWithDigits(3, "", true),
                    others = Util.getRandomNumberWithDigits(2, answer, true);
            assertEquals(5, (answer + others).chars().distinct().count());
        }
        assertTrue(repeated);
        // MAIN is no playable level, so it gets an empty code.
        assertEquals("", AnswerCodeGenerator.getThreeDigitsCode(GameType.MAIN));
    }

    /** Plays one more game with the given result and returns the new rating. */
    private static float play(ScoreStats stats, boolean answered, int unlocks, int guesses) {
        // The game is counted before it is scored, so accuracy is worked out over a total that
        // already includes this game.
        stats.updateTotalGamePlayed();
        stats.calculateScore(answered, unlocks, guesses);
        return stats.rating;
    }

    @Test
    public void scoresBlendWinsAndLowerTheRatingOnLosses() {
        // The first game sets the rating, a later win blends it, a loss takes 7% off, not below 1.
        ScoreStats simple = new ScoreStats(null, GameType.SIMPLE, 3, 5, 3);
        // The first game alone sets the rating, so there is nothing yet to blend it with.
        assertEquals(3.0f, play(simple, true, 3, 5), 0);
        assertEquals(4.1f, play(simple, true, 1, 3), 0);
        // A loss takes 7% off: 4.1 × 0.93 = 3.813, which shows as 3.8, so the rating keeps one
        // decimal.
        assertEquals(3.8f, play(simple, false, 3, 5), 0);
        // Two wins in three games give 66.67%, and the accuracy drops the fraction to 66.
        assertEquals(66, simple.accuracy);

        ScoreStats intermediate = new ScoreStats(null, GameType.INTERMEDIATE, 4, 2);
        // A first game that is lost gives the lowest rating, 1.0.
        assertEquals(1.0f, play(intermediate, false, 4, 2), 0);
        assertEquals(3.2f, play(intermediate, true, 2, 2), 0);
        // One win in two games gives 50.
        assertEquals(50, intermediate.accuracy);

        ScoreStats complex = new ScoreStats(null, GameType.COMPLEX, 6, 5);
        assertEquals(4.2f, play(complex, true, 6, 0), 0);
    }
}
