/*
 * Carries the shared behaviour of a YlCompatActivity, which calls these lifecycle, touch, key and
 * permission hooks. Most hooks only log, but some keep state. onCreate may register the activity
 * in a static map of weak references that finishAll walks, and onDestroy removes that entry.
 * onResume records a static weak reference to the most recently resumed activity, and onDestroy
 * clears it only if it still points at this activity. Touch events pass through an
 * auto-hide-keyboard helper and then a TouchEventHelper. Permission results go through a
 * PermissionHelper whose callbacks return to the activity. switchFragment hides and shows
 * fragments inside one container and tracks the current one.
 */
package com.lanvilio.base.framework.delegate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YLActivityTouchListener;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.AutoHideIMEHelper;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.TouchEventHelper;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.watermark.IWatermarkShow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class YlActivityDelegate implements PermissionHelper.OnApplyPermissionListener, IWatermarkShow {
  protected YlCompatActivity mActivity;
  /**
   * Static, so it is shared by all delegates. The key is this delegate's toString(), which
   * onDestroy uses to find and remove the entry. Weak values do not keep a finished activity in
   * memory.
   */
  private static final Map<String, WeakReference<Activity>> mActivityStack = new HashMap<>();
  /**
   * True from onResume until onPause.
   */
  private boolean isVisible = false;
  /**
   * After onDestroy it is marked released and set to null, so getReleasable then returns null.
   */
  private CallBack.Releasable mReleasable = new CallBack.Releasable();
  /**
   * Created in onCreate, or earlier on demand by getPermissionHelper.
   */
  private PermissionHelper mPermissionHelper;
  // Auto hide keyboard when touch other places than editView
  private final AutoHideIMEHelper mAutoHideIMEHelper;
  /**
   * Static and shared by all delegates; it always holds the activity of whichever delegate ran
   * onResume last.
   */
  private static WeakReference<YlCompatActivity> mTopActivity;
  protected final TouchEventHelper mTouchEventHelper;
  /**
   * Last fragment passed to switchFragment or setCurrentFragment; switchFragment hides it when
   * another fragment is switched in.
   */
  private YlCompatFragment mCurrentFragment;

  /**
   * Only stored and returned here; isLockFontScale does not read it.
   */
  private float mLockFontScale = 1f;

  /**
   * The IME helper is enabled from construction, so touch dispatch may hide the keyboard before
   * onCreate runs; the PermissionHelper is created later.
   */
  public YlActivityDelegate(YlCompatActivity activity) {
    this.mActivity = activity;
    mAutoHideIMEHelper = new AutoHideIMEHelper(activity);
    mAutoHideIMEHelper.setEnabled(true);
    mTouchEventHelper = new TouchEventHelper();
  }

  public CallBack.Releasable getReleasable() {
    return mReleasable;
  }

  private boolean mShowWatermark;

  @Override
  public boolean isShowWatermark() {
    return mShowWatermark;
  }

  @Override
  public void setShowWatermark(boolean isShowWatermark) {
    mShowWatermark = isShowWatermark;
  }

  protected void printLog(String content) {
    YLog.i("YlActivityDelegate", mActivity.toString() + " " + content);
  }

  public synchronized void registerActivityTouchListener(YLActivityTouchListener touchListener) {
    if (mTouchEventHelper != null) {
      mTouchEventHelper.registerActivityTouchListener(touchListener);
    }
  }

  public synchronized void unRegisterActivityTouchListener(YLActivityTouchListener touchListener) {
    if (mTouchEventHelper != null) {
      mTouchEventHelper.unRegisterActivityTouchListener(touchListener);
    }
  }

  /**
   * Drops the activity and fragment references when the delegate is finalized.
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    mActivity = null;
    mCurrentFragment = null;
  }

  public float getLockFontScale() {
    return mLockFontScale;
  }

  public void setLockFontScale(float lockFontScale) {
    this.mLockFontScale = lockFontScale;
  }

  /**
   * Registration depends on the owning activity's isAttachActivityStack, but the weak reference
   * stored is to the activity argument.
   */
  public void onCreate(YlCompatActivity activity) {
    printLog("onCreate");
    if (mActivity.isAttachActivityStack()) {
      mActivityStack.put(this.toString(), new WeakReference<Activity>(activity));
    }
    mPermissionHelper = new PermissionHelper(activity);
    mPermissionHelper.setOnApplyPermissionListener(this);
  }

  /**
   * Returns false in this class.
   */
  public boolean beforeCreate(Bundle savedInstanceState) {
    return false;
  }

  /**
   * Returns false here whatever value setLockFontScale stored.
   */
  public boolean isLockFontScale() {
    return false;
  }

  public void onViewCreate(View view) {
    printLog("onViewCreate");
  }

  public void onContentChanged() {
    printLog("onContentChanged");
  }

  public void onAttachFragment(Fragment fragment) {
    printLog("onAttachFragment " + fragment.toString());
  }

  public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
    printLog("onAttachFragment " + fragment.toString());
  }

  public void onStart() {
    printLog("onStart");
  }

  /**
   * Clears the previous weak reference before replacing it, so getTopActivity reports whichever
   * activity resumed most recently.
   */
  public void onResume() {
    printLog("onResume");
    isVisible = true;
    if (mTopActivity != null) {
      mTopActivity.clear();
      mTopActivity = null;
    }
    mTopActivity = new WeakReference<YlCompatActivity>(mActivity);
  }

  public void onAttachedToWindow() {
    printLog("onAttachedToWindow");
  }

  public void onPause() {
    printLog("onPause");
    isVisible = false;
  }

  public void onStop() {
    printLog("onStop");
  }

  /**
   * Clears and removes this delegate's registry entry. The top-activity reference is cleared only
   * when it still points at this activity, so if activity B resumed after A, destroying A leaves B
   * as top. The releasable and touch helper are released afterwards.
   */
  public void onDestroy() {
    final String key = this.toString();
    if (mActivityStack.containsKey(key)) {
      final WeakReference<Activity> value = mActivityStack.get(key);
      if (value != null) {
        value.clear();
      }
      mActivityStack.remove(key);
    }
    if (mTopActivity != null && mActivity == mTopActivity.get()) {
      mTopActivity.clear();
      mTopActivity = null;
    }

    if (mReleasable != null) {
      mReleasable.setRelease(true);
      mReleasable = null;
    }
    if (mTouchEventHelper != null) {
      mTouchEventHelper.release();
    }
    printLog("onDestroy");
  }

  public void onDetachedFromWindow() {
    printLog("onDetachedFromWindow");
  }

  public void onRestart() {
    printLog("onRestart");
  }

  /**
   * The PermissionHelper sees the result first, then ActivityStackManager receives it together
   * with the owning activity.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    printLog("onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + "data=" + (data == null ? "null" : data.toString()));
    if (mPermissionHelper != null) {
      mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }
    ActivityStackManager.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
  }

  public void onNewIntent(Intent intent) {
    printLog("onNewIntent");
  }

  public void onSaveInstanceState(Bundle savedInstanceState) {
    printLog("onSaveInstanceState");
  }

  public void onRestoreInstanceState(Bundle savedInstanceState) {
    printLog("onRestoreInstanceState");
  }

  public void onConfigurationChanged(Configuration newConfig) {
    printLog("onConfigurationChanged");
  }

  public void onLowMemory() {
    printLog("onLowMemory");
  }

  public void onBackPressed() {
    printLog("onBackPressed");
  }


  /**
   * Both helpers run on every event, because |= does not short-circuit, and the result is true if
   * either consumed the event. If the touch helper throws, the exception is logged and the IME
   * helper's result is still returned.
   */
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean result = false;
    try {
      if (mAutoHideIMEHelper != null) {
        result = mAutoHideIMEHelper.dispatchTouchEvent(ev);
      }
      if (mTouchEventHelper != null) {
        result |= mTouchEventHelper.dispatchTouchEvent(ev);
      }
    } catch (Exception e) {
      YLog.e("YlActivityDelegate", "dispatchTouchEvent", e);
    }
    return result;
  }

  /**
   * With no touch helper, multiple clicks are allowed.
   */
  public boolean allowMultiClick() {
    if (mTouchEventHelper != null) {
      return mTouchEventHelper.allowMultiClick();
    }
    return true;
  }

  /**
   * Exceptions from the helper are logged and the event is reported as not consumed.
   */
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = false;
    try {
      if (mTouchEventHelper != null) {
        result = mTouchEventHelper.onTouchEvent(event);
      }
    } catch (Exception e) {
      YLog.e("YlActivityDelegate", "onTouchEvent", e);
    }
    return result;
  }

  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean result = false;
    try {
      if (mTouchEventHelper != null) {
        result = mTouchEventHelper.dispatchKeyEvent(event);
      }
    } catch (Exception e) {
      YLog.e("YlActivityDelegate", "dispatchKeyEvent", e);
    }
    return result;
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (mPermissionHelper != null) {
      mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * These PermissionHelper callbacks are forwarded straight to the owning activity.
   */
  @Override
  public void onAfterApplyAllPermission() {
    mActivity.onAfterApplyAllPermission();
  }

  @Override
  public void onAfterApplyPermission(String permission) {
    mActivity.onAfterApplyPermission(permission);

  }

  @Override
  public void onAfterApplyAllPermissionFail() {
    mActivity.onAfterApplyAllPermissionFail();
  }


  /**
   * Builds and wires a helper when called before onCreate; onCreate later creates a new one and
   * replaces it.
   */
  public PermissionHelper getPermissionHelper() {
    if (mPermissionHelper == null) {
      mPermissionHelper = new PermissionHelper(mActivity);
      mPermissionHelper.setOnApplyPermissionListener(this);
    }
    return mPermissionHelper;
  }

  public TouchEventHelper getTouchEventHelper() {
    return mTouchEventHelper;
  }

  /**
   * Finishes every registered activity that has not been garbage-collected; entries whose referent
   * is gone are skipped.
   */
  public static void finishAll() {
    for (String key : mActivityStack.keySet()) {
      WeakReference<Activity> entry = mActivityStack.get(key);
      if (entry != null && entry.get() != null) {
        entry.get().finish();
      }
    }
  }

  /**
   * 设置当前Activity状态栏文字颜色模式
   *
   * @param isDrakMode true 白色文字，false 暗黑色文字
   */
  public void setStatusBarTextMode(boolean isDrakMode) {
    // Reads the current flags and changes only the light-status-bar bit, so other system UI flags
    // are kept. For example, flags 0 with isDrakMode false become 0x2000 (dark text), and with
    // true the bit is cleared (light text).
    int uiFlags = mActivity.getWindow().getDecorView().getSystemUiVisibility();
    int newUiFlags;
    if (!isDrakMode) {
      // dark status bar text
      newUiFlags = uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      // light status bar text
      newUiFlags = uiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    mActivity.getWindow().getDecorView().setSystemUiVisibility(newUiFlags);
  }

  public boolean isVisible() {
    return isVisible;
  }

  /**
   * 自动隐藏软键盘有效时添加需要忽略的Layout ID
   */
  public void addIgnoreViewId(int id) {
    mAutoHideIMEHelper.addIgnoreViewId(id);
  }

  /**
   * 移除不需要自动隐藏软键盘的Layout ID
   */
  public void removeIgnoreViewId(int id) {
    mAutoHideIMEHelper.removeIgnoreViewId(id);
  }

  /**
   * 是否在忽略的Layout之内，在之内不自动隐藏
   */
  public boolean isTouchedIgnoreView(MotionEvent event) {
    return mAutoHideIMEHelper.isTouchedIgnoreView(event);
  }

  public AutoHideIMEHelper getAutoHideIMEHelper() {
    return mAutoHideIMEHelper;
  }

  public YlCompatActivity getActivity() {
    return mActivity;
  }

  /**
   * 切换Container中Fragment
   */
  public void switchFragment(int containerViewId, YlCompatFragment fragment) {
    // A null fragment is ignored and mCurrentFragment stays unchanged.
    if (fragment == null) return;
    FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
    // Hides any other visible fragment whose container id matches, except the target and the
    // tracked current fragment, which the branches below handle.
    for (androidx.fragment.app.Fragment added : mActivity.getSupportFragmentManager().getFragments()) {
      if (added != null && added != fragment && added != mCurrentFragment
          && added.getId() == containerViewId && !added.isHidden()) {
        transaction.hide(added);
      }
    }
    if (!fragment.isAdded()) { // 先判断是否被add过
      if (mCurrentFragment != null) {
        // Adding to the back stack lets back navigation reverse this hide-and-add or hide-and-show
        // step.
        transaction.hide(mCurrentFragment).addToBackStack(null);
      }
      // 隐藏当前的fragment，add下一个到Activity中
      transaction.add(containerViewId, fragment).commitAllowingStateLoss();
    } else {
      if (mCurrentFragment != null) {
        transaction.hide(mCurrentFragment).addToBackStack(null);
      }
      transaction.show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
    }
    // Updated right after commit is requested, not when the transaction has run.
    mCurrentFragment = fragment;
  }

  public YlCompatFragment getCurrentFragment() {
    return mCurrentFragment;
  }

  public void setCurrentFragment(YlCompatFragment currentFragment) {
    mCurrentFragment = currentFragment;
  }

  /**
   *
   * @return 当前最后位于前台或在进入切换于后台的Activity
   */
  public static YlCompatActivity getTopActivity() {
    // Returns null when no delegate has resumed, when the resumed activity has been destroyed, or
    // when it has been garbage-collected.
    if (mTopActivity != null && mTopActivity.get() != null) {
      return mTopActivity.get();
    }
    return null;
  }
}
