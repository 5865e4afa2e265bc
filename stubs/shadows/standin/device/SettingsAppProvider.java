// Stand-in for the device's settings app provider (content://com.lanvilio.configprovider.SettingsApp): keeps
// configuration values in memory, answers queries by key and tells observers which key changed.
package standin.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsAppProvider extends ContentProvider {
    public static final String AUTHORITY = "com.lanvilio.configprovider.SettingsApp";
    private static final String COLUMN = "value_any";
    private final Map<String, String> values = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN});
        String value = selectionArgs == null ? null : values.get(selectionArgs[0]);
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    /** Stores the value under the key of the selection and notifies .../key, as the settings app does. */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String key = selectionArgs[0];
        values.put(key, contentValues.getAsString(COLUMN));
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + "/" + key), null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return values.remove(selectionArgs[0]) == null ? 0 : 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
