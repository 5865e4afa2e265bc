/*
 * Shows a fixed page saying the network is unavailable, with its own layout and title. start()
 * returns without doing anything for a null activity and brings an existing instance forward
 * instead of creating another.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.yltalk.R;

/**
 * 网络不可用提示页面
 */

public class NetworkNoticeActivity extends YlTitleBarActivity{
    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.network_usless_activity);
        initTitleBar();
    }

    private void initTitleBar() {
        setTitle(R.string.network_useless);
        setTitleBarVisibility(0, 0);
    }


    public static void start(Activity activity){
        if(activity == null) return;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity,NetworkNoticeActivity.class);
        activity.startActivity(intent);
    }

}
