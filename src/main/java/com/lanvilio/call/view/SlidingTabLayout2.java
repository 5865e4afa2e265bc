/*
 * Builds a horizontally scrolling tab strip that mirrors a ViewPager. It inflates one tab per
 * adapter page, switches pages when a tab is clicked, and recolors and bolds titles on selection.
 * Under the titles it draws a rounded indicator that slides with page scrolling. Styling is read
 * once from SlidingTabLayout attributes in the constructor and kept in final fields. setViewPager
 * registers this view as the page-change listener and rebuilds the tabs. onPageScrolled and
 * updateTabSelection both store the indicator position in mPageScrollParams and invalidate, and
 * onDraw turns that position into pixel bounds taken from each title's place inside this view.
 * notifyDataSetChanged must be called again after the adapter's page count or titles change.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.basic.resource.R;

public class SlidingTabLayout2 extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public static final String TAG = "SlidingTabLayout2";

    /**
     * Values of the tl_textStyle attribute: 2 bolds every tab, 1 bolds only the selected tab, 0
     * bolds none; any other value falls to the default branch and behaves like 0.
     */
    public static final int TEXT_BOLD_BOTH = 2;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_NONE = 0;

    private ViewPager mViewPager;
    /**
     * start is the page the indicator leaves and bias is its 0..1 fraction toward start+1; it
     * begins at page 0 with no offset.
     */
    private PageScrollParams mPageScrollParams = PageScrollParams.EMPTY;

    /**
     * The only child of the scroll view; tabs are added at their page index, so child index equals
     * page index.
     */
    private final LinearLayout mContainerView;

    private final ShapeDrawable mIndicatorDrawable;
    /**
     * true makes the indicator span the title text; false uses the drawable's intrinsic width
     * centered under the title.
     */
    private final boolean mIndicatorWidthEqualsToTitle;
    /**
     * Reused on every draw instead of allocating a new Rect.
     */
    private final Rect mIndicatorRect = new Rect();

    private final float mTextSize;
    private final int mTextBold;
    private final int mTextColor;
    private final int mTextColorSelected;
    /**
     * 是否将字体全部大写
     */
    private final boolean mTextAllCaps;
    /**
     * When true, tabs share the width by equal weight and mTabWidth is ignored.
     */
    private final boolean mTabSpaceEqual;
    private final int mTabWidth;
    private final int mTabPadding;

    public SlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport so weighted, equally spaced tabs stretch across the whole strip when their
        // content is narrower than it.
        setFillViewport(true);
        setWillNotDraw(false); // onDraw 方法的执行以此通知,参考 ViewGroup.setWillNotDraw

        mContainerView = new LinearLayout(getContext());
        setClipChildren(false);
        setClipToPadding(false);
        addView(mContainerView);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        final float ic_radius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        // One radius for all four corners (eight values, an x and a y per corner); the null inset
        // arguments give a solid rounded rectangle.
        mIndicatorDrawable = new ShapeDrawable(new RoundRectShape(new float[]{
                ic_radius, ic_radius, ic_radius, ic_radius,
                ic_radius, ic_radius, ic_radius, ic_radius,
        }, null, null));
        // The intrinsic height is always used for the indicator; the intrinsic width only when it
        // is not title-width.
        mIndicatorDrawable.setIntrinsicWidth(ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, 0));
        mIndicatorDrawable.setIntrinsicHeight(ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, 0));
        // The color defaults to 0, which is fully transparent, so an indicator without
        // tl_indicator_color is invisible.
        mIndicatorDrawable.setTint(ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0));
        mIndicatorWidthEqualsToTitle = ta.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, true);

        mTextSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 0);
        mTextBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textStyle, TEXT_BOLD_NONE);
        mTextColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0);
        mTextColorSelected = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0);
        mTextAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);

        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_width, 0);
        mTabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, 0);
        ta.recycle();
    }

    public SlidingTabLayout2(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * viewPager must be non-null. Any earlier pager is unhooked first so it stops driving this
     * strip, then the tabs are rebuilt from the new adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }

        viewPager.addOnPageChangeListener(this);
        mViewPager = viewPager;

        notifyDataSetChanged();
    }

    /**
     * Discards every tab and inflates new ones from the adapter's count and titles. With no pager
     * or adapter the count is 0 and the strip is left empty.
     */
    public void notifyDataSetChanged() {
        mContainerView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < getTabCount(); i++) {
            View tabView = inflater.inflate(R.layout.layout_tab_sliding, mContainerView, false);
            // A null adapter title becomes an empty string.
            CharSequence title = getPageTitleOrDefault(i, "");
            tabView.setPadding(mTabPadding, mTabPadding, mTabPadding, mTabPadding);
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title != null) {
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                tv_tab_title.setAllCaps(mTextAllCaps);
            }
            addTab(tabView, title.toString(), i);
        }
        // Besides coloring titles, this snaps the indicator to the current page with zero offset.
        updateTabSelection(getCurrentTab());
    }

    private void addTab(View tabView, String tabText, final int position) {
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        if (tv_tab_title != null) {
            tv_tab_title.setText(tabText);
        }
        // The handler captures this position, so the tabs must be rebuilt after pages are
        // reordered.
        tabView.setOnClickListener(v -> {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
        });

        // Equal spacing uses width 0 with weight 1 each, so n tabs each get 1/n of the container;
        // otherwise every tab gets the fixed mTabWidth and no weight.
        LinearLayout.LayoutParams lp_tab = mTabSpaceEqual ?
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(mTabWidth, LayoutParams.MATCH_PARENT, 0f);
        mContainerView.addView(tabView, position, lp_tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager passes the leftmost visible page and a 0..1 offset toward the next; halfway
        // from page 2 to page 3 stores (2, 0.5).
        mPageScrollParams = new PageScrollParams(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Colors and bolds every title by whether its index matches position; -1 from getCurrentTab
     * matches no tab, so all stay unselected.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            View tabView = mContainerView.getChildAt(i);
            if (tabView != null) {
                TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
                boolean isSelect = i == position;
                tv_tab_title.setTextColor(isSelect ? mTextColorSelected : mTextColor);
                boolean isBold;
                final TextPaint paint = tv_tab_title.getPaint();
                switch (mTextBold) {
                    case TEXT_BOLD_BOTH: {
                        isBold = true;
                    }
                    break;
                    case TEXT_BOLD_WHEN_SELECT: {
                        isBold = isSelect;
                    }
                    break;
                    case TEXT_BOLD_NONE:
                    default: {
                        isBold = false;
                    }
                    break;
                }
                // Fake bold thickens glyphs on the current typeface instead of switching to a bold
                // typeface.
                paint.setFakeBoldText(isBold);
            }
        }
        mPageScrollParams = new PageScrollParams(position, 0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The indicator is drawn over this view's own content; onDraw runs only because the
        // constructor called setWillNotDraw(false).
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    /**
     * Interpolates between the titles at start and start+1 by bias. Title-width mode with titles
     * 0..100 and 120..200 at bias 0.5 gives left 60 and right 150. Centered mode gives centers 50
     * and 160, so the center is 105; with width 20 the result is left 95 and right 115.
     */
    private void drawIndicator(Canvas canvas) {
        final int start = mPageScrollParams.start;
        final int end = start + 1;
        final float bias = mPageScrollParams.bias;
        HorizontalBounds startTabBounds = calculateTabTitleHorizontalBoundsInSelf(start);
        // A missing tab, or one scrolled fully out of view, yields null, and then nothing is
        // drawn.
        if (startTabBounds == null) {
            return;
        }
        // Null on the last page or when the next title is out of view; the indicator then sits on
        // the start title alone.
        HorizontalBounds endTabBounds = calculateTabTitleHorizontalBoundsInSelf(end);

        final int ic_height = mIndicatorDrawable.getIntrinsicHeight();
        // The bottom edge sits on the bottom padding line and the top is the intrinsic height
        // above it.
        mIndicatorRect.bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.top = mIndicatorRect.bottom - ic_height;
        if (mIndicatorWidthEqualsToTitle) {
            if (endTabBounds != null) {
                mIndicatorRect.left = startTabBounds.start + (int) (bias * (endTabBounds.start - startTabBounds.start));
                mIndicatorRect.right = startTabBounds.end + (int) (bias * (endTabBounds.end - startTabBounds.end));
            } else {
                mIndicatorRect.left = startTabBounds.start;
                mIndicatorRect.right = startTabBounds.end;
            }
        } else {
            final int ic_width = mIndicatorDrawable.getIntrinsicWidth();
            final int start_tab_center_x = (int) ((startTabBounds.start + startTabBounds.end) / 2f);
            if (endTabBounds != null) {
                final int end_tab_center_x = (int) ((endTabBounds.start + endTabBounds.end) / 2f);
                mIndicatorRect.left = start_tab_center_x +
                        (int) (bias * (end_tab_center_x - start_tab_center_x)) -
                        (int) (ic_width / 2f);
            } else {
                mIndicatorRect.left = start_tab_center_x - (int) (ic_width / 2f);
            }
            mIndicatorRect.right = mIndicatorRect.left + ic_width;
        }
        mIndicatorDrawable.setBounds(mIndicatorRect);
        mIndicatorDrawable.draw(canvas);
    }

    @Nullable
    private HorizontalBounds calculateTabTitleHorizontalBoundsInSelf(int position) {
        View tabView = mContainerView.getChildAt(position);
        if (tabView != null) {
            View tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title != null) {
                return calculateHorizontalBoundsInSelf(tv_tab_title);
            }
        }
        return null;
    }

    /**
     * Walks up from view to this, adding each left offset and subtracting each parent's scrollX,
     * and clamps the span to each parent's width. A 40px title at left 10 in a tab at left 200,
     * with the container at 0 and this scrolled by 150, gives (60, 100).
     */
    @Nullable
    private HorizontalBounds calculateHorizontalBoundsInSelf(final View view) {
        View temp = view;
        int start = 0;
        int end = start + view.getWidth();
        do {
            ViewParent parent = temp.getParent();
            if (parent instanceof View) {
                final View parent_view = (View) parent;
                start = Math.max(start + temp.getLeft() - parent_view.getScrollX(), 0);
                end = Math.min(end + temp.getLeft() - parent_view.getScrollX(), parent_view.getWidth());
                // The span was clipped away entirely by some ancestor's width.
                if (start >= end) {
                    return null;
                }
                temp = parent_view;
            } else {
                // A non-View parent was reached before this, so the view is not inside the strip.
                return null;
            }
        } while (temp != this);
        return new HorizontalBounds(start, end);
    }

    /**
     * Returns 0 without a pager or adapter, which turns the tab loops into no-ops.
     */
    public int getTabCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ?
                mViewPager.getAdapter().getCount() : 0;
    }

    public int getCurrentTab() {
        return mViewPager != null ? mViewPager.getCurrentItem() : -1;
    }

    @Nullable
    public CharSequence getPageTitle(int index) {
        return mViewPager != null && mViewPager.getAdapter() != null ?
                mViewPager.getAdapter().getPageTitle(index) : null;
    }

    @NonNull
    public CharSequence getPageTitleOrDefault(int index, @NonNull CharSequence defaultTitle) {
        CharSequence pageTitle = getPageTitle(index);
        return pageTitle != null ? pageTitle : defaultTitle;
    }

    /**
     * An immutable snapshot that is replaced, not changed, on each scroll or selection.
     */
    private static final class PageScrollParams {
        static final PageScrollParams EMPTY = new PageScrollParams(0, 0f);

        final int start;
        final float bias;

        PageScrollParams(int start, float bias) {
            this.start = start;
            this.bias = bias;
        }
    }

    private static final class HorizontalBounds {
        static final HorizontalBounds EMPTY = new HorizontalBounds(0, 0);

        final int start, end;

        private HorizontalBounds(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
