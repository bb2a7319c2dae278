package com.example.mls.mdspaipan.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.example.mls.mdspaipan.user.CollectedCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionMoveInTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StoragePaths().createAllDirs();
    }

    /** Rows moved in from the downloaded store keep their birth data, notes and summer-time flag. */
    @Test
    public void moveInCopiesTheStoredRowsWithTheirSummerTime() {
        UserDbHelper store = new UserDbHelper(new StoragePaths().getCollectionStorePath());
        assertTrue(store.createUserTable());
        CollectedCase c = new CollectedCase();
        c.userName = "张三";
        c.sex = 1;
        c.solarYear = 1990;
        c.solarMonth = 5;
        c.solarDay = 3;
        c.hour = 8;
        c.minute = 30;
        c.family = "兄弟二人";
        c.summerTime = true;
        assertTrue(store.insertUserRecord(c) > 0);

        assertTrue(new UserDbHelper().refreshUsers());

        Cursor all = new UserDbHelper().queryAllUsers();
        assertEquals(1, all.getCount());
        all.moveToNext();
        CollectedCase moved = new UserDbHelper().loadUserById(all.getInt(0));
        all.close();
        assertEquals("张三", moved.userName);
        assertEquals("1990#5#3#8#30", moved.solarBirthday);
        assertEquals("兄弟二人", moved.family);
        assertTrue(moved.summerTime);
    }
}
