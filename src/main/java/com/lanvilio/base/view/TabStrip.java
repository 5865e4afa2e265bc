/*
 * Shows a row of equally weighted tab views above an optional strip image, and keeps them in step
 * with a ViewPager. setAdapter builds one view per adapter position, styled as selected or normal
 * according to mSelectIndex, and registers a page listener on the pager. Each page change restyles
 * the old and new tabs and slides the strip to the new cell. Taps go to a gesture detector, are
 * mapped to a tab by hit rectangles and switch the pager, which then drives the same selection
 * path. The strip is sized in onMeasure and placed once, on the first layout.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

/**
 * Annotation:
 * stripBackground - Strip bg id.
 * stripWidth - Strip's width.
 * stripHeight - Strip's height.
 */
public class TabStrip extends LinearLayout {

    public static final String TAG = "TabStrip";
    private ImageView mStripImage;
    private LinearLayout mTabViewContainer;
    private TabAdapter mAdapter;
    /**
     * -1 marks a strip size as unset. init maps it to WRAP_CONTENT, and onMeasure replaces an
     * unset width with the cell width.
     */
    private int mStripWidth = -1;
    private int mStripHeight = -1;
    private int mStripBackground;
    private boolean mStripEnable = false;
    private boolean mIsInit = false;
    private ViewPager mPager;
    /**
     * Position drawn as selected. setAdapter reads it while building tabs, so the four-argument
     * overload must set it before the views are created.
     */
    private int mSelectIndex;
    /**
     * Tab views keyed by position. setAdapter fills it, and it is read for hit testing, for
     * listener callbacks and as the convert views on page changes.
     */
    private SparseArray<View> mTabViews = new SparseArray<>();
    /**
     * Separates confirmed single taps from double taps, so a single tap is reported only after the
     * double-tap timeout has passed.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClick(e.getX(), e.getY());
            return true;
        }
    });
    private OnTabViewClickListener mOnTabViewClickListener;
    /**
     * Horizontal offset in pixels that the strip was last animated to; the next animation starts
     * from it. Example: width 1080, 4 tabs and selection 2 give 1080 / 4 * 2 = 540.
     */
    private int mStripOffset;

    public TabStrip(Context context) {
        super(context);
        init(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabStrip);
            mStripWidth = a.getDimensionPixelOffset(R.styleable.TabStrip_stripWidth, -1);
            mStripHeight = a.getDimensionPixelOffset(R.styleable.TabStrip_stripHeight, -1);
            mStripBackground = a.getResourceId(R.styleable.TabStrip_stripBackground, R.drawable.bs_strip);
            a.recycle();
        }
        // Vertical, so the tab row sits above the strip image.
        setOrientation(LinearLayout.VERTICAL);

        //Add container which will add TabViews in it.
        mTabViewContainer = new LinearLayout(getContext());
        addView(mTabViewContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mStripImage = new ImageView(getContext());
        mStripImage.setScaleType(ImageView.ScaleType.MATRIX);
        mStripImage.setBackgroundResource(mStripBackground);
        int tempWidth = mStripWidth;
        int tempHeight = mStripHeight;
        // WRAP_CONTENT stands in for any dimension left at -1, while the fields themselves stay -1
        // so that onMeasure can detect an unset width.
        tempWidth = tempWidth == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : tempWidth;
        tempHeight = tempHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : tempHeight;

        addView(mStripImage, tempWidth, tempHeight);
    }

    /**
     * Restyles the existing tab views in place through the adapter's update methods instead of
     * recreating them, choosing selected or normal by mSelectIndex. Does nothing before an adapter
     * is set.
     */
    public void update() {
        if (mAdapter == null) {
            return;
        }

        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i == mSelectIndex) {
                mAdapter.updateSelectedView(i, getTabView(i), mTabViewContainer);
            } else {
                mAdapter.updateNormalView(i, getTabView(i), mTabViewContainer);
            }
        }
    }

    /**
     * Set customer adapter.
     */
    public void setAdapter(TabAdapter adapter, ViewPager pager, boolean hasStrip) {
        // Recorded before the null check, so a null adapter still updates the strip flag but
        // leaves the old tabs in the container.
        mStripEnable = hasStrip;
        if ((this.mAdapter = adapter) == null) {
            return;
        }
        mTabViewContainer.removeAllViews();

        for (int i = 0; i < this.mAdapter.getCount(); i++) {
            View view;
            if (i == mSelectIndex) {
                view = this.mAdapter.getSelectedView(i, null, mTabViewContainer);
                view.setSelected(true);
            } else {
                view = this.mAdapter.getNormalView(i, null, mTabViewContainer);
                view.setSelected(false);
            }
            mTabViews.put(i, view);
            // Adapter views must carry LinearLayout.LayoutParams or none, since any other type
            // fails this cast. Zero width with weight 1 below gives every tab an equal share of
            // the row.
            LinearLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            //Set the weight of each item equally.
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            mTabViewContainer.addView(view, params);
        }

        // Detaching from the previous pager keeps a re-bound strip from receiving selections from
        // both pagers.
        if (this.mPager != null) {
            this.mPager.removeOnPageChangeListener(mPageChangeListener);
        }
        this.mPager = pager;

        pager.addOnPageChangeListener(mPageChangeListener);

        // With the strip enabled, the image is not made visible here; initImageView does that on
        // the first layout, once the strip is positioned.
        if (!hasStrip) {
            mStripImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consuming the event keeps the whole gesture, including the up and any second tap,
        // flowing to the detector.
        super.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setAdapter(TabAdapter adapter, ViewPager pager, boolean hasStrip, int selectIndex) {
        mSelectIndex = selectIndex;
        setAdapter(adapter, pager, hasStrip);
    }

    public ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The stored view is passed to the adapter as convertView for restyling, and the
            // returned view is the one whose selected state changes.
            mAdapter.getNormalView(mSelectIndex, mTabViews.get(mSelectIndex), mTabViewContainer).setSelected(false);
            mSelectIndex = position;
            mAdapter.getSelectedView(mSelectIndex, mTabViews.get(mSelectIndex), mTabViewContainer).setSelected(true);
            if (mStripEnable) {
                // Integer division per cell: width 1000 with 3 tabs and position 2 gives 333 * 2 =
                // 666.
                int newStripOffset = getWidth() / mAdapter.getCount() * mSelectIndex;
                YLog.i(TAG, "old:" + mStripOffset + " new:" + newStripOffset);

                Animation mStripAnimation = new TranslateAnimation(mStripOffset, newStripOffset, 0, 0);
                // Fill-after keeps the image drawn at the end offset. The view's layout position
                // never moves, which is why mStripOffset tracks where the strip appears.
                mStripAnimation.setFillAfter(true);
                mStripAnimation.setDuration(300);
                mStripImage.startAnimation(mStripAnimation);
                mStripOffset = newStripOffset;
            }

            // onSelect fires on every page change, whether it came from a tap or a swipe.
            if (mOnTabViewClickListener != null) {
                mOnTabViewClickListener.onSelect(position, mTabViews.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mStripEnable) {
            initImageView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mStripEnable) {
            // Uses the size offered by the parent's width spec rather than a measured width.
            int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
            int cellWidth = totalWidth / mAdapter.getCount();
            LayoutParams params = (LayoutParams) mStripImage.getLayoutParams();

            //If we don't set strip width,use itemview's width.
            if (mStripWidth == -1) {
                // Once assigned, mStripWidth keeps this first cell width, and later passes only
                // recompute the margin.
                mStripWidth = cellWidth;
                params.width = cellWidth;
            }
            //Here we calculate the left margin is in order to make strip positioned below the center of itemview.
            params.leftMargin = (cellWidth - mStripWidth) / 2;
            // The margin centers the strip under the first cell. Example: cell 270 and strip 90
            // give a left margin of 90. Translations then shift the strip by whole cells.
            mStripImage.setLayoutParams(params);

        }
    }

    /**
     * Runs once, on the first layout with the strip enabled. A zero-duration fill-after animation
     * jumps the strip to the selected cell before it is shown, because the view's own position is
     * always the first cell.
     */
    private void initImageView() {
        if (!mIsInit) {
            mStripOffset = getWidth() / mAdapter.getCount() * mSelectIndex;
            Animation mStripAnimation = new TranslateAnimation(mStripOffset, mStripOffset, 0, 0);
            mStripAnimation.setFillAfter(true);
            mStripAnimation.setDuration(0);
            mStripImage.startAnimation(mStripAnimation);
            mStripImage.setVisibility(View.VISIBLE);
            mIsInit = true;
        }
    }

    /**
     * Children are read in container order. A negative index reaches getChildAt, which returns
     * null for it.
     */
    public View getTabView(int index) {
        if (mAdapter == null || index >= mAdapter.getCount()) {
            return null;
        }
        return mTabViewContainer.getChildAt(index);
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * Notifies the listener before switching the pager, so onClick comes before the onSelect
     * raised by the page change. The switch is immediate, with no smooth scroll.
     */
    private void onClick(float x, float y) {
        int index = getClickIndex(x, y);
        if (index != -1) {
            if (mOnTabViewClickListener != null) {
                View tabVie = mTabViews.get(index);
                mOnTabViewClickListener.onClick(index, tabVie);
            }
            mPager.setCurrentItem(index, false);
        }
    }

    /**
     * Same flow as onClick. The detector withholds single-tap confirmation, so the first tap of a
     * double tap is not also reported as a click.
     */
    private void onDoubleClick(float x, float y) {
        int index = getClickIndex(x, y);
        if (index != -1) {
            if (mOnTabViewClickListener != null) {
                View tabVie = mTabViews.get(index);
                mOnTabViewClickListener.onDoubleClick(index, tabVie);
            }
            mPager.setCurrentItem(index, false);
        }
    }

    /**
     * Returns the first tab whose hit rectangle contains the point, or -1. The hit rectangles are
     * in the tab container's coordinates, while x and y come from this strip's touch event.
     */
    private int getClickIndex(float x, float y) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Rect rect = new Rect();
            View view = mTabViews.get(i);
            view.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnTabViewClickListener(OnTabViewClickListener mOnTabViewClickListener) {
        this.mOnTabViewClickListener = mOnTabViewClickListener;
    }

    public interface OnTabViewClickListener {
        void onClick(int position, View view);

        void onDoubleClick(int position, View view);

        void onSelect(int position, View view);
    }

    public interface TabAdapter {

        int getCount();

        View getSelectedView(int position, View convertView, ViewGroup parent);

        void updateSelectedView(int position, View convertView, ViewGroup parent);

        View getNormalView(int position, View convertView, ViewGroup parent);

        void updateNormalView(int position, View convertView, ViewGroup parent);
    }

}
