package com.example.mls.mdspaipan.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AnalysisStateTest {

    @Test
    public void resetClearsTheOrderButKeepsTheBirthData() {
        AnalysisState.birthYear = 1990;
        AnalysisState.daYunStartYear = 2018;
        AnalysisState.selectedType = ChargeType.CAI;
        AnalysisState.csNo = "A1";
        AnalysisState.fromHistory = true;
        AnalysisState.noteAccepted = true;

        AnalysisState.reset();

        assertEquals(1990, AnalysisState.birthYear);
        assertEquals(2018, AnalysisState.daYunStartYear);
        assertEquals("", AnalysisState.selectedType);
        assertEquals("", AnalysisState.csNo);
        assertFalse(AnalysisState.fromHistory);
        assertFalse(AnalysisState.noteAccepted);
    }
}
