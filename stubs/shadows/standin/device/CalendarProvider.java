// Stand-in for the device's calendar provider (android CalendarContract, authority com.android.calendar): keeps the
// calendars, events and reminders in memory, answers selections made of "column = ?" and "column LIKE ?" clauses
// joined by AND, and drops an event's reminders with the event.
package standin.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProvider extends ContentProvider {
    private static final Pattern CLAUSE = Pattern.compile("(\\w+)\\s*(=|LIKE)\\s*\\?", Pattern.CASE_INSENSITIVE);
    /** table (calendars, events, reminders) -> its rows. */
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = new ArrayList<>();
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : table(uri)) {
            if (matches(row, selection, selectionArgs)) {
                rows.add(row);
                columns.addAll(row.keySet());
            }
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row.get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(CalendarContract.Events._ID, id);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        List<String> eventIds = new ArrayList<>();
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(row, selection, selectionArgs)) {
                it.remove();
                eventIds.add(row.getAsString(CalendarContract.Events._ID));
                count++;
            }
        }
        if (uri.getPathSegments().get(0).equals("events")) {
            tables.computeIfAbsent("reminders", k -> new ArrayList<>())
                    .removeIf(r -> eventIds.contains(r.getAsString(CalendarContract.Reminders.EVENT_ID)));
        }
        return count;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (ContentValues row : table(uri)) {
            if (matches(row, selection, selectionArgs)) {
                row.putAll(values);
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Each clause takes the argument of its place. */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        String[] clauses = selection.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < clauses.length; i++) {
            Matcher m = CLAUSE.matcher(clauses[i].trim());
            if (!m.matches()) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            String value = row.getAsString(m.group(1));
            if (value == null) {
                return false;
            }
            if (m.group(2).equals("=")) {
                if (!value.equals(args[i])) {
                    return false;
                }
            } else if (!value.matches("(?is)" + Pattern.quote(args[i]).replace("%", "\\E.*\\Q"))) {
                return false;
            }
        }
        return true;
    }
}
