package com.example.mls.mdspaipan.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyMainTest {

    /** The tiles open the article list of their kind and the experts; writing asks a logged-out user to log in. */
    @Test
    public void tilesOpenTheListsAndWritingNeedsLogin() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
        StudyMain study = Robolectric.buildActivity(StudyMain.class).setup().get();

        study.findViewById(R.id.activity_study_main_skill_ll).performClick();
        Intent list = shadowOf(study).getNextStartedActivity();
        assertEquals(ArticListView.class.getName(), list.getComponent().getClassName());
        assertEquals(StudyMain.TYPE_SKILL, list.getIntExtra("a_type", 0));
        assertEquals(View.GONE, study.findViewById(R.id.activity_study_main_skill_new_tv).getVisibility());

        study.findViewById(R.id.activity_study_main_expert_ll).performClick();
        assertEquals(ExpertList.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());

        GlobalSettings.solarMode = false;
        study.findViewById(R.id.activity_study_main_title_more_iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.arctic_main_bottom_inputartic_ll).performClick();
        assertEquals(ULogin.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
    }
}
