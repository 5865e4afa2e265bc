/*
 * Base for meeting layout executors. filter checks device type and role before it hands a request
 * to the subclass's executeFilter. The log helpers tag each line with the executor's mode name,
 * taken from getMode. The lifecycle hooks reset, release, pause and resume do nothing here, so
 * subclasses override only those they need. The companion holds label fragments for log messages.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylservice.utils.PUtils

abstract class BaseLayoutExecutor(val layoutManager: MeetingLayoutManager) : ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse> {
    val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * If DevType reports the checked device type and the device is not in the master role, a fresh
     * empty MeetingLayoutResponse is returned and executeFilter never runs.
     */
    override fun filter(req: MeetingLayoutRequester): MeetingLayoutResponse {
        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            return MeetingLayoutResponse()
        }
        return executeFilter(req)
    }

    /**
     * The one-argument PUtils overload is used when param is null, so no placeholder text is
     * logged; dLog follows the same rule.
     */
    fun iLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.iLog(tag(), methodStr)
        } else {
            PUtils.iLog(tag(), methodStr, param)
        }
    }

    fun dLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.dLog(tag(), methodStr)
        } else {
            PUtils.dLog(tag(), methodStr, param)
        }
    }

    fun eLog(methodStr: String, param: String) {
        PUtils.eLog(tag(), methodStr, param)
    }

    protected abstract fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse

    override fun reset() {

    }

    override fun release() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Builds a tag of MeetingLayoutManager_ plus the mode name, so lines from different executors
     * can be told apart.
     */
    private fun tag(): String {
        return "MeetingLayoutManager_${getMode().name()}"
    }

    companion object {
        internal const val STR_RULE = ", rule:"
        internal const val STR_END = "; "
        internal const val STR_TYPE = ", type:"
        internal const val STR_USER_ID = ", userId:"
        internal const val STR_VIDEO_ID = ", videoId:"
        internal const val STR_ACCOUNT_NAME = " -> accountName:"
        internal const val STR_USER_NAME = " -> userName:"
        internal const val STR_SHARE_ID = ", shareId:"
    }
}
