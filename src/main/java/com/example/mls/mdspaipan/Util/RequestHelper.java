/*
 * Gives the rest of the app static access to server endpoints without passing a context around.
 * Each call builds a fresh ServerApi around the stored application context and returns one URL or
 * one parameter string. No state is kept besides that context, so setContext must run before the
 * first call. The methods are grouped by feature, and many of them rename the ServerApi getter
 * they wrap.
 */
package com.example.mls.mdspaipan.Util;

import android.content.Context;

/**
 * Static access to ServerApi's URL getters and parameter builders. The credential builders need a
 * Context, so the app sets one with setContext when it starts.
 */
public class RequestHelper {
    /**
     * Holds the application context rather than the Context passed in, so this static field does
     * not keep an Activity alive.
     */
    private static Context context = null;

    public static void setContext(Context c) {
        // c must not be null, because getApplicationContext is called on it directly.
        context = c.getApplicationContext();
    }

    private static ServerApi api() {
        // A new instance is made on every call, so a context set later is used by the next call.
        return new ServerApi(context);
    }

    // Credentials: u_id, u_dc_l and u_dc_s, null when not logged in.
    public static String baseParams() { return api().buildDcBaseParams(); }
    /**
     * Returns whatever buildDcParams makes of params; no encoding happens in this class.
     */
    public static String encodeParams(String params) { return api().buildDcParams(params); }

    // Articles
    public static String articleListUrl() { return api().getArticListUrl(); }
    public static String getMyArticUrl() { return api().getSelfArticUrl(); }
    /**
     * Returns the same URL as getMyArticUrl.
     */
    public static String getExpertArticleListUrl() { return api().getSelfArticUrl(); }
    public static String getExpertListUrl() { return api().getTjAuthorUrl(); }
    public static String getArticleUrl() { return api().getSingleArticUrl(); }
    public static String articleSubmitUrl() { return api().getSubmitArticUrl(); }
    public static String editArticleUrl() { return api().getUpdateArticUrl(); }
    public static String getDeleteArticleUrl() { return api().getDeleteArticUrl(); }
    public static String getZanUrl() { return api().getArticZanUrl(); }
    public static String getPlUrl() { return api().getArticPlUrl(); }
    public static String getCommentListUrl() { return api().getQueryArticPlUrl(); }

    // Notices and FAQ
    public static String getNoticeUrl() { return api().getSysNoteUrl(); }
    public static String getNoteUrl() { return api().getSingleSysNoteUrl(); }
    public static String getFaqListUrl() { return api().getSysFaqUrl(); }

    // Practice
    public static String getPracticeUrl() { return api().getQuerySinglePracticeUrl(); }
    public static String getAnswerUrl() { return api().getSubmitPracticeAnswerUrl(); }
    public static String getUpdateAnswerUrl() { return api().getUpdatePracticeAnswerUrl(); }
    public static String getDeletePracticeUrl() { return api().getDeleteSinglePracticeUrl(); }
    public static String getRefuseNoteUrl() { return api().getRefuseNoteUrl(); }
    public static String getHistoryUrl() { return api().getPracticeHistoryUrl(); }
    public static String getCtHistoryUrl() { return api().getPracticeCtHistoryUrl(); }
    public static String getMonthListUrl() { return api().getMonthListUrl(); }
    public static String getMonthUsersUrl() { return api().getMonthListUserUrl(); }
    public static String scoreUserListUrl() { return api().getDtUserByScoreUrl(); }
    public static String questionUserListUrl() { return api().getDtUserByTNoUrl(); }

    // Users, samples, feedback
    public static String buildUserInfoUrl(String uId) { return api().getQueryUserSelfUrl(uId); }
    public static String getFkUrl() { return api().getSubmitFkUrl(); }
    public static String mySharedSamplesUrl() { return api().getQueryUserSelfShareUrl(); }
    public static String sameDaySamplesUrl() { return api().getQuerySameSampleUrl(); }
    public static String sampleDetailUrl() { return api().getQuerySingShareSampleUrl(); }
    /**
     * Builds a request parameter string, not a URL, from the user id and the sample id.
     */
    public static String buildSampleDetailRequest(String uId, int sId) { return api().buildShareSampleParams(uId, sId); }

    // Collection moved to and from the server
    public static String getMoveOutUrl() { return api().getUpCollectionUrl(); }
    /**
     * Parameter string for the move-out request, built from the user id.
     */
    public static String getMoveOutParams() { return api().buildUserIdParams(); }
    /**
     * The returned URL depends on the mobile value passed in.
     */
    public static String getMoveInUrl(String mobile) { return api().getCollectionDbUrl(mobile); }
    public static String getClearUrl() { return api().getDeleteDbFileUrl(); }

    // Rewards
    public static String rewardListUrl() { return api().getQueryARewardUrl(); }
    public static String rewardDetailUrl() { return api().getQuerySingleRewardUrl(); }
    public static String rewardSubmitUrl() { return api().getSubmitRewardUrl(); }
    public static String replySubmitUrl() { return api().getSubmitRReplyUrl(); }
    public static String replyListUrl() { return api().getQueryARReplyUrl(); }

    // Cesuan fees
    public static String getFeeListUrl() { return api().getQueryCsFyUrl(); }
}
