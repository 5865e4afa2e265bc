/*
 * Adds the status bar delegate to YlCompatFragment. The delegate is prepared when the host is
 * attached, and it then wraps the view that the base class inflates. It is built lazily in the
 * same way as the fragment delegate.
 */
package com.lanvilio.base.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.DelegateFactory;
import com.lanvilio.base.R;
import com.lanvilio.base.framework.delegate.YlStatusBarDelegate;

public abstract class YlStatusBarFragment<D> extends YlCompatFragment<D> {
    private YlStatusBarDelegate mStatusBarDelegate;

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
    protected void onAttachActivity(Activity activity) {
        super.onAttachActivity(activity);
        // Runs after the base class has stored the host, so it runs before the fragment's
        // onCreate.
        getStatusBarDelegate().onBeforeCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutResID first. The delegate is then told whether to
        // create a bar and colours the navigation bar unconditionally, and it may return a
        // wrapping view that becomes the fragment's root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        YlStatusBarDelegate statusBarDelegate = getStatusBarDelegate();
        statusBarDelegate.setCreateBar(isCreateStatusBar());
        getStatusBarDelegate().setNavigationBarColor();
        view = statusBarDelegate.onCreateView(view);
        return view;
    }

    protected boolean isCreateStatusBar() {
        return true;
    }

    public int getStatusBarBackgroundColorInt() {
        return 0;
    }

    public int getStatusBarBackgroundColor() {
        return 0;
    }

    public int getNavigationBarColor() {
        //设置底部导航条背景颜色
        return R.color.bs_navigation_bar;
    }

    public int getNavigationBarColorInt() {
        return 0;
    }
}
