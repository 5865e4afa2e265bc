package com.lanvilio.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.lanvilio.base.R;
import com.lanvilio.base.view.textview.YLEmojiTextView;
import com.lanvilio.base.view.textview.YLSpanClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The base views: a padded flow layout wraps where it measured and sizes a full-height child by its own line, a GIF
 * emoji view says so to the span factories, and a bubble draws itself.
 */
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
    public void aFullHeightChildKeepsItsOwnLinesWidth() {
        Application app = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(app);
        View wide = new View(app);
        flow.addView(wide, new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.MATCH_PARENT));
        flow.addView(new View(app), new FlowLayout.LayoutParams(90, 40));
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals("the first line, not the last, gives its width", 300, wide.getWidth());
    }

    @Test
    public void aReflowKeepsMarginsAndHidesWhatNoLongerFits() {
        Application app = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(app);
        View[] items = new View[3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new View(app);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(90, 40);
            params.setMargins(10, 10, 0, 0);
            flow.addView(items[i], params);
        }
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        flow.removeView(items[0]);
        flow.addView(items[0]);
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals("the once-first item keeps its left margin", 10, items[0].getLeft() - items[2].getRight());

        flow.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals("a once-first-line item keeps its top margin", 50, items[2].getTop());
        flow.setMaxLines(1);
        flow.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals("an item past the line limit is not drawn where it was", 0, items[2].getWidth());
    }

    @Test
    public void aGifViewTellsTheHostsSpanFactoriesSo() {
        List<Boolean> gif = new ArrayList<>();
        YLEmojiTextView.setSpanFactories(List.of(new YLEmojiTextView.SpanFactory() {
            @Override
            public void create(Context context, Spannable text, CharSequence source, int start, boolean isMarkDown, int emojiSize,
                               int atTextColor, int linkTextColor, boolean supportGif, Drawable.Callback callback,
                               int emojiAlignment, YLSpanClickListener spanClickListener, HashMap<String, Integer> circleStyleMap) {
                gif.add(supportGif);
            }

            @Override
            public void setCustomSpan(Pattern pattern, CharSequence text, SpannableStringBuilder builder, int linkTextColor,
                                      YLSpanClickListener spanClickListener) {
            }
        }));
        try {
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.supportGif, "true").build();
            YLEmojiTextView view = new YLEmojiTextView(RuntimeEnvironment.getApplication(), attrs);
            gif.clear();
            view.setText("hello [smile]");
            assertEquals(List.of(true), gif);
        } finally {
            YLEmojiTextView.setSpanFactories(null);
        }
    }

    @Test
    public void aBubbleWithoutABackgroundStillDraws() {
        assertFalse(new YLBubbleRelativeLayout(RuntimeEnvironment.getApplication()).willNotDraw());
    }
}
