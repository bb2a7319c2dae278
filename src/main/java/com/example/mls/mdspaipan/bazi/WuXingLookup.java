/*
 * Maps a solar-term name and a day number to a stem-and-element string. elementOfTerm matches the
 * term against twelve names and passes the day to that term's helper. Each helper chooses among
 * two or three day bands with inclusive upper bounds. Any other term gives an empty string.
 */
package com.example.mls.mdspaipan.bazi;

public class WuXingLookup {

    /**
     * Days up to 7 give 戊土, 8 to 14 give 丙火, and 15 and later give 甲木; zero or negative days fall
     * in the first band. The other three-band helpers follow the same shape with their own bounds.
     */
    private static String liChunElement(int day){
        String element = "";
        if(day<=7)
            element = "戊土";
        else if(day>7&&day<=14)
            element = "丙火";
        else
            element = "甲木";

        return element;
    }

    /**
     * Two bands: days up to 10 give 甲木, later days give 乙木.
     */
    private static String jingZheElement(int day){
        String element = "";
        if(day<=10)
            element = "甲木";
        else
            element = "乙木";

        return element;
    }

    private static String qingMingElement(int day){
        String element = "";
        if(day<=9)
            element = "乙木";
        else if(day>9&&day<=12)
            element = "癸水";
        else
            element = "戊土";

        return element;
    }

    private static String liXiaElement(int day){
        String element = "";
        if(day<=5)
            element = "戊土";
        else if(day>5&&day<=14)
            element = "庚金";
        else
            element = "丙火";

        return element;
    }

    private static String mangZhongElement(int day){
        String element = "";
        if(day<=10)
            element = "丙火";
        else if(day>10&&day<=19)
            element = "己土";
        else
            element = "丁火";

        return element;
    }

    private static String xiaoShuElement(int day){
        String element = "";
        if(day<=9)
            element = "丁火";
        else if(day>9&&day<=12)
            element = "乙木";
        else
            element = "己土";

        return element;
    }

    /**
     * The first band returns three characters, 戊己土, while every other value in this class has two,
     * so callers must not assume a fixed length.
     */
    private static String liQiuElement(int day){
        String element = "";
        if(day<=10)
            element = "戊己土";
        else if(day>10&&day<=13)
            element = "壬水";
        else
            element = "庚金";

        return element;
    }

    /**
     * Days up to 10 give 庚金, later days give 辛金.
     */
    private static String baiLuElement(int day){
        String element = "";
        if(day<=10)
            element = "庚金";
        else
            element = "辛金";

        return element;
    }

    private static String hanLuElement(int day){
        String element = "";
        if(day<=9)
            element = "辛金";
        else if(day>9&&day<=12)
            element = "丁火";
        else
            element = "戊土";

        return element;
    }

    private static String liDongElement(int day){
        String element = "";
        if(day<=7)
            element = "戊土";
        else if(day>7&&day<=12)
            element = "甲木";
        else
            element = "壬水";

        return element;
    }

    private static String daXueElement(int day){
        String element = "";
        if(day<=10)
            element = "壬水";
        else
            element = "癸水";

        return element;
    }

    /**
     * Uses bounds 9 and 12, as do the qingMing, xiaoShu and hanLu helpers: day 12 gives 辛金 and day
     * 13 gives 己土.
     */
    private static String xiaoHanElement(int day){
        String element = "";
        if(day<=9)
            element = "癸水";
        else if(day>9&&day<=12)
            element = "辛金";
        else
            element = "己土";

        return element;
    }

    /**
     * term must be non-null, since equals is called on it, and must match exactly. For example,
     * elementOfTerm("寒露", 11) reaches hanLuElement, where 11 is above 9 and at most 12, giving 丁火.
     */
    public static String elementOfTerm(String term, int day){
        String element = "";

        if(term.equals("立春")){
            element = liChunElement(day);
        }
        else if(term.equals("惊蛰")){
            element = jingZheElement(day);
        }
        else if(term.equals("清明")){
            element = qingMingElement(day);
        }
        else if(term.equals("立夏")){
            element = liXiaElement(day);
        }
        else if(term.equals("芒种")){
            element = mangZhongElement(day);
        }
        else if(term.equals("小暑")){
            element = xiaoShuElement(day);
        }
        else if(term.equals("立秋")){
            element = liQiuElement(day);
        }
        else if(term.equals("白露")){
            element = baiLuElement(day);
        }
        else if(term.equals("寒露")){
            element = hanLuElement(day);
        }
        else if(term.equals("立冬")){
            element = liDongElement(day);
        }
        else if(term.equals("大雪")){
            element = daXueElement(day);
        }
        else if(term.equals("小寒")){
            element = xiaoHanElement(day);
        }

        // Still the initial empty string when no term matched.
        return element;
    }
}
