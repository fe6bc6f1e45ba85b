/*
 * Produces random answer codes: a 0–99 or 0–9999 integer, or a three-character string from Util
 * whose last flag is true for the simple and intermediate levels and false for complex.
 */
package com.zendavex.unlockpuzzleapp;

public class AnswerCodeGenerator {
    public static int getTwoDigitsCode() {
        return (int) (Math.random()*100);
    }
    public static String getThreeDigitsCode(String gameType) {
        // Any other game type leaves the code empty, and a null type throws on the first equals.
        String answerCode = "";
        if(gameType.equals(GameType.SIMPLE)) {
            answerCode = Util.getRandomNumberWithDigits(3,"",true);
        } else if (gameType.equals(GameType.INTERMEDIATE)) {
            answerCode = Util.getRandomNumberWithDigits(3,"",true);
        } else if (gameType.equals(GameType.COMPLEX)) {
            answerCode = Util.getRandomNumberWithDigits(3,"",false);
        }
        return answerCode;
    }
   public static int getFourDigitsCode() {
       return (int) (Math.random()*10000);
    }
}
