package com.example.mls.mdspaipan.Util;

public class AppState {


    public static int selectedIndex = -1;

    public static String currentTitle = "";

    private static int state = 0;
    public static int selectionC = 0;
    public static int selectionD = 0;
    public static int selectionE = 0;



    public static void resetState(){

        state = 0;
    }
    public static boolean isStateEight (){

        if( state == 8){
            return true;
        }

        return false;
    }
    public static void setStateEight(){

         state = 8;

    }

    public static boolean isStateNine (){

        if( state == 9){
            return true;
        }

        return false;
    }
    public static void setStateNine(){

        state = 9;

    }


    public static boolean isStateOne (){

        if( state == 1){
            return true;
        }

        return false;
    }
    public static void setStateOne(){

        state = 1;

    }

    public static boolean isStateTwo (){

        if( state == 2){
            return true;
        }

        return false;
    }
    public static void setStateTwo(){

        state = 2;

    }
    public static boolean isStateFour (){

        if( state == 4){
            return true;
        }

        return false;
    }
    public static void setStateFour(){

        state = 4;

    }
    public static boolean isStateFive (){

        if( state == 5){
            return true;
        }

        return false;
    }
    public static void setStateFive(){

        state = 5;

    }
    public static void setStateSix(){

        state = 6;

    }
    public static void setStateTen(){

        state = 10;

    }
    public static boolean isStateTen (){

        if( state == 10){
            return true;
        }

        return false;
    }
    public static void setStateEleven(){

        state = 11;

    }
    public static boolean isStateEleven (){

        if( state == 11){
            return true;
        }

        return false;
    }


}
