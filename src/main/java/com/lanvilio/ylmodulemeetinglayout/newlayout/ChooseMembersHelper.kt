/*
 * Keeps, per display virtual id, the video entities chosen for viewing on that screen, and pushes
 * each change to the meeting layout component and to the layout manager. The map gets one empty
 * list for each display known at construction, gains a list when a display is added, and loses it
 * when one is removed. A clear request from the layout bridge empties every list. Only
 * setChooseMembers and addMember check that the layout mode is FREE or FREE2 and that no spotlight
 * is active. Removals and cancels do not check these. Changes go through notifyChooseChanged,
 * except in the Silence variants, which edit the list without notifying. release unregisters the
 * two listeners that init adds.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.double_screen.bean.DisplayData
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.meetinglayout.R
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.ConcurrentHashMap

class ChooseMembersHelper(val  layoutManager: MeetingLayoutManager) : IChooseMemberHelper {
    companion object {
        const val TAG = "ChooseMembersHelper"
    }

    /**
     * Read once at construction. When it is null, notifications reach only the layout manager,
     * hasFocus reports false, and getFirstChooseMember finds nothing.
     */
    val layoutComponent: IMeetingLayoutComponent? = LayoutComponentManager.getInstance().meetingLayoutComponent
    /**
     * Keys are display virtual ids. Each list is edited in place, so the map keeps the same list
     * object for a display until that display is removed or release runs.
     */
    private val chooseMembersMap: ConcurrentHashMap<Int, ArrayList<ChooseVideoEntity>> = ConcurrentHashMap()
    private val multiDisplayDeviceListener: MultiDisplayDataServiceManager.DisplayDeviceChangeLsn
            = object : MultiDisplayDataServiceManager.DisplayDeviceChangeLsn {
        override fun onAdd(displayData: DisplayData) {
            PUtils.iLog(TAG, "onAddScreen", "displayId = ${displayData.virtualId}")
            //当前屏幕包含chooseMembersMap时，不初始化
            if (chooseMembersMap.keys.contains(displayData.virtualId)) {
                return
            }
            chooseMembersMap[displayData.virtualId] = ArrayList()
            PUtils.iLog(TAG, "onAddScreen", "add screen ${displayData.virtualId}")
        }

        override fun onRemove(displayData: DisplayData) {
            PUtils.iLog(TAG, "onRemoveScreen", "displayId = ${displayData.virtualId}")
            if (chooseMembersMap.keys.contains(displayData.virtualId)) {
                chooseMembersMap.remove(displayData.virtualId)
                PUtils.iLog(TAG, "onRemoveScreen", "remove screen ${displayData.virtualId}")
            }
            // Sent even when the display had no entry, so the layout always gets an empty choice
            // for a screen that went away.
            notifyChooseChanged(displayData.virtualId, arrayListOf())
        }
    }

    /**
     * Only the clear-choose callback is overridden. The other callbacks keep the Default
     * behaviour.
     */
    private val mLayoutRequestListener = object : ILayoutRequestListener.Default() {
        //收到清空选看请求时，清空所有选看
        override fun onClearChooseVideoRequest() {
            clearMember()
        }
    }

    /**
     * Seeding the lists before the listener is registered means screens that already exist can
     * take choices at once. onAdd later skips them because of its contains check.
     */
    init {
        for (displayData in MultiDisplayDataServiceManager.getInstance().displays) {
            chooseMembersMap[displayData.virtualId] = ArrayList()
        }
        MultiDisplayDataServiceManager.getInstance().addDisplayChangeListener(multiDisplayDeviceListener)
        LayoutBridgeManager.getInstance().addLayoutRequestListener(mLayoutRequestListener)
    }

    /**
     * The call is rejected, with only a log and no change, when the layout is not FREE or FREE2.
     * It is also rejected when a spotlight is active, and hasFocus shows a toast in that case.
     */
    override fun setChooseMembers(displayId: Int, newList: List<ChooseVideoEntity>) {
        if (layoutManager.getCurrentLayoutMode() != MeetingLayoutModeEnum.FREE
            && layoutManager.getCurrentLayoutMode() != MeetingLayoutModeEnum.FREE2
        ) {
            PUtils.wLog(TAG, "setChooseMembers", "only FREE layout can set choose!")
            return
        }
        if (hasFocus()) {
            PUtils.wLog(TAG, "setChooseMembers", "can not choose the member who is focused")
            return
        }

        val curList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "setChooseMembers",
                "chooseMembersList in this screen($displayId) is null"
            )
            return
        }

        // The lists are compared element by element and in order. With current [A,B], the new list
        // [A,B] does nothing, while [B,A] replaces the contents and notifies.
        if (curList != newList) {
            PUtils.iLog(
                TAG,
                "setChooseMembers",
                "new:$newList, old:$curList"
            )
            // The contents are replaced in place instead of the map entry being swapped, so the
            // map keeps its list object.
            curList.clear()
            curList.addAll(newList)
            notifyChooseChanged(displayId, newList)
        }
    }

    private fun notifyChooseChanged(displayId: Int, newList: List<ChooseVideoEntity>) {
        PUtils.iLog(TAG, "notifyChooseChanged", "displayId = $displayId, newList = $newList")
        // The component gets a mutable copy tagged with the active meeting id. The layout manager
        // gets the list exactly as passed, which is the live map list when the caller is
        // addMember, removeMember, clearMember or cancelChoose(displayId).
        layoutComponent?.setChooseMembers(layoutComponent!!.getActiveMeetingId(),displayId,newList.toMutableList())
        layoutManager.notifyChooseMemberChanged(displayId,newList)
    }

    /**
     * Same mode and spotlight guards as setChooseMembers. A duplicate, judged by ChooseVideoEntity
     * equality, is logged and not added.
     */
    override fun addMember(displayId: Int, id: ChooseVideoEntity) {
        if ((layoutManager.getCurrentLayoutMode() != MeetingLayoutModeEnum.FREE
            && layoutManager.getCurrentLayoutMode() != MeetingLayoutModeEnum.FREE2)
        ) {
            PUtils.wLog(TAG, "addMember", "only FREE layout can set choose!")
            return
        }
        if (hasFocus()) {
            PUtils.wLog(TAG, "addMember", "can not choose the member who is focused")
            return
        }

        val curList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "addMember",
                "chooseMembersList in this screen($displayId) is null"
            )
            return
        }

        if (!curList.contains(id)) {
            curList.add(id)
            PUtils.iLog(
                TAG,
                "addMember",
                "newId:$id, curList:$curList"
            )
            notifyChooseChanged(displayId, curList)
        } else {
            PUtils.wLog(
                TAG,
                "addMember",
                "has contained this id:$id"
            )
        }
    }

    /**
     * No layout-mode or spotlight check, so members can be removed in any mode. ArrayList.remove
     * drops only the first equal element.
     */
    override fun removeMember(displayId: Int, id: ChooseVideoEntity) {
        val curList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "removeMember",
                "chooseMembersList in this screen($displayId) is null"
            )
            return
        }

        if (curList.contains(id)) {
            curList.remove(id)
            PUtils.iLog(
                TAG,
                "removeMember",
                "removed id:$id, curList:$curList"
            )
            notifyChooseChanged(displayId, curList)
        } else {
            PUtils.wLog(
                TAG,
                "removeMember",
                "not contain this id:$id"
            )
        }
    }

    /**
     * Same as removeMember but without notifyChooseChanged. The component and the layout manager
     * keep showing the old choice until some later notification.
     */
    fun removeMemberSilence(displayId: Int, id: ChooseVideoEntity) {
        val curList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "removeMemberSilence",
                "chooseMembersList in this screen($displayId) is null"
            )
            return
        }

        if (curList.contains(id)) {
            curList.remove(id)
            PUtils.iLog(
                TAG,
                "removeMemberSilence",
                "removed id:$id, curList:$curList"
            )
        } else {
            PUtils.wLog(
                TAG,
                "removeMemberSilence",
                "not contain this id:$id"
            )
        }
    }

    /**
     * Routed through setChooseMembers, so the mode and spotlight guards apply. Nothing happens if
     * the display already holds exactly [id].
     */
    override fun replaceMember(displayId: Int, id: ChooseVideoEntity) {
        val newList = arrayListOf<ChooseVideoEntity>(id)
        PUtils.iLog(
            TAG,
            "replaceMember",
            "replace the chosen member in screen($displayId) with $newList"
        )
        setChooseMembers(displayId, newList)
    }

    override fun clearMember() {
        PUtils.iLog(TAG, "clearMember", "clear all chosen members")
        // Every display is notified, even one whose list was already empty. setChooseMembers, by
        // contrast, skips unchanged lists.
        chooseMembersMap.forEach { entry ->
            val displayId = entry.key
            val list = entry.value
            list.clear()
            notifyChooseChanged(displayId, list)
        }
    }

    override fun cancelChoose(displayId: Int) {
        PUtils.iLog(
            TAG,
            "cancelChoose",
            "cancel the chosen member in screen($displayId)"
        )
        val curList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "cancelChoose",
                "chooseMembersList in the screen($displayId) is null"
            )
            return
        }

        // No mode check, and a notification is sent even when the list was already empty.
        curList.clear()
        notifyChooseChanged(displayId, curList)
    }

    override fun cancelChoose(id: ChooseVideoEntity) {
        PUtils.iLog(
            TAG,
            "cancelChoose",
            "id:$id, chooseMembers:$chooseMembersMap"
        )
        // Tries every display. Each display that lacks the entity logs a warning from
        // removeMember.
        chooseMembersMap.keys.forEach { displayId ->
            removeMember(displayId, id)
        }
    }

    override fun cancelChooseSilence(id: ChooseVideoEntity) {
        PUtils.iLog(
            TAG,
            "cancelChooseSilence",
            "id:$id, chooseMembers:$chooseMembersMap"
        )
        chooseMembersMap.keys.forEach { displayId ->
            removeMemberSilence(displayId, id)
        }
    }

    /**
     * True as soon as any display has a non-empty list.
     */
    override fun hasChooseMembers(): Boolean {
        chooseMembersMap.keys.forEach { displayId ->
            if (hasChooseMembers(displayId)) {
                return true
            }
        }
        return false
    }

    /**
     * An unknown display gives false after a warning, not an exception.
     */
    override fun hasChooseMembers(displayId: Int): Boolean {
        return (chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "hasChooseMembers",
                "chooseMembersList in this screen($displayId) is null"
            )
            return false
        }).isNotEmpty()
    }

    /**
     * Returns the first entry, in list order, that qualifies. Null means an unknown display, no
     * qualifying entry, or no layout component.
     */
    override fun getFirstChooseMember(displayId: Int): ChooseVideoEntity? {
        val chooseList = chooseMembersMap[displayId] ?: run {
            PUtils.wLog(
                TAG,
                "getFirstChooseMember",
                "chooseMembersList in this screen($displayId) is null"
            )
            return null
        }

        // 自己，或视频未被屏蔽的成员，才可作为首个选看成员
        for (chooseVideo in chooseList) {
            // Self is checked first and qualifies without a member lookup. Example: for [X (video
            // blocked), Y (self)], X fails and Y is returned.
            var backupUser = layoutComponent?.getIsSelf(chooseVideo.userId) == true
            var member: MeetingMemberInfo? = null
            if (!backupUser) {
                member = layoutComponent?.findMember(chooseVideo.userId)
                // A member unknown to the component does not qualify, even if it is in the list.
                backupUser = layoutComponent != null && member != null && !member.isVideoBlocked
            }
            if (backupUser) {
                return chooseVideo
            }
        }
        return null
    }

    override fun getChooseMemberMap(): Map<Int, ArrayList<ChooseVideoEntity>> {
        PUtils.iLog(TAG, "getChooseMemberMap", "chooseMembersMap = $chooseMembersMap")
        // A shallow copy: callers cannot add or remove displays in the helper's map, but each
        // value is the helper's own list object.
        return HashMap(chooseMembersMap)
    }

    /**
     * Any non-empty spotlight list counts as focus. The toast is a side effect, so each blocked
     * set or add call shows it to the user.
     */
    private fun hasFocus(): Boolean {
        layoutComponent ?: return false
        val hasFocus = layoutComponent!!.getSpotLightList().isNotEmpty()
        if (hasFocus) {
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.layout_tk_can_not_choose_the_member_who_is_focused
            )
        }
        return hasFocus
    }

    /**
     * Matches by userId across all displays, not by full entity equality.
     */
    override fun isChosen(id: Int): Boolean {
        chooseMembersMap.values.forEach { list ->
            if (list.any { it.userId == id }) {
                return true
            }
        }
        return false
    }

    override fun isChosen(displayId: Int, id: Int): Boolean {
        // An unknown display counts as not chosen.
        val chooseList = chooseMembersMap[displayId] ?: return false
        return chooseList.any {
            it.userId == id
        }
    }

    /**
     * After release every display lookup misses, so later calls only log and return. The listeners
     * added in init are removed here.
     */
    fun release(){
        PUtils.iLog(TAG, "release", "chooseMembers:$chooseMembersMap")
        if (chooseMembersMap.isNotEmpty()) chooseMembersMap.clear()
        MultiDisplayDataServiceManager.getInstance().removeDisplayChangeListener(multiDisplayDeviceListener)
        LayoutBridgeManager.getInstance().removeLayoutRequestListener(mLayoutRequestListener)
    }
}
