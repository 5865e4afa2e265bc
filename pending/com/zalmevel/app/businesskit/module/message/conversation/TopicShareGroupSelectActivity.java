/*
 * Opens a screen that hosts TopicShareGroupSelectFragment, passing it the launch bundle as
 * arguments and the ResultCallback as its add-select listener. The bundle travels in the intent
 * under TOPIC_SHARE_PARAM. The callback is kept in a static field, set just before startActivity
 * and read in addFragment, so a later launch replaces it.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zalmevel.app.basekit.base.BaseActivity;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.domain.ChatTarget;

import java.util.List;

public class TopicShareGroupSelectActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private static ResultCallback<List<ChatTarget>> jsfunction;

    public static String TOPIC_SHARE_PARAM = "topic_share_param";
    public static final String PARAMS_SELECT_TYPE = "PARAMS_SELECT_TYPE";

    public static void launchActivity(Context context, Bundle bundle) {
        // Launches without a callback, storing null in the static field.
        launchActivity(context, bundle, null);
    }

    public static void launchActivity(Context context, Bundle bundle, ResultCallback<List<ChatTarget>> jsfunction1) {
        // Replaces the callback left by any earlier launch.
        jsfunction = jsfunction1;
        Intent intent = new Intent(context, TopicShareGroupSelectActivity.class);
        intent.putExtra(TOPIC_SHARE_PARAM, bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_share_layout;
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
        // getBundleExtra returns null when the intent holds no bundle under TOPIC_SHARE_PARAM. The
        // static callback is then attached before the fragment is placed into topic_layout.
        TopicShareGroupSelectFragment topicShareGroupSelectFragment = TopicShareGroupSelectFragment
            .newInstance(
                getIntent().getBundleExtra(TOPIC_SHARE_PARAM));
        topicShareGroupSelectFragment.setAddSelectCallBackListener(jsfunction);
        mFragmentManager.beginTransaction().replace(R.id.topic_layout, topicShareGroupSelectFragment)
            .commit();
    }

    @Override
    protected boolean needTopBar() {
        return false;
    }

}
