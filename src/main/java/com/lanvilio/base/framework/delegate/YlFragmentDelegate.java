/*
 * Forwards a YlCompatFragment's lifecycle callbacks to shared helpers and logs each one. It owns a
 * Releasable flag that is reset when a view is created and raised when the view is destroyed or
 * the fragment detaches. It also owns a PermissionHelper whose outcomes are relayed back to the
 * fragment. A lazily built StateMachine receives resume, pause, result, save/restore and back
 * events. Back presses pop the activity's fragment back stack; if the manager has already saved
 * its state, the pop is deferred through a flag until onStart. The StateMachine is created only
 * when the activity intent's "KEY_BUNDLE" bundle carries an "entrance_type" other than -17.
 */
package com.lanvilio.base.framework.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.framework.state.State;
import com.lanvilio.base.framework.state.StateMachine;
import com.lanvilio.base.utils.PermissionHelper;

public class YlFragmentDelegate implements PermissionHelper.OnApplyPermissionListener {
    private static final String TAG = "YlFragmentDelegate";
    protected YlCompatFragment mFragment;
    private PermissionHelper mPermissionHelper;
    /**
     * Replaced in onAttach(Activity), set to null in onDestroyView and onDetach, and rebuilt in
     * onCreateView when null. A holder of the object from getReleasable sees release become true,
     * because the flag is raised before the reference is dropped.
     */
    private CallBack.Releasable mReleasable = new CallBack.Releasable();
    private StateMachine mStateMachine;
    /**
     * Set when onBackPressed cannot pop because state is saved, consumed once in onStart and
     * cleared in onDestroyView.
     */
    private boolean mPopBackStack = false;

    public YlFragmentDelegate(YlCompatFragment fragment) {
        mFragment = fragment;
    }

    public CallBack.Releasable getReleasable() {
        return mReleasable;
    }

    public void printLog(String text) {
        YLog.i(TAG, mFragment.toString() + " " + text);
    }

    public void onAttach(Context context) {
        printLog("onAttach context");
    }

    public void onAttach(Activity activity) {
        printLog("onAttach activity");
        // A fresh object per attach, so one already released by an earlier detach is not handed
        // out again.
        mReleasable = new CallBack.Releasable();
    }

    public void onCreate(Bundle savedInstanceState) {
        printLog("onCreate savedInstanceState is null:" + (savedInstanceState == null));
        mPermissionHelper = new PermissionHelper(mFragment);
        mPermissionHelper.setOnApplyPermissionListener(this);
        if (mFragment.getActivity() != null) {
            // Stores the saved-state bundle in the host activity's intent under
            // "KEY_BUNDLE_STATE", overwriting any earlier value; on a first creation it stores
            // null.
            mFragment.getActivity().getIntent().putExtra("KEY_BUNDLE_STATE", savedInstanceState);
        }
    }

    public void onCreateView() {
        // onDestroyView nulls the field, so a view rebuilt without a new attach (for example,
        // returning from the back stack) needs a new object here.
        if (mReleasable == null) {
            mReleasable = new CallBack.Releasable();
        }
        mReleasable.setRelease(false);
        printLog("onCreateView");
    }

    public void onViewCreated(View view) {
        printLog("onViewCreated");
    }

    public void onAfterViewCreated() {
        printLog("onAfterViewCreated");
    }

    public void onStart() {
        printLog("onStart");
        // Replays a back press deferred because state was saved, now that transactions are allowed
        // again.
        if (mPopBackStack) {
            mPopBackStack = false;
            onBackPressed();
        }
    }

    public void onResume() {
        printLog("onResume");
        if (mStateMachine != null) {
            mStateMachine.onResume();
        }
    }

    public void onPause() {
        printLog("onPause");
        if (mStateMachine != null) {
            mStateMachine.onPause();
        }
    }

    public void onStop() {
        printLog("onStop");
    }

    public void onDestroy() {
        printLog("onDestroy");
    }

    public void onDestroyView() {
        printLog("onDestroyView");
        // Dropped so a pop deferred before the view was torn down is not replayed when a later
        // view starts.
        mPopBackStack = false;
        if (mReleasable != null) {
            mReleasable.setRelease(true);
            mReleasable = null;
        }
        if (mStateMachine != null) {
            // The machine is shut down but the reference is kept, so getStateMachine keeps
            // returning this same instance afterwards.
            mStateMachine.shutDown();
        }
    }

    public void onDetach() {
        if (mReleasable != null) {
            mReleasable.setRelease(true);
            mReleasable = null;
        }
        printLog("onDetach");
    }

    public void onHiddenChanged(boolean hidden) {
        printLog("onHiddenChanged " + hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        printLog("setUserVisibleHint " + isVisibleToUser);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        printLog("onActivityResult." +
                "requestCode=" + requestCode +
                ",resultCode=" + resultCode +
                ",data=" + (data == null ? "null" : data.toString()));
        // Every activity result goes to both helpers; either may still be null if neither onCreate
        // nor the matching getter has run.
        if (mPermissionHelper != null) {
            mPermissionHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (mStateMachine != null) {
            mStateMachine.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityFinish() {
        printLog("onActivityFinish");
        if (mStateMachine != null) {
            mStateMachine.onActivityFinish();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public PermissionHelper getPermissionHelper() {
        // Covers calls made before onCreate; onCreate later replaces this helper with a new one
        // unconditionally.
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(mFragment);
            mPermissionHelper.setOnApplyPermissionListener(this);
        }
        return mPermissionHelper;
    }

    public void onSaveInstanceState(Bundle outState) {
        printLog("onSaveInstanceState");
        if (mStateMachine != null) {
            mStateMachine.onSaveInstanceState(outState);
        }
    }

    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        printLog("onViewStateRestored savedInstanceState is null:" + (savedInstanceState == null));
        // Restoring needs both a saved bundle and a machine that was already created; a null
        // machine is not built here.
        if (mStateMachine != null && savedInstanceState != null) {
            mStateMachine.onRestoreInstanceState(savedInstanceState);
        }
    }

    public boolean onBackPressed() {
        printLog("onBackPressed");
        if (mFragment.getActivity() == null) return false;
        FragmentManager fragmentManager = mFragment.getActivity().getSupportFragmentManager();
        if (fragmentManager == null) return false;
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        YLog.d(TAG, "onBackPressed. getBackStackEntryCount:" + backStackEntryCount);
        // While entries exist, the press counts as handled (true) even when the pop is deferred;
        // with an empty stack, the state machine decides, and the result is false when there is
        // none.
        if (backStackEntryCount > 0) {
            if (fragmentManager.isStateSaved()) {
                // fragment状态已经保存，延迟到onStart中处理
                mPopBackStack = true;
                YLog.i(TAG, "onBackPressed fragment StateSaved");
            } else {
                fragmentManager.popBackStack();
                // popBackStack only enqueues the pop, so the fragment list is still unchanged
                // here. The entry at index backStackEntryCount - 1 becomes current; with two
                // entries, that is index 1. It and the activity must be the Yl compat types for
                // the casts.
                YlCompatFragment preFragment = (YlCompatFragment) fragmentManager.getFragments().get(backStackEntryCount - 1);
                ((YlCompatActivity) mFragment.getActivity()).setCurrentFragment(preFragment);
            }
            return true;
        } else {
            return mStateMachine != null && mStateMachine.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        printLog("onConfigurationChanged");
    }

    // PermissionHelper.OnApplyPermissionListener

    @Override
    public void onAfterApplyAllPermission() {
        // Relays PermissionHelper outcomes straight back to the owning fragment.
        mFragment.onAfterApplyAllPermission();
    }

    @Override
    public void onAfterApplyPermission(String permission) {
        mFragment.onAfterApplyPermission(permission);
    }

    @Override
    public void onAfterApplyAllPermissionFail() {
        mFragment.onAfterApplyAllPermissionFail();
    }

    public void onAttachFragment(Fragment childFragment) {
        printLog("onAttachFragment");
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        printLog("onActivityCreated");
    }

    public StateMachine getStateMachine() {
        // Creation is skipped while getEntranceType returns -17, so this can return null, and
        // transitTo then does nothing.
        if (mStateMachine == null && getEntranceType() != -17) {
            printLog("State Machine Init");
            mStateMachine = new StateMachine();
        }
        return mStateMachine;
    }

    public void transitTo(State state) {
        if (state == null) {
            YLog.e(TAG, "transitTo State is null");
            return;
        }
        if (getStateMachine() != null) {
            getStateMachine().transitTo(state);
        }
    }

    /**
     * Returns -17 when the fragment, its activity, the intent or the "KEY_BUNDLE" bundle is
     * missing, or when the bundle lacks "entrance_type".
     */
    public int getEntranceType() {
        if (mFragment != null && mFragment.getActivity() != null && mFragment.getActivity().getIntent() != null) {
            Bundle bundle = mFragment.getActivity().getIntent().getBundleExtra("KEY_BUNDLE");
            if (bundle != null) {
                return bundle.getInt("entrance_type", -17);
            }
        }
        return -17;
    }
}
