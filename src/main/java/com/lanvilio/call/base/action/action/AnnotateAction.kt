/*
 * Decides whether the local participant of the active call may annotate or share, and acts on that
 * decision. Each of the three public permission checks first reads the UI state from
 * MeetingUiController; outside CallUiState.MEETING it returns true. Inside a meeting it combines
 * the rollcall flag, the participant's role, the meeting-wide annotation or share setting and the
 * designated-collaborator list. openAnnotatePanelEnable chains the annotation-permission check
 * with the share-capability check and reports each refusal by warning log and toast.
 * checkAnnotateSpeakerInterrupted reuses getHasAnnotatePermission to stop an annotation the local
 * user is leading once that permission is gone.
 */
package com.lanvilio.call.base.action.action

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.service.meeting.R
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.MemberUtils
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback
import com.lanvilio.ylservice.utils.PUtils
import com.lanvilio.yltvcommon.abs.call.model.CallUiState

/**
 * Holds no state of its own; every check reads fresh values from
 * ServiceManager.getActiveCall().meeting, so results follow the meeting's current settings.
 */
object AnnotateAction {

    private const val TAG = "AnnotateAction"

    /**
     * 判断当前我是否是标注的人,是否还有标注权限
     */
    fun checkAnnotateSpeakerInterrupted() {
        val annotateSpeaker = ServiceManager.getActiveCall().meeting.annotateSpeaker
        // Only the participant who is currently the annotate speaker reacts; for anyone else the
        // method does nothing.
        if (!MemberUtils.isSelf(annotateSpeaker.userId)) {
            return
        }
        val whiteboardAnnotate = AnnotateService.getChannel().curWhiteboardAnnotate
        // With no whiteboard annotation in progress nothing is stopped. Permission is judged
        // against the whiteboard's senderId, so the sender of that whiteboard always keeps
        // permission.
        whiteboardAnnotate?.let {
            if (!getHasAnnotatePermission(it.senderId)) {
                ServiceManager.getActiveCall().meeting.stopAnnotateSpeaker(object : BizCodeCallback<Void>() {
                    // Only the success callback is overridden, so the toast appears only after the
                    // stop is confirmed.
                    override fun onSuccessGetResult(result: Void?) {
                        ToastUtil.toast(
                            AppWrapper.getApp(),
                            R.string.tk_annotate_speaker_interrupted_cos_of_no_permission
                        )
                    }
                })
            }
        }
    }

    /**
     * 判断有没有标注权限
     */
    fun getHasAnnotatePermission(senderId: Int): Boolean {
        val currentCallUiState = MeetingUiController.getInstance().getCallUiState()
        if (currentCallUiState == CallUiState.MEETING) {
            val rollcall = ServiceManager.getActiveCall().meeting.selfGetInfo().isRollcall
            // 应到成员拥有标注权限
            if (rollcall) {
                return true
            }

            val selfId = ServiceManager.getActiveCall().meeting.selfGetUserId()
            val isSender = (senderId == selfId)
            val meeting = ServiceManager.getActiveCall().meeting
            var selfRole = meeting.selfGetRole()
            var annotationPermission = meeting.annotationPermission
            val designatedCollaborator = isDesignatedCollaborator()
            // Worked case: a participant who is neither host nor co-host, is not the sender, is
            // not a designated collaborator, and sees a setting other than ALL gets false; the
            // same participant with senderId equal to selfId gets true.
            var hasAnnotatePermission =
                isSender || (MeetingMemberRole.HOST == selfRole || MeetingMemberRole.CO_HOST == selfRole) ||
                        (MeetingAnnotationPermission.ALL == annotationPermission) || designatedCollaborator

            PUtils.iLog(
                TAG, "getHasAnnotatePermission", "hasPermission:" + hasAnnotatePermission +
                        ", cos of => senderId:" + senderId + ", selfId:" + selfId +
                        ", selfRole:" + selfRole + ", current annotatePermission:" + annotationPermission + ", isDesignatedCollaborator:" + designatedCollaborator
            )
            return hasAnnotatePermission
        }
        return true
    }

    /**
     * 判断共享有没有标注能力
     */
    fun getHasShareAnnotateCapable(senderId: Int): Boolean {
        val currentCallUiState = MeetingUiController.getInstance().getCallUiState()
        if (currentCallUiState == CallUiState.MEETING) {
            // Inside a meeting, capability is decided per sender by the meeting's own
            // share-annotate flag.
            return ServiceManager.getActiveCall().meeting.getShareAnnotateEnable(senderId)
        }
        return true
    }

    /**
     * 当前是否有共享权限
     */
    fun getHasSharePermission(): Boolean {
        val currentCallUiState = MeetingUiController.getInstance().getCallUiState()
        if (currentCallUiState == CallUiState.MEETING) {
            var selfRole = ServiceManager.getActiveCall().meeting.selfGetRole()
            // Host and co-host always have share permission in a meeting; others pass only through
            // rollcall, the designated list or an ALL_GRAB share setting, checked in that order.
            if (MeetingMemberRole.HOST != selfRole && MeetingMemberRole.CO_HOST != selfRole) {
                // 应到成员有共享权限
                val rollcall = ServiceManager.getActiveCall().meeting.selfGetInfo().isRollcall
                if (rollcall) {
                    return true
                }
                //获取指定协作者列表,如果开启了指定协作者，并且当前人在指定共享人内，拥有共享权限
                if (isDesignatedCollaborator()) {
                    return true
                }

                var sharePermission = ServiceManager.getActiveCall().meeting.sharePermission
                return (MeetingSharePermission.ALL_GRAB == sharePermission)
            }
            return true
        }
        return true
    }

    /**
     * 判断是否可以打开标注面板
     * @param annotateInfo 标注信息
     * @param showTips 是否需要显示提示
     */
    fun openAnnotatePanelEnable(annotateInfo: AnnotateInfoEntity?, showTips: Boolean = false): Boolean {
        // A missing entity always shows the toast, whatever showTips is, unlike the permission
        // failure below.
        if (annotateInfo == null) {
            PUtils.wLog(TAG, "openAnnotatePanelEnable", "annotateInfo is null")
            ToastUtil.toast(
                AppWrapper.getApp(), AppWrapper.getString(
                    R.string.tk_has_no_annotate_permission
                )
            )
            return false
        }
        if (!getHasAnnotatePermission(annotateInfo.senderId)) {
            PUtils.wLog(TAG, "openAnnotatePanelEnable", "has no annotate permission")
            if (showTips) {
                ToastUtil.toast(
                    AppWrapper.getApp(), AppWrapper.getString(
                        R.string.tk_has_no_annotate_permission
                    )
                )
            }
            return false
        }

        // 如果是共享标注是会出现,自己没有共享，对他人共享标注有权限，但不可以对共享标注
        if (!annotateInfo.annotateTypeEntity.isWhiteboard()) {
            if (!annotateInfo.annotateTypeEntity.isShare()) {
                PUtils.wLog(TAG, "openAnnotatePanelEnable", "invalid status")
                ToastUtil.toast(
                    AppWrapper.getApp(), AppWrapper.getString(
                        R.string.tk_has_no_annotate_capacity
                    )
                )
                return false
            }

            // Even with annotation permission, a share annotation is refused when that sender's
            // share does not allow annotating.
            if (!getHasShareAnnotateCapable(annotateInfo.senderId)) {
                PUtils.wLog(TAG, "openAnnotatePanelEnable", "has no share annotate capacity")
                if (showTips) {
                    ToastUtil.toast(
                        AppWrapper.getApp(), AppWrapper.getString(
                            R.string.tk_has_no_annotate_capacity
                        )
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * 判断当前人是否在指定协作者名单中
     */
    private fun isDesignatedCollaborator(): Boolean {
        val shareSetting = ServiceManager.getActiveCall().meeting.shareSetting
        var isCollaborator = false
        //是否开启指定协作者
        val isOpen = shareSetting.isDesignatedOn
        // When designation is off, these defaults are only written to the log; when it is on, both
        // are replaced from selfGetInfo.
        var selfUserId: Int = -1
        var selfSubjectId = ""
        if (isOpen) {
            val selfInfo = ServiceManager.getActiveCall().meeting.selfGetInfo()
            selfSubjectId = selfInfo.subjectId
            selfUserId = selfInfo.userId
            //获取指定协作者列表,如果开启了指定协作者，并且当前人在指定共享人内，拥有共享权限
            val designatedSubjectIds: MutableList<String> =
                shareSetting.designatedSubjectIds
            val designatedUserIds: MutableList<Int> =
                shareSetting.designatedUserIds
            // A match on either the subject id or the numeric user id is enough; empty lists never
            // match.
            if (designatedSubjectIds.contains(selfSubjectId) || designatedUserIds.contains(
                    selfUserId
                )
            ) {
                isCollaborator = true
            }
        }
        // Logs at warning level on every call, including both full designated lists.
        PUtils.wLog(
            TAG,
            "isDesignatedCollaborator",
            "isCollaborator = ${isCollaborator}, isDesignatedOn = $isOpen, designateSubjectIds = ${
                shareSetting.designatedSubjectIds
            }, selfSubjectId = $selfSubjectId" +
                    ", designatedUserIds = ${shareSetting.designatedUserIds}, selfUserId = $selfUserId"
        )
        return isCollaborator
    }
}
