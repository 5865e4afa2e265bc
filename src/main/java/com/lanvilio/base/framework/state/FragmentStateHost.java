/*
 * Base for a State whose screen is a YlCompatFragment: it holds the fragment and routes view,
 * resource, context and release-helper lookups through it. Construction registers the fragment as
 * the hosting activity's current fragment. Every lifecycle hook here is empty and onBackPressed
 * returns false, so the back event is reported as not consumed. enter and exit are left for
 * subclasses to supply.
 */
package com.lanvilio.base.framework.state;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;

public abstract class FragmentStateHost<F extends YlCompatFragment> implements State {

    private F mTargetFragment;

    public FragmentStateHost(F targetFragment, Bundle extraBundle) {
        this(targetFragment);
    }

    public FragmentStateHost(F targetFragment) {
        // The field must be assigned before the next line, because getActivity reads it. The
        // fragment must already be attached to a YlCompatActivity, or the cast or the call fails.
        mTargetFragment = targetFragment;
        getActivity().setCurrentFragment(targetFragment);
    }

    public F getTargetFragment() {
        return mTargetFragment;
    }

    public View getView() {
        return mTargetFragment.getView();
    }

    public YlCompatActivity getActivity() {
        return (YlCompatActivity) mTargetFragment.getActivity();
    }

    /**
     * Searches the fragment's root view, so it works only after that view has been created.
     */
    public final <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    public Resources getResources() {
        return mTargetFragment.getResources();
    }

    /**
     * 资源释放类
     */
    public CallBack.Releasable getReleasable() {
        return getTargetFragment().getFragmentDelegate().getReleasable();
    }

    public Context getContext() {
        return getTargetFragment().getContext();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    public void onActivityFinish() {

    }
}
