/*
 * Supplies AnalysizeShowForm with the 阶段运势 title and a two-element request: the one-luck URL
 * first, then parameters built from the logged-in mobile and AnalysisState.csNo.
 */
package com.example.mls.mdspaipan.cs;

import com.example.mls.mdspaipan.Util.SessionManager;

/**
 * Shows the 阶段运势 reading: a new purchase by its order number, a reading reopened from the list by
 * its id.
 */
public class ShowOneLuck extends AnalysizeShowForm {
    @Override
    String title(){
        return "阶段运势";
    }

    @Override
    String[] purchaseRequest(){
        return new String[]{apiClient.getOneLuckUrl(), apiClient.buildOneLuckParams(SessionManager.getMobile(), AnalysisState.csNo)};
    }
}
