/*
 * Static SQL helpers that turn TablePO descriptions into SQLite calls and parse comma-separated
 * column text back into arrays. createTable runs each table's CREATE statement from
 * TablePO.toString. insert and update build ContentValues from the table's column values. query
 * turns each row into an object made by newInstance and filled by TablePO.obtainRawDataFromCursor.
 * query, delete and update log and rethrow errors, leaving recovery to AbsDbHelper, while
 * createTable and drop swallow SQLException. The cast helpers read back the comma-joined text that
 * fillContentValues writes.
 */
package com.lanvilio.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class DataBaseUtils {
    private static final String TAG = "AbsDbHelper";

    public static void createTable(SQLiteDatabase db, TablePO... args) {
        try {
            // The try wraps the whole loop, so the first failing statement stops it and later
            // tables are not created.
            for (TablePO po : args) {
                db.execSQL(po.toString());
            }
        } catch (SQLException e) {
            YLog.e(TAG, e.getLocalizedMessage());
        }
    }


    public static boolean insert(TablePO obj, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        //这里默认将值为null的参数过滤掉，不写入数据库
        obj.fillContentValues(cv, true);
        long result = db.insert(obj.getName(), null, cv);
        // SQLiteDatabase.insert returns -1 on error, so any row id of 0 or more counts as success.
        return result > -1;
    }

    public static <T extends TablePO> List<T> query(T obj, SQLiteDatabase db, String selection, String[] selectionArrs) {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // selection must be a non-empty condition because it follows a literal where. A table
            // named user with selection "id = ?" gives select * from user where id = ?.
            cursor = db.rawQuery("select * from " + obj.getName() + " where " + selection, selectionArrs);
            // When there are no rows, moveToFirst leaves the cursor after the last row, so the
            // loop never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                @SuppressWarnings("unchecked")
                T o = (T) obj.newInstance();
                TablePO.obtainRawDataFromCursor(cursor, o);
                result.add(o);
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        } finally {
            // The cursor is closed on success and on failure.
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    public static <T extends TablePO> int delete(T obj, SQLiteDatabase db, String sql, String[] args) {
        try {
            return db.delete(obj.getName(), sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        }
    }


    public static <T extends TablePO> int update(T obj, SQLiteDatabase db, String whereClause, String[] whereArgs) {
        ContentValues cv = new ContentValues();
        // With ignoreNull true, columns whose value is null are left out of cv, so the update does
        // not touch them.
        obj.fillContentValues(cv, true);
        try {
            return db.update(obj.getName(), cv, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        }
    }

    /**
     * Returns false after logging if SQLite rejects the statement, for example when the table does
     * not exist, since no IF EXISTS is used.
     */
    @SuppressWarnings("unused")
    public static <T extends TablePO> boolean drop(SQLiteDatabase db, T obj) {
        try {
            String dropSql = "drop table " + obj.getName();
            db.execSQL(dropSql);
            return true;
        } catch (SQLException e) {
            YLog.e(TAG, e.getLocalizedMessage());
            return false;
        }
    }

    public static SQLiteDatabase openDataBase(DataBasePO po, Context context) {
        // Opens or creates the database at po's path with MODE_PRIVATE and no cursor factory. The
        // caller owns the returned handle and closes it, for example with closeDataBase.
        SQLiteDatabase db = context.openOrCreateDatabase(po.getPath(), Context.MODE_PRIVATE, null);
        return db;
    }

    public static void closeDataBase(SQLiteDatabase db) {
        if (db != null)
            db.close();
    }


    /**
     * Parses comma-separated integers, so "1,2,3" gives {1,2,3}. Entries are not trimmed: in "1,
     * 2" the entry " 2" fails to parse, stays 0 and is logged.
     */
    public static int[] castIntArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return new int[0];
        }
        String[] tmpArr = value.split(",");
        if (tmpArr == null) {
            return new int[0];
        }
        int[] intArray = new int[tmpArr.length];

        for (int i = 0; i < intArray.length; i++) {
            String single = tmpArr[i];
            try {
                intArray[i] = Integer.valueOf(single);
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + value);
            }
        }
        return intArray;
    }


    /**
     * Same format as castIntArray, but the result is boxed, and an entry that fails to parse is
     * set to 0L explicitly.
     */
    public static Long[] castLongArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return new Long[0];
        }
        String[] tmpArr = value.split(",");
        if (tmpArr == null) {
            return new Long[0];
        }
        Long[] intArray = new Long[tmpArr.length];

        for (int i = 0; i < intArray.length; i++) {
            String single = tmpArr[i];
            try {
                intArray[i] = Long.valueOf(single);
            } catch (Exception e) {
                intArray[i] = 0L;
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + value);
            }
        }
        return intArray;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so "true,no,TRUE" gives
     * {true,false,true}.
     */
    public static Boolean[] castBooleanArray(String value) {
        if (TextUtils.isEmpty(value)) {
            return new Boolean[0];
        }
        String[] tmpArr = value.split(",");
        if (tmpArr == null) {
            return new Boolean[0];
        }
        Boolean[] intArray = new Boolean[tmpArr.length];

        for (int i = 0; i < intArray.length; i++) {
            String single = tmpArr[i];
            try {
                intArray[i] = Boolean.valueOf(single);
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + value);
            }

        }
        return intArray;
    }

    /**
     * Builds an array of clz by reflection and stores each comma-separated substring as it is;
     * TablePO calls this with String.class.
     */
    public static <T> T[] castObjectArray(String value, Class<T> clz) {
        if (TextUtils.isEmpty(value)) {
            //noinspection unchecked
            return (T[]) Array.newInstance(clz, 0);
        }
        String[] tmpArr = value.split(",");
        if (tmpArr == null) {
            //noinspection unchecked
            return (T[]) Array.newInstance(clz, 0);
        }
        T[] intArray = (T[]) Array.newInstance(clz, tmpArr.length);

        for (int i = 0; i < intArray.length; i++) {
            String single = tmpArr[i];
            try {
                //noinspection unchecked
                intArray[i] = (T) single;
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + value);
            }
        }
        return intArray;
    }
}
