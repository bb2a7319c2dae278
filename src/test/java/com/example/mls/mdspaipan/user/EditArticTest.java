package com.example.mls.mdspaipan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditArticTest {

    private EditArtic open() {
        Intent intent = new Intent().putExtra("art_title", "旧标题").putExtra("art_content", "旧的文章内容不少于十个字")
                .putExtra("a_style", StudyMain.TYPE_SKILL).putExtra("a_id", 7).putExtra("a_index", 0);
        return Robolectric.buildActivity(EditArtic.class, intent).setup().get();
    }

    /** The article is shown for editing; OK checks the input (an empty title is refused) and back only closes. */
    @Test
    public void okChecksTheInputAndBackCloses() {
        EditArtic edit = open();
        assertEquals("方法技巧", ((TextView) edit.findViewById(R.id.artic_input_style_tv)).getText().toString());
        EditText title = edit.findViewById(R.id.artic_input_title_et);
        assertEquals("旧标题", title.getText().toString());

        title.setText("  ");
        edit.findViewById(R.id.activity_artic_input_title_ok_iv).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.activity_artic_input_title_back_iv).performClick();
        assertTrue(edit.isFinishing());
    }
}
