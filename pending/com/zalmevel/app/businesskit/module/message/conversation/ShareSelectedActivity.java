/*
 * Hosts a ShareSelectedFragment built with the listener given to launchActivity. The listener
 * travels through a static field set before the activity starts, so the fragment receives
 * whichever listener was given by the latest launch.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zalmevel.app.basekit.base.BaseActivity;
import com.zalmevel.app.businesskit.R;

public class ShareSelectedActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private static ShareSelectedFragment.SelectTopicGroupListener selectTopicGroupListener;

    public static void launchActivity(Context context, ShareSelectedFragment.SelectTopicGroupListener selectTopicGroupListener1) {
        Intent intent = new Intent(context, ShareSelectedActivity.class);
        // Stored before startActivity so it is already in place when initViews runs.
        selectTopicGroupListener = selectTopicGroupListener1;
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_selected_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        addFragment();
    }

    /**
     * 添加群组列表fragment
     */
    private void addFragment() {
        ShareSelectedFragment shareSelectedFragment = ShareSelectedFragment.newInstance(selectTopicGroupListener);
        // replace puts the fragment into selected_layout, displacing any fragment already there.
        mFragmentManager.beginTransaction().replace(R.id.selected_layout, shareSelectedFragment).commit();
    }

    @Override
    protected boolean needTopBar() {
        return false;
    }

}
