/*
 * Describes one table as a name plus an ordered list of CloumnPO entries, each with a name, a Java
 * type, a value and key flags, and converts between those entries and SQLite. toString builds the
 * CREATE TABLE statement, fillContentValues writes the values for insert and update, and
 * obtainRawDataFromCursor reads a row back into the same entries. Scalars are stored as INTEGER,
 * with booleans as 1 or 0. Arrays are stored as comma-joined TEXT and parsed back by
 * DataBaseUtils. Subclasses register columns with addCloumn and supply newInstance, so a query can
 * make one object per row.
 */
package com.lanvilio.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class TablePO {
    private final static String TAG = "AbsDbHelper";

    /**
     * The order in which columns are added sets their order in the CREATE statement and in
     * getLogContent.
     */
    List<CloumnPO> cloumns = new ArrayList<>();
    private String name;

    protected TablePO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract <T extends TablePO> T newInstance();

    protected void addCloumn(CloumnPO po) {
        cloumns.add(po);
    }

    @Override
    public String toString() {
        // For a table note with columns id (Integer, primary, increment) and title (String), this
        // gives CREATE TABLE note(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT).
        boolean first = true;
        StringBuffer sf = new StringBuffer("CREATE TABLE ");
        sf.append(name).append("(");
        for (CloumnPO po : cloumns) {
            if (first) {
                first = false;
            } else {
                sf.append(",");
            }
            sf.append(po.getName())
                    .append(" ")
                    .append(mapType(po.getType()));
            if (po.isPrimary()) {
                sf.append(" PRIMARY KEY");
            }
            // AUTOINCREMENT is added only for an Integer primary key; a Long key with the
            // increment flag gets PRIMARY KEY alone.
            if (po.isPrimary() && po.isIncreament() && Integer.class.equals(po.getType())) {
                sf.append(" AUTOINCREMENT");
            }
        }
        sf.append(")");

        // The statement is logged at error level every time toString runs, including each
        // createTable call.
        YLog.e(TAG, sf.toString());
        return sf.toString();
    }


    public String getLogContent() {
        boolean first = true;
        StringBuffer sf = new StringBuffer("{");
        for (CloumnPO po : cloumns) {
            if (first) {
                first = false;
            } else {
                sf.append(",");
            }
            sf.append(po.getName())
                    .append(":")
                    .append(po.getValue());
        }
        sf.append("}");
        return sf.toString();
    }

    /**
     * Integer, Long and Boolean map to INTEGER, and String plus the listed array types map to
     * TEXT. Any other type, Integer[] included, throws a RuntimeException while the statement is
     * built.
     */
    public static String mapType(Class<?> c) {

        String result;

        if (Integer.class.equals(c) || Long.class.equals(c) || Boolean.class.equals(c)) {
            result = "INTEGER";
        } else if (String.class.equals(c) || Long[].class.equals(c) || String[].class.equals(c) || Boolean[].class.equals(c) || int[].class.equals(c)) {
            result = "TEXT";
        } else {
            throw new RuntimeException("数据类型不是int或String");
        }
        return result;
    }

    public final void fillContentValues(ContentValues cv, boolean ignoreNull) {
        for (CloumnPO po : cloumns) {
            if (ignoreNull && po.getValue() == null) {
                continue;
            }
            if (po.getValue() instanceof String) {
                cv.put(po.getName(), po.getValue() == null ? "" : (String) po.getValue());
            } else if (po.getValue() instanceof Integer) {
                cv.put(po.getName(), po.getValue() == null ? 0 : (Integer) po.getValue());
            } else if (po.getValue() instanceof Long) {
                cv.put(po.getName(), po.getValue() == null ? 0L : (Long) po.getValue());
            } else if (po.getValue() instanceof Boolean) {
                // Booleans are written as 1 or 0, matching the INTEGER type from mapType and the
                // == 1 test used when reading back.
                cv.put(po.getName(), po.getValue() == null ? 1 : ((Boolean) po.getValue() ? 1 : 0));
            } else if (po.getValue() instanceof Integer[]) {
                // Integer[] text keeps the brackets and spaces of Arrays.toString, for example
                // "[1, 2]".
                cv.put(po.getName(), po.getValue() == null ? "" : Arrays.toString((Integer[]) po.getValue()));
            } else if (po.getValue() instanceof int[]) {
                // Arrays are stored as comma-joined text with brackets and spaces removed.
                // int[]{1,2,3} prints as "[1, 2, 3]" and is stored as "1,2,3", the form
                // castIntArray splits.
                cv.put(po.getName(), po.getValue() == null ? "" : Arrays.toString((int[]) po.getValue()).replaceAll("[\\[\\] ]", ""));
            } else if (po.getValue() instanceof String[]) {
                // Elements must not contain commas, because reading back splits on every comma.
                cv.put(po.getName(), po.getValue() == null ? "" : String.join(",", (String[]) po.getValue()));
            } else if (po.getValue() instanceof Boolean[]) {
                cv.put(po.getName(), po.getValue() == null ? "" : Arrays.toString((Boolean[]) po.getValue()).replaceAll("[\\[\\] ]", ""));
            } else if (po.getValue() instanceof Long[]) {
                cv.put(po.getName(), po.getValue() == null ? "" : Arrays.toString((Long[]) po.getValue()).replaceAll("[\\[\\] ]", ""));
            }
        }

    }

    /**
     * Fills po's columns from the cursor's current row, matching them by column name, so the
     * cursor must already be on a row. A column of any type not listed here keeps its value.
     */
    public static void obtainRawDataFromCursor(Cursor cursor, TablePO po) {

        Class stringClz = String.class;

        for (CloumnPO cloumn : po.cloumns) {
            if (stringClz.equals(cloumn.getType())) {
                cloumn.setValue(cursor.getString(cursor.getColumnIndex(cloumn.getName())));
            } else if (Integer.class.equals(cloumn.getType())) {
                cloumn.setValue(cursor.getInt(cursor.getColumnIndex(cloumn.getName())));
            } else if (Long.class.equals(cloumn.getType())) {
                cloumn.setValue(cursor.getLong(cursor.getColumnIndex(cloumn.getName())));
            } else if (Boolean.class.equals(cloumn.getType())) {
                int boolValue = cursor.getInt(cursor.getColumnIndex(cloumn.getName()));

                // Any stored integer other than 1, including 0, reads as false.
                cloumn.setValue(boolValue == 1);
            } else if (String[].class.equals(cloumn.getType())) {
                String value = cursor.getString(cursor.getColumnIndex(cloumn.getName()));
                cloumn.setValue(DataBaseUtils.castObjectArray(value, String.class));
            } else if (int[].class.equals(cloumn.getType())) {
                String value = cursor.getString(cursor.getColumnIndex(cloumn.getName()));
                cloumn.setValue(DataBaseUtils.castIntArray(value));
            } else if (Boolean[].class.equals(cloumn.getType())) {
                String value = cursor.getString(cursor.getColumnIndex(cloumn.getName()));
                cloumn.setValue(DataBaseUtils.castBooleanArray(value));
            } else if (Long[].class.equals(cloumn.getType())) {
                String value = cursor.getString(cursor.getColumnIndex(cloumn.getName()));
                cloumn.setValue(DataBaseUtils.castLongArray(value));
            }
        }
    }
}
