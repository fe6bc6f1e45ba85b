package com.zendavex.unlockpuzzleapp;

// helper class
public class Util {

//to generate random number each time, take care of uniqueness of digit if flag is set to true
    public static int getNewDigit(String answer, boolean check_uniqueness)
    {
        int new_code_digit;
        do {

            // Gives a digit from 0 to 9.
            new_code_digit = (int)(Math.random()*10);

            if(!check_uniqueness) // if uniqueness is not required, any digit will do
                break;

        }while(answer.indexOf(new_code_digit + 48)!= -1);

        return new_code_digit;
    }

    /**
     * Returns 3 digits when max_digits is 3, otherwise always 2. Passing answer+code keeps new
     * digits distinct from each other as well as from the answer.
     */
    public static String getRandomNumberWithDigits(int max_digits, String answer,boolean
            generate_unique_code)
    {
        String code="";
        if(max_digits==3)
            code+=Util.getNewDigit(answer + code,generate_unique_code);

        code+=Util.getNewDigit(answer+code,generate_unique_code);
        code+=Util.getNewDigit(answer+code,generate_unique_code);
        return code;
    }

}
