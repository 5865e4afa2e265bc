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
    public void arrayColumnsComeBackAsWritten() {
        Row written = new Row();
        written.tags.setValue(new String[]{"red", "green"});
        written.ids.setValue(new Long[]{3L, 5L});
        ContentValues cv = new ContentValues();
        written.fillContentValues(cv, false);

        MatrixCursor cursor = new MatrixCursor(new String[]{"tags", "ids"});
        cursor.addRow(new Object[]{cv.getAsString("tags"), cv.getAsString("ids")});
        cursor.moveToFirst();
        Row read = new Row();
        TablePO.obtainRawDataFromCursor(cursor, read);
        assertArrayEquals(new String[]{"red", "green"}, (String[]) read.tags.getValue());
        assertArrayEquals(new Long[]{3L, 5L}, (Long[]) read.ids.getValue());
    }

    static class Row extends TablePO {
        final CloumnPO tags = new CloumnPO("tags", String[].class, false, false);
        final CloumnPO ids = new CloumnPO("ids", Long[].class, false, false);

        Row() {
            super("row");
            addCloumn(tags);
            addCloumn(ids);
        }

        @Override
        public <T extends TablePO> T newInstance() {
            return (T) new Row();
        }
    }
}
