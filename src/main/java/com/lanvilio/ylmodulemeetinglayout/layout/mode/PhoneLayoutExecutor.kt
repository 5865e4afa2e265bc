/*
 * Builds the layouts for a point-to-point phone call from the phone service's active session: a
 * PIP page and a gallery page, both on display 0. executeFilter appends both to the pending
 * styles, then picks the one matching tempCurPageStyle, falling back to index 0. createPageModel
 * fills each pager with a share-plus-remote pair or a remote-plus-local pair, depending on whether
 * a share is being received.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

import com.lanvilio.router.IPhoneServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum

class PhoneLayoutExecutor : BaseLayoutExecutor() {
    /**
     * Looked up once per executor and may be null; every use goes through safe calls, so a missing
     * service gives null names and false flags.
     */
    private val phoneRouter = ModuleManager.getService("/servicephone/service") as IPhoneServiceRouter?

    override fun getMode(): ILayoutModeEnum<LayoutFilterModel, LayoutFilterModel> {
        return LayoutModeEnum.PHONE
    }

    override fun executeFilter(layoutFilterModel: LayoutFilterModel): LayoutFilterModel {
        val mixedStyle = PageStyleWrapper()
        mixedStyle.pageStyle = PageStyle.PIP
        mixedStyle.displayId = 0
        // Type 2 is the only type that can take the share branch in createPageModel.
        mixedStyle.pagerModels.add(createPageModel(0, 2))
        layoutFilterModel.pendingPageStyles.add(mixedStyle)
        // Set provisionally; the selection below overwrites it.
        layoutFilterModel.pendingPageStyle = mixedStyle

        val galleryStyle = PageStyleWrapper()
        galleryStyle.pageStyle = PageStyle.GALLERY
        galleryStyle.displayId = 0
        galleryStyle.pagerModels.add(createPageModel(0, 3))
        layoutFilterModel.pendingPageStyles.add(galleryStyle)

        val styles = layoutFilterModel.pendingPageStyles
        // For example, with no earlier entries the list is [PIP, GALLERY]: tempCurPageStyle
        // GALLERY picks the gallery wrapper, and any unmatched style leaves this INVALID check
        // true, so index 0 (PIP) is chosen.
        var pendingStyle = PageStyleWrapper()
        if (styles.size > 0) {
            for (pageMode in styles) {
                if (pageMode.pageStyle == layoutFilterModel.tempCurPageStyle) {
                    pendingStyle = pageMode
                    break
                }
            }
            // fall back to the first style when none matches the current one
            if (pendingStyle.pageStyle == PageStyle.INVALID) {
                pendingStyle = styles.get(0)
            }
            layoutFilterModel.pendingPageStyle = pendingStyle
        } else {
            eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
            pendingStyle.pageStyle = PageStyle.EMPTY
            layoutFilterModel.pendingPageStyle = pendingStyle
        }
        return layoutFilterModel
    }

    private fun createPageModel(remoteId: Int, type: Int): PagerModel {
        val pagerModel = PagerModel()
        pagerModel.type = type

        // The share branch is taken only for the PIP pager (type 2) while the session is receiving
        // a share.
        if (phoneRouter?.getActivePhoneSession()?.isReceivingShare == true && type == 2) {
            var memberInfo = MeetingMemberInfo();
            // Both video flags mirror the session's audio-enabled flag and become false when the
            // router or session is null.
            memberInfo.videoDeviceOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.videoSendOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.displayName = phoneRouter?.getActivePhoneSession()?.remoteDisplayName
            pagerModel.addP2PModel(remoteId, VideoType.SHARE, memberInfo)

            memberInfo = MeetingMemberInfo();
            memberInfo.videoDeviceOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.videoSendOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.displayName = phoneRouter?.getActivePhoneSession()?.remoteDisplayName
            // The share and remote entries use the same remoteId; the share entry comes first.
            pagerModel.addP2PModel(remoteId, VideoType.REMOTE, memberInfo)
        } else {
            var memberInfo = MeetingMemberInfo();
            memberInfo.videoDeviceOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.videoSendOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.displayName = phoneRouter?.getActivePhoneSession()?.remoteDisplayName
            pagerModel.addP2PModel(remoteId, VideoType.REMOTE, memberInfo)

            memberInfo = MeetingMemberInfo()
            memberInfo.videoDeviceOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.videoSendOn = phoneRouter?.getActivePhoneSession()?.isEnableAudio?:false == true
            memberInfo.displayName = phoneRouter?.getActivePhoneSession()?.localDisplayName
            // The local entry carries userId -1 and the local display name instead of the remote
            // one.
            memberInfo.userId = -1
            pagerModel.addMeetingLocalModel(memberInfo)
        }
        return pagerModel
    }

}
