/*
 * Holds process-wide UI flags in static fields that any screen can read or write. One private int,
 * state, records the single event that happened last, such as sharing, collecting, note editing,
 * deletion or an edit. Each set method overwrites it, so setting one event clears any other. A
 * caller sets a flag, later tests it with the matching is method, and calls resetState to return
 * to 0, where every is method returns false.
 */
package com.example.mls.mdspaipan.Util;

public class AppState {


    /**
     * Starts at -1 until a caller assigns an index, so code that reads it must handle -1.
     */
    public static int selectedIndex = -1;

    public static String currentTitle = "";

    /**
     * Holds only one code at a time. Code 6 is written by setSharedSampleOpened but has no
     * matching is method, so it can only be told apart by every other check returning false.
     */
    private static int state = 0;
    public static int listZanAdded = 0;
    public static int articPlAdded = 0;
    public static int listPlAdded = 0;



    public static void resetState(){

        state = 0;
    }
    public static boolean isArticDeleted (){

        if( state == 8){
            return true;
        }

        return false;
    }
    public static void setArticDeleted(){

         state = 8;

    }

    public static boolean isArticEdited (){

        if( state == 9){
            return true;
        }

        return false;
    }
    public static void setArticEdited(){

        state = 9;

    }


    public static boolean isSharingCase (){

        if( state == 1){
            return true;
        }

        return false;
    }
    public static void setSharingCase(){

        state = 1;

    }

    public static boolean isCollectingCase (){

        if( state == 2){
            return true;
        }

        return false;
    }
    public static void setCollectingCase(){

        state = 2;

    }
    public static boolean isEditingNote (){

        if( state == 4){
            return true;
        }

        return false;
    }
    public static void setEditingNote(){

        state = 4;

    }
    public static boolean isSameSampleOpened (){

        if( state == 5){
            return true;
        }

        return false;
    }
    public static void setSameSampleOpened(){

        state = 5;

    }
    public static void setSharedSampleOpened(){

        state = 6;

    }
    public static void setCollectionMovedIn(){

        state = 10;

    }
    public static boolean isCollectionMovedIn (){

        if( state == 10){
            return true;
        }

        return false;
    }
    public static void setPracticeDeleted(){

        state = 11;

    }
    public static boolean isPracticeDeleted (){

        if( state == 11){
            return true;
        }

        return false;
    }


}
