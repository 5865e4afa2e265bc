/*
 * Makes every content view of the activity pass through a YlStatusBarDelegate, which may wrap it
 * with a status bar before it is installed and can colour the navigation bar afterwards. The
 * delegate is created lazily and shared: onBeforeCreate informs it first, and onCreateCustom sets
 * whether a bar is created before calling the delegate's onCreate.
 */
package com.lanvilio.base.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.R;
import com.lanvilio.base.framework.delegate.YlStatusBarDelegate;

public abstract class YlStatusBarActivity extends YlCompatActivity {
    private YlStatusBarDelegate mStatusBarDelegate;

    /**
     * Cached after the first call. It comes from DelegateFactory when AppWrapper has an instance,
     * otherwise it is a plain YlStatusBarDelegate.
     */
    public YlStatusBarDelegate getStatusBarDelegate() {
        if (mStatusBarDelegate != null) {
            return mStatusBarDelegate;
        }
        if (AppWrapper.getInstance() != null) {
            mStatusBarDelegate = DelegateFactory.getInstance().getStatusBarDelegate(this);
        }
        if (mStatusBarDelegate == null) {
            mStatusBarDelegate = new YlStatusBarDelegate(this);
        }
        return mStatusBarDelegate;
    }

    @Override
    protected boolean onBeforeCreate(Bundle bundle) {
        getStatusBarDelegate().onBeforeCreate();
        return super.onBeforeCreate(bundle);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        YlStatusBarDelegate statusBarDelegate = getStatusBarDelegate();
        // The bar choice is set before the delegate's onCreate can read it.
        statusBarDelegate.setCreateBar(isCreateStatusBar());
        statusBarDelegate.onCreate(savedInstanceState);
        super.onCreateCustom(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and routed through setContentView(View), so a layout id gets
        // the same wrapping as a view.
        View view = LayoutInflater.from(this).inflate(layoutResID, null, false);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // The navigation bar colour is applied after the content is installed. It is skipped when
        // isSetNavigationBar returns false.
        super.setContentView(getStatusBarDelegate().setStatusBarView(view));
        if (isSetNavigationBar()) {
            getStatusBarDelegate().setNavigationBarColor();
        }
    }

    protected boolean isCreateStatusBar() {
        return true;
    }

    protected View getStatusBarView() {
        return getStatusBarDelegate().getStatusBarView();
    }

    public void setStatusBarColor(int color) {
        getStatusBarDelegate().setStatusBarColor(color);
    }

    public int getStatusBarBackgroundColorInt() {
        return 0;
    }

    public int getStatusBarBackgroundColor() {
        return 0;
    }

    protected boolean isSetNavigationBar() {
        return true;
    }

    public int getNavigationBarColor() {
        //设置底部导航条背景颜色
        return R.color.bs_navigation_bar;
    }

    public int getNavigationBarColorInt() {
        return 0;
    }
}
