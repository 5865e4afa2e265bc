/*
 * Decides which meeting layout mode to show each time a layout update is requested, and returns it
 * in a ProviderResultModel. provideLayoutMode first checks whether a connect event has been seen
 * and whether the float flag is set. getLayoutModeInMeeting then checks, in order, the lobby, the
 * roll-call layout, the user's personal custom layout, the role's custom layout and finally the
 * role's free layout. availableCustomLayout validates custom layouts by fetching the layout
 * description through the layout component and blocking until its callback answers. The connected
 * latch and the last seen roll-call state persist between calls, so each result also depends on
 * earlier calls.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCustomEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRoleEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.LayoutModeProvider
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.LayoutUpdateParam
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback
import com.lanvilio.ylservice.utils.PUtils

import java.util.concurrent.CountDownLatch

import org.lanvilio.webrtc.ThreadUtils

class MeetingLayoutModeProvider : LayoutModeProvider() {
    /**
     * Set once a connect-type source is seen and never cleared in this class; until then every
     * request yields INVALID.
     */
    private var hasMeetingConnected = false
    var isFloatLayout = false
    /**
     * Last roll-call state seen. Each request compares against it, so a start or stop is reported
     * only on the transition.
     */
    private var isInRollCallLayout = false
    /**
     * Fetched once from the LayoutComponentManager singleton when the provider is built, and used
     * for every role, layout and share query.
     */
    private var layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    companion object {
        const val MAX_SUPPORT_WINDOWS_99 = 99
    }

    /**
     * Entry point for each layout update. param.from names the triggering event, and
     * param.isRestoreLayout is passed down, where null counts as a restore.
     */
    fun provideLayoutMode(
        param: LayoutUpdateParam,
        layoutManager: MeetingLayoutManager
    ): ProviderResultModel {
        val restoreLayout = param.isRestoreLayout
        if (param.from == "onMeetingConnected" || param.from == "onProjectionUpdateToMeetingSuccess") {
            hasMeetingConnected = true
        }
        if (!hasMeetingConnected) {
            eLog("provideLayoutMode", "meeting has not yet connected")
            return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
        }

        // The float flag wins over every in-meeting layout, but only once the meeting has
        // connected.
        if (isFloatLayout) {
            return ProviderResultModel(MeetingLayoutModeEnum.FLOAT)
        }
        val mode = getLayoutModeInMeeting(restoreLayout, layoutManager)

        iLog("provideLayoutMode", mode.toString())
        return mode
    }

    /**
     * Checks run in a fixed priority order and the first one that applies returns. A failed
     * custom-layout check falls through to the next level only when a restore is requested.
     */
    private fun getLayoutModeInMeeting(isRestoreLayout: Boolean?, layoutManager: MeetingLayoutManager): ProviderResultModel {
        if (layoutComponent == null) {
            return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
        }

        //自己的角色
        val role = layoutComponent.getSelfRole()

        //个性化布局
        val personalLayout = layoutComponent.getPersonalLayoutEntity()

        //主持/协助/与会者/旁听布局信息
        val meetingView = layoutComponent.getMeetingLayoutEntity()

        //点名布局信息
        val rollCallLayoutEntity = layoutComponent.getRollCallLayoutEntity()

        // Being in the lobby also clears the roll-call state, so leaving the lobby while roll call
        // is on is reported as a fresh start.
        if (layoutComponent.selfInLobby()) {
            isInRollCallLayout = false
            return ProviderResultModel(MeetingLayoutModeEnum.LOBBY)
        }
        var rollCallLayoutStart: Boolean? = null
        // rollCallLayoutStart stays null unless the state flipped: true means roll call just
        // started, false means it just stopped. Only the custom-layout results below carry it; the
        // free-layout results do not.
        if (isInRollCallLayout != rollCallLayoutEntity.isRollCallLayout) {
            isInRollCallLayout = rollCallLayoutEntity.isRollCallLayout
            rollCallLayoutStart = isInRollCallLayout
        }
        // Roll call always uses the custom layout mode, without validating the layout description.
        if (isInRollCallLayout) {
            val resultModel = ProviderResultModel(getCustomLayoutMode())
            resultModel.isRollCallLayoutStart = rollCallLayoutStart
            return resultModel
        }

        //优先处理个性化布局
        if (isPersonalLayout(personalLayout)) { //自己的布局优先
            // Passing true makes availableCustomLayout check the first personal custom entity
            // instead of the role layout.
            if (availableCustomLayout(personalLayout, meetingView, true, role)) {
                iLog("getLayoutModeInMeeting","is personal layout")
                val resultModel = ProviderResultModel(getCustomLayoutMode())
                resultModel.isRollCallLayoutStart = rollCallLayoutStart
                return resultModel
            } else {
                eLog("getLayoutModeInMeeting", "personal layout is invalid, isRestoreLayout:" + isRestoreLayout)
                // An invalid personal layout yields INVALID unless a restore is requested, in
                // which case the role layout is tried instead.
                if (!isRestoreLayout(isRestoreLayout)) {
                    return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
                }
            }
        }

        val sb = StringBuilder()
        // Host and co-host share the host layout. Any other role, including a null one, gets an
        // empty entity.
        val layoutRoleEntity = getLayoutRoleEntity(role, meetingView)

        sb.append("role:$role, layoutRoleEntity:$layoutRoleEntity")


        // The role custom layout is validated the same way, but with false, so the role's own
        // custom entity is checked.
        if (isCustomLayout(layoutRoleEntity)) {
            if (availableCustomLayout(personalLayout, meetingView, false, role)) {
                iLog("getLayoutModeInMeeting", sb.append("\nis role custom layout").toString())
                val resultModel = ProviderResultModel(getCustomLayoutMode())
                resultModel.isRollCallLayoutStart = rollCallLayoutStart
                return resultModel
            } else {
                eLog("getLayoutModeInMeeting", "custom layout is invalid, isRestoreLayout:" + isRestoreLayout)
                if (!isRestoreLayout(isRestoreLayout)) {
                    return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
                }
            }
        }
        iLog("getLayoutModeInMeeting", sb.append("\nis role free layout").toString())
        // A free layout needs a known role; with a null role the result is INVALID.
        if (layoutRoleEntity != null && role != null) {
            return if (isOldVersionDefaultLayoutServer) {
                getFreeLayout(layoutRoleEntity, role, isRestoreLayout, layoutManager)
            } else {
                getFreeLayout2(layoutRoleEntity, role, isRestoreLayout, layoutManager)
            }
        }
        return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
    }

    /**
     * isOldVersionDefaultLayoutServer is a constant false, so this returns CUSTOM2.
     */
    private fun getCustomLayoutMode(): MeetingLayoutModeEnum {
        return if (isOldVersionDefaultLayoutServer) {
            MeetingLayoutModeEnum.CUSTOM
        } else {
            MeetingLayoutModeEnum.CUSTOM2
        }
    }

    /**
     * 根据条件判断布局是否可用
     *
     * @param personalLayout
     * 个性化布局信息
     * @param meetingView
     * 布局
     * @param isPersonalCustomLayout
     * 判断个性化布局类型，参数是否是自己的布局，为ture的时候取自己的布局，为false的时候根据角色请求
     * @param selfRole
     * 自己的角色
     * @return false 满足任意一个以上条件
     * true 满足全部条件
     */
    private fun availableCustomLayout(personalLayout: MeetingLayoutPersonalEntity, meetingView: MeetingLayoutViewEntity, isPersonalCustomLayout: Boolean, selfRole: MeetingMemberRole?): Boolean {
        // Starts from an empty entity, which stays in use when the role matches none of the
        // branches below. A personal request whose entity list is empty falls back to the role
        // layout.
        var customEntity = MeetingLayoutCustomEntity()
        if (isPersonalCustomLayout && personalLayout.customEntities.size > 0) {
            customEntity = personalLayout.customEntities[0]
        } else {
            if (MeetingMemberRole.HOST == selfRole || MeetingMemberRole.CO_HOST == selfRole) {
                customEntity = meetingView.hostLayout.meetingLayoutCustomEntity
            } else if (MeetingMemberRole.ATTENDEE == selfRole) {
                customEntity = meetingView.attenderLayout.meetingLayoutCustomEntity
            } else if (MeetingMemberRole.AUDIENCE == selfRole) {
                customEntity = meetingView.audienceLayout.meetingLayoutCustomEntity
            }
        }
        var describeData = MeetingLayoutCoorDataEntity()
        // The latch turns the asynchronous describe call into a blocking one. Success, failure or
        // a null return each count it down once, and extra counts on a latch of one have no
        // effect.
        val barrier = CountDownLatch(1)
        dLog("availableCustomLayout", "thread safe check -1 ")
        layoutComponent?.getLayoutDescribe(customEntity.type, object : BizCodeCallback<MeetingLayoutCoorDataEntity>() {
            override fun onSuccessGetResult(t: MeetingLayoutCoorDataEntity?) {
                if (t != null) {
                    describeData = t
                }
                dLog("availableCustomLayout", "thread safe check -2 ")
                barrier.countDown()
            }

            override fun onFailure(msg: BizCodeModel?) {
                super.onFailure(msg)
                barrier.countDown()
            }
        }) ?: run {
            barrier.countDown()
        }
        dLog("availableCustomLayout", "thread safe check -3 ")
        // Blocks the calling thread until the latch reaches zero. On failure describeData keeps
        // its empty default, so picSize is 0 and the layout is rejected.
        ThreadUtils.awaitUninterruptibly(barrier)
        dLog("availableCustomLayout", "thread safe check -4 ")

        val picSize = describeData.pictures.size
        // A layout is usable only with between one and maxVideoSquare pictures. With a limit of
        // 25, a 30-picture layout or an empty one returns false, and a 9-picture one returns true.
        if (picSize > SettingsManager.getInstance().maxVideoSquare) {
            eLog("availableCustomLayout", "max support windows: " + SettingsManager.getInstance().maxVideoSquare + ", this layout has too many windows:" + picSize)
            return false
        } else if (picSize == 0) {
            eLog("availableCustomLayout", "picSize is empty! invalid mode")
            return false
        }
        return true
    }

    private fun isCustomLayout(layoutRoleEntity: MeetingLayoutRoleEntity): Boolean {
        // Breakout rooms never use the role custom layout.
        val isBreakoutRoom = layoutComponent.isBreakoutRoom()
        if (isBreakoutRoom) {
            return false
        }
        // Requires both the MODE_CUSTOM mode string and a custom entity whose valid() check
        // passes.
        return "MODE_CUSTOM" == layoutRoleEntity.layoutMode
                && layoutRoleEntity.meetingLayoutCustomEntity.valid()
    }

    /**
     * Audiences get a fixed GALLERY or PIP mode. Other known roles get FREE plus a pending page
     * style, and the INVALID role gets INVALID.
     */
    private fun getFreeLayout(layoutRoleEntity: MeetingLayoutRoleEntity, selfRole: MeetingMemberRole?, isRestoreLayout: Boolean?, layoutManager: MeetingLayoutManager): ProviderResultModel {
        if (MeetingMemberRole.AUDIENCE == selfRole) {
            val freeLayout: String = layoutRoleEntity.freeLayout
            // Any audience free layout other than gallery, including speaker or unknown values,
            // maps to PIP.
            return if ("FREE_LAYOUT_MODE_GALLERY" == freeLayout) {
                ProviderResultModel(MeetingLayoutModeEnum.GALLERY)
            } else {
                ProviderResultModel(MeetingLayoutModeEnum.PIP)
            }
        } else if (MeetingMemberRole.INVALID != selfRole) {
            val model = ProviderResultModel(MeetingLayoutModeEnum.FREE)
            // 自由布局进入会议需应用新模式：主页面位于主舞台，布局逻辑更新时看模式是否变化，决定是否需要重置数据
            var isRestoreLayout = isRestoreLayout
            val restoreLayout = isRestoreLayout(isRestoreLayout)
            // Switching into FREE from another mode counts as a restore even when the caller
            // passed false. For example, with the current mode CUSTOM2 and isRestoreLayout false,
            // it becomes true.
            if (!restoreLayout && layoutManager.getCurrentLayoutMode() != MeetingLayoutModeEnum.FREE) {
                isRestoreLayout = true
                PUtils.iLog(tag(), "getFreeLayout", "change layout mode, so need change to restore layout and pageStyle")
            }
            // 处于自由布局下的共享或者主动订阅共享，进入会议和停止订阅主页面走共享
            if (isRestoreLayout(isRestoreLayout)
                    && (layoutComponent.getShareSize() > 0 || AnnotateService.channel.hasWhiteboardAnnotate)) {
                PUtils.iLog(tag(), "getFreeLayout", "pending show share page(speaker)")
                model.tempCurPageStyle = PageStyle.SPEAKER
            } else {
                PUtils.iLog(tag(), "getFreeLayout", "freeLayout:" + layoutRoleEntity.freeLayout)
                //自由布局
                when (layoutRoleEntity.freeLayout) {
                    "FREE_LAYOUT_MODE_SPEAKER" ->
                        model.tempCurPageStyle = PageStyle.SPEAKER
                    "FREE_LAYOUT_MODE_GALLERY" ->
                        model.tempCurPageStyle = PageStyle.GALLERY
                    "FREE_LAYOUT_MODE_PIP" ->
                        model.tempCurPageStyle = PageStyle.PIP
                    else ->
                        model.tempCurPageStyle = PageStyle.SPEAKER
                }
            }

            return model
        } else {
            return ProviderResultModel(MeetingLayoutModeEnum.INVALID)
        }
    }

    /**
     * Returns FREE2 regardless of its arguments and sets no pending page style.
     */
    private fun getFreeLayout2(layoutRoleEntity: MeetingLayoutRoleEntity, selfRole: MeetingMemberRole?, isRestoreLayout: Boolean?, layoutManager: MeetingLayoutManager): ProviderResultModel {

        return ProviderResultModel(MeetingLayoutModeEnum.FREE2)
    }

    /**
     * null counts as a restore: null and true give true, and only false gives false.
     */
    private fun isRestoreLayout(isRestoreLayout: Boolean?): Boolean {
        return isRestoreLayout == null || isRestoreLayout
    }

    private fun isPersonalLayout(personalLayout: MeetingLayoutPersonalEntity): Boolean {
        return personalLayout.isPersonalCustomLayout
    }

    private fun getLayoutRoleEntity(selfRole: MeetingMemberRole?, meetingView: MeetingLayoutViewEntity): MeetingLayoutRoleEntity {
        var layoutRoleEntity = MeetingLayoutRoleEntity()
        if (MeetingMemberRole.CO_HOST == selfRole || MeetingMemberRole.HOST == selfRole) {
            layoutRoleEntity = meetingView.hostLayout
        } else if (MeetingMemberRole.ATTENDEE == selfRole) {
            layoutRoleEntity = meetingView.attenderLayout
        } else if (MeetingMemberRole.AUDIENCE == selfRole) {
            layoutRoleEntity = meetingView.audienceLayout
        }
        return layoutRoleEntity
    }

    /**
     * Logs under the provider's tag, leaving out the param argument when it is null.
     */
    fun iLog(methodStr: String, param: String? = null) {
        when (param) {
            null -> PUtils.iLog(tag(), methodStr)
            else -> PUtils.iLog(tag(), methodStr, param)
        }
    }

    fun dLog(methodStr: String, param: String? = null) {
        when (param) {
            null -> PUtils.dLog(tag(), methodStr)
            else -> PUtils.dLog(tag(), methodStr, param)
        }
    }

    fun eLog(methodStr: String, param: String) {
        PUtils.eLog(tag(), methodStr, param)
    }

    private fun tag(): String {
        return "MeetingLayoutManager_LayoutProvider"
    }
    /**
     * A constant false, so custom layouts resolve to CUSTOM2 and free layouts go through
     * getFreeLayout2.
     */
    private val isOldVersionDefaultLayoutServer: Boolean
        get() = false
}
