/*
 * Supplies the shared base for page filters: each subclass turns a LayoutFilterModel into one
 * carrying page styles for a display via filter, and names itself through getName. The logging
 * helpers prefix every message with a tag built from the layout mode name and that subclass name,
 * and logStreamId collects member stream details in logSb.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylservice.utils.PUtils

abstract class BasePageFilter(protected val layoutModeName: String) : IPageFilter {
    /**
     * Accumulates across calls, since logStreamId only appends to it.
     */
    protected val logSb: StringBuilder = StringBuilder()
    protected val layoutComponent: IMeetingLayoutComponent =
        LayoutComponentManager.getInstance().meetingLayoutComponent
    abstract fun filter(
        layoutFilterModel: LayoutFilterModel,
        displayId: Int
    ): LayoutFilterModel

    protected abstract fun getName(): String

    /**
     * A null param logs the method string alone; otherwise both go to PUtils.
     */
    fun iLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.iLog(getTag(), methodStr)
        } else {
            PUtils.iLog(getTag(), methodStr, param)
        }
    }

    fun dLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.dLog(getTag(), methodStr)
        } else {
            PUtils.dLog(getTag(), methodStr, param)
        }
    }

    fun wLog(methodStr: String, param: String) {
        PUtils.wLog(getTag(), methodStr, param)
    }

    fun eLog(methodStr: String, param: String) {
        PUtils.eLog(getTag(), methodStr, param)
    }

    /**
     * Orders members by joinTime ascending, so the earliest joiner comes first.
     */
    protected val comparator =
        Comparator { o1: MeetingMemberInfo, o2: MeetingMemberInfo -> o1.joinTime.compareTo(o2.joinTime) }

    protected fun logStreamId(name: String, meetingMemberInfo: MeetingMemberInfo?) {
        if (meetingMemberInfo == null) {
            return
        }
        logSb.append(name)
            .append(" -> ")
            .append("userName:").append(meetingMemberInfo.displayName).append(", ")
            .append("userId:").append(meetingMemberInfo.userId).append(", ")
            .append("videoId:").append(meetingMemberInfo.videoSourceId).append(", ")
            .append("shareId:").append(meetingMemberInfo.shareSourceId).append("; ")
    }

    /**
     * Example: mode name X in ProjectionPage gives LayoutModeManager_X(ProjectionPage), and
     * getName resolves on the subclass at each call.
     */
    private fun getTag(): String {
        return "LayoutModeManager" + "_" + layoutModeName + "(" + getName() + ")"
    }
}
