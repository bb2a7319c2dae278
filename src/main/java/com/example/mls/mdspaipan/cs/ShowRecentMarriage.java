/*
 * Supplies AnalysizeShowForm with the 五年感情运势 title and a two-element request: the recent-marriage
 * URL first, then parameters built from the logged-in mobile and AnalysisState.csNo.
 */
package com.example.mls.mdspaipan.cs;

import com.example.mls.mdspaipan.Util.SessionManager;

/**
 * Shows the 五年感情运势 reading: a new purchase by its order number, a reading reopened from the list by
 * its id.
 */
public class ShowRecentMarriage extends AnalysizeShowForm {
    @Override
    String title(){
        return "五年感情运势";
    }

    @Override
    String[] purchaseRequest(){
        return new String[]{apiClient.getRecentMarriageUrl(), apiClient.buildRecentMarriageParams(SessionManager.getMobile(), AnalysisState.csNo)};
    }
}
