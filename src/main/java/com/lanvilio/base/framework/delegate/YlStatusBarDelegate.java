/*
 * Sets up edge-to-edge system bars for an activity or fragment, and wraps content views in a
 * layout whose status-bar strip is sized to the platform status bar height. Colors come from the
 * owning YlStatusBarActivity or YlStatusBarFragment: a color resource id wins, then a raw int
 * color, otherwise transparent. The strip color's luminance decides the text mode passed to
 * YlCompatActivity.setStatusBarTextMode, with the theme attribute lanvilioLightStatusBarMode as
 * fallback. mStatusBarView is set only by the two wrapping methods, so until one runs,
 * setStatusBarColor applies just the theme text mode.
 */
package com.lanvilio.base.framework.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.lanvilio.base.R;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.framework.YlStatusBarFragment;

public class YlStatusBarDelegate {
    private final Activity mActivity;
    private View mStatusBarView;
    private YlStatusBarFragment mFragment;

    public YlStatusBarDelegate(YlStatusBarActivity activity) {
        mActivity = activity;
    }

    public YlStatusBarDelegate(YlStatusBarFragment fragment) {
        mFragment = fragment;
        // mActivity is final and captured once here, so the delegate must be built while the
        // fragment already has an activity; a null here makes later window and resource calls
        // fail.
        mActivity = fragment.getActivity();
    }

    /**
     * When false, setSystemBar leaves the window alone and both wrapping methods return the given
     * view unwrapped; it only matters if set before those calls.
     */
    private boolean isCreateBar = true;

    @SuppressWarnings("unused")
    public void setCreateBar(boolean createBar) {
        isCreateBar = createBar;
    }

    @SuppressWarnings("unused")
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onBeforeCreate() {
        setSystemBar();
    }

    /**
     * 为内容View添加状态栏
     * @param view Fragment内容View
     * @return 带状态栏的View
     */
    public View onCreateView(View view) {
        if (!isCreateBar) {
            return view;
        }
        // Inflated without a parent, so the wrapper gets its layout params from whoever later adds
        // it.
        ViewGroup statusBarWrapper = (ViewGroup) LayoutInflater.from(mActivity)
                .inflate(R.layout.bs_activity_status_bar, null, false);
        mStatusBarView = statusBarWrapper.findViewById(R.id.status_bar);
        if (mStatusBarView != null) {
            // Here the color and text mode are applied only when the layout has a strip;
            // setStatusBarView applies them either way.
            int statusBarColor = getStatusBarColorInt();
            setStatusBarColor(statusBarColor);
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            // A height of 0 means the platform lookup failed, so the strip keeps the height from
            // its layout.
            if (statusBarHeight > 0) {
                layoutParams.height = statusBarHeight;
                mStatusBarView.setLayoutParams(layoutParams);
            }
        }
        // Content fills the wrapper; the strip stands in for the area the fullscreen layout flags
        // let content draw under.
        statusBarWrapper.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return statusBarWrapper;
    }

    /**
     * 沉浸式状态栏
     */
    private void setSystemBar() {
        if (!isCreateBar) {
            return;
        }

        Window window = mActivity.getWindow();
        // Clearing translucency and enabling bar-background drawing is what lets setStatusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int flag = mActivity.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // 状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);
        int vis;
        // The mapping is inverted: a true theme attribute clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
        // and false sets it.
        if (isLightStatusBarMode()) {
            vis = flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * A nonzero navigation color is applied, and its luminance replaces the theme attribute in
     * choosing light navigation icons. For example, 0xFFFFFFFF has luminance 1.0 and sets the
     * flag. The flag is only touched on API 26 and up.
     */
    public void setNavigationBarColor() {
        Window window = mActivity.getWindow();
        boolean lightStatusBar = isLightStatusBarMode();
        int vis = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        int navigationBarColor = getNavigationBarColorInt();
        if (navigationBarColor != 0) {
            window.setNavigationBarColor(navigationBarColor);
            lightStatusBar = isLightColor(navigationBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (lightStatusBar) {
                vis = vis | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                vis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    private boolean isLightStatusBarMode() {
        TypedValue value = new TypedValue();
        mActivity.getTheme().resolveAttribute(R.attr.lanvilioLightStatusBarMode, value, true);
        // Boolean coercion yields "true" for any nonzero data; an unresolved attribute leaves data
        // at 0 and reads as "false".
        String mode = TypedValue.coerceToString(TypedValue.TYPE_INT_BOOLEAN, value.data);
        return "true".equalsIgnoreCase(mode);
    }

    /**
     * Same wrapping as onCreateView, but a null view is allowed and yields the wrapper holding
     * only the strip.
     */
    public View setStatusBarView(View view) {
        if (!isCreateBar) {
            return view;
        }
        ViewGroup statusBarWrapper = (ViewGroup) LayoutInflater.from(mActivity)
                .inflate(R.layout.bs_activity_status_bar, null, false);
        mStatusBarView = statusBarWrapper.findViewById(R.id.status_bar);
        int statusBarColor = getStatusBarColorInt();
        setStatusBarColor(statusBarColor);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                layoutParams.height = statusBarHeight;
                mStatusBarView.setLayoutParams(layoutParams);
            }
        }
        if (view != null) {
            statusBarWrapper.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return statusBarWrapper;
    }

    public void setStatusBarColor(int statusBarColor) {
        // Transparent (0) or no strip falls back to the theme attribute. Otherwise the strip's
        // luminance picks the mode: 0xFF000000 has luminance 0, so setStatusBarTextMode(true) is
        // called.
        if (statusBarColor != Color.TRANSPARENT && mStatusBarView != null) {
            // mStatusBarView has background
            mStatusBarView.setBackgroundColor(statusBarColor);
            boolean lightColor = isLightColor(statusBarColor);
            if (mActivity instanceof YlCompatActivity) {
                ((YlCompatActivity) mActivity).setStatusBarTextMode(!lightColor);
            }
        } else {
            boolean light = isLightStatusBarMode();
            if (mActivity instanceof YlCompatActivity) {
                ((YlCompatActivity) mActivity).setStatusBarTextMode(!light);
            }
        }
    }

    private int getStatusBarHeight() {
        try {
            // getIdentifier gives 0 when the dimen is absent, and getDimensionPixelSize(0) then
            // throws, which is caught here and reported as 0.
            int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return mActivity.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getStatusBarColorInt() {
        int statusBarResId = getStatusBarColor();
        // A resource id takes precedence; only when it is 0 is the owner's raw int color used.
        if (statusBarResId != 0) {
            return mActivity.getResources().getColor(statusBarResId);
        } else {
            // mFragment is null only for the activity constructor; an owner of neither type gets
            // transparent.
            if (mFragment == null && mActivity instanceof YlStatusBarActivity) {
                return ((YlStatusBarActivity) mActivity).getStatusBarBackgroundColorInt();
            } else if (mFragment instanceof YlStatusBarFragment) {
                return mFragment.getStatusBarBackgroundColorInt();
            } else {
                return Color.TRANSPARENT;
            }
        }
    }

    @ColorRes
    protected int getStatusBarColor() {
        if (mFragment == null && mActivity instanceof YlStatusBarActivity) {
            return ((YlStatusBarActivity) mActivity).getStatusBarBackgroundColor();
        } else if (mFragment instanceof YlStatusBarFragment) {
            return mFragment.getStatusBarBackgroundColor();
        } else {
            // Color.TRANSPARENT is 0, so callers read this as no resource id and fall through to
            // the int color.
            return Color.TRANSPARENT;
        }
    }

    private int getNavigationBarColorInt() {
        int statusBarResId = getNavigationBarColor();
        if (statusBarResId != 0) {
            return mActivity.getResources().getColor(statusBarResId);
        } else {
            if (mFragment == null && mActivity instanceof YlStatusBarActivity) {
                return ((YlStatusBarActivity) mActivity).getNavigationBarColorInt();
            } else if (mFragment instanceof YlStatusBarFragment) {
                return mFragment.getNavigationBarColorInt();
            } else {
                return Color.TRANSPARENT;
            }
        }
    }

    @ColorRes
    protected int getNavigationBarColor() {
        if (mFragment == null && mActivity instanceof YlStatusBarActivity) {
            return ((YlStatusBarActivity) mActivity).getNavigationBarColor();
        } else if (mFragment instanceof YlStatusBarFragment) {
            return mFragment.getNavigationBarColor();
        } else {
            return Color.TRANSPARENT;
        }
    }

    private boolean isLightColor(int color) {
        double calculateLuminance = ColorUtils.calculateLuminance(color);
        // A relative-luminance threshold of 0.5; mid-grey 0xFF808080 gives about 0.22, so it
        // counts as dark.
        return calculateLuminance >= 0.5;
    }

    public View getStatusBarView() {
        return mStatusBarView;
    }
}
