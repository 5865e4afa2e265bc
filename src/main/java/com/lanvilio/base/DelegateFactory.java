/*
 * Singleton that hands out framework delegates for activities and fragments. If a custom
 * IFrameworkDelegate was set through setDelegate, every request is forwarded to it; otherwise a
 * new default delegate of the matching type is built around the given activity or fragment. The
 * check runs on each call, so setDelegate only affects delegates requested afterwards.
 */
package com.lanvilio.base;

import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.framework.YlStatusBarFragment;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.framework.YlTitleBarFragment;
import com.lanvilio.base.framework.delegate.IFrameworkDelegate;
import com.lanvilio.base.framework.delegate.YlActivityDelegate;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;
import com.lanvilio.base.framework.delegate.YlStatusBarDelegate;
import com.lanvilio.base.framework.delegate.YlTitleBarDelegate;

/**
 * @desc Delegate 工厂类
 */
public class DelegateFactory implements IFrameworkDelegate {
    private static DelegateFactory mInstance;
    /**
     * Optional override; null means the built-in delegates are created.
     */
    private IFrameworkDelegate mDelegate;

    private DelegateFactory() {}

    /**
     * Lazily creates the instance; synchronized so that two concurrent first calls cannot create
     * two instances.
     */
    public synchronized static DelegateFactory getInstance() {
        if (mInstance == null) {
            mInstance = new DelegateFactory();
        }
        return mInstance;
    }

    /**
     * Not synchronized; passing null restores the default delegates.
     */
    public void setDelegate(IFrameworkDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public YlActivityDelegate getActivityDelegate(YlCompatActivity activity) {
        // Every getter follows this pattern: it returns the override's result as is, even null,
        // and otherwise creates a fresh default on each call.
        if (mDelegate != null) {
            return mDelegate.getActivityDelegate(activity);
        }
        return new YlActivityDelegate(activity);
    }

    @Override
    public YlFragmentDelegate getFragmentDelegate(YlCompatFragment fragment) {
        if (mDelegate != null) {
            return mDelegate.getFragmentDelegate(fragment);
        }
        return new YlFragmentDelegate(fragment);
    }

    @Override
    public YlStatusBarDelegate getStatusBarDelegate(YlStatusBarActivity activity) {
        if (mDelegate != null) {
            return mDelegate.getStatusBarDelegate(activity);
        }
        return new YlStatusBarDelegate(activity);
    }

    /**
     * This overload is chosen when the argument's compile-time type is YlStatusBarFragment.
     */
    @Override
    public YlStatusBarDelegate getStatusBarDelegate(YlStatusBarFragment fragment) {
        if (mDelegate != null) {
            return mDelegate.getStatusBarDelegate(fragment);
        }
        return new YlStatusBarDelegate(fragment);

    }

    @Override
    public YlTitleBarDelegate getTitleBarDelegate(YlTitleBarActivity activity) {
        if (mDelegate != null) {
            return mDelegate.getTitleBarDelegate(activity);
        }
        return new YlTitleBarDelegate(activity);
    }

    @Override
    public YlTitleBarDelegate getTitleBarDelegate(YlTitleBarFragment fragment) {
        if (mDelegate != null) {
            return mDelegate.getTitleBarDelegate(fragment);
        }
        return new YlTitleBarDelegate(fragment);
    }
}
