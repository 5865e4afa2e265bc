package com.lanvilio.call.view.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J33: the More panel spreads its entries over pages of eight; each cell shows its entry with the
 * unread count and hands its tag on when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePanelPagesTest {

    @Test
    public void pagesHoldTheirSliceAndCellsReportTheirTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MoreItemEntity> items = new ArrayList<>();
        for (int tag = 1; tag <= 10; tag++) {
            items.add(new MoreItemEntity(0, "item" + tag, new ColorDrawable(), tag));
        }
        items.get(9).setCount(3);
        MoreGridViewAdapter first = new MoreGridViewAdapter(activity, 0, 8, items);
        MoreGridViewAdapter second = new MoreGridViewAdapter(activity, 1, 8, items);
        assertEquals(8, first.getCount());
        assertEquals(2, second.getCount());

        int[] clicked = {0};
        second.setGridViewItemClickListener(tag -> clicked[0] = tag);
        TextView cell = (TextView) second.getView(1, null, new FrameLayout(activity));
        assertEquals("item10 (3)", cell.getText().toString());
        cell.performClick();
        assertEquals(10, clicked[0]);
    }
}
