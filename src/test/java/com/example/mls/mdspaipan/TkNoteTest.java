/*
 * Opens the terms screen and checks that section 4 has its numbered title and opening text, and
 * that the title bar's back image closes the screen.
 */
package com.example.mls.mdspaipan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TkNoteTest {

    /** The usage terms show their numbered sections, and back closes the page. */
    @Test
    public void showsTheTermsAndCloses() {
        TkNote note = Robolectric.buildActivity(TkNote.class).setup().get();

        assertEquals("4.用户注册", ((TextView) note.findViewById(R.id.tk_note_n4_title_tv)).getText().toString());
        assertTrue(((TextView) note.findViewById(R.id.tk_note_n4_tv)).getText().toString().startsWith("该软件的部分功能需要用户注册"));

        // Back here is an image in the title bar, not the system back key, and clicking it must
        // finish the activity.
        note.findViewById(R.id.activity_tk_note_view_title_back_iv).performClick();
        assertTrue(note.isFinishing());
    }
}
