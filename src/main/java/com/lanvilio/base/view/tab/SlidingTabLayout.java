package com.lanvilio.base.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.R;
import com.lanvilio.base.adapter.YLFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A row of title tabs over a ViewPager: a tap selects the tab and its page, the pager's page
 * selects the tab, and a bar is drawn under the selected title.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** setTextBold values: titles in bold never, only when selected, or always. */
    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private final float mTextSize;
    private final int mTextColor;
    private final int mTextSelectColor;
    private final boolean mTabSpaceEqual;
    private final int mTabPadding;
    private int mTextBold;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorPaint.setColor(ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xFF1E6FFF));
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * density);
        mTextSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * getResources().getDisplayMetrics().scaledDensity);
        mTextColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF888888);
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF1E6FFF);
        mTextBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textStyle, TEXT_BOLD_NONE);
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (int) (10 * density));
        ta.recycle();
    }

    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabSelection(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Puts the fragments on the pager, one page each, and makes a tab for each title.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        YLFragmentPagerAdapter<Fragment> adapter = new YLFragmentPagerAdapter<>(fa.getSupportFragmentManager(), titles);
        adapter.setFragments(fragments);
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        mTabsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.layout_tab_sliding, mTabsContainer, false);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            TextView title = tab.findViewById(R.id.tv_tab_title);
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            mTabsContainer.addView(tab, mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection(mCurrentTab);
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public TextView getTitleView(int position) {
        View tab = mTabsContainer.getChildAt(position);
        return tab == null ? null : tab.findViewById(R.id.tv_tab_title);
    }

    public void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == position;
            title.setTextColor(selected ? mTextSelectColor : mTextColor);
            title.getPaint().setFakeBoldText(mTextBold == TEXT_BOLD_BOTH || (mTextBold == TEXT_BOLD_WHEN_SELECT && selected));
            title.invalidate();
        }
        invalidate();
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(tab.getLeft() + mTabPadding, bottom - mIndicatorHeight, tab.getRight() - mTabPadding, bottom, mIndicatorPaint);
    }
}
