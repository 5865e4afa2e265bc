/*
 * Tracks the current skin file path and pushes skin and theme changes to every live activity. The
 * constructor registers an ActivityLifecycle with the Application. Each activity created while
 * skinning is enabled gets a YlResource built from the current path, swapped into
 * AppCompatActivity's mResources, and a SkinLayoutInflaterFactory installed as its inflater's
 * mFactory2 and added as an observer. applySKin updates the path, refreshes each activity's
 * YlResource and then notifies observers, so the factories apply the skin again to their recorded
 * views. Theme changes recreate the tracked activities instead.
 */
package com.lanvilio.base.surface;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.surface.resource.YlResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Observable;

class SurfaceManagerImpl extends Observable {
    private final ActivityLifecycle mActivityLifecycle;
    private final Application mApp;
    /**
     * Null until the first change, and an empty string means no external skin. getSkinPath reports
     * both as "".
     */
    private String mSkinPath;

    public SurfaceManagerImpl(Application context) {
        mApp = context;
        mActivityLifecycle = new ActivityLifecycle(this);
        mApp.registerActivityLifecycleCallbacks(mActivityLifecycle);
    }

    /**
     * Returns true only when the path changed and was adopted. With mSkinPath null, applySKin("")
     * does not match, takes the empty branch and stores ""; a second identical call then returns
     * false.
     */
    public boolean applySKin(String path) {
        if (TextUtils.equals(path, mSkinPath)) {
            // 皮肤没有发生变化
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            mSkinPath = "";
            mActivityLifecycle.applyChanged();
            // java.util.Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(null);
            return true;
        }

        // A missing or unreadable file leaves the state unchanged, and the method returns false.
        if (isFileExisted(path)) {
            Resources resources = mApp.getResources();
            String skinPath = path;
            try {
                //换肤核心YlResource，实现外部皮肤资源加载
                YlResource skinResource = new YlResource(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration(),
                        skinPath, mApp);
                // The path is stored only after YlResource construction succeeds. It is stored
                // before applyChanged, which reads mSkinPath to refresh each activity.
                mSkinPath = path;

                mActivityLifecycle.applyChanged();
                setChanged();
                notifyObservers(null);
                return true;
            } catch (Exception e) {
                // On failure the old path stays in effect, and the method returns false.
                YLog.i("YlSurfaceManager", Log.getStackTraceString(e.getCause()));
            }
        }

        return false;
    }

    /**
     * The given activity is left out of recreation.
     */
    void applyThemeChange(Activity currentActivity) {
        mActivityLifecycle.applyThemeChanged(currentActivity);
    }

    /**
     * Recreates every tracked activity.
     */
    public void applyThemeChange() {
        mActivityLifecycle.applyThemeChanged(null);
    }

    public String getSkinPath() {
        if (TextUtils.isEmpty(mSkinPath)) {
            return "";
        }
        return mSkinPath;
    }

    private boolean isFileExisted(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return (file.exists() && file.canRead());
    }

    class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        private ArrayMap<Activity, SkinLayoutInflaterFactory> mLayoutInflaterFactories = new ArrayMap<>();
        /**
         * Holds every created activity, with null when skinning was disabled at creation. Theme
         * changes therefore still reach that activity, while applyChanged skips it.
         */
        private ArrayMap<Activity, YlResource> mResourceList = new ArrayMap<>();
        private Observable mObservable;

        public ActivityLifecycle(Observable observable) {
            mObservable = observable;
        }

        /**
         * Recreates each tracked activity except currentActivity; null means every tracked
         * activity is recreated.
         */
        public void applyThemeChanged(Activity currentActivity) {
            YLog.i("SurfaceManagerImpl", "applyThemeChanged with activity:" + (currentActivity != null));
            for (Activity activity : mResourceList.keySet()) {
                if (null == currentActivity || activity != currentActivity) {
                    activity.recreate();
                }
            }
        }

        /**
         * Refreshes each activity's skin resources with the current path. An exception from one of
         * them ends the rest of the loop.
         */
        public void applyChanged() {
            try {
                for(YlResource skinResource : mResourceList.values()) {
                    if (skinResource == null) continue;
                    skinResource.refreshSkinResource(mSkinPath, mApp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Skinning is decided once per activity, at creation. An activity created while
            // skinning is disabled never gets a factory, even if skinning is enabled later.
            if(YlSurfaceManager.getInstance().isEnableSkin()) {
                long start = System.currentTimeMillis();
                SkinLayoutInflaterFactory factory = new SkinLayoutInflaterFactory(activity);//皮肤换肤工厂
                try {
                    Resources resources = activity.getResources();//宿主的Resources
                    // Built with the current path, so an activity opened after a switch starts
                    // with the active skin.
                    YlResource skinResource = new YlResource(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration(),
                            mSkinPath, activity);
                    // If the activity is not an AppCompatActivity, or the reflection fails, the
                    // exception is caught and the remaining steps, including installing the
                    // factory, are skipped.
                    Field resourcesField = AppCompatActivity.class.getDeclaredField("mResources");//拿到mResources 替换掉系统的
                    resourcesField.setAccessible(true);
                    resourcesField.set(activity, skinResource);
                    mResourceList.put(activity, skinResource);

                    Field factoryField = LayoutInflater.class.getDeclaredField("mFactory2");
                    factoryField.setAccessible(true);
                    //在布局加载之前，把LayoutInflater的mFactory2替换成换肤工厂
                    factoryField.set(LayoutInflater.from(activity), factory);
                    mLayoutInflaterFactories.put(activity, factory);//宿主销毁时移除
                    // Registering the factory lets the notification from applySKin reach this
                    // activity's recorded views.
                    mObservable.addObserver(factory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long cost = System.currentTimeMillis() - start;
                YLog.d("YlSurfaceManager", "onActivityCreated cost time:" + cost);
            }else {
                mResourceList.put(activity, null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops both entries and unregisters the factory, so a destroyed activity is neither
            // recreated nor given a new skin.
            mResourceList.remove(activity);
            SkinLayoutInflaterFactory factory = mLayoutInflaterFactories.remove(activity);
            if(factory != null) {
                factory.destroy();
                mObservable.deleteObserver(factory);
            }
        }
    }
}
