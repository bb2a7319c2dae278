/*
 * Supplies AnalysizeShowForm with the 近两年运势 title and a two-element request: the two-year URL
 * first, then parameters built from the logged-in mobile and AnalysisState.csNo.
 */
package com.example.mls.mdspaipan.cs;

import com.example.mls.mdspaipan.Util.SessionManager;

/**
 * Shows the 近两年运势 reading: a new purchase by its order number, a reading reopened from the list by
 * its id.
 */
public class ShowTwoYear extends AnalysizeShowForm {
    @Override
    String title(){
        return "近两年运势";
    }

    @Override
    String[] purchaseRequest(){
        return new String[]{apiClient.getTwoLiuYearUrl(), apiClient.buildTwoLiuYearParams(SessionManager.getMobile(), AnalysisState.csNo)};
    }
}
