package com.zendavex.unlockpuzzleapp;

import java.util.ArrayList;
import java.util.Iterator;

// helper class:to generate hint texts for a guess
//This hint text will tell no of correct digits(bulls) user has tried when compared with answer code
public class HintTextGenerator {

    String answerCode;
    public HintTextGenerator() { }

//constructor
    public HintTextGenerator(String answerCode) {
        this.answerCode = answerCode;
    }


/**
 * Builds one hint per guess code, in the same order as guessCodes, always against the stored
 * answerCode.
 */
public ArrayList<String> getHintTextsForGuessCodes(ArrayList<String> guessCodes) {
    ArrayList<String> hintTexts = new ArrayList<>();
    Iterator<String> guessCodeIterator = guessCodes.iterator();
// iterate through the guess codes, one hint text per guess code
while (guessCodeIterator.hasNext()) {

        String guessCode=guessCodeIterator.next();
    hintTexts.add(getHintTextForGuessCode(answerCode,guessCode));
}
        return hintTexts;
}
public String getHintTextForGuessCode(String answer,String guessCode){

// if user has guessed the answer code correct,display well done msg
    if(answer.equals(guessCode)) return "Well Done!";
// count of same digits at same position - give importance to "well placed"
int wellPlaced=0;

//count of similar digits in the 2 codes
int total=0;
byte[] answerCodeUniqueCount=new byte[10]; // occurrences of each digit 0 to 9 in answer
byte[] guessCodeUniqueCount=new byte[10]; // matched occurrences of each digit 0 to 9 in guess
int index=0;
int codePoint=0;
// Reads the answer at the same index as the guess, so the answer must be at least as long as the
// guess. Both must hold only the characters '0' to '9', since subtracting 48 maps them to slots 0
// to 9.
for(int i=0;i<guessCode.length();i++)
{
    codePoint=answer.codePointAt(i);
    answerCodeUniqueCount[codePoint-48]++;

//if same digit at same position
    if(guessCode.charAt(i)==answer.charAt(i))
        index=i;
    else // otherwise look for the digit anywhere in the answer
        index=answer.indexOf(guessCode.charAt(i));

    // indexOf gives -1 only when the guessed digit is nowhere in the answer.
    if(index!=-1)
    {
        total++;
        guessCodeUniqueCount[guessCode.codePointAt(i)-48]++;
        // When the digits at i differ, indexOf cannot return i, so this counts only exact position
        // matches.
        if(index==i){

            wellPlaced++;
        }

    }

}

// a digit can't be counted as correct more often than it occurs in the answer
    for(int j=0;j<answer.length();j++)
    {
        codePoint=answer.codePointAt(j);
        if(answerCodeUniqueCount[codePoint-48] < guessCodeUniqueCount[codePoint-48])
        {
            // Example: answer "12", guess "11". The loop gives total 2, with digit 1 counted
            // twice. The answer holds one 1, so total drops to 1, and the hint reads "One no.
            // correct#One well placed".
            total-=(guessCodeUniqueCount[codePoint-48]-answerCodeUniqueCount[codePoint-48]);
            guessCodeUniqueCount[codePoint-48]=answerCodeUniqueCount[codePoint-48];
        }
    }
    // The "#" ends the first hint line.
    String hintLine1String=generateTextFromNumber(total);

    String plural="no.";
    if(hintLine1String.contains("Two"))
        //if guess-code has "two" correct digits as compared to answer-code
        //then it should show "2 nos." correct and not "2 no." correct
        plural="nos.";
    if(hintLine1String.contains("Nothing"))
        hintLine1String+=" correct"+"#";
    else
        hintLine1String+=" "+plural+" correct"+"#";


        // add 2nd line only if first line indicates some correct guess
    String hintLine2String="";
        if(!hintLine1String.contains("Nothing"))
            hintLine2String=generateTextFromNumber(wellPlaced)+" well placed";
    hintLine1String+=hintLine2String;
    return hintLine1String;

}

                                     /**
                                      * Maps 1 to 4 to words. Any other value, including 0,
                                      * negatives and 5 or more, gives "Nothing".
                                      */
                                     protected String generateTextFromNumber(int num){
    String[] numberWords =
            {"Nothing", "One", "Two", "Three", "Four"};

// switch statement to check size
    String text = "";
    switch (num) {

        // case 1
        case 1:
            text = text + numberWords[1];
            break;

        // case 2
        case 2:
            text = text + numberWords[2];
            break;

        // case 3
        case 3:
            text = text + numberWords[3];
            break;

        // case 4
        case 4:
            text = text + numberWords[4];
            break;
        default:
            text=text+numberWords[0];
            break;
    }

    return text;

}
}
