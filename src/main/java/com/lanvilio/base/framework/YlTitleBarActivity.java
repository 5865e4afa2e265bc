/*
 * Places each activity layout inside a shared title bar frame. The content view goes into the
 * frame's content area, a YlTitleBarDelegate builds the title view from the frame, and the frame
 * is then installed through YlStatusBarActivity, so the status bar wrapping applies to the whole
 * frame. setContentViewNoTitleBar skips the frame and lets the delegate build the title view from
 * the caller's own layout. All title bar setters forward to the delegate with a location code
 * taken from the LOC_ constants.
 */
package com.lanvilio.base.framework;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.R;
import com.lanvilio.base.framework.delegate.YlTitleBarDelegate;

public abstract class YlTitleBarActivity extends YlStatusBarActivity {
    /**
     * Location codes passed as loc. This class only forwards them and never interprets them.
     */
    public static final int LOC_TOTAL = 0;
    public static final int LOC_LEFT = 1;
    public static final int LOC_RIGHT = 2;
    public static final int LOC_CENTER = 3;
    public static final int LOC_CLOSE = 4;

    private View mTitleView;
    private RelativeLayout mLayoutContent;
    private YlTitleBarDelegate mTitleBarDelegate;

    /**
     * Cached after the first call. It is taken from DelegateFactory when AppWrapper has an
     * instance, otherwise it is a plain YlTitleBarDelegate.
     */
    public YlTitleBarDelegate getTitleBarDelegate() {
        if (mTitleBarDelegate != null) {
            return mTitleBarDelegate;
        }
        if (AppWrapper.getInstance() != null) {
            mTitleBarDelegate = DelegateFactory.getInstance().getTitleBarDelegate(this);
        }
        if (mTitleBarDelegate == null) {
            mTitleBarDelegate = new YlTitleBarDelegate(this);
        }
        return mTitleBarDelegate;
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and handed to setContentView(View), so layout ids also end up
        // inside the title frame.
        View view = LayoutInflater.from(this).inflate(layoutResID, null, false);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Each call inflates a new frame and replaces mRootView, mTitleView and mLayoutContent.
        // The title view is built from the frame before the frame is installed.
        mRootView = LayoutInflater.from(this).inflate(R.layout.bs_activity_title_bar, null, false);
        mTitleView = getTitleBarDelegate().onCreateTitleView(mRootView);
        // The frame layout must contain a RelativeLayout with id layout_root_content, because the
        // cast relies on it.
        mLayoutContent = (RelativeLayout) mRootView.findViewById(R.id.layout_root_content);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The content fills the content area. super then installs the whole frame, where
        // YlStatusBarActivity may wrap it with a status bar.
        mLayoutContent.addView(view, layoutParams);
        super.setContentView(mRootView);
    }

    public RelativeLayout getLayoutContent() {
        // Set only by setContentView(View). It stays null if only setContentViewNoTitleBar has
        // been used.
        return mLayoutContent;
    }

    public void setContentViewNoTitleBar(int layoutResID) {
        // Uses the two-argument inflate with a null root, so the root's layout attributes from XML
        // are not applied.
        setContentViewNoTitleBar(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public void setContentViewNoTitleBar(View view) {
        // Unlike setContentView(View), the caller's view is the root, and it is installed before
        // the delegate builds the title view from it.
        mRootView = view;
        super.setContentView(mRootView);
        mTitleView = getTitleBarDelegate().onCreateTitleView(mRootView);
    }

    public View getTitleView() {
        // Whatever the delegate's onCreateTitleView returned for the latest root. It is null
        // before any content view is set.
        return mTitleView;
    }

    @Override
    public void setTitle(CharSequence titleId) {
        // Routes the title to the title bar delegate; the Activity's own setTitle is not called.
        getTitleBarDelegate().setTitle(titleId);
    }

    @Override
    public void setTitle(int titleId) {
        getTitleBarDelegate().setTitle(titleId);
    }

    /**
     * 设置标题栏按钮的点击事件。
     *
     * @param loc      LOC_LEFT，LOC_RIGHT,LOC_CENTER等位置
     * @param listener 监听事件
     */
    public void setTitleBarOnClickListener(int loc, View.OnClickListener listener) {
        getTitleBarDelegate().setTitleBarOnClickListener(loc, listener);
    }

    /**
     * 设置默认的返回按钮事件。
     *
     * @param loc 位置
     */
    public void setTitleBarOnClickDefaultListener(int loc) {
        getTitleBarDelegate().setTitleBarOnClickDefaultListener(loc);
    }

    /**
     * 设置标题栏中的文字
     *
     * @param loc           位置
     * @param strResourceId 资源id
     */
    public void setTitleBarText(int loc, int strResourceId) {
        getTitleBarDelegate().setTitleBarText(loc, strResourceId);
    }

    public void setTitleBarText(int loc, CharSequence strValue) {
        getTitleBarDelegate().setTitleBarText(loc, strValue);
    }

    public void setTitleBarIconFont(int loc, String strValue) {
        getTitleBarDelegate().setTitleBarIconFont(loc, strValue);
    }

    public void setTitleBarIconFont(int loc, int strResourceId) {
        getTitleBarDelegate().setTitleBarIconFont(loc, strResourceId);
    }

    public void setTitleBarIconFontVisibility(int loc, int visibility) {
        getTitleBarDelegate().setTitleBarIconFontVisibility(loc, visibility);
    }

    public void setTitleBarIconFontColorStateList(int loc, int resource) {
        getTitleBarDelegate().setTitleBarIconFontColorStateList(loc, resource);
    }

    public void setTitleBarIconFontColorStateList(int loc, ColorStateList csl) {
        getTitleBarDelegate().setTitleBarIconFontColorStateList(loc, csl);
    }

    /**
     * 设置标题栏中的view
     *
     * @param loc  位置
     * @param view 要设置的view
     */
    public void setTitleBarView(int loc, View view) {
        getTitleBarDelegate().setTitleBarView(loc, view);
    }

    public void setTitleBarVisibility(int loc, int visibility) {
        getTitleBarDelegate().setTitleBarVisibility(loc, visibility);
    }

    public void setTitleBarEnabled(int loc, boolean clickLeftEnabled) {
        getTitleBarDelegate().setTitleBarEnabled(loc, clickLeftEnabled);
    }

    public void setTitleBarTextColor(int loc, int color) {
        getTitleBarDelegate().setTitleBarTextColor(loc, color);
    }

    public void setTitleBarTextColorStateList(int loc, int ResourceId) {
        getTitleBarDelegate().setTitleBarTextColorStateList(loc, ResourceId);
    }

    public void setTitleBarTextColorStateList(int loc, ColorStateList csl) {
        getTitleBarDelegate().setTitleBarTextColorStateList(loc, csl);
    }

    public void setTitleBarBackGroundColor(int color) {
        getTitleBarDelegate().setTitleBarBackGroundColor(color);
    }

    public void setTitleBarDrawable(int loc, Drawable leftDrawable,
                                    Drawable rightDrawable) {
        getTitleBarDelegate().setTitleBarDrawable(loc, leftDrawable, rightDrawable);
    }

    public void setTitleBarDrawable(int loc, int idLeft, int idRight) {
        getTitleBarDelegate().setTitleBarDrawable(loc, idLeft, idRight);
    }

    public void setTitleBarClickable(int loc, boolean clickable) {
        getTitleBarDelegate().setTitleBarClickable(loc, clickable);
    }

    public View getTitleBarView(int loc) {
        return getTitleBarDelegate().getTitleBarView(loc);
    }

    public TextView getTitleTextView() {
        return getTitleBarDelegate().getTitleTextView();
    }

    public void setTitleBarTextSize(int loc, int sizeDp) {
        getTitleBarDelegate().setTitleBarTextSize(loc, sizeDp);
    }
}
