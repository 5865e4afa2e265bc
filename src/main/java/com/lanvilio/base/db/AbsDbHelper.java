/*
 * SQLiteOpenHelper base that wraps insert, query, delete and update on a TablePO, each delegated
 * to DataBaseUtils. Each operation is synchronized on the helper. It opens the database, runs,
 * closes the database in finally, and times itself with PerformanceTrack under a label built from
 * the table name. Failures are logged rather than thrown: insert returns false, query returns
 * null, and delete and update return -1.
 */
package com.lanvilio.base.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import java.util.List;

public abstract class AbsDbHelper extends SQLiteOpenHelper {

    public final static String TAG = "AbsDbHelper";

    protected AbsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    protected AbsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public synchronized boolean insert(TablePO tb) {
        PerformanceTrack.startTrack("insert table - " + tb.getName());
        SQLiteDatabase db = null;
        // If opening fails, db stays null. The delegated call then fails, and the catch below
        // turns that into the method's failure value.
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        try {
            // endTrack is reached only when this call succeeds. The other three operations call
            // endTrackWithWarning in finally, so they end their timing either way.
            boolean result = DataBaseUtils.insert(tb, db);
            //debug log
            PerformanceTrack.endTrack("insert table - " + tb.getName());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            return false;
        } finally {
            // Closing after every call means the next call reopens the database through the
            // helper.
            closeDataBase(db);
        }
    }


    /**
     * sql is the condition that follows WHERE, without the keyword, and args fill its ?
     * placeholders; for example sql "id = ?" with args {"3"}.
     */
    public synchronized <T extends TablePO> List<T> query(T tb, String sql, String[] args) {
        PerformanceTrack.startTrack("query table - " + tb.getName());
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        try {
            //下面是实际的query操作
            return DataBaseUtils.query(tb, db, sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(db);
            PerformanceTrack.endTrackWithWarning("query table - " + tb.getName());
        }
        return null;
    }

    /**
     * sql is passed as the where clause of SQLiteDatabase.delete. On success the result is the
     * number of rows deleted.
     */
    public synchronized <T extends TablePO> int delete(T tb, String sql, String[] args) {
        PerformanceTrack.startTrack("delete table - " + tb.getName());
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        try {
            return DataBaseUtils.delete(tb, db, sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(db);
            PerformanceTrack.endTrackWithWarning("delete table - " + tb.getName());
        }
        return -1;
    }

    /**
     * The new values are tb's non-null column values, and sql and args select the rows to change.
     * On success the result is the number of rows updated.
     */
    public synchronized <T extends TablePO> int update(T tb, String sql, String[] args) {
        PerformanceTrack.startTrack("update table - " + tb.getName());
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        try {
            return DataBaseUtils.update(tb, db, sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(db);
            PerformanceTrack.endTrackWithWarning("update table - " + tb.getName());
        }
        return -1;
    }


    private void closeDataBase(SQLiteDatabase db) {
        if (db != null)
            db.close();
    }
}
