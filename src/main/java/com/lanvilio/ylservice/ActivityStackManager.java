/*
 * Tracks the app's activities through Application lifecycle callbacks, which init registers. It
 * keeps a stack of every live activity, a stack of those created on the default display, and a
 * stack of default-display activities that are started but not stopped. The started and resumed
 * counts come from two sets that reconcileActivityCounts prunes. When a count changes between zero
 * and non-zero, the back/front and pause/resume callbacks fire. Every lifecycle event is also
 * forwarded to registered IActivityLifecycleListener objects through postEvent. Static helpers
 * bring the app's task to the front or relaunch it, and check usage stats against home launchers
 * to tell whether the home screen is on top.
 */
package com.lanvilio.ylservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.Display;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.debug.monitor.UiMonitor;
import com.lanvilio.base.debug.monitor.UiMonitorService;
import com.lanvilio.ylservice.watermark.WatermarkManager;
import com.lanvilio.ylservice.watermark.WatermarkService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class ActivityStackManager {
    private static final String TAG = "ActivityStackManager";

    // 管理应用下所有Activity的栈
    private final Stack<Activity> mStack = new Stack<>();
    // 管理在主屏幕创建的Activity栈
    private final Stack<Activity> mMainDisplayStack = new Stack<>();
    // 管理在主屏且可见的Activity栈
    private final Stack<Activity> mMainDisplayVisibleStack = new Stack<>();
    // 应用前后台切换回调
    private final List<BackAndFrontCallback> mCallbacks = new ArrayList<>();
    /**
     * Notified only when the resumed count moves from 0 to 1 (onAppResume) or drops to 0
     * (onAppPause), not on each activity.
     */
    private final List<AppPauseCallback> mPauseCallbacks = new ArrayList<>();
    /**
     * Receives every lifecycle event, plus forwarded activity results, through postEvent;
     * registration rejects null and duplicates.
     */
    private final List<IActivityLifecycleListener> mActivityListener = new ArrayList<>();
    // 悬浮窗显示状态
    private boolean mHasFloatWindowShowing = false;
    /**
     * Number of started, not yet stopped activities; it is always set from
     * mStartedActivities.size() or by reconcileActivityCounts, never incremented directly.
     */
    private int mVisibleActivityCount = 0;
    /**
     * Number of resumed, not yet paused activities, kept in step with mResumedActivities the same
     * way.
     */
    private int mResumeActivityCount = 0;
    // Activity计数可能与系统回调存在不一致，保留已启动/已恢复的 Activity 集合用于回填校正。
    private final Set<Activity> mStartedActivities = new HashSet<>();
    /**
     * A HashSet, so a repeated resume of the same activity does not raise the count.
     */
    private final Set<Activity> mResumedActivities = new HashSet<>();

    /**
     * Private so that only Holder creates the single instance.
     */
    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return Holder.sStackManager;
    }

    /**
     * Starts the package's launch intent from the given context; activities already in the stacks
     * are left as they are.
     */
    public static void restartApp(Context context) {
        YLog.i(TAG, "restartApp");
        String PackageName = AppWrapper.getApp().getPackageName();
        Intent Intent = AppWrapper.getApp().getPackageManager()
                .getLaunchIntentForPackage(PackageName);
        context.startActivity(Intent);
    }

    /**
     * The context is only checked for null; the intent is started from the application context,
     * which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void backToFront(Context context, Class<?> activityClass) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(AppWrapper.getApp(), activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppWrapper.getApp().startActivity(intent);
    }

    /**
     * Scans up to 100 running tasks for one whose top activity belongs to this package and moves
     * it to the front; with no match or on an exception it starts activityClass in a new task
     * instead.
     */
    @Deprecated
    private static void deprecatedBackToApp(Context context, Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager
                .getRunningTasks(100);
        try {

            for (ActivityManager.RunningTaskInfo task : tasks) {

                if (task.topActivity.getPackageName().equals(context.getPackageName())) {

                    YLog.i("p--screenCaptureMenu", "backToFront -> by way of moveTaskToFront");
                    activityManager.moveTaskToFront(task.id, 0);
                    return;
                }
            }
        } catch (Exception e) {
            YLog.i("p--screenCaptureMenu", "backToFront -> Exception");
            e.printStackTrace();
        }
        YLog.i("p--screenCaptureMenu", "backToFront -> by way of startActivity");
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Pushes the activity only when it sits on Display.DEFAULT_DISPLAY; from API 30 the display
     * comes from Activity.getDisplay, before that from the window manager's default display.
     */
    private void checkToAddMainDisplayStack(Activity activity) {
        int displayId;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            displayId = activity.getDisplay().getDisplayId();
        } else {
            displayId = activity.getWindowManager().getDefaultDisplay().getDisplayId();
        }

        if (displayId == Display.DEFAULT_DISPLAY) {
            mMainDisplayStack.add(activity);
        }
    }

    /**
     * Fires onMainBackgroundToFront before pushing when the visible main stack is empty, so the
     * first default-display activity to start triggers it and a second one started alongside does
     * not.
     */
    private void checkAddMainVisibleActivity (Activity activity) {
        int displayId = getActivityDisplayId(activity);
        if (displayId == Display.DEFAULT_DISPLAY) {
            if (mMainDisplayVisibleStack.size() == 0) {
                onMainBackgroundToFront();
            }
            mMainDisplayVisibleStack.add(activity);
        }
    }

    //是否在 home 键界面
    public static boolean isInHome(Context context) {
        // If the usage-stats app op is not allowed, it opens the usage access settings with
        // request code 1 and reports false; this branch casts the context to Activity, so callers
        // must pass one.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            ((Activity) context).startActivityForResult(intent, 1);
            return false;
        }

        String currentTopPackageName = getTopApp(context);
        List<String> homePkgs = getHomes(context);
        // The topmost package from the last second must match one of the home launcher packages; a
        // null or empty top package never matches.
        return homePkgs.contains(currentTopPackageName);
    }

    //获取最近 1 秒内最后访问的程序的包名
    public static String getTopApp(Context context) {
        // The method returns null when the usage stats service is unavailable and an empty name
        // when nothing was used in the window.
        UsageStatsManager sUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (sUsageStatsManager != null) {
            long endTime = System.currentTimeMillis();
            // Only packages used within the last 1000 ms are considered.
            long beginTime = endTime - 1000;
            List<UsageStats> stats = sUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            String topActivity = "";


            if ((stats != null) && (!stats.isEmpty())) {
                int j = 0;
                // Picks the entry with the largest last-used time; the strict comparison keeps the
                // earliest index on ties, e.g. times 5, 9, 9 select index 1.
                for (int i = 0; i < stats.size(); i++) {
                    if (stats.get(i).getLastTimeUsed() > stats.get(j).getLastTimeUsed()) {
                        j = i;
                    }
                }
                topActivity = stats.get(j).getPackageName();
            }
            return topActivity;
        }
        return null;
    }

    // 得到所有桌面(Home)应用的包名
    public static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // Lists every activity that answers MAIN with CATEGORY_HOME; a package with several such
        // activities appears more than once.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    public void init(Application app) {
        // Unregistering first lets init be called repeatedly without receiving each lifecycle
        // event twice.
        app.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        // Prunes the started and resumed sets in case they hold stale entries; on a first call
        // both sets are empty and the counts stay 0.
        reconcileActivityCounts();
    }

    /**
     * 获得栈顶Activity
     */
    public Activity getTopActivity() {
        // The stack is ordered by creation, so this is the most recently created live activity,
        // not necessarily the one in front.
        if (mStack.isEmpty()) {
            return null;
        }
        return mStack.lastElement();
    }

    /**
     * Returns the most recently created live activity on the default display, or null when none
     * exists, and logs its simple name.
     */
    public Activity getMainDisplayTopActivity() {
        if (mMainDisplayStack.isEmpty()) {
            return null;
        } else {
            Activity activity = mMainDisplayStack.lastElement();
            if (activity != null) {
                YLog.i(TAG, "getMainDisplayTopActivity: name=" + activity.getClass().getSimpleName());
            } else {
                YLog.i(TAG, "getMainDisplayTopActivity: not found main display activity");
            }
            return activity;
        }
    }

    public List<Activity> getStack() {
        // subList returns a view backed by the stack, so later lifecycle changes show through it,
        // and using the view after the stack changes structurally throws
        // ConcurrentModificationException.
        return mStack.subList(0, mStack.size());
    }

    public List<Activity> getMainStack() {
        return mMainDisplayStack.subList(0, mMainDisplayStack.size());
    }

    public boolean containActivity(Class<? extends Activity> activityClass) {
        for (int i = 0; i < mStack.size(); i++) {
            // Compares exact classes, so an instance of a subclass of activityClass does not
            // count.
            if (mStack.elementAt(i).getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * APP是否退出
     */
    public boolean hasExitApp() {
        // Also true before the first activity is created, since the stack only fills in
        // onActivityCreated.
        return mStack.size() == 0;
    }

    /**
     * APP 是否有可见的Activity
     */
    public boolean hasVisibleActivity() {
        boolean hasVisibleActivity = mVisibleActivityCount > 0;
        YLog.i(TAG, "hasVisibleActivity: " + hasVisibleActivity);
        return hasVisibleActivity;
    }

    /**
     * APP 是否有处于前台的Activity
     */
    public boolean hasResumedActivity() {
        boolean hasResumedActivity = mResumeActivityCount > 0;
        YLog.i(TAG, "hasResumedActivity: " + hasResumedActivity);
        return hasResumedActivity;
    }

    /**
     * 获取前台Activity数量
     */
    public int getResumeActivityCount () {
        YLog.i(TAG, "getResumeActivityCount: " + mResumeActivityCount);
        return mResumeActivityCount;
    }

    /**
     * APP 在主屏是否有可见的Activity
     */
    public boolean hasVisibleMainActivity() {
        // Based on the visible main stack, not on the visible count, so activities on other
        // displays are ignored.
        boolean hasVisibleMainActivity = mMainDisplayVisibleStack.size() > 0;
        YLog.i(TAG, "hasVisibleMainActivity: " + hasVisibleMainActivity);
        return hasVisibleMainActivity;
    }

    /**
     * 通知是否存在悬浮窗
     */
    public void notifyFloatWindowShowing(boolean isShowing) {
        // Only stored for isHasFloatWindowShowing; no other code in this class reads it.
        mHasFloatWindowShowing = isShowing;
    }

    /**
     * 是否存在悬浮窗
     */
    public boolean isHasFloatWindowShowing() {
        return mHasFloatWindowShowing;
    }

    /**
     * APP进入后台
     */
    private void onFrontToBackGround() {
        YLog.i(TAG, "front to backGround");
        // Callbacks run in registration order and null entries are skipped; the list is iterated
        // directly, so a callback must not register or unregister from inside this loop.
        for (BackAndFrontCallback callback : mCallbacks) {
            if (callback != null) {
                callback.onFrontToBackGround();
            }
        }
    }

    /**
     * APP进入前台
     */
    private void onBackGroundToFront() {
        YLog.i(TAG, "backGround to front");
        for (BackAndFrontCallback callback : mCallbacks) {
            if (callback != null) {
                callback.onBackGroundToFront();
            }
        }
    }


    /**
     * Fired from onActivityStopped when the last started default-display activity leaves the
     * visible main stack.
     */
    private void onMainFrontToBackground() {
        YLog.i(TAG, "onMainFrontToBackground");
        for (BackAndFrontCallback callback : mCallbacks) {
            if (callback != null) {
                callback.onMainFrontToBackground();
            }
        }
    }

    /**
     * Fired from checkAddMainVisibleActivity when the visible main stack is about to gain its
     * first entry.
     */
    private void onMainBackgroundToFront() {
        YLog.i(TAG, "onMainBackgroundToFront");
        for (BackAndFrontCallback callback : mCallbacks) {
            if (callback != null) {
                callback.onMainBackgroundToFront();
            }
        }
    }

    private void onAppResume() {
        YLog.i(TAG, "onAppResume");
        for (AppPauseCallback callback : mPauseCallbacks) {
            if (callback != null) {
                callback.onAppResume();
            }
        }
    }

    private void onAppPause() {
        YLog.i(TAG, "onAppPause");
        for (AppPauseCallback callback : mPauseCallbacks) {
            if (callback != null) {
                callback.onAppPause();
            }
        }
    }

    /**
     * 其它组件或类可注册此结果
     */
    public void registerBackAndFrontCallback(BackAndFrontCallback callback) {
        // Deduplicates by equals; a null callback can be added once and is then skipped during
        // dispatch.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterBackAndFrontCallback(BackAndFrontCallback callback) {
        mCallbacks.remove(callback);
    }

    public void registerAppPauseCallback(AppPauseCallback callback) {
        if (!mPauseCallbacks.contains(callback)) {
            mPauseCallbacks.add(callback);
        }
    }

    public void unregisterAppPauseCallback(AppPauseCallback callback) {
        mPauseCallbacks.remove(callback);
    }

    public void registerActivityLifecycleListener(IActivityLifecycleListener listener) {
        if (listener != null && !mActivityListener.contains(listener)) {
            mActivityListener.add(listener);
        }
    }

    public void unRegisterActivityLifecycleListener(IActivityLifecycleListener listener) {
        if (listener != null) {
            mActivityListener.remove(listener);
        }
    }

    /**
     * ActivityLifecycleCallbacks carries no result event, so listeners only see results when an
     * activity calls this method itself.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        postEvent(listener -> listener.onActivityResult(activity, requestCode, resultCode, data));
    }

    /**
     * Handed to UiMonitorService on every activity start, so a listener set later takes effect at
     * the next start.
     */
    private UiMonitor.UiMonitorListener monitorListener;
    private final Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {

            // Every created activity is pushed here, whatever its display.
            mStack.add(activity);
            checkToAddMainDisplayStack(activity);

            YLog.i(TAG, "[onActivityCreated]:" + getActivityInfo(activity)
                    + " StackSize: " + mStack.size() + ", MainStackSize: " + mMainDisplayStack.size());


            postEvent(listener -> listener.onActivityCreated(activity, savedInstanceState));


        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Prune destroyed entries before taking preCount. A stale entry whose stop never
            // arrived would otherwise keep the count above zero and suppress onBackGroundToFront.
            reconcileActivityCounts();
            YLog.i(TAG, "[onActivityStarted]:" + getActivityInfo(activity));
            // The previous count is read after pruning, so it reflects only live started
            // activities.
            int preCount = mVisibleActivityCount;

            // A started activity counts once; a repeated start of the same activity leaves the
            // count unchanged.
            mStartedActivities.add(activity);
            mVisibleActivityCount = mStartedActivities.size();

            checkAddMainVisibleActivity(activity);

            YLog.i(TAG, "[onActivityStarted]:" + getActivityInfo(activity) + ", mVisibleActivityCount:" + mVisibleActivityCount + ", mMainVisibleActivityCount:" + mMainDisplayVisibleStack.size());

            // Example: with no started activity, the first start sees preCount 0 and fires
            // onBackGroundToFront; a second start sees 1 and fires nothing.
            if (preCount == 0) {
                onBackGroundToFront();
            }

            UiMonitorService.setMonitorListener(monitorListener);
            // Runs on every activity start, with a log directory under the starting activity's
            // cache directory.
            UiMonitorService.start(activity.getApplicationContext(), activity.getCacheDir() + "/log/");
            postEvent(listener -> listener.onActivityStarted(activity));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            reconcileActivityCounts();
            int preCount = mResumeActivityCount;

            mResumedActivities.add(activity);
            mResumeActivityCount = mResumedActivities.size();
            YLog.i(TAG, "[onActivityResumed]:" + getActivityInfo(activity) + ", mResumeActivityCount:" + mResumeActivityCount);
            // Only a move from 0 to 1 resumed activities fires onAppResume; moving between resumed
            // activities keeps the count above zero.
            if (preCount == 0) {
                onAppResume();
            }
            // The screen in front shows the engine's watermark config as it is now.
            WatermarkManager.getInstance().refreshWatermark(activity, WatermarkService.getInstance().getWatermarkConfig());
            postEvent(listener -> listener.onActivityResumed(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Unlike start and resume, no pruning runs here, so the count falls by one only if
            // this activity was in the set.
            mResumedActivities.remove(activity);
            mResumeActivityCount = mResumedActivities.size();
            YLog.i(TAG, "[onActivityPaused]:" + getActivityInfo(activity) + ", mResumeActivityCount:" + mResumeActivityCount);
            if (mResumeActivityCount == 0) {
                onAppPause();
            }

            postEvent(listener -> listener.onActivityPaused(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            YLog.i(TAG, "[onActivityStopped]:" + getActivityInfo(activity));

            mStartedActivities.remove(activity);
            mVisibleActivityCount = mStartedActivities.size();
            // The main-background callback fires only when this stop empties a non-empty visible
            // main stack, e.g. [A] with A stopping; stopping an activity that was never in the
            // stack leaves its size unchanged.
            if (mMainDisplayVisibleStack.size() > 0)
            {
                mMainDisplayVisibleStack.remove(activity);
                if (mMainDisplayVisibleStack.size() == 0) {
                    onMainFrontToBackground();
                }
            }
            YLog.i(TAG, "[onActivityStopped]:" + getActivityInfo(activity) + ", mVisibleActivityCount:" + mVisibleActivityCount + ", mMainVisibleActivityCount:" + mMainDisplayVisibleStack.size());
            // Fires on each stop that leaves no started activity.
            if (mVisibleActivityCount == 0) {
                onFrontToBackGround();
            }
            postEvent(listener -> listener.onActivityStopped(activity));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            YLog.i(TAG, "[onActivitySaveInstanceState] getActivityInfo: " + getActivityInfo(activity));

            postEvent(listener -> listener.onActivitySaveInstanceState(activity, outState));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the activity from both stacks and both sets and recomputes the counts, but
            // fires no back/front or pause callbacks even if a count reaches zero.
            mStack.remove(activity);
            mMainDisplayStack.remove(activity);
            mStartedActivities.remove(activity);
            mResumedActivities.remove(activity);
            mVisibleActivityCount = mStartedActivities.size();
            mResumeActivityCount = mResumedActivities.size();
            YLog.i(TAG, "[onActivityDestroyed] getActivityInfo: " + getActivityInfo(activity) + " StackSize: " + mStack.size());

            postEvent(listener -> listener.onActivityDestroyed(activity));
        }
    };

    /**
     * Applies one lifecycle call to each non-null listener, in registration order.
     */
    private void postEvent(Function function) {
        for (IActivityLifecycleListener listener : mActivityListener) {
            if (listener != null) {
                function.doSomething(listener);
            }
        }
    }

    /**
     * Drops null and destroyed activities from the started set, and null and finishing activities
     * from the resumed set, then recomputes both counts from what is left. Example: the visible
     * count is 2 and one started activity is destroyed, so the count becomes 1 and a warning is
     * logged.
     */
    private void reconcileActivityCounts() {
        int visibleCount = 0;
        Iterator<Activity> startedIterator = mStartedActivities.iterator();
        while (startedIterator.hasNext()) {
            Activity activity = startedIterator.next();
            if (activity == null || activity.isDestroyed()) {
                startedIterator.remove();
            } else {
                visibleCount++;
            }
        }

        int resumeCount = 0;
        Iterator<Activity> resumedIterator = mResumedActivities.iterator();
        while (resumedIterator.hasNext()) {
            Activity activity = resumedIterator.next();
            if (activity == null || activity.isFinishing()) {
                resumedIterator.remove();
            } else {
                resumeCount++;
            }
        }

        // The counts are overwritten, with a warning, only when they differ from the surviving
        // entries.
        if (mVisibleActivityCount != visibleCount) {
            YLog.w(TAG, "reconcileActivityCounts: mVisibleActivityCount corrected from "
                    + mVisibleActivityCount + " to " + visibleCount);
            mVisibleActivityCount = visibleCount;
        }
        if (mResumeActivityCount != resumeCount) {
            YLog.w(TAG, "reconcileActivityCounts: mResumeActivityCount corrected from "
                    + mResumeActivityCount + " to " + resumeCount);
            mResumeActivityCount = resumeCount;
        }
    }

    /**
     * Same API split as checkToAddMainDisplayStack: Activity.getDisplay from API 30, the window
     * manager's default display before it.
     */
    private int getActivityDisplayId(Activity activity) {
        int displayId;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            displayId = activity.getDisplay().getDisplayId();
        } else {
            displayId = activity.getWindowManager().getDefaultDisplay().getDisplayId();
        }
        return displayId;
    }

    private String getActivityInfo(Activity activity) {
        if (activity == null || activity.getClass() == null) {
            YLog.e(TAG, "getActivityInfo fail");
            return "";
        }

        int displayId = getActivityDisplayId(activity);
        return activity.getClass().getSimpleName() + "(" + displayId + ")@" + Integer.toHexString(activity.hashCode());
    }

    /**
     * The JVM initialises Holder on the first getInstance call, so the instance is built once, and
     * only then.
     */
    private static class Holder {
        private static final ActivityStackManager sStackManager = new ActivityStackManager();
    }

    /**
     * Moves the first running task whose top activity is in this package to the front, skipping
     * tasks with no top activity; when none matches or the lookup throws, it falls through to
     * restartApp.
     */
    public static void moveAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager
                .getRunningTasks(Integer.MAX_VALUE);

        try {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                ComponentName topActivity = task.topActivity;
                if (topActivity == null) {
                    continue;
                }

                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    // 将该应用的任务置于前台
                    activityManager.moveTaskToFront(task.id, 0);
                    YLog.i(TAG, "[moveAppToFront] moveTaskToFront");
                    return;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "[moveAppToFront] error = " + e);
        }
        restartApp(context);
    }

    /**
     * 前后台切换回调接口
     */
    public interface BackAndFrontCallback {
        /**
         * 应用由前台进入后台
         */
        void onFrontToBackGround();

        /**
         * 应用由后台进入前台
         */
        void onBackGroundToFront();

        /**
         * 应用由主屏前台进入后台
         */
        default void onMainFrontToBackground() {
        }

        /**
         * 应用由主屏后台进入前台
         */
        default void onMainBackgroundToFront() {
        }
    }

    /**
     * Driven by the resumed count, unlike BackAndFrontCallback, which follows the started count.
     */
    public interface AppPauseCallback {
        /**
         * 应用由前台进入后台
         */
        void onAppPause();

        /**
         * 应用由后台进入前台
         */
        void onAppResume();
    }

    public void setUiMonitorListener(UiMonitor.UiMonitorListener monitorListener) {
        this.monitorListener = monitorListener;
    }

    /**
     * Lets postEvent take each lifecycle call as a lambda and apply it to one listener at a time.
     */
    private interface Function {
        void doSomething(IActivityLifecycleListener listener);
    }
}
