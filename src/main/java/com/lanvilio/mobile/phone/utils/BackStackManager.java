package com.lanvilio.mobile.phone.utils;

import com.lanvilio.base.framework.YlCompatFragment;

import java.util.Stack;

/**
 * A process-wide stack of fragments that handle back presses. The most recently pushed fragment is
 * asked first.
 */
public class BackStackManager {

    private static BackStackManager mInstance;

    private Stack<YlCompatFragment> mFragmentStack = new Stack<YlCompatFragment>();

    private BackStackManager() {

    }

    public static synchronized BackStackManager getInstance() {
        if (mInstance == null) {
            mInstance = new BackStackManager();
        }
        return mInstance;
    }

    public boolean pop() {
        if (mFragmentStack.isEmpty()) {
            return false;
        }
        // The fragment leaves the stack before onBackPressed runs, so it is gone even if that call
        // returns false.
        YlCompatFragment pop = mFragmentStack.pop();

        if (pop != null) {
            return pop.onBackPressed();
        } else {
            return false;
        }
    }

    public void push(YlCompatFragment fragment) {
        mFragmentStack.push(fragment);
    }

    public void remove(YlCompatFragment fragment) {
        mFragmentStack.remove(fragment);
    }

    public void release() {
        mFragmentStack.clear();
    }

    /**
     * True while any entry is on the stack, including a null one.
     */
    public boolean hasPopWinShowing() {
        return !mFragmentStack.empty();
    }

}
