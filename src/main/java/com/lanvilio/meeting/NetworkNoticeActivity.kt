/*
 * Shows a fixed notice page for no-network mode under a visible title bar, with the page title
 * taken from a string resource. start() opens it from a given activity.
 */
package com.lanvilio.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanvilio.base.framework.YlTitleBarActivity
import com.lanvilio.yltalk.R

/**
 * @description 无网络模式提示页
 */
class NetworkNoticeActivity : YlTitleBarActivity() {

    companion object {
        fun start(activity: Activity?) {
            // A null activity is silently ignored.
            activity ?: return
            val intent = Intent().apply {
                // REORDER_TO_FRONT brings an already running instance of this page to the front
                // instead of stacking a second copy.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                setClass(activity, NetworkNoticeActivity::class.java)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)
        setContentView(R.layout.tk_network_usless_activity)
        initTitleBar()
    }

    private fun initTitleBar() {
        setTitle(R.string.network_useless)
        setTitleBarVisibility(
            View.VISIBLE, View.VISIBLE
        )
    }


}
