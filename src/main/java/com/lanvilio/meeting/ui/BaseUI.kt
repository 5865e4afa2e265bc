/*
 * Base for meeting home UI parts. init copies the fragment's view model, root view, activity and
 * context into fields, then calls initView, so subclasses can look up views from initView on.
 */
package com.lanvilio.meeting.ui

import android.app.Activity
import android.content.Context
import android.view.View
import com.lanvilio.meeting.MeetingHomeFragment
import com.lanvilio.meeting.vm.MeetingHomeViewModel

abstract class BaseUI {
    var fragment: MeetingHomeFragment? = null
    var viewModel: MeetingHomeViewModel? = null
    protected var container: View? = null
    var context: Context? = null
    var activity: Activity? = null

    fun init(fragment: MeetingHomeFragment?) {
        this.fragment = fragment
        viewModel = fragment?.mViewModel
        container = fragment?.view
        activity = fragment?.activity
        context = container?.context
        initView()
    }

    abstract fun initView()

    open fun destroyView() {}

    fun <T : View?> findViewById(id: Int): T? {
        // An id of -1 gives null without a lookup, and so does a fragment with no view, since
        // container is then null.
        return if (id == -1) null else container?.findViewById(id)
    }
}
