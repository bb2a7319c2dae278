/*
 * Tapping confirm on the note form without ticking the agreement shows a toast, keeps the activity
 * open and leaves AnalysisState.noteAccepted false.
 */
package com.example.mls.mdspaipan.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CeSuanNoteFormTest {

    @Test
    public void confirmWithoutTickIsRefused() {
        CeSuanNoteForm form = Robolectric.buildActivity(CeSuanNoteForm.class).setup().get();
        form.findViewById(R.id.analysize_cesuan_note_fx_btn).performClick();
        assertEquals("请先仔细阅读测试说明", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(AnalysisState.noteAccepted);
    }
}
