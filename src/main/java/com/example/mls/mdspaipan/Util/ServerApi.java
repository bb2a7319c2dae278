/*
 * HTTP client for the app's server. An instance picks its base URL once, when it is constructed;
 * URL getters append fixed endpoint paths to it; build methods assemble form-style parameter
 * strings; and the request methods send them and return the whole response body as one string, or
 * null on failure. Many builders first ask SessionManager for a timed credential and return null
 * when none is issued, so callers must check for null before sending. A static session cookie is
 * shared by all instances and threads. A static serverSwitch, flipped by getStringByUrl after two
 * failures, decides which base URL instances created later use.
 */
package com.example.mls.mdspaipan.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServerApi {

    /**
     * 0 selects the primary base URL and 1 the backup. Only the constructor reads it, so a change
     * affects ServerApi objects created afterwards, not existing ones.
     */
    static int serverSwitch = 0;
    // 保存服务器返回的会话 Cookie，后续请求时带上它。
    private static String sessionCookie = "";
    /**
     * Passed to SessionManager.issueCredential by every credential-gated build method.
     */
    Context context=null;


    /**
     * Both base URLs read the mds.server system property first and fall back to their own default
     * when it is unset. The base has no trailing slash, so every endpoint path below starts with
     * one.
     */
    public String baseUrl = System.getProperty("mds.server", "http://www.server.example");    //正常需要使用这个
    private String backupBaseUrl= System.getProperty("mds.server", "http://203.0.113.10");    //供备用

    public String imageDirPath = "imgs/";
    public String thumbDirPath = "imgs/img_s/";
    public String apiPath = "mdsapi/";
    public String apkApiPath = "mdsapi/apk/";
    public String apkPath = "/mds_paipan/apk/mds_paipan.apk";
    public String liuyaoApkPath = "/mds_liuyao_paipan/apk/mds_liuyao_paipan.apk";

    public  ServerApi(Context _context)
    {
        context=_context;
        // This is the only place the switch is read, so the base chosen here stays fixed for the
        // object's lifetime unless the public field is reassigned.
        if(serverSwitch == 1) {
            baseUrl = backupBaseUrl;
        }
    }

    /**
     * Sends instances created later back to the primary base URL; existing instances keep theirs.
     */
    public static void resetServerSwitch() {
        serverSwitch = 0;
    }


    /*********************************************************
     * 内部方法，不给外部调用
     *********************************************************/

    // 从响应头中获取 sessionCookie 并保存。
    private String getStringByUrlS(String url) {
        try {
            // Logs only the part before '?', which keeps the query parameters out of the log.
            Log.v("getStringByUrlOnceS", "xxx " + url.split("\\?")[0]);
            // A malformed url makes new URL throw, which ends in the null return below.
            URL requestUrl = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The cookie is sent only once one has been received from an earlier response.
            if (sessionCookie.length() > 0) {
                connection.setRequestProperty("cookie", sessionCookie);
            }
            // 5-second connect and read timeouts; a timeout throws and also ends in null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            // HttpURLConnection throws here for error statuses such as 404, so those give null
            // rather than an error body.
            InputStream inputStream = connection.getInputStream();



            String cookie = connection.getHeaderField("set-cookie"); // 获取cookie值

            if(cookie != null) {
                // Keeps only the first attribute. For example, 'SID=abc; Path=/' is stored as
                // 'SID=abc', and a header without ';' is stored whole.
                int end = cookie.indexOf(";");
                sessionCookie = end >= 0 ? cookie.substring(0, end) : cookie;
            }
            // 对获取到的输入流进行读取
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            // readLine drops line breaks, so a body 'a\nb' comes back as 'ab'. Callers parsing the
            // result cannot rely on newlines.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            String strResult = buffer.toString();
            inputStream.close();
            return strResult;

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("test", "getStringByUrlS err");
        }
        return null;
    }

    /**
     * Same GET as getStringByUrlS, but it neither sends nor stores the session cookie. It returns
     * the joined body, or null on any exception or HTTP error status.
     */
    private String getStringByUrlOnce(String url) {
        try {
            Log.v("getStringByUrlOnce", "xxx " + url.split("\\?")[0]);
            URL requestUrl = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            InputStream inputStream = connection.getInputStream();

            // 对获取到的输入流进行读取
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            String strResult = buffer.toString();
            inputStream.close();
            return strResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*********************************************************
     * 外部方法，可以供外部调用
     *********************************************************/
    public String getBaseUrl() {
        // This may be the backup base if serverSwitch was 1 when this instance was constructed.
        return baseUrl;
    }

    public String getVersionQueryUrl() {
        // Reads the baseUrl field directly, like getLiuyaoApkUrl; getBaseUrl returns the same
        // field, so both forms follow serverSwitch the same way.
        return baseUrl + "/mds_paipan/api/query_version.php";
    }

    public String getAppVersionUrl(String appName) {
        // This local variable shadows the apiPath field. appName is appended as given, without
        // encoding.
        String apiPath = "/bzpp/user/query_version_bz?app_name=" + appName;
        return getBaseUrl() + apiPath;
    }


    public String getLiuyaoApkUrl() {
        return baseUrl + liuyaoApkPath;
    }






    /**
     * Getters from here return base plus a fixed path with no query string; the parameters are
     * built separately by the build methods.
     */
    public String getPpShowMsgUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryPPShowMsg_M";

        return url;
    }
    public String getSubmitArticUrl () {
        String url = getBaseUrl() + "/bzpp/user/SubmitArtic";

        return url;
    }
    public String getSingleArticUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySingleArtic";

        return url;
    }
    public String getArticListUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryAArtic";

        return url;
    }
    public String getSelfArticUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySelfArtic";

        return url;
    }

    public String getMonthListUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryMonthList";

        return url;
    }
    public String getMonthListUserUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryMonthListUser";

        return url;
    }
    public String getDeleteArticUrl () {
        String url = getBaseUrl() + "/bzpp/user/DeleteArtic";

        return url;
    }

    public String getUpdateArticUrl () {
        String url = getBaseUrl() + "/bzpp/user/UpdateArtic";

        return url;
    }
    public String getArticZanUrl () {
        String url = getBaseUrl() + "/bzpp/user/ArticZan";

        return url;
    }
    public String getArticPlUrl () {
        String url = getBaseUrl() + "/bzpp/user/ArticPl";

        return url;
    }
    public String getQueryArticZanUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryArticZan";

        return url;
    }
    public String getQueryArticPlUrl () {
        String url = getBaseUrl() + "/bzpp/user/QueryArticPl";

        return url;
    }
    public String getSysNoteUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySysNote";

        return url;
    }

    public String getSysFaqUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySysFaq";

        return url;
    }

    public String getSingleSysNoteUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySingleSysNote";

        return url;
    }

    public String getSingleSysFaqUrl () {
        String url = getBaseUrl() + "/bzpp/user/QuerySingleSysFaq";

        return url;
    }





    public String getDaCodeUrl(String uId) {
        String apiPath = "/bzpp/user/QueryDACode";
        // u_id is appended without encoding. For example, uId '123' gives base +
        // '/bzpp/user/QueryDACode?u_id=123'.
        String url = getBaseUrl() + apiPath + "?u_id=" + uId;
        return url;
    }
    public String getLoginUrl(String uId, String uPwd, String uDC)
    {
        String apiPath = "/bzpp/user/UUserLoginn";
        // All three values are inserted without encoding, so callers must pass them already
        // URL-safe.
        String url = getBaseUrl() + apiPath + "?u_id=" + uId + "&u_pwd=" + uPwd + "&u_dc=" + uDC;
        return url;
    }
    public String getUpdatePwdUrl()
    {
        String apiPath = "/bzpp/user/UbdatePwt";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getAlertUserNameUrl()
    {
        String apiPath = "/bzpp/user/AlertUserName";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getAlertUserAgeUrl()
    {
        String apiPath = "/bzpp/user/AlertUserAge";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getAlertUserCityUrl()
    {
        String apiPath = "/bzpp/user/AlertUserCity";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getAlertUserSexUrl()
    {
        String apiPath = "/bzpp/user/AlertUserSex";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getUpSampleInfoUrl()
    {
        String apiPath = "/bzpp/user/UpSampleInfo";
        String url = getBaseUrl() + apiPath;
        return url;
    }


    public String getValidateCodeImgUrl() {
        String apiPath = "/bzpp/user/ValidateCodeImg";
        String url = getBaseUrl() + apiPath;

        return url;
    }

    public String getValidateCodeDoUrl(String vCode,String mobile,String ru ) {
        String apiPath = "/bzpp/user/ValidateCodeDo";
        // Same raw concatenation; getValidateMbbUrl below adds the int ut as a fourth parameter.
        String url = getBaseUrl() + apiPath + "?v_code=" + vCode+ "&mobile="+mobile+ "&ru="+ru;

        return url;
    }

    public String getValidateMbbUrl(String vCode,String mobile,String ru , int ut) {
        String apiPath = "/bzpp/user/ValidateMbb";
        String url = getBaseUrl() + apiPath + "?v_code=" + vCode+ "&mobile="+mobile+ "&ru="+ru+ "&ut="+ut;

        return url;
    }




    public String getQueryUserSelfUrl(String uId) {
        String apiPath = "/bzpp/user/QueryUserSelf";
        String url = getBaseUrl() + apiPath + "?u_id=" + uId;
        return url;
    }


    public String getQueryUserSelfShareUrl() {
        String apiPath = "/bzpp/user/QueryUserSelfShare";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getQuerySameSampleUrl()
    {
        String apiPath = "/bzpp/user/QuerySameSample";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQuerySingShareSampleUrl()
    {
        String apiPath = "/bzpp/user/QuerySingShareSample";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getSubmitRewardUrl()
    {
        String apiPath = "/bzpp/user/SubmitReward";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQueryARewardUrl()
    {
        String apiPath = "/bzpp/user/QueryAReward";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQuerySingleRewardUrl()
    {
        String apiPath = "/bzpp/user/QuerySingleReward";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getSubmitRReplyUrl()
    {
        String apiPath = "/bzpp/user/SubmitRReply";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQueryARReplyUrl()
    {
        String apiPath = "/bzpp/user/QueryARReply";
        String url = getBaseUrl() + apiPath;
        return url;
    }




    public String getSubmitPracticeUrl()
    {
        String apiPath = "/bzpp/user/SubmitPractice";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getQueryAPracticeUrl()
    {
        String apiPath = "/bzpp/user/QueryAPractice";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQuerySinglePracticeUrl()
    {
        String apiPath = "/bzpp/user/QuerySinglePractice";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getSubmitPracticeAnswerUrl()
    {
        String apiPath = "/bzpp/user/SubmitPracticeAnswer";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getUpdatePracticeAnswerUrl()
    {
        String apiPath = "/bzpp/user/UpdatePracticeAnswer";
        String url = getBaseUrl() + apiPath;
        return url;
    }


    public String getPracticeHistoryUrl()
    {
        String apiPath = "/bzpp/user/QueryPracticeHistory";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getPracticeCtHistoryUrl()
    {
        String apiPath = "/bzpp/user/QueryPracticeCtHistory";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getStaticSinglePracticeUrl()
    {
        String apiPath = "/bzpp/user/StaticSinglePractice";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getDtUserByTNoUrl()
    {
        String apiPath = "/bzpp/user/QueryDtUserByTNo";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getDtUserByScoreUrl()
    {
        String apiPath = "/bzpp/user/QueryDtUserByScore";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getRefuseNoteUrl()
    {
        String apiPath = "/bzpp/user/QueryRefuseNote";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getSubmitFkUrl()
    {
        String apiPath = "/bzpp/user/SubmitFk";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getDeleteSinglePracticeUrl()
    {
        String apiPath = "/bzpp/user/DeleteSinglePractice";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getTjAuthorUrl()
    {
        String apiPath = "/bzpp/user/QueryTjAuthor";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getUpCollectionUrl()
    {
        String apiPath = "/bzpp/user/UpCollection";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getCollectionDbUrl(String fileName)
    {
        String apiPath = "/collection_db/sq_";
        // fileName gets an 'sq_' prefix. For example, 'a.db' gives base +
        // '/collection_db/sq_a.db'.
        String url = getBaseUrl() + apiPath + fileName ;
        return url;
    }

    public String getDeleteDbFileUrl()
    {
        String apiPath = "/bzpp/user/DeleteDbFile";
        String url = getBaseUrl() + apiPath ;
        return url;
    }

    //测算
    public String getSingleCsResUrl()
    {
        // The endpoints under /cesuan, /member and /xl follow the same base-plus-path pattern as
        // the /bzpp/user ones.
        String apiPath = "/cesuan/QuerySingleCsRes";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getAddToCsUrl()
    {
        String apiPath = "/cesuan/AddToCs";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getConfirmCsUrl()
    {
        String apiPath = "/cesuan/ConfirmCs";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getAddToBasicCsUrl()
    {
        String apiPath = "/cesuan/AddToBasicCs";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getConfirmBasicCsUrl()
    {
        String apiPath = "/cesuan/ConfirmBasicCs";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getBasicAndOneLiuyearFreeUrl()
    {
        String apiPath = "/cesuan/BasicAndOneLiuyearFree";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getBasicAndOneLiuYearUrl()
    {
        String apiPath = "/cesuan/BasicAndOneLiuYear";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getOneLuckUrl()
    {
        String apiPath = "/cesuan/OneLuck";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    // 两年
    public String getTwoLiuYearUrl()
    {
        String apiPath = "/cesuan/TwoLiuYear";
        String url = getBaseUrl() + apiPath;
        return url;
    }

//最近婚姻
    public String getRecentMarriageUrl()
    {
        String apiPath = "/cesuan/RecentMarriage";
        String url = getBaseUrl() + apiPath;
        return url;
    }


    public String getQueryCsListUrl()
    {
        String apiPath = "/cesuan/QueryCsList";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getAddToBzMemberUrl()
    {
        String apiPath = "/member/AddToBzMember";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getQueryCsFyUrl()
    {
        String apiPath = "/cesuan/QueryCsFy";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getQueryMemberFyEntireUrl()
    {
        String apiPath = "/member/QueryMemberFyEntire";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getBzSingleMemberStateUrl()
    {
        String apiPath = "/member/QueryBzSingleMemberState";
        String url = getBaseUrl() + apiPath;
        return url;
    }

    public String getConformBzMemberAddUrl()
    {
        String apiPath = "/member/ConformBzMemberAdd";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getDonatorUrl()
    {
        String apiPath = "/member/Donator";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQueryXlListUrl()
    {
        String apiPath = "/xl/QueryXlList";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQuerySubListUrl()
    {
        String apiPath = "/xl/QuerySubList";
        String url = getBaseUrl() + apiPath;
        return url;
    }
    public String getQuerySingleXlUrl()
    {
        String apiPath = "/xl/QuerySingleXl";
        String url = getBaseUrl() + apiPath;
        return url;
    }

/**************************Url  End********************************/


    /***********************构建传递参数***************************/
    public String buildCsParams(int csId) {

        // Null passes through unchanged when no credential is issued, and callers must treat that
        // as "do not send".
        String value = null;

         // issueCredential supplies the timestamp and text sent as u_dc_l and u_dc_s. The user id
         // comes from SessionManager.getMobile, not from a parameter.
         TimedText timed = SessionManager.issueCredential(context);
        if(timed == null    ){
            return value;
        }


        value = "u_id=" + SessionManager.getMobile();
        value += "&u_dc_l=" + timed.timestamp ;
        value += "&u_dc_s=" + timed.text;
        // For csId 7 the string ends in '&cs_id=7'. The whole value is a form body with no leading
        // '?'.
        value += "&cs_id=" + csId;

        return value;
    }

    public String buildAddCsParams(int year, int month, int day, int hour, int minute, int sex, int zws, String csType, String csLuck, String uName) {

        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if(timed == null    ){
            return value;
        }


        value = "u_id=" + SessionManager.getMobile();
        value += "&u_dc_l=" + timed.timestamp ;
        value += "&u_dc_s=" + timed.text;
        value += "&yal_both_year=" + year;
        value += "&yal_both_month=" + month;
        value += "&yal_both_day=" + day;
        value += "&yal_both_hour=" + hour;
        value += "&yal_both_munite=" + minute;
        value += "&sex=" + sex;
        value += "&zws=" + zws;
        value += "&cs_lx=" + csType;
        value += "&cs_luck=" + csLuck;
        // Only the name is percent-encoded with Uri.encode; csType and csLuck are appended as
        // given.
        value += "&u_name=" + Uri.encode(uName);

        return value;
    }

    // 修改 cs 排盘时间 参数
    public String buildCsTimeParams(String uId, String csNo, String csType, int hour, int minite ) {

        // Needs no credential: the user id is passed in and no u_dc fields are added.
        String value = "u_id=" + uId;
        value += "&cs_no=" + csNo;
        value += "&cs_type=" + csType;
        value += "&new_hour=" + hour;
        value += "&new_minite=" + minite;


        return value;
    }

    public String buildConfirmCsParams(String csNo) {

        String value = null;

        // The credential only gates the call here. Its timestamp and text are not added, so the
        // result is just u_id and cs_no.
        TimedText timed = SessionManager.issueCredential(context);
        if(timed == null    ){
            return value;
        }


        value = "u_id=" + SessionManager.getMobile();
        value += "&cs_no=" + csNo;



        return value;
    }

    public String buildOneLuckParams(String userId, String csNo) {

        String value = null;


        // No credential check and no encoding. The result has the same shape as
        // buildRecentMarriageParams and buildTwoLiuYearParams.
        value = "u_id=" + userId;
        value += "&cs_no=" + csNo;



        return value;
    }

    public String buildRecentMarriageParams(String userId, String csNo) {

        String value = null;


        value = "u_id=" + userId;
        value += "&cs_no=" + csNo;



        return value;
    }
    public String buildBasicLiuyearParams(int year, int month, int day, int hour, int minute, int sex, int zws) {

        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
         if(timed == null    ){
           return value;
             }


        // Same credential prefix and birth fields as buildAddCsParams, but without cs_lx, cs_luck
        // and u_name.
        value = "u_id=" + SessionManager.getMobile();
       value += "&u_dc_l=" + timed.timestamp ;
         value += "&u_dc_s=" + timed.text;
        value += "&yal_both_year=" + year;
        value += "&yal_both_month=" + month;
        value += "&yal_both_day=" + day;
        value += "&yal_both_hour=" + hour;
        value += "&yal_both_munite=" + minute;
        value += "&sex=" + sex;
        value += "&zws=" + zws;


        return value;
    }

    public String buildTwoLiuYearParams(String userId, String csNo) {

        String value = null;


        value = "u_id=" + userId;
        value += "&cs_no=" + csNo;



        return value;
    }







    public String buildXlTitleParams(int xlTitle) {

        // Plain ints need no encoding; for example, 3 gives 'xl_title_p=3'. No user id or
        // credential is included.
        return "xl_title_p=" + xlTitle;
    }
    public String buildXlIdParams(int xlId) {

        return "xl_id=" + xlId;
    }






    public String buildMemberTypeParams(int mType) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        value = "u_id=" + SessionManager.getMobile();
        value += "&u_dc_l=" + timed.timestamp;
        value += "&u_dc_s=" + timed.text;
        // m_type is the only field after the shared u_id, u_dc_l and u_dc_s prefix.
        value += "&m_type=" + mType;





        return value;
    }

    public String buildMemberParams(String uId, String mNo, int mm_lx) {

        // No credential; the mm_lx argument goes out under the key m_lx.
        String value = "u_id=" + uId;
        value += "&m_no=" + mNo;
        value += "&m_lx=" + mm_lx;


        return value;
    }

    public String buildAdParams(String aLx, double dV) {

        String value  = "a_lx=" + aLx;
        // A double always prints with a decimal part: 2 becomes 'd_v=2.0' and 1.5 becomes
        // 'd_v=1.5'. Values of 10^7 or more switch to exponent form, such as '1.0E7'.
        value  += "&d_v=" + dV;



        return value;
    }


    public String buildUserIdParams() {
        String value = null;

        String userId = SessionManager.getMobile();
        // Returns null when no mobile is stored or it is empty, so callers must check for null
        // before sending.
        if (userId == null || userId.length() < 1) {
            return value;
        }

        value = "u_id=" + userId;




        return value;
    }

    public String buildUserIdOnlyParams(String userId){

        // Unlike buildUserIdParams, there is no null or empty check; a null userId yields
        // 'u_id=null'.
        String value = "u_id=" + userId;
        return value;
    }



    public String buildUpdatePwdParams(String uId,  String newPwd) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        // The user id comes from the argument here, not from SessionManager. The new password is
        // appended without encoding.
        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        value = value + "&u_pwd_new=" + newPwd;



        return value;
    }

    public String buildUpdateNameParams(String uId,  String newName) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        // Uri.encode percent-encodes free text, so '&', '=' or spaces in the name cannot split the
        // body.
        value = value + "&u_name_new=" + Uri.encode(newName);



        return value;
    }

    public String buildUpdateAgeParams(String uId,  String newAge) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        // The age string is appended unencoded, unlike name and city.
        value = value + "&u_age_new=" + newAge;



        return value;
    }

    public String buildUpdateCityParams(String uId,  String newCity) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        value = value + "&u_city_new=" + Uri.encode(newCity);



        return value;
    }

    public String buildUpdateSexParams(String uId,  int newSex) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        // newSex is an int, so it needs no encoding.
        value = value + "&u_sex_new=" + newSex;



        return value;
    }

    public String buildSampleInfoParams(String uId,String userName,
                                        int userSex,
                                        int yaliYear,
                                        int yaliMonth,
                                        int yaliDay,
                                        int yaliShi,
                                        int yaliFen,
                                        String userRiqi,
                                        int userChanliao,
                                        int userChanliaoShike,
                                        String userChengshi,
                                        int monthRun,
                                        int zasan,
                                        int timeSystem,
                                        String beizhu) {
        String value = null;

            TimedText timed = SessionManager.issueCredential(context);
            if (timed == null) {
                return value;
            }


        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;

        // Text fields (name, city and beizhu) are percent-encoded; userRiqi and all the ints are
        // appended raw.
        value = value + "&u_name=" + Uri.encode(userName);
        value = value + "&u_sex=" + userSex;
        value = value + "&u_yal_both_year=" + yaliYear;
        value = value + "&u_yal_both_month=" + yaliMonth;
        value = value + "&u_yal_both_day=" + yaliDay;
        // yaliShi and yaliFen go out under the hour and minute keys, so parameter names differ
        // from the keys sent.
        value = value + "&u_yal_both_hour=" + yaliShi;
        value = value + "&u_yal_both_minute=" + yaliFen;
        value = value + "&u_nl_bothday=" + userRiqi;
        value = value + "&u_yangli=" + userChanliao;
        value = value + "&u_real_time=" + userChanliaoShike;
        value = value + "&u_real_city=" + Uri.encode(userChengshi);
        value = value + "&u_month_run=" + monthRun;
        value = value + "&u_zaowan_time=" + zasan;
        value = value + "&u_summer_time=" + timeSystem;
        value = value + "&u_bz=" + Uri.encode(beizhu);



        return value;
    }

    /**
     * params is appended after '&' as given, so it must already be encoded. An empty params leaves
     * a trailing '&'.
     */
    public String buildDcParams(String params) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }
        // Logs only the timestamp, not the credential text.
        Log.v("test", "getADcParams param" + timed.timestamp);
        value = "u_id="+SessionManager.getMobile();
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        value = value + "&" + params;


        return value;
    }

    /**
     * The shared prefix of the credential-gated builders, for callers that append their own
     * fields.
     */
    public String buildDcBaseParams() {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }
        Log.v("test", "getADcParams " + timed.timestamp);
        value = "u_id="+SessionManager.getMobile();
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;


        return value;
    }

    public String buildShareSampleParams(String uId, int sId) {
        String value = null;

        TimedText timed = SessionManager.issueCredential(context);
        if (timed == null) {
            return value;
        }

        // uId comes from the argument, while the credential comes from SessionManager; s_id is the
        // last field.
        value = "u_id="+uId;
        value = value + "&u_dc_l=" + timed.timestamp;
        value = value + "&u_dc_s=" + timed.text;
        value = value + "&s_id=" + sId;


        return value;
    }


/*****************************Get Url Client 请求模块**************************************************/


    public String getStringByUrl(String url) {

        // First attempt, a plain GET that sends no cookie.
        String result = getStringByUrlOnce(url);

        // Null means an exception, including an HTTP error status. An empty body is an empty
        // string and does not trigger the retry.
        if (result == null) {

            Log.v("test", "failed once" + url.split("\\?")[0]);
            result = getStringByUrlOnce(url);  //第二次请求
            // After two failures the switch flips, 0 to 1 or 1 to 0. This only changes the base
            // URL of ServerApi objects built from now on; this call still returns null.
            if (result == null) {

                //接口失效
                if (serverSwitch == 1) {
                    serverSwitch = 0;
                } else {
                    serverSwitch = 1;
                }

            }
        }

        return result;
    }

    //带有session id 验证服务器的 -----------------
    public String getStringByUrlSession(String url) {

        // Retries once on null, but unlike getStringByUrl it never changes serverSwitch.
        String result = getStringByUrlS(url);

        if (result == null) {
            Log.v("getStringByUrlSession", "failed once" + url.split("\\?")[0]);
            result = getStringByUrlS(url);  //第二次请求

        }

        // Null after two failed attempts.
        return result;
    }
/*****************************Get Url Client 请求模块 End**************************************************/


    //上传文件
    public String uploadFile(String urlPath, String uploadFile) {
        URL url = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            if (connection != null) {
                connection.setDoOutput(true); // 允许写出
                connection.setDoInput(true); // 允许读入
                // Chunked streaming with 1 MiB chunks sends the file without buffering the whole
                // body in memory first.
                connection.setChunkedStreamingMode(1024 * 1024);
                // 请求头
                connection.setRequestMethod("POST");

                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setRequestProperty("Charsert", "UTF-8");

                // 8-second timeouts, longer than the 5 seconds used for the GET and form POST
                // requests.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);

                // The server gets the file name only through the headers; the body is the raw file
                // content.
                File file = new File(uploadFile);
                // 设置以流的方式输出数据
                connection.setRequestProperty("Content-Type",
                        "multipart/form-data;" + "file=" + file.getName());
                connection.setRequestProperty("filename", file.getName());
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

                DataInputStream fs = new DataInputStream(new FileInputStream(file));
                byte[] buffer = new byte[1024];
                int count = 0;
                try {
                    // Copies 1024 bytes at a time; the finally closes the file even if writing to
                    // the connection throws.
                    while ((count = fs.read(buffer)) != -1) {
                        dos.write(buffer, 0, count);
                    }
                } finally {
                    fs.close();
                }
                dos.flush();
                dos.close();

                // 对获取到的输入流进行读取
                BufferedReader reader = null;

                // An HTTP error status throws here and gives null; otherwise the lines are joined
                // without breaks.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuffer response = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                String strResult = response.toString();
                return strResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //post 参数，失败时重试一次
    public String postParamsJson(String url, String param) {
        // One retry on null; neither attempt changes serverSwitch.
        String result = postParams(url, param);

        if (result == null) {

            result = postParams(url, param);
            return result;
        }

        return result;

    }

    public String postParams(String url, String param) {
        URL requestUrl = null;
        HttpURLConnection connection = null;
        // Logs the full url; the body, which carries the parameters, is not logged.
        Log.v("test", "post server:" + url);
        try {
            requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            if (connection != null) {
                connection.setDoOutput(true); // 允许写出
                connection.setDoInput(true); // 允许读入

                // 请求头
                connection.setRequestMethod("POST");

                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setRequestProperty("Charsert", "UTF-8");

                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);


                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] body = param.getBytes();
                dos.write(body, 0, body.length);
                dos.flush();

                dos.close();

                // 对获取到的输入流进行读取
                BufferedReader reader = null;

                // Same line-joining read as the GET methods; an error status throws and gives
                // null.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuffer response = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                String strResult = response.toString();
                return strResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Static so that ImageDownloadThread can call it without an instance. It sends and replaces
     * sessionCookie the same way getStringByUrlS does.
     */
    public static Bitmap downloadBitmap(String url) {

        Bitmap bitmap = null;
        try {
            URL requestUrl = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            if (sessionCookie.length() > 0) {
                connection.setRequestProperty("cookie", sessionCookie);
            }
            // No timeouts are set here, so this call uses the connection's defaults.
            InputStream inputStream = connection.getInputStream();


            String cookie = connection.getHeaderField("set-cookie");
            if (cookie != null) {
                int end = cookie.indexOf(";");
                // Same trimming to the part before the first ';' as getStringByUrlS.
                sessionCookie = end >= 0 ? cookie.substring(0, end) : cookie;
            }



            // 对获取到的输入流进行读取

            bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for data it cannot decode, and the empty catch leaves
            // bitmap null on any exception, so one null result covers both cases.
            inputStream.close();


        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread. The handler created here
     * binds to that thread (the no-argument Handler constructor throws if there is none), and the
     * listener and setImageBitmap later run there.
     */
    public static void loadImage(ImageView imageView, String imageUrl, StateListener listener) {

        ImageLoadHandler handler = new ImageLoadHandler(listener, imageView);

        // Each call starts a new thread and nothing cancels earlier loads. Two quick calls for the
        // same view finish in whatever order their downloads complete.
        new ImageDownloadThread(imageUrl, handler).start();

    }

}
