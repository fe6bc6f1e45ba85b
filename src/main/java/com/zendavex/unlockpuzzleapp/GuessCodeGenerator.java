/*
 * Builds the prepared guess codes for the simple and intermediate levels from a given answer.
 * getCodes dispatches on the answer's length: three-character answers are built, two and four
 * throw, and other lengths yield null. For those two levels the list holds seven codes: three keep
 * two answer digits and swap one for a new digit, one is built from the two new digits and
 * Util.getNewDigit, and three pair the new digits with an answer digit. Any other game type gets
 * an empty list.
 */
package com.zendavex.unlockpuzzleapp;

import java.util.ArrayList;

public class GuessCodeGenerator {
    /**
     * The three-digit list is 3 + 1 + 3 = 7: codes keeping two answer digits, the one code from
     * the second branch, then the rest.
     */
    private static final int NO_OF_CODES_WITH_NO_DIGIT = 1,
            NO_OF_THREE_DIGITS_CODE = 7,
            NO_OF_FOUR_DIGITS_CODE = 9,
            NO_OF_TWO_DIGITS_CODE = 5;
    String gameType;
    String answerCode;

    public GuessCodeGenerator() {

    }
    public GuessCodeGenerator(String answerCode, String gameType) {
        this.answerCode = answerCode;
        this.gameType = gameType;
    }
    public ArrayList<String> getCodes() {
        ArrayList<String> codes;
        switch(answerCode.length()) {
            case 2:
                codes = getTwoDigitsCode();
                break;
            case 3:
                codes = getThreeDigitsCode();
                break;
            case 4:
                codes = getFourDigitsCode();
                break;
            default:
                codes = null;
        }
        return codes;
    }
    private ArrayList<String> getThreeDigitsCode() {
        ArrayList<String> codes = new ArrayList<String>(NO_OF_THREE_DIGITS_CODE);
        switch(gameType) {
            case GameType.SIMPLE:
            case GameType.INTERMEDIATE:
                // digits[3] and digits[4] are newDigitsCode's two characters, since it is appended
                // after the answer.
                String newDigitsCode = Util.getRandomNumberWithDigits(2,answerCode,true),
                        allDigitsCode = answerCode + newDigitsCode;
                char[] digits = getDigits(allDigitsCode);
                int noWithTwoDigits = getNosWithTwoDigitsFromAnswerCode(),
                        noWithNoDigit = NO_OF_CODES_WITH_NO_DIGIT;
                int codeCount = 0;
                // A code is only counted once it has been added; duplicates are retried
                while(codeCount<NO_OF_THREE_DIGITS_CODE) {
                    if(noWithTwoDigits != 0) {
                        String guessCode;
                        // Math.round of a value in [0,1) gives 0 or 1, so index is 3 or 4;
                        // newDigitIndex is 0, 1 or 2.
                        int index = 3 + (int)Math.round(Math.random()),
                                newDigitIndex = (int) (Math.random()*3);
                        char newDigit = digits[index];
                        // Swaps the digit at newDigitIndex only, e.g. "112" with index 0 to '5'
                        // gives "512".
                        char[] guessDigits = answerCode.toCharArray();
                        guessDigits[newDigitIndex] = newDigit;
                        guessCode = new String(guessDigits);
                        if(codes.contains(guessCode)) {
                            continue;
                        } else {
                            // codeCount always equals the list size here, so this appends.
                            codes.add(codeCount,guessCode);
                            noWithTwoDigits--;
                        }
                    } else if (noWithNoDigit != 0) {
                        codes.add(codeCount, newDigitsCode + Util.getNewDigit(allDigitsCode,true));
                        noWithNoDigit--;
                    } else {
                        // Appends one of the answer's first three digits to the two new digits,
                        // e.g. "58" with answer "112" gives "581" or "582".
                        String tempCode = newDigitsCode+digits[(int)(Math.random()*3)];
                        if(codes.contains(tempCode)) {
                            // On a clash the pair is flipped, "58" to "85", and the loop retries;
                            // the flipped order stays for later codes.
                            newDigitsCode = new StringBuffer(newDigitsCode).reverse().toString();
                            continue;
                        } else {
                            codes.add(codeCount,tempCode);
                        }
                    }
                    codeCount++;
                }

        }
        return codes;
    }
    private ArrayList<String> getTwoDigitsCode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    private ArrayList<String> getFourDigitsCode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private char[] getDigits(String allDigitsCode) {
        return allDigitsCode.toCharArray();
    }
    public static int getNosWithOneDigitsFromAnswerCode() {
        return 3;
    }
    public static int getNosWithTwoDigitsFromAnswerCode() {
        return 3;
    }
}
