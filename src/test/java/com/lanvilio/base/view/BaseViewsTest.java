package com.lanvilio.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base views: a padded flow layout wraps where it measured, and a bubble draws itself. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    @Test
    public void aPaddedFlowLayoutWrapsInsideItsPadding() {
        Application app = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(app);
        flow.setPadding(50, 0, 50, 0);
        View[] items = new View[3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new View(app);
            flow.addView(items[i], new FlowLayout.LayoutParams(90, 40));
        }
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertTrue("the third item opens a second line", items[2].getTop() > items[0].getTop());
        assertTrue(items[1].getRight() <= flow.getWidth() - flow.getPaddingRight());

        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, flow.getMeasuredWidth());
    }

    @Test
    public void aBubbleWithoutABackgroundStillDraws() {
        assertFalse(new YLBubbleRelativeLayout(RuntimeEnvironment.getApplication()).willNotDraw());
    }
}
