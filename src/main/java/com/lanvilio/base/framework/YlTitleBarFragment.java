/*
 * Adds a custom title bar to a fragment and forwards every title-bar call to a single delegate.
 * The delegate is created lazily and cached on first use. It comes from the app-wide delegate
 * factory when the application wrapper exists, otherwise from a default YlTitleBarDelegate.
 * onCreateView takes the root built by the status-bar superclass and inserts the delegate's title
 * view as its second child, with a height read from the theme. Each public setter or getter calls
 * getTitleBarDelegate, so a call made before onCreateView creates the same delegate instance that
 * onCreateView later uses.
 */
package com.lanvilio.base.framework;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.R;
import com.lanvilio.base.framework.delegate.YlTitleBarDelegate;

/**
 * <p>自定义标题栏基类</p>
 */
public abstract class YlTitleBarFragment<D> extends YlStatusBarFragment<D> {

    /**
     * Location codes passed unchanged as the loc argument of the delegate methods below; this
     * class itself never branches on them.
     */
    public static final int LOC_TOTAL = 0;
    public static final int LOC_LEFT = 1;
    public static final int LOC_RIGHT = 2;
    public static final int LOC_CENTER = 3;
    public static final int LOC_CLOSE = 4;

    /**
     * Cached after the first getTitleBarDelegate call and never replaced, so every call on this
     * fragment goes to one delegate.
     */
    private YlTitleBarDelegate mTitleBarDelegate;

    /**
     * Resolution order: the cached delegate, then the factory (only when AppWrapper.getInstance()
     * is non-null), then a plain YlTitleBarDelegate when the factory was skipped or returned null.
     */
    public YlTitleBarDelegate getTitleBarDelegate() {
        if (mTitleBarDelegate != null) return mTitleBarDelegate;
        if (AppWrapper.getInstance() != null) {
            mTitleBarDelegate = DelegateFactory.getInstance().getTitleBarDelegate(this);
        }
        if (mTitleBarDelegate == null) {
            mTitleBarDelegate = new YlTitleBarDelegate(this);
        }
        return mTitleBarDelegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass root must be a ViewGroup or this cast throws; a null root skips the title
        // bar and is returned as null.
        ViewGroup viewGroup = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (viewGroup != null) {
            View titleBar = getTitleBarDelegate().onCreateTitleView();
            TypedValue typedValue = new TypedValue();
            // resolveRefs is true, so an attribute that points to a dimen resource resolves to
            // that resource's value.
            viewGroup.getContext().getTheme().resolveAttribute(R.attr.lanvilioTitleBarHeight, typedValue, true);
            // getDimension converts the theme value to pixels and the cast truncates, e.g. 48dp at
            // density 2.75 gives 132.0, which becomes 132 px.
            int height = (int) typedValue.getDimension(getResources().getDisplayMetrics());
            // Index 1 places the title bar after the root's first existing child; the root needs
            // at least one child already or addView throws IndexOutOfBoundsException. Width
            // matches the parent and height is the themed value.
            viewGroup.addView(titleBar, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return viewGroup;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        getTitleBarDelegate().setTitle(title);
    }

    /**
     * 设置标题
     *
     * @param rsid
     */
    public void setTitle(@StringRes int rsid) {
        getTitleBarDelegate().setTitle(rsid);
    }

    /**
     * 设置 左、右、中 item 监听事件
     *
     * @param loc
     * @param listener
     */
    public void setTitleBarOnClickListener(int loc, View.OnClickListener listener) {
        getTitleBarDelegate().setTitleBarOnClickListener(loc, listener);
    }

    /**
     * 设置左、右、中 item 显示的文本
     *
     * @param rsid
     */
    public void setTitleBarText(int loc, @StringRes int rsid) {
        getTitleBarDelegate().setTitleBarText(loc, rsid);
    }

    /**
     * 设置标题栏 左、右、中 item 显示的文本
     *
     * @param loc
     * @param title
     */
    public void setTitleBarText(int loc, CharSequence title) {
        getTitleBarDelegate().setTitleBarText(loc, title);
    }

    /**
     * 设置标题栏左、右自定义view
     */
    public void setTitleBarView(int loc, View v) {
        getTitleBarDelegate().setTitleBarView(loc, v);
    }

    /**
     * 返回标题栏
     */
    public View getTitleBarView() {
        return getTitleBarDelegate().getTitleBarView();
    }

    /**
     * 设置标题栏左、右、中 View 是否显示
     *
     * @param loc
     * @param show
     */
    public void setTitleBarVisibility(int loc, int show) {
        getTitleBarDelegate().setTitleBarVisibility(loc, show);
    }

    /**
     * 设置标题栏左、中、右 View 是否可用
     *
     * @param loc
     * @param enabled
     */
    public void setTitleBarEnabled(int loc, boolean enabled) {
        getTitleBarDelegate().setTitleBarEnabled(loc, enabled);
    }

    /**
     * 设置标题栏 左、中、右 view 的字体色值
     *
     * @param loc
     * @param color
     */
    public void setTitleBarTextColor(int loc, int color) {
        getTitleBarDelegate().setTitleBarTextColor(loc, color);
    }

    /**
     * 设置字体选择器
     *
     * @param res
     */
    public void setTitleBarTextColorStateList(int loc, @ColorRes int res) {
        getTitleBarDelegate().setTitleBarTextColorStateList(loc, res);
    }

    /**
     * 设置字体选择器
     *
     * @param color
     */
    public void setTitleBarTextColorStateList(int loc, ColorStateList color) {
        getTitleBarDelegate().setTitleBarTextColorStateList(loc, color);
    }

    /**
     * 设置标题栏按钮的图标与背景。
     *
     * @param loc
     * @param normalRes   正常状态的图标或背景
     * @param selectedRes 按钮被选择时的图标或背景
     */
    public void setTitleBarDrawable(int loc, Drawable normalRes, Drawable selectedRes) {
        getTitleBarDelegate().setTitleBarDrawable(loc, normalRes, selectedRes);
    }

    /**
     * 设置标题栏按钮的图标与背景。
     *
     * @param loc
     * @param normalRes   正常状态的图标或背景
     * @param selectedRes 按钮被选择时的图标或背景
     */
    public void setTitleBarDrawable(int loc, @DrawableRes int normalRes, @DrawableRes int selectedRes) {
        getTitleBarDelegate().setTitleBarDrawable(loc, normalRes, selectedRes);
    }

    /**
     * 获取标题栏左、中、右 View
     *
     * @param loc
     */
    public View getTitleBarView(int loc) {
        return getTitleBarDelegate().getTitleBarView(loc);
    }

    /**
     * 设置标题栏左右按钮图标
     *
     * @param fontRes
     */
    public void setTitleBarIconFont(int loc, String fontRes) {
        // fontRes is passed as a string as-is; this class does not interpret its contents.
        getTitleBarDelegate().setTitleBarIconFont(loc, fontRes);
    }

    /**
     * 设置标题栏左右按钮图标
     *
     * @param rsid
     */
    public void setTitleBarIconFont(int loc, @StringRes int rsid) {
        getTitleBarDelegate().setTitleBarIconFont(loc, rsid);
    }

    /**
     * 设置标题栏左右按钮图标是否显示
     *
     * @param loc
     * @param show
     */
    public void setTitleBarIconFontVisibility(int loc, int show) {
        getTitleBarDelegate().setTitleBarIconFontVisibility(loc, show);
    }

    /**
     * 设置标题栏左右按钮图标字体与颜色
     *
     * @param loc
     * @param fontType
     */
    public void setTitleBarIconFontColorStateList(int loc, @ColorRes int fontType) {
        getTitleBarDelegate().setTitleBarIconFontColorStateList(loc, fontType);

    }

    /**
     * 设置标题栏图标字体与颜色
     *
     * @param loc
     * @param colors
     */
    public void setTitleBarIconFontColorStateList(int loc, ColorStateList colors) {
        getTitleBarDelegate().setTitleBarIconFontColorStateList(loc, colors);
    }

    /**
     * 设置标题栏 左、中、右 View 的字体大小
     *
     * @param loc
     * @param fontSize
     */
    public void setTitleBarTextSize(int loc, int fontSize) {
        // The size is passed as an int, with no unit conversion in this class.
        getTitleBarDelegate().setTitleBarTextSize(loc, fontSize);
    }
}
