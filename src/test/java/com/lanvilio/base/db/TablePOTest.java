package com.lanvilio.base.db;

import static org.junit.Assert.assertArrayEquals;

import android.content.ContentValues;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A table row's array column is read back as it was written. */
@RunWith(RobolectricTestRunner.class)
public class TablePOTest {

    @Test
    public void aStringArrayColumnComesBackAsWritten() {
        Row written = new Row();
        written.tags.setValue(new String[]{"red", "green"});
        ContentValues cv = new ContentValues();
        written.fillContentValues(cv, false);

        MatrixCursor cursor = new MatrixCursor(new String[]{"tags"});
        cursor.addRow(new Object[]{cv.getAsString("tags")});
        cursor.moveToFirst();
        Row read = new Row();
        TablePO.obtainRawDataFromCursor(cursor, read);
        assertArrayEquals(new String[]{"red", "green"}, (String[]) read.tags.getValue());
    }

    static class Row extends TablePO {
        final CloumnPO tags = new CloumnPO("tags", String[].class, false, false);

        Row() {
            super("row");
            addCloumn(tags);
        }

        @Override
        public <T extends TablePO> T newInstance() {
            return (T) new Row();
        }
    }
}
