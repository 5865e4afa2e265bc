/*
 * Shared base for page filters. It holds the layout mode name and the manager, takes the meeting
 * layout component from the LayoutComponentManager singleton, and gives subclasses a join-time
 * comparator, a pause/resume flag and logging helpers. Every log call is tagged with the mode name
 * and the subclass's getName().
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylservice.utils.PUtils

/**
 * 分页基类
 */
abstract class BasePageFilter(protected val layoutModeName: String,val layoutManager: MeetingLayoutManager) : IPageFilter {

    protected val logSb=StringBuilder()    //log过程中用的Stringbuilder

    /**
     * Read once at construction and held for the filter's lifetime.
     */
    protected val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * Orders members by ascending joinTime, so the earliest joiner comes first.
     */
    protected val comparator: Comparator<MeetingMemberInfo> = Comparator<MeetingMemberInfo> { memberInfo1, memberInfo2 ->
        memberInfo1.joinTime.compareTo(memberInfo2.joinTime)
    }

    abstract fun getPageStyle(): IPageStyle

    protected abstract fun getName(): String

    /**
     * Filters start resumed; pause and resume only flip this flag and log, and subclasses read it
     * through isResumed.
     */
    private var onResumed = true

    open fun pause() {
        onResumed = false
        iLog("pause")
    }

    open fun resume() {
        onResumed = true
        iLog("resume")
    }

    protected fun isResumed(): Boolean {
        return onResumed
    }

    protected fun isSelf(id: Int) = layoutComponent.getIsSelf(id)

    fun iLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.iLog(tag(), "$methodStr")
        } else {
            PUtils.iLog(tag(), "$methodStr", param)
        }
    }

    fun dLog(methodStr: String, param: String? = null) {
        if (param == null) {
            PUtils.dLog(tag(), "$methodStr")
        } else {
            PUtils.dLog(tag(), "$methodStr", param)
        }
    }

    fun wLog(methodStr: String, param: String) {
        PUtils.wLog(tag(), "$methodStr", param)
    }

    fun eLog(methodStr: String, param: String) {
        PUtils.eLog(tag(), "$methodStr", param)
    }

    /**
     * Appends into the shared logSb, where entries stay until a caller clears it; a null member
     * adds nothing.
     */
    protected fun logStreamId(name: String, info: MeetingMemberInfo?) {
        if (info == null) {
            return
        }
        logSb.append(name).append(" -> userName:").append(info.displayName).append(", userId:").append(info.userId)
            .append(", videoId:").append(info.videoSourceId).append(", shareId:").append(info.shareSourceId)
            .append("; ")
    }

    /**
     * For example, mode name M with a subclass named AudioIncentivePage gives
     * MeetingLayoutManager_M(AudioIncentivePage).
     */
    private fun tag(): String = "MeetingLayoutManager_$layoutModeName(${getName()})"
}
