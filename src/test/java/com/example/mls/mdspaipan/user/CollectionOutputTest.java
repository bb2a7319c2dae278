package com.example.mls.mdspaipan.user;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionOutputTest {

    /** The export help names the bz folder and the file naming, and back closes the page. */
    @Test
    public void showsTheExportHelpAndCloses() {
        CollectionOutput output = Robolectric.buildActivity(CollectionOutput.class).setup().get();

        String note1 = ((TextView) output.findViewById(R.id.collection_output_note1_tv)).getText().toString();
        assertTrue(note1.startsWith("1.导出说明与步骤"));
        assertTrue(note1.contains("年-月-日-时-分-秒.txt"));
        assertTrue(((TextView) output.findViewById(R.id.collection_output_note3_tv)).getText().toString().startsWith("方法二"));

        output.findViewById(R.id.collection_output_title_back_iv).performClick();
        assertTrue(output.isFinishing());
    }
}
