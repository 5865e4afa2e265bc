package com.lanvilio.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.lanvilio.call.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J122: the projection state that another Lanvilio app publishes at content://com.lanvilio.*.provider/projection/1
 * (wave projection on, share key, screen share, signed in) is read from the first app in the list that answers;
 * with no such app, or a row too short to say, nothing is on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentProviderHelperTest {

    /** Stands for another app's projection provider: one row of the given values. */
    public static class OtherAppProjection extends ContentProvider {
        static Object[] row;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = {"wave_projection", "device", "share_key", "screen_share", "login"};
            String[] names = new String[row.length];
            System.arraycopy(columns, 0, names, 0, row.length);
            MatrixCursor cursor = new MatrixCursor(names);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void theStateAnotherAppPublishesIsRead() throws Exception {
        AppStart.awaitSdk();
        ContentProviderHelper helper = new ContentProviderHelper();
        OtherAppProjection.row = new Object[]{1, "room", "846213", 1, 1};
        Robolectric.setupContentProvider(OtherAppProjection.class, "com.lanvilio.ymr.provider");

        assertTrue(helper.isWaveProjectionEnable(RuntimeEnvironment.getApplication()));
        assertEquals("846213", helper.getShareKey(RuntimeEnvironment.getApplication()));
        assertTrue(helper.isMeetingAppScreenSharing(RuntimeEnvironment.getApplication()));
        assertTrue(helper.isMeetingAppLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noAppOrAShortRowSaysNothingIsOn() throws Exception {
        ContentProviderHelper helper = new ContentProviderHelper();
        assertFalse(helper.isWaveProjectionEnable(RuntimeEnvironment.getApplication()));
        assertEquals("", helper.getShareKey(RuntimeEnvironment.getApplication()));
        assertFalse(helper.isMeetingAppLogin(RuntimeEnvironment.getApplication()));

        OtherAppProjection.row = new Object[]{1, "room", "846213"};
        Robolectric.setupContentProvider(OtherAppProjection.class, "com.lanvilio.ymr.develop.provider");
        assertFalse(helper.isMeetingAppScreenSharing(RuntimeEnvironment.getApplication()));
        assertTrue(helper.isWaveProjectionEnable(RuntimeEnvironment.getApplication()));
    }
}
