/*
 * Wraps one private SharedPreferences file, picked by name at construction, with typed read and
 * write helpers. For each value type a private helper opens an editor and sets one key. The public
 * apply overloads then save without returning a result, while the putX and remove methods commit
 * synchronously and return whether the write succeeded. Reads fall back to "", 0, false or an
 * empty list when the key is absent. A list of strings is flattened into a single comma-joined
 * string under one key.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanvilioSharePreference {

    /**
     * Handle to the named preferences file; every read and write in the class goes through it.
     */
    private SharedPreferences mPreferences;

    public LanvilioSharePreference(String shareFileName, Context context) {

        mPreferences = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so a change set on one editor is saved only when that same
     * editor is applied or committed.
     */
    public SharedPreferences.Editor getEditor() {
        return mPreferences.edit();
    }


    //string
    private SharedPreferences.Editor _putString(String key, String value) {
        return getEditor().putString(key, value);
    }

    public void apply(String key, String value) {
        _putString(key, value).apply();
    }

    public boolean putString(String key, String value) {
        return _putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key gives "", so an absent key and a stored empty string read the same; use
        // contains to tell them apart.
        return mPreferences.getString(key, "");
    }

    public String getString(String key, String defVaule) {
        return mPreferences.getString(key, defVaule);
    }

    //remove
    private SharedPreferences.Editor _remove(String key) {
        return getEditor().remove(key);
    }

    public void removeApply(String key) {
        _remove(key).apply();
    }

    public boolean remove(String key) {
        return _remove(key).commit();
    }

    // int
    private SharedPreferences.Editor _putInt(String key, int value) {
        return getEditor().putInt(key, value);
    }

    public void apply(String key, int value) {
        _putInt(key, value).apply();
    }

    public boolean putInt(String key, int value) {
        return _putInt(key, value).commit();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    //long
    private SharedPreferences.Editor _putLong(String key, long value) {
        return getEditor().putLong(key, value);
    }

    public void apply(String key, long value) {
        _putLong(key, value).apply();
    }

    public boolean putLong(String key, long value) {
        return _putLong(key, value).commit();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    //boolean
    private SharedPreferences.Editor _putBoolean(String key, boolean value) {
        return getEditor().putBoolean(key, value);
    }

    public void apply(String key, boolean value) {
        _putBoolean(key, value).apply();
    }

    public boolean putBoolean(String key, boolean value) {
        return _putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }


    //List<String>, stored as one comma-separated string

    public SharedPreferences.Editor _putStringList(String shareKey, List<String> list) {
        // Items are joined with ",", so ["a","b"] is stored as "a,b". A null or empty list stores
        // "", and a null item is written as "null".
        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (String item : list) {
                sb.append(item).append(",");
            }
            // Removes the comma left after the last item; this line only runs when at least one
            // item was appended, so the length is at least 1.
            sb.delete(sb.length() - 1, sb.length());
        }
        return _putString(shareKey, sb.toString());
    }

    public void apply(String shareKey, List<String> list) {
        _putStringList(shareKey, list).apply();
    }

    public boolean putStringList(String shareKey, List<String> list) {
        return _putStringList(shareKey, list).commit();
    }

    public List<String> getStringList(String shareKey) {
        List<String> listRet = new ArrayList<>();

        // Any exception while reading, such as the key holding a non-string value, falls through
        // and the empty list is returned.
        try {
            String listString =  getString(shareKey, "");
            if (listString != null && !listString.equals(""))
            {
                // Splitting on "," means an item that itself held a comma comes back as several
                // items. Empty items at the end are dropped by split, so ["a",""] reads back as
                // ["a"].
                listRet = new ArrayList<>(Arrays.asList(listString.split(",")));
            }

        } catch (Exception e) {
        }
        return listRet;
    }

}
