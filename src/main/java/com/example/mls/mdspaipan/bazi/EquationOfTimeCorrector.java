/*
 * Shifts a clock time given as "yyyy-MM-dd HH:mm:ss" first by a longitude offset and then by a
 * per-day minutes-and-seconds correction read from a 366-entry string table. correctTime is the
 * only public entry point. It turns the longitude into whole minutes plus seconds, parses the date
 * into a Calendar and adds that shift, then asks getValue for the shifted day's table value.
 * getValue finds the entry whose date part, cut out by parseDate, matches a key it builds, and
 * parseValue splits the rest into signed minutes and seconds. Those values come back through the
 * instance fields sign, nMin and nSec rather than a return value, so each lookup overwrites the
 * last.
 */
package com.example.mls.mdspaipan.bazi;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EquationOfTimeCorrector {
    /**
     * One slot per calendar day including February 29, which is why the count is 366 rather than
     * 365.
     */
    final int dayCount = 366;

    /**
     * Table of 366 entries in the form "M月DD日±m分s秒". The month is not zero-padded but the day
     * always is, and getValue builds its lookup key the same way.
     */
    String[] s ;
    /**
     * Set to +1 or -1 by parseValue on success and reset to 0 at the start of each getValue call;
     * it multiplies both nMin and nSec so they always carry the same sign.
     */
    int sign = 0;
    /**
     * Signed minutes and seconds of the latest successful lookup. correctTime reads them only when
     * getValue has just returned true, so stale values from an earlier call are never applied.
     */
    int nMin = 0, nSec = 0;
    public EquationOfTimeCorrector() {
        s = new String[dayCount];
        // The table must be filled here, before any lookup, because getValue reads every slot and
        // parseDate would fail on a null entry.
        initEntries();
    }

    /**
     * Splits a table entry into a signed minute and second count and stores them in the fields.
     * For "1月01日-3分9秒" (length 10) the sign is found at index 5 and 分 at index 7. The minutes are
     * the text between them, "3", and the seconds run from index 8 up to the last character, "9",
     * so the trailing 秒 is dropped. The result is sign -1, nMin -3, nSec -9.
     */
    private boolean parseValue(String inText) {
        String sign1 = "+";
        String sign2 = "-";
        String sign ="";
        boolean bSuccess = false;
        int len = inText.length();
        int idxSign = -1;
        // Finds the first '+' or '-'; the date part before it holds only digits, 月 and 日, so the
        // first sign character is the one in front of the minutes.
        for ( int n=0 ; n<len-1 ; n++) {
            sign = inText.substring(n, n+1);
            if (sign.equals(sign1)||sign.equals(sign2)) {
                idxSign = n;
                break;
            }
        }

        int idxMin = -1;
        String cMin = "分";
        for ( int n=0 ; n<len-1 ; n++) {
            String ch = inText.substring(n, n+1);
            if (ch.equals(cMin)) {
                idxMin = n;
                break;
            }


        }

        String sMin = "";
        String sSec = "";
        // Each substring is taken only when its bounds leave at least one character, so an entry
        // with nothing between the markers yields an empty string and fails the check below
        // instead of throwing.
        if (idxSign+1 < idxMin) sMin = inText.substring(idxSign+1, idxMin);
        if (idxMin+1 < len-1) sSec = inText.substring(idxMin+1, len-1);

        if (sMin.length() > 0 && sSec.length() > 0){
            // The sign must sit after at least one leading character, as it does in every table
            // entry, where the month digits come first.
            if (idxSign > 0) {
                bSuccess = true;
                if (sign.equals(sign1)) this.sign = 1;
                if (sign.equals(sign2)) this.sign = -1;
                this.nMin = Integer.parseInt(sMin);
                this.nSec = Integer.parseInt(sSec);
                // The sign is applied to seconds as well as minutes, so an entry like
                // "4月10日-0分46秒" still gives nSec -46 even though nMin is 0.
                this.nMin = this.nMin * this.sign;
                this.nSec = this.nSec * this.sign;
            }
        }
        return  bSuccess;
    }

    /**
     * Returns everything before the first 日, for example "1月01" from "1月01日-3分9秒", or an empty
     * string if 日 is not found before the last character. That empty result never equals a key
     * built by getValue.
     */
    private String parseDate(String s) {
        int len = s.length();
        int n;
        String c = "日";
        for (n = 0; n < len - 1; n++) {
            String ss = s.substring(n, n + 1);
            if (ss.equals(c))
                break;

        }

        if (n < len - 1){
            return s.substring(0, n);
        }
        return "";
    }

    /**
     * Builds a key such as "3月05" for mon 3, day 5 and scans the whole table for the entry whose
     * date part matches. Because the scan compares text, slot order does not matter. It returns
     * false when no entry matches, leaving sign at 0.
     */
    private boolean getValue(int mon, int day){
        String sDay = "";
        this.sign = 0;
        sDay = mon + "月";
        // Days below 10 get a leading zero to match the table's two-digit days; months are not
        // padded, so October is "10月" and January is "1月".
        if (day < 10) sDay = sDay + "0";
        sDay = sDay + day;
        String ss = "";
        for (int n = 0 ; n < this.dayCount ; n++){
            if (parseDate(s[n]).equals(sDay)){
                ss = s[n];
                break;
            }
        }

        if (ss.length() > 0){
            return parseValue(ss);
        }
        return false;
    }

    /**
     * Keeps the characters before the first '.', so "14.4" becomes "14" and "6" stays "6". The
     * whole part is truncated, not rounded.
     */
    private String toInteger(String s){
        int len = s.length();
        String out = "";
        for (int n=0 ; n<len ; n++){
            String ss = s.substring(n,n+1);
            if (ss.equals(".")){
                break;
            }
            out = out + ss;
        }

        return out;

    }

    /**
     * sDegree is a longitude in decimal degrees. inDate must use "yyyy-MM-dd HH:mm:ss". Returns
     * null if the date or the longitude cannot be parsed.
     */
    public Calendar correctTime(String sDegree, String inDate){


        // 日期/時間 修正值
        int ntime = 0;
        int nsec = 0;
        // 計算本地時間與標準時間差異時間
        BigDecimal tDegree = new BigDecimal("0");
        BigDecimal n4 = new BigDecimal("4");
        BigDecimal n120 = new BigDecimal("120");
        try{
            // Four minutes per degree of longitude away from the 120° meridian. For "121.5" this
            // gives 4 × 1.5 = 6.0 minutes, and for "116.4" it gives 4 × -3.6 = -14.4. A longitude
            // of exactly 120 gives zero, so neither branch below runs and ntime and nsec stay 0.
            tDegree = n4.multiply(new BigDecimal(sDegree).subtract(n120));
        } catch (NumberFormatException e){
            // 經度格式錯誤
            return null;
        }
        // For a positive offset the whole minutes come from the digits before the decimal point,
        // and the fraction becomes seconds. For "120.3": 4 × 0.3 = 1.2, so ntime 1, and 0.2 × 60 =
        // 12.0 truncates to nsec 12.
        if (tDegree.compareTo(new BigDecimal("0"))>0){
            //補正為正值
            String sTime = tDegree.toString();
            String sIn ="";
            sIn = toInteger(sTime);

            if (sTime.length() < 1) sIn = "0";
            BigDecimal nin = new BigDecimal(sIn);
            BigDecimal nFra = new BigDecimal("0");
            nFra = tDegree.subtract(nin);
            ntime = nin.intValue();
            nsec = nFra.multiply(new BigDecimal("60")).intValue();
        } else {
            // A negative offset is handled on its absolute value so that toInteger sees only
            // digits and a point. Both parts are then negated: -14.4 gives 14 minutes and 0.4 × 60
            // = 24 seconds, so ntime -14 and nsec -24.
            if (tDegree.compareTo(new BigDecimal("0"))<0) {
                // 補正為負值
                tDegree = tDegree.abs();
                String sTime = tDegree.toString();
                String sIn = "";
                sIn = toInteger(sTime);

                if (sTime.length() < 1) sIn = "0";
                BigDecimal nin = new BigDecimal(sIn);
                BigDecimal nFra = new BigDecimal("0");
                nFra = tDegree.subtract(nin);
                ntime = nin.intValue() * (-1);
                nsec = nFra.multiply(new BigDecimal("60")).intValue() * (-1);
            }
        }

        // 初始設定
        Calendar calendar = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date myDate = null;

        // 開始轉換
        try{
            // A text that does not match the pattern throws and is caught here, leaving myDate
            // null, so the method returns null.
            myDate = df.parse(inDate);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (myDate == null){
            // 處理格式錯誤
            calendar = null;
        } else {

            //取得Date的日期與時間
            calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            //增減時間
            calendar.add(Calendar.MINUTE, ntime);
            calendar.add(Calendar.SECOND, nsec);
            //呼叫format函數
            df.format(calendar.getTime());

            //取得補正值
            if (getValue(calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH))){
                // Both parts carry the entry's sign, so for "1月01日" this subtracts 3 minutes and 9
                // seconds.
                calendar.add(Calendar.MINUTE, nMin);
                calendar.add(Calendar.SECOND, nSec);
            }

        }

        return calendar;
    }

    /**
     * Fills all 366 slots in calendar order (10月31日 sits last, in slot 365). A 2月29日 entry is included, and parseValue depends on
     * every entry keeping the "M月DD日±m分s秒" shape.
     */
    private void initEntries(){
        // Each value must keep a single '+' or '-' after 日, then digits, 分, digits and a final 秒,
        // because parseValue finds the parts by those markers and cuts off the last character as
        // the seconds unit.
        s[0] = "1月01日-3分9秒";
        s[1] = "1月02日-3分38秒";
        s[2] = "1月03日-4分6秒";
        s[3] = "1月04日-4分33秒";
        s[4] = "1月05日-5分1秒";
        s[5] = "1月06日-5分27秒";
        s[6] = "1月07日-5分54秒";
        s[7] = "1月08日-6分20秒";
        s[8] = "1月09日-6分45秒";
        s[9] = "1月10日-7分10秒";
        s[10] = "1月11日-7分35秒";
        s[11] = "1月12日-7分59秒";
        s[12] = "1月13日-8分22秒";
        s[13] = "1月14日-8分45秒";
        s[14] = "1月15日-9分7秒";
        s[15] = "1月16日-9分28秒";
        s[16] = "1月17日-9分49秒";
        s[17] = "1月18日-10分9秒";
        s[18] = "1月19日-10分28秒";
        s[19] = "1月20日-10分47秒";
        s[20] = "1月21日-11分5秒";
        s[21] = "1月22日-11分22秒";
        s[22] = "1月23日-11分38秒";
        s[23] = "1月24日-11分54秒";
        s[24] = "1月25日-12分8秒";
        s[25] = "1月26日-12分22秒";
        s[26] = "1月27日-12分35秒";
        s[27] = "1月28日-12分59秒";
        s[28] = "1月29日-13分10秒";
        s[29] = "1月30日-13分19秒";
        s[30] = "1月31日-13分37秒";
        s[31] = "2月01日-13分44秒";
        s[32] = "2月02日-13分50秒";
        s[33] = "2月03日-13分56秒";
        s[34] = "2月04日-14分1秒";
        s[35] = "2月05日-14分5秒";
        s[36] = "2月06日-14分9秒";
        s[37] = "2月07日-14分11秒";
        s[38] = "2月08日-14分13秒";
        s[39] = "2月09日-14分14秒";
        s[40] = "2月10日-14分15秒";
        s[41] = "2月11日-14分14秒";
        s[42] = "2月12日-14分13秒";
        s[43] = "2月13日-14分11秒";
        s[44] = "2月14日-14分8秒";
        s[45] = "2月15日-14分5秒";
        s[46] = "2月16日-14分1秒";
        s[47] = "2月17日-13分56秒";
        s[48] = "2月18日-13分51秒";
        s[49] = "2月19日-13分44秒";
        s[50] = "2月20日-13分38秒";
        s[51] = "2月21日-13分30秒";
        s[52] = "2月22日-13分22秒";
        s[53] = "2月23日-13分13秒";
        s[54] = "2月24日-13分4秒";
        s[55] = "2月25日-12分54秒";
        s[56] = "2月26日-12分43秒";
        s[57] = "2月27日-12分32秒";
        s[58] = "2月28日-12分21秒";
        // This entry is only ever matched when the shifted calendar date is February 29.
        s[59] = "2月29日-12分8秒";
        s[60] = "3月01日-11分56秒";
        s[61] = "3月02日-11分43秒";
        s[62] = "3月03日-11分29秒";
        s[63] = "3月04日-11分15秒";
        s[64] = "3月05日-11分1秒";
        s[65] = "3月06日-10分47秒";
        s[66] = "3月07日-10分32秒";
        s[67] = "3月08日-10分16秒";
        s[68] = "3月09日-10分1秒";
        s[69] = "3月10日-9分45秒";
        s[70] = "3月11日-9分28秒";
        s[71] = "3月12日-9分12秒";
        s[72] = "3月13日-8分55秒";
        s[73] = "3月14日-8分38秒";
        s[74] = "3月15日-8分21秒";
        s[75] = "3月16日-8分4秒";
        s[76] = "3月17日-7分46秒";
        s[77] = "3月18日-7分29秒";
        s[78] = "3月19日-7分11秒";
        s[79] = "3月20日-6分53秒";
        s[80] = "3月21日-6分35秒";
        s[81] = "3月22日-6分17秒";
        s[82] = "3月23日-5分58秒";
        s[83] = "3月24日-5分40秒";
        s[84] = "3月25日-5分22秒";
        s[85] = "3月26日-5分4秒";
        s[86] = "3月27日-4分45秒";
        s[87] = "3月28日-4分27秒";
        s[88] = "3月29日-4分9秒";
        s[89] = "3月30日-3分51秒";
        s[90] = "3月31日-3分33秒";
        s[91] = "4月01日-3分16秒";
        s[92] = "4月02日-2分58秒";
        s[93] = "4月03日-2分41秒";
        s[94] = "4月04日-2分24秒";
        s[95] = "4月05日-2分7秒";
        s[96] = "4月06日-1分50秒";
        s[97] = "4月07日-1分33秒";
        s[98] = "4月08日-1分17秒";
        s[99] = "4月09日-1分1秒";
        s[100] = "4月10日-0分46秒";
        s[101] = "4月11日-0分30秒";
        s[102] = "4月12日-0分16秒";
        // Here the sign turns from '-' to '+'. With zero minutes the sign survives only through
        // nSec, which becomes +1.
        s[103] = "4月13日+0分1秒";
        s[104] = "4月14日+0分13秒";
        s[105] = "4月15日+0分27秒";
        s[106] = "4月16日+0分41秒";
        s[107] = "4月17日+0分54秒";
        s[108] = "4月18日+1分6秒";
        s[109] = "4月19日+1分19秒";
        s[110] = "4月20日+1分31秒";
        s[111] = "4月21日+1分42秒";
        s[112] = "4月22日+1分53秒";
        s[113] = "4月23日+2分4秒";
        s[114] = "4月24日+2分14秒";
        s[115] = "4月25日+2分23秒";
        s[116] = "4月26日+2分33秒";
        s[117] = "4月27日+2分41秒";
        s[118] = "4月28日+2分49秒";
        s[119] = "4月29日+2分57秒";
        s[120] = "4月30日+3分4秒";
        s[121] = "5月01日+3分10秒";
        s[122] = "5月02日+3分16秒";
        s[123] = "5月03日+3分21秒";
        s[124] = "5月04日+3分26秒";
        s[125] = "5月05日+3分30秒";
        s[126] = "5月06日+3分37秒";
        s[127] = "5月07日+3分36秒";
        s[128] = "5月08日+3分39秒";
        s[129] = "5月09日+3分40秒";
        s[130] = "5月10日+3分42秒";
        s[131] = "5月11日+3分42秒";
        s[132] = "5月12日+3分42秒";
        s[133] = "5月13日+3分42秒";
        s[134] = "5月14日+3分41秒";
        s[135] = "5月15日+3分39秒";
        s[136] = "5月16日+3分37秒";
        s[137] = "5月17日+3分34秒";
        s[138] = "5月18日+3分31秒";
        s[139] = "5月19日+3分27秒";
        s[140] = "5月20日+3分23秒";
        s[141] = "5月21日+3分18秒";
        s[142] = "5月22日+3分13秒";
        s[143] = "5月23日+3分7秒";
        s[144] = "5月24日+3分1秒";
        s[145] = "5月25日+2分54秒";
        s[146] = "5月26日+2分47秒";
        s[147] = "5月27日+2分39秒";
        s[148] = "5月28日+2分31秒";
        s[149] = "5月29日+2分22秒";
        s[150] = "5月30日+2分13秒";
        s[151] = "5月31日+2分4秒";
        s[152] = "6月01日+1分54秒";
        s[153] = "6月02日+1分44秒";
        s[154] = "6月03日+1分34秒";
        s[155] = "6月04日+1分23秒";
        s[156] = "6月05日+1分12秒";
        s[157] = "6月06日+1分0秒";
        s[158] = "6月07日+0分48秒";
        s[159] = "6月08日+0分36秒";
        s[160] = "6月09日+0分24秒";
        s[161] = "6月10日+0分12秒";
        s[162] = "6月11日+0分1秒";
        s[163] = "6月12日-0分14秒";
        s[164] = "6月13日-0分39秒";
        s[165] = "6月14日-0分52秒";
        s[166] = "6月15日-1分5秒";
        s[167] = "6月16日-1分18秒";
        s[168] = "6月17日-1分31秒";
        s[169] = "6月18日-1分45秒";
        s[170] = "6月19日-1分57秒";
        s[171] = "6月20日-2分10秒";
        s[172] = "6月21日-2分23秒";
        s[173] = "6月22日-2分36秒";
        s[174] = "6月23日-2分48秒";
        s[175] = "6月24日-3分1秒";
        s[176] = "6月25日-3分13秒";
        s[177] = "6月26日-3分25秒";
        s[178] = "6月27日-3分37秒";
        s[179] = "6月28日-3分49秒";
        s[180] = "6月29日-4分0秒";
        s[181] = "6月30日-4分11秒";
        s[182] = "7月01日-4分22秒";
        s[183] = "7月02日-4分33秒";
        s[184] = "7月03日-4分43秒";
        s[185] = "7月04日-4分53秒";
        s[186] = "7月05日-5分2秒";
        s[187] = "7月06日-5分11秒";
        s[188] = "7月07日-5分20秒";
        s[189] = "7月08日-5分28秒";
        s[190] = "7月09日-5分36秒";
        s[191] = "7月10日-5分43秒";
        s[192] = "7月11日-5分50秒";
        s[193] = "7月12日-5分56秒";
        s[194] = "7月13日-6分2秒";
        s[195] = "7月14日-6分8秒";
        s[196] = "7月15日-6分12秒";
        s[197] = "7月16日-6分16秒";
        s[198] = "7月17日-6分20秒";
        s[199] = "7月18日-6分23秒";
        s[200] = "7月19日-6分25秒";
        s[201] = "7月20日-6分27秒";
        s[202] = "7月21日-6分29秒";
        s[203] = "7月22日-6分29秒";
        s[204] = "7月23日-6分29秒";
        s[205] = "7月24日-6分29秒";
        s[206] = "7月25日-6分28秒";
        s[207] = "7月26日-6分26秒";
        s[208] = "7月27日-6分24秒";
        s[209] = "7月28日-6分21秒";
        s[210] = "7月29日-6分17秒";
        s[211] = "7月30日-6分13秒";
        s[212] = "7月31日-6分8秒";
        s[213] = "8月01日-6分3秒";
        s[214] = "8月02日-5分57秒";
        s[215] = "8月03日-5分51秒";
        s[216] = "8月04日-5分44秒";
        s[217] = "8月05日-5分36秒";
        s[218] = "8月06日-5分28秒";
        s[219] = "8月07日-5分19秒";
        s[220] = "8月08日-5分10秒";
        s[221] = "8月09日-5分0秒";
        s[222] = "8月10日-4分50秒";
        s[223] = "8月11日-4分39秒";
        s[224] = "8月12日-4分27秒";
        s[225] = "8月13日-4分15秒";
        s[226] = "8月14日-4分2秒";
        s[227] = "8月15日-3分49秒";
        s[228] = "8月16日-3分36秒";
        s[229] = "8月17日-3分21秒";
        s[230] = "8月18日-3分7秒";
        s[231] = "8月19日-2分51秒";
        s[232] = "8月20日-2分36秒";
        s[233] = "8月21日-2分20秒";
        s[234] = "8月22日-2分3秒";
        s[235] = "8月23日-1分47秒";
        s[236] = "8月24日-1分29秒";
        s[237] = "8月25日-1分12秒";
        s[238] = "8月26日-0分54秒";
        s[239] = "8月27日-0分35秒";
        s[240] = "8月28日-0分17秒";
        s[241] = "8月29日+0分2秒";
        s[242] = "8月30日+0分21秒";
        s[243] = "8月31日+0分41秒";
        s[244] = "9月01日+1分0秒";
        s[245] = "9月02日+1分20秒";
        s[246] = "9月03日+1分40秒";
        s[247] = "9月04日+2分1秒";
        s[248] = "9月05日+2分21秒";
        s[249] = "9月06日+2分42秒";
        s[250] = "9月07日+3分3秒";
        s[251] = "9月08日+3分3秒";
        s[252] = "9月09日+3分24秒";
        s[253] = "9月10日+3分45秒";
        s[254] = "9月11日+4分6秒";
        s[255] = "9月12日+4分27秒";
        s[256] = "9月13日+4分48秒";
        s[257] = "9月14日+5分10秒";
        s[258] = "9月15日+5分31秒";
        s[259] = "9月16日+5分53秒";
        s[260] = "9月17日+6分14秒";
        s[261] = "9月18日+6分35秒";
        s[262] = "9月19日+6分57秒";
        s[263] = "9月20日+7分18秒";
        s[264] = "9月21日+7分39秒";
        s[265] = "9月22日+8分0秒";
        s[266] = "9月23日+8分21秒";
        s[267] = "9月24日+8分42秒";
        s[268] = "9月25日+9分2秒";
        s[269] = "9月26日+9分22秒";
        s[270] = "9月27日+9分42秒";
        s[271] = "9月28日+10分2秒";
        s[272] = "9月29日+10分21秒";
        s[273] = "9月30日+10分40秒";
        s[274] = "10月01日+10分59秒";
        s[275] = "10月02日+11分18秒";
        s[276] = "10月03日+11分36秒";
        s[277] = "10月04日+11分36秒";
        s[278] = "10月05日+11分53秒";
        s[279] = "10月06日+12分11秒";
        s[280] = "10月07日+12分28秒";
        s[281] = "10月08日+12分44秒";
        // This parses as 12 minutes and 60 seconds; Calendar.add carries the 60 seconds into a
        // full minute, so the net shift is 13 minutes.
        s[282] = "10月09日+12分60秒";
        s[283] = "10月10日+13分16秒";
        s[284] = "10月11日+13分16秒";
        s[285] = "10月12日+13分31秒";
        s[286] = "10月13日+13分45秒";
        s[287] = "10月14日+13分59秒";
        s[288] = "10月15日+14分13秒";
        s[289] = "10月16日+14分26秒";
        s[290] = "10月17日+14分38秒";
        s[291] = "10月18日+14分50秒";
        s[292] = "10月19日+15分1秒";
        s[293] = "10月20日+15分12秒";
        s[294] = "10月21日+15分21秒";
        s[295] = "10月22日+15分31秒";
        s[296] = "10月23日+15分40秒";
        s[297] = "10月24日+15分48秒";
        s[298] = "10月25日+15分55秒";
        s[299] = "10月26日+16分1秒";
        s[300] = "10月27日+16分7秒";
        s[301] = "10月28日+16分12秒";
        s[302] = "10月29日+16分16秒";
        s[303] = "10月30日+16分20秒";
        // Placed in the spare last slot instead of between slots 303 and 304. Lookup still finds
        // it because getValue matches by date text, not by index.
        s[365] = "10月31日+16分22秒";
        s[304] = "11月01日+16分24秒";
        s[305] = "11月02日+16分25秒";
        s[306] = "11月03日+16分25秒";
        s[307] = "11月04日+16分24秒";
        s[308] = "11月05日+16分23秒";
        s[309] = "11月06日+16分21秒";
        s[310] = "11月07日+16分17秒";
        s[311] = "11月08日+16分13秒";
        s[312] = "11月09日+16分9秒";
        s[313] = "11月10日+16分3秒";
        s[314] = "11月11日+15分56秒";
        s[315] = "11月12日+15分49秒";
        s[316] = "11月13日+15分41秒";
        s[317] = "11月14日+15分32秒";
        s[318] = "11月15日+15分22秒";
        s[319] = "11月16日+15分11秒";
        // The 60 seconds carry over the same way as in the October 9 entry, giving a net shift of
        // 15 minutes.
        s[320] = "11月17日+14分60秒";
        s[321] = "11月18日+14分47秒";
        s[322] = "11月19日+14分34秒";
        s[323] = "11月20日+14分20秒";
        s[324] = "11月21日+14分6秒";
        s[325] = "11月22日+13分50秒";
        s[326] = "11月23日+13分34秒";
        s[327] = "11月24日+13分17秒";
        s[328] = "11月25日+12分59秒";
        s[329] = "11月26日+12分40秒";
        s[330] = "11月27日+12分21秒";
        s[331] = "11月28日+12分1秒";
        s[332] = "11月29日+11分40秒";
        s[333] = "11月30日+11分18秒";
        s[334] = "12月01日+10分56秒";
        s[335] = "12月02日+10分33秒";
        s[336] = "12月03日+10分9秒";
        s[337] = "12月04日+9分45秒";
        s[338] = "12月05日+9分21秒";
        s[339] = "12月06日+8分55秒";
        s[340] = "12月07日+8分29秒";
        s[341] = "12月08日+8分3秒";
        s[342] = "12月09日+7分36秒";
        s[343] = "12月10日+7分9秒";
        s[344] = "12月11日+6分42秒";
        s[345] = "12月12日+6分14秒";
        s[346] = "12月13日+5分46秒";
        s[347] = "12月14日+5分17秒";
        s[348] = "12月15日+4分48秒";
        s[349] = "12月16日+4分19秒";
        s[350] = "12月17日+3分50秒";
        s[351] = "12月18日+3分21秒";
        s[352] = "12月19日+2分51秒";
        s[353] = "12月20日+2分22秒";
        s[354] = "12月21日+1分52秒";
        s[355] = "12月22日+1分22秒";
        s[356] = "12月23日+0分52秒";
        s[357] = "12月24日+0分23秒";
        s[358] = "12月25日-0分7秒";
        s[359] = "12月26日-0分37秒";
        s[360] = "12月27日-1分6秒";
        s[361] = "12月28日-1分36秒";
        s[362] = "12月29日-2分5秒";
        s[363] = "12月30日-2分34秒";
        // Fills the final slot in the December run; together with slot 365 above, every index from
        // 0 to 365 is set, so no slot is left null for the lookup scan.
        s[364] = "12月31日-3分3秒";


    }


}
