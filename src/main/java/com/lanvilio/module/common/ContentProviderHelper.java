/*
 * Reads status values of a meeting app from a content provider. getCursor queries a fixed list of
 * provider URIs in order and keeps the first non-null cursor, and each public check reads one
 * column of that cursor's first row. Each check returns false, or its initial value, when no
 * provider answers, the first row is missing or the read throws. It closes the cursor before it
 * returns.
 */
package com.lanvilio.module.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

public class ContentProviderHelper {
    private final String URI_YMT_DEFAULT = "content://com.lanvilio.yltvapp.provider/projection/1";
    private final String URI_YMT_QA = "content://com.lanvilio.vc.tv.qa.provider/projection/1";
    private final String URI_YMT_UC = "content://com.lanvilio.ymt.uc.provider/projection/1";
    private final String URI_YMR_DEFAULT = "content://com.lanvilio.ymr.provider/projection/1";
    private final String URI_YMR_UC = "content://com.lanvilio.ymr.uc.provider/projection/1";
    private final String URI_YMR_DEVELOP = "content://com.lanvilio.ymr.develop.provider/projection/1";

    /**
     * The order the constructor fills in is the search order used by getCursor, so an earlier
     * entry wins when several of these providers answer.
     */
    private final List<String> mUris = new ArrayList<>();

    /**
     * Column positions in the provider's row: 3 holds the screen-share flag and 4 the login flag;
     * the other checks read the literal columns 0 and 2.
     */
    private final int SCREEN_SHARE_INDEX = 3;
    private final int LANVILIO_APP_LOGIN = 4;

    public ContentProviderHelper() {
        mUris.clear();
        mUris.add(URI_YMT_QA);
        mUris.add(URI_YMT_UC);
        mUris.add(URI_YMR_UC);
        mUris.add(URI_YMT_DEFAULT);
        mUris.add(URI_YMR_DEFAULT);
        mUris.add(URI_YMR_DEVELOP);
    }

    /**
     * Reads column 0 as an int; only the value 1 counts as enabled, so 0, any other number, no row
     * or a failed read all give false.
     */
    public boolean isWaveProjectionEnable(Context context) {
        int result = 0;
        Cursor cursor = getCursor(context);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    result = cursor.getInt(0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            cursor.close();
        }
        return result == 1;
    }

    public String getShareKey(Context context) {
        String password = "";
        Cursor cursor = getCursor(context);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    // Column 2 is read as text; if the read throws, the error is logged and the
                    // method returns the initial value.
                    password = cursor.getString(2);
                } catch (Exception e) {
                    YLog.e("ContentProviderHelper", e.getMessage());
                } finally {
                    cursor.close();
                }
            }
            cursor.close();
        }
        return password;
    }

    public boolean isMeetingAppLogin(Context context) {
        int result = 0;
        Cursor cursor = getCursor(context);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    result = cursor.getInt(LANVILIO_APP_LOGIN);
                } catch (Exception e) {
                    YLog.e("ContentProviderHelper", e.getMessage());
                } finally {
                    cursor.close();
                }
            }
            cursor.close();
        }
        return result == 1;
    }

    public boolean isMeetingAppScreenSharing(Context context) {
        int result = 0;
        Cursor cursor = getCursor(context);
        if (cursor != null) {
            int columns = cursor.getColumnCount();
            // With, say, 3 columns, index 3 does not exist, so the check returns false up front
            // instead of reading past the last column.
            if (columns < SCREEN_SHARE_INDEX + 1) {
                cursor.close();
                return false;
            }
            if (cursor.moveToFirst()) {
                try {
                    result = cursor.getInt(SCREEN_SHARE_INDEX);
                } catch (Exception e) {
                    YLog.e("ContentProviderHelper", "isMeetingAppScreenSharing " + e.getMessage());
                } finally {
                    cursor.close();
                }
            }
            cursor.close();
        }
        return result == 1;
    }

    // Returns the cursor of the first provider in the list that answers the query
    public Cursor getCursor(Context context) {
        Cursor cursor = null;
        ContentResolver r = context.getContentResolver();
        for (String s : mUris) {
            // The null projection asks for every column, so the fixed indices above follow the
            // provider's own column order; the caller owns the returned cursor and must close it,
            // and null comes back when every query returns null.
            cursor = r.query(Uri.parse(s), null, null, null, null);
            if (cursor != null) {
                break;
            }
        }
        return cursor;
    }
}
