package com.lanvilio.base.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;

/**
 * Fragment-based sheet that is shown and dismissed through the fragment back stack.
 */
public abstract class YBaseSheet extends YlCompatFragment {
    private FragmentManager mFragmentManager;
    /**
     * Starts true so that the first show is allowed; it stays false from show until dismiss or
     * until the view is destroyed.
     */
    private boolean mDismissed = true;
    private boolean mPopBackStack = false;


    @Override
    public void onStart() {
        super.onStart();
        // Replays a dismiss that was requested after the state was saved, once the fragment is
        // started again.
        if (mPopBackStack) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any pending dismiss so that a later show of this instance is not closed right
        // away, and lets that show run after the sheet was popped by the back key.
        mPopBackStack = false;
        mDismissed = true;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        // Calling show again on the same instance before dismiss is ignored.
        if (!mDismissed) {
            YLog.i(getClass().getSimpleName(), "repeat show");
            return;
        }
        mFragmentManager = fragmentManager;
        mDismissed = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        // Removes an earlier sheet with the same tag only while it is still showing.
        if (prev instanceof YBaseSheet&&!((YBaseSheet) prev).mDismissed) {
            ft.remove(prev);
        }
        ft.add(this, tag);
        // The back stack entry lets the back key pop the sheet; dismiss pops this same entry.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void show(FragmentManager fragmentManager){
        if (!mDismissed) {
            YLog.i(getClass().getSimpleName(), "repeat show");
            return;
        }
        mFragmentManager = fragmentManager;
        mDismissed = false;
        // The tag is the class name, so a new instance of the same subclass replaces one that is
        // still showing.
        String tag = getClass().getSimpleName();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev instanceof YBaseSheet&&!((YBaseSheet) prev).mDismissed) {
            ft.remove(prev);
        }
        ft.add(this, tag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        // Uses the manager the fragment is attached to now, if that differs from the one passed to
        // show.
        if (getFragmentManager() != null && getFragmentManager() != mFragmentManager) {
            mFragmentManager = getFragmentManager();
        }
        // Committing after the state is saved is not allowed, so the dismiss is deferred until
        // onStart.
        if (isStateSaved()) {
            // state already saved: dismiss again on the next onStart
            mPopBackStack = true;
            return;
        }
        if (mDismissed || !isAdded()) {
            return;
        }
        mDismissed = true;
        mFragmentManager.popBackStack();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }
}
