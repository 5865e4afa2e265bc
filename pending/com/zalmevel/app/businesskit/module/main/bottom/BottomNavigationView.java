/*
 * Renders a horizontal row of one to five tab items, inflating one child view per menu item and
 * keeping a list of view holders in the same order as the children. The selected index decides
 * each item's icon (solid, linear or a themed icon), its tint and its text color, and
 * invalidateMenuItems redraws every item whenever the menu list, the theme or the selection
 * changes. An optional ViewPager is kept in step both ways by a listener that holds this view
 * weakly, and a flag stops pager callbacks from re-entering setCurrentItem while this view moves
 * the pager. Badges are created on first use, stored as a view tag, and then reused. Only the
 * selected index is saved across instance-state restores.
 */
package com.zalmevel.app.businesskit.module.main.bottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.DeviceUtils;
import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.basekit.util.ScreenViewHelper;
import com.zalmevel.app.basekit.util.SplitConfigHelper;
import com.zalmevel.app.businesskit.module.main.model.HomeBottomMenuIcon;
import com.zalmevel.app.businesskit.module.theme.model.ThemeConfigInfo;
import com.zalmevel.app.businesskit.module.theme.model.ThemedHomeMenuIcon;
import com.zalmevel.app.glide.AppGlide;
import com.zalmevel.app.network.glide.GlideApp;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.widget.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 类的介绍:底部导航栏
 * 最大支持5个导航菜单
 */
public class BottomNavigationView extends LinearLayout {

    /**
     * Used to build badges and load images, and read directly by the Glide request listeners in
     * this package.
     */
    final Context mContext;
    /**
     * When null, invalidateMenuItems takes the plain Glide path, which applies no tint and always
     * shows text.
     */
    private ThemeConfigInfo mThemeConfigInfo;

    /**
     * The callback is read only when a drag finishes, so setting it after setBadgeNumber still
     * takes effect.
     */
    public void setOnDragCompleteImp(BottomNavigationView.OnDragCompleteImp mOnDragCompleteImp) {
        this.mOnDragCompleteImp = mOnDragCompleteImp;
    }

    private OnDragCompleteImp mOnDragCompleteImp;

    /**
     * index matches both the position in viewHolderList and the child index in this layout.
     * touchSlidingListener is replaced on every redraw of the item.
     */
    static class ViewHolder {
        int index;
        View itemView;
        LinearLayout imageViewLayout;
        ImageView imageView;
        TextView textView;
        TouchSlidingListener touchSlidingListener;

        public ViewHolder(int index, View itemView) {
            this.index = index;
            this.itemView = itemView;
            this.imageViewLayout = itemView.findViewById(com.zalmevel.app.widget.R.id_2.space_icon_layout);
            this.imageView = itemView.findViewById(com.zalmevel.app.widget.R.id_2.space_icon);
            this.textView = itemView.findViewById(com.zalmevel.app.widget.R.id_2.space_text);
        }
    }

    /**
     * Holding the view through a WeakReference keeps a registered pager from keeping this view
     * alive. previousPosition lets setCurrentItem ignore a tap on the page that is already shown.
     */
    private static class BottomNavigationViewOnPageChangeListener
            implements ViewPager.OnPageChangeListener {

        private final WeakReference<BottomNavigationView> mBnvRef;
        private int previousPosition = -1;
        private final boolean smoothScroll;

        BottomNavigationViewOnPageChangeListener(BottomNavigationView bnv, boolean smoothScroll) {
            mBnvRef = new WeakReference<>(bnv);
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset,
                                   int positionOffsetPixels) {
            // Do nothing.
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded before the flag check, so that pager moves started by setCurrentItem also
            // update it.
            previousPosition = position;
            BottomNavigationView bnv = mBnvRef.get();
            // While setCurrentItem is driving the pager the flag is true, so the synchronous
            // onPageSelected callback does not call back into it.
            if (bnv != null && !bnv.isNavigationItemClicking) {
                bnv.setCurrentItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Do nothing.
        }
    }


    /**
     * Rebuilt in setupNavigationMenuItemList and expected to be the same size as menuItemList.
     */
    private final List<ViewHolder> viewHolderList = new ArrayList<>();

    /**
     * Fallback tint and text color, used whenever the theme leaves its selected or default color
     * at 0.
     */
    private final int selectedColor = Color.parseColor("#5D9CEC");

    private final int unSelectedColor = Color.parseColor("#666666");

    private List<NavigationMenuItem> menuItemList;

    /**
     * -1 selects no item, so every icon is drawn in its unselected form until setCurrentItem runs.
     */
    private int selectedIndex = -1;

    private ViewPager mViewPager;
    private BottomNavigationViewOnPageChangeListener mPageChangeListener;

    private boolean isNavigationItemClicking;

    /**
     * Counts as a pad signal in isPad and changes the badge's horizontal offset on pads.
     */
    public boolean isLessFive = false;


    public void setIsLessFive(boolean isLessFive) {
        this.isLessFive = isLessFive;
    }

    private SlidingUpPanelLayout slidingUpPanelLayout;

    public void setSlidingUpPanelLayout(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.slidingUpPanelLayout = slidingUpPanelLayout;
    }

    private boolean slidingUpEnabled = true;

    /**
     * Pushes the flag to the listeners that already exist. Listeners created later read the field
     * in invalidateMenuItems.
     */
    public void setSlidingUpEnabled(boolean slidingUpEnabled) {
        this.slidingUpEnabled = slidingUpEnabled;
        for (ViewHolder viewHolder : viewHolderList) {
            TouchSlidingListener touchSlidingListener = viewHolder.touchSlidingListener;
            if (touchSlidingListener != null) {
                touchSlidingListener.setSlidingUpEnabled(slidingUpEnabled);
            }
        }
    }

    /**
     * A background color of 0 is treated as unset. The redraw runs only after a menu has been set
     * up, because invalidateMenuItems iterates menuItemList.
     */
    public void setThemeConfig(ThemeConfigInfo themeConfigInfo) {
        this.mThemeConfigInfo = themeConfigInfo;
        if (mThemeConfigInfo != null && mThemeConfigInfo.homeBottomMenuBackgroundColor != 0) {
            setBackgroundColor(mThemeConfigInfo.homeBottomMenuBackgroundColor);
        }
        if (menuItemList != null) {
            invalidateMenuItems();
        }
    }

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {

        // Fills the parent's width and wraps its height, with items laid out side by side.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Only selectedIndex is persisted. The caller must set the menu items and the pager again.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedIndex = this.selectedIndex;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. The restored index does
        // not trigger a redraw here.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.selectedIndex = ss.selectedIndex;
    }

    public void setupNavigationMenuItemList(List<NavigationMenuItem> menuItemList) {

        // Rejects a null or empty list and any list of more than five, e.g. six items throw.
        if (menuItemList == null || menuItemList.isEmpty() || 5 < menuItemList.size()) {
            throw new IllegalArgumentException("菜单小于等于5个");
        }

        this.menuItemList = menuItemList;
        viewHolderList.clear();
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < menuItemList.size(); i++) {
            // inflate with a root attaches the new item to this layout. Because all children were
            // removed first, getChildAt(i) is the view just inflated.
            layoutInflater.inflate(com.zalmevel.app.widget.R.layout.space_item_view, this);
            View itemView = getChildAt(i);
            ViewHolder viewHolder = new ViewHolder(i, itemView);
            viewHolderList.add(viewHolder);
        }

        invalidateMenuItems();
    }

    /**
     * Assumes menuItemList is set and viewHolderList holds one holder per entry.
     */
    private void invalidateMenuItems() {
        for (int i = 0; i < menuItemList.size(); i++) {
            NavigationMenuItem menuItem = menuItemList.get(i);
            invalidateMenuItems(i, viewHolderList.get(i), menuItem);
        }
    }

    /**
     * The child index equals the menu index, because children are only added by
     * setupNavigationMenuItemList.
     */
    public View getMenuItemViewByIndex(int index) {
        return getChildAt(index);
    }

    /**
     * Detaches the listener from any previous pager, and passing null only detaches. The listener
     * is created once and reused, so the smoothScroll value from the first call stays in force, as
     * does its previousPosition.
     */
    public BottomNavigationView setupWithViewPager(ViewPager viewPager,
                                                   boolean smoothScroll) {
        if (mViewPager != null) {
            // Remove our previous listener
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
        }

        if (viewPager == null) {
            mViewPager = null;
            return this;
        }

        mViewPager = viewPager;
        if (mPageChangeListener == null) {
            mPageChangeListener = new BottomNavigationViewOnPageChangeListener(this, smoothScroll);
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);

        return this;
    }

    /**
     * Written as the super state followed by one int, and read back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int selectedIndex;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }


    /**
     * The icon supplies the solid and linear URIs chosen in invalidateMenuItems. The listener is
     * handed to the item's TouchSlidingListener.
     */
    public static class NavigationMenuItem {
        String title;
        HomeBottomMenuIcon icon;
        NavigationMenuItemListener listener;

        public NavigationMenuItem(String title, HomeBottomMenuIcon icon, NavigationMenuItemListener listener) {
            this.title = title;
            this.icon = icon;
            this.listener = listener;
        }
    }

    public interface OnDragCompleteImp {
        void onDragComplete(Badge badge, int messageCount);
    }

    /**
     * With the QBadgeView library, a badge number of -1 draws a plain dot and 0 hides the badge.
     * This badge is tagged on the image view and drawn on the image view's parent.
     */
    public void setBadgePoint(int index, boolean isShow) {
        ViewHolder vh = viewHolderList.get(index);
        View vb = vh.imageView;
        Badge badge = (Badge) vb.getTag(com.zalmevel.app.widget.R.id_2.badge);
        if (badge == null) {
            badge = new QBadgeView(mContext).bindTarget((View) vb.getParent())
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(12, true)
                    .setShowShadow(false);
            vb.setTag(com.zalmevel.app.widget.R.id_2.badge, badge);
        }

        badge.setBadgeNumber(isShow ? -1 : 0)
                .setBadgePadding(4, true)
                .setGravityOffset(8, 4, true)
                .stroke(0, 0, true);
    }

    public void setBadgeNumber(int index, int count, boolean showDraggable) {
        // The pad check runs once per process and is cached in static Constants, so later changes
        // to isLessFive or to the window do not change it.
        if (!Constants.hasSetPad){
            Constants.isPadForBadgeNumber = isPad();
            Constants.hasSetPad = true;
        }
        ViewHolder vh = viewHolderList.get(index);
        int textSize = 10;
        // Off a pad, the badge is tagged on imageViewLayout and drawn on its parent with 10sp
        // text. On a pad, it is tagged on imageView with 12sp text.
        View vb = vh.imageViewLayout;
        if (Constants.isPadForBadgeNumber) {
            vb = vh.imageView;
            textSize = 12;
        }
        Badge badge = (Badge) vb.getTag(com.zalmevel.app.widget.R.id_2.badge);
        View target = (View) vb.getParent();
        if (badge == null) {
            badge = new QBadgeView(mContext).bindTarget(target)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(textSize, true)
                    .setShowShadow(false);
            vb.setTag(com.zalmevel.app.widget.R.id_2.badge, badge);
        }
        // Each call installs a new drag listener that captures this call's count. The count is
        // cached only when the badge is draggable.
        if (showDraggable) {
            final int messageCount = count;
            badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    switch (dragState) {
                        case Badge.OnDragStateChangedListener.STATE_SUCCEED:
                            AppLog.i("onDragStateChanged", "STATE_SUCCEED");
                            if (mOnDragCompleteImp != null) {
                                mOnDragCompleteImp.onDragComplete(badge, messageCount);
                            }
                            break;
                        case Badge.OnDragStateChangedListener.STATE_START:
                            AppLog.i("onDragStateChanged", "STATE_START");
                            break;
                        case Badge.OnDragStateChangedListener.STATE_CANCELED:
                            AppLog.i("onDragStateChanged", "STATE_CANCELED");
                            break;
                    }

                }
            });
            AppCacheUtils.putInt("KEY_UNREAD_MESSAGE_COUNT", count);
        }
        // Horizontal offset by digit count: 5 gives 16, 42 gives 13 and 150 gives 8. Pads then
        // override it to 1 or 0, and tablets with a count above 9 force it to 1.
        float ybigx = 16f;//负责处理一位数的情况
        if (count > 99) {
            ybigx = 8f;
        } else if (count < 10) {
            ybigx = 16f;
        } else {
            ybigx = 13f;//两位数时偏移量
        }

        float yOffset = 0;
        // A vertical offset of 2 is applied only off a pad.
        if (Constants.isPadForBadgeNumber) {
            if (isLessFive) {
                ybigx = 1;
            } else {
                ybigx = 0;
            }
        } else {
            yOffset = 2;
        }
        if (DeviceUtils.isTablet() && count > 9) {
            ybigx = 1;
        }
        AppLog.i("-setBadgeNumber-", "" + count);
        // The true flags make the padding, offsets, text size and white stroke width dp or sp
        // values rather than pixels.
        badge.setBadgeNumber(count)
                .setBadgePadding(4, true)
                .setGravityOffset(ybigx, yOffset, true)
                .setBadgeTextSize(textSize, true)
                .stroke(Color.WHITE, 2, true);
    }

    /**
     * Returns false when the current activity is null or not a BaseUIActivity. Otherwise any
     * screen, fold, tablet, split-window or magic-window check, or isLessFive, makes it true.
     */
    private boolean isPad() {
        boolean isPad = false;
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof BaseUIActivity) {
            if ((BaseUIActivity) activity != null) {
                isPad = ScreenViewHelper.isPadForUnReadNumber(activity)
                        || ScreenViewHelper.isFoldOpenForUnReadNumber(activity)
                        || DeviceUtils.isTablet()
                        || com.zalmevel.app.basekit.util.DeviceUtils.isHwFoldableDevice()
                        || SplitConfigHelper.getDefault().isSupportSplit()
                        || SplitConfigHelper.getDefault().isHwMagicWindow(activity)
                        ||isLessFive
                ;
            }
        }
        return isPad;
    }

    /**
     * Clears only the badges tagged on the image view, meaning those made by setBadgePoint or by
     * setBadgeNumber in pad mode.
     */
    public void resetBadge() {
        for (ViewHolder vh : viewHolderList) {
            View vb = vh.imageView;
            Badge badge = (Badge) vb.getTag(com.zalmevel.app.widget.R.id_2.badge);
            if (badge != null) {
                badge.setBadgeNumber(0);
            }
        }
    }

    /**
     * The early return happens only when a pager listener exists and the position equals the last
     * page the pager reported. Example: on page 2, tapping item 3 moves the pager,
     * onPageSelected(3) records 3 and is skipped by the flag, then selectedIndex becomes 3 and
     * every item is redrawn.
     */
    public void setCurrentItem(final int position) {
        if (mPageChangeListener != null) {
            if (position == mPageChangeListener.previousPosition) {
                return;
            }
        }
        if (menuItemList == null || menuItemList.isEmpty()) {
            return;
        }
        isNavigationItemClicking = true;

        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.setCurrentItem(position, mPageChangeListener.smoothScroll);
        }
        isNavigationItemClicking = false;
        this.selectedIndex = position;
        invalidateMenuItems();
    }

    public int getCurrentItem() {
        return this.selectedIndex;
    }

    /**
     * Redraws one item's icon, tint, text and touch listener from the current selectedIndex and
     * theme.
     */
    private void invalidateMenuItems(final int index, final ViewHolder viewHolder, final NavigationMenuItem menuItem) {
        if (mThemeConfigInfo == null) {
            // Without a theme, the selected item gets its solid icon and the others their linear
            // icon, with a default placeholder while loading.
            GlideApp.with(viewHolder.imageView).load(index == selectedIndex ? menuItem.icon.solid : menuItem.icon.linear)
                    .placeholder(com.zalmevel.app.businesskit.R.drawable.ic_default_app)
                    .into(viewHolder.imageView);
            viewHolder.textView.setText(menuItem.title);
            viewHolder.textView.setVisibility(VISIBLE);
        } else {
            final Uri icon;
            // Themed icons are used only when the themed list is at least as long as the menu
            // list, which keeps get(index) in range.
            if (mThemeConfigInfo.homeBottomMenuShowThemedIcon && mThemeConfigInfo.homeBottomMenuThemedIconList.size() >= menuItemList.size()) {
                ThemedHomeMenuIcon themedIcon = mThemeConfigInfo.homeBottomMenuThemedIconList.get(index);
                if (index == selectedIndex) {
                    icon = themedIcon.iconSelected;
                } else {
                    icon = themedIcon.iconDefault;
                }
            } else {
                if (index == selectedIndex) {
                    // Selected items use linear when the selected type is 2 and solid otherwise.
                    // Unselected items use solid when the default type is 1 and linear otherwise.
                    if (mThemeConfigInfo.homeBottomMenuIconSelectedType == 2) {
                        icon = menuItem.icon.linear;
                    } else {
                        icon = menuItem.icon.solid;
                    }
                } else {
                    if (mThemeConfigInfo.homeBottomMenuIconDefaultType == 1) {
                        icon = menuItem.icon.solid;
                    } else {
                        icon = menuItem.icon.linear;
                    }
                }
                boolean disRes = true;
                try {
                    // A cached value of "1" turns tinting off. Any other value, including the
                    // empty default, leaves tinting on.
                    disRes = "1".equals(AppCacheUtils.get("disbale_navicon_colorchange", ""));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (!disRes) {
                    if (index == selectedIndex) {
                        // This branch only sets a color filter and never clears one.
                        viewHolder.imageView.setColorFilter(mThemeConfigInfo.homeBottomMenuSelectedColor != 0 ?
                                mThemeConfigInfo.homeBottomMenuSelectedColor : selectedColor);
                    } else {
                        viewHolder.imageView.setColorFilter(mThemeConfigInfo.homeBottomMenuDefaultColor != 0 ?
                                mThemeConfigInfo.homeBottomMenuDefaultColor : unSelectedColor);
                    }
                }

            }

            // On a load failure, the listener clears the cached image for this icon string.
            AppGlide.loadImage(mContext, icon.toString(), viewHolder.imageView, new BottomNavigationViewUrlRequestListener(this,icon.toString()));


            // With showText off, the title is hidden with GONE, so it takes no space.
            if (mThemeConfigInfo.homeBottomMenuShowText) {
                viewHolder.textView.setText(menuItem.title);
                viewHolder.textView.setVisibility(VISIBLE);
                if (index == selectedIndex) {
                    viewHolder.textView.setTextColor(mThemeConfigInfo.homeBottomMenuSelectedColor != 0 ?
                            mThemeConfigInfo.homeBottomMenuSelectedColor : selectedColor);
                } else {
                    viewHolder.textView.setTextColor(mThemeConfigInfo.homeBottomMenuDefaultColor != 0 ?
                            mThemeConfigInfo.homeBottomMenuDefaultColor : unSelectedColor);
                }
            } else {
                viewHolder.textView.setVisibility(GONE);
            }
        }
        // A fresh listener replaces the old one on each redraw and reads slidingUpPanelLayout and
        // slidingUpEnabled at that moment. A panel set later reaches the item only after the next
        // redraw.
        viewHolder.touchSlidingListener =  new TouchSlidingListener(getContext(), slidingUpPanelLayout, menuItem.listener);
        viewHolder.touchSlidingListener.setSlidingUpEnabled(slidingUpEnabled);
        viewHolder.itemView.setOnTouchListener(viewHolder.touchSlidingListener);
    }
}
