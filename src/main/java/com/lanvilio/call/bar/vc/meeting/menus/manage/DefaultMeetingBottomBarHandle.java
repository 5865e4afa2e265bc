/*
 * Default menu strategy that builds fresh lists of bottom-bar menus, more-panel menus and share
 * targets, each in the order its entries are added. The bottom and more builders read the active
 * meeting from the meeting service and dereference it directly, so an active meeting must exist
 * when they are called. Their chat entries need chat enabled for the meeting and then either the
 * new IM setting or an empty bid in the meeting's BoMeetingInfo. The share list depends on the
 * account service returned for a route path.
 */
package com.lanvilio.call.bar.vc.meeting.menus.manage;

import android.text.TextUtils;

import com.lanvilio.call.bar.vc.meeting.menus.bottom.CameraMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.ChatMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.MoreMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.MuteOrHandMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.ParticularMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.QaMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.ShareMenu;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreAITranslationMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreChatMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreCheckInMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreFeedbackMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreFloatWindowMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreQaMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreRecordMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreRtmpMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreSettingMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreTranslationMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreVirtualBackgroundMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreVoteMenu;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareCopy;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareEmailMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareMoreMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareQQMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareSMSMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareSessionMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.MeetingShareWechatMenu;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.IShareMenu;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;

import java.util.ArrayList;
import java.util.List;

public class DefaultMeetingBottomBarHandle implements IMeetingMenuStrategy {
    @Override
    public List<MeetingBottomMenuImpl> buildMeetingBottomMenus() {
        IMeetingHandler meetingHandle = ServiceManager.getMeetingService().getActiveMeeting();
        List<MeetingBottomMenuImpl>  meetingBottomMenuImplList = new ArrayList<>();
        // The mute-or-hand, camera and share menus always come first, in this order, whatever the
        // meeting settings are.
        meetingBottomMenuImplList.add(new MuteOrHandMenu());
        meetingBottomMenuImplList.add(new CameraMenu());
        meetingBottomMenuImplList.add(new ShareMenu());
        // Chat is added at most once: when the new IM setting is on it is added directly,
        // otherwise only when getBid() is null or empty. For example, with chat enabled, new IM
        // off and a non-empty bid, no chat menu is added.
        if(meetingHandle.getMeeting().isEnableChat()) {
            if(MeetingConfig.isEnableNewIm()){
                meetingBottomMenuImplList.add(new ChatMenu());
            } else if(TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting()
                    .getMeeting().getBoMeetingInfo().getBid())){
                meetingBottomMenuImplList.add(new ChatMenu());
            }
        }
        // The Q&A, participant and more menus always close the list, so it holds six or seven
        // menus.
        meetingBottomMenuImplList.add(new QaMenu());
        meetingBottomMenuImplList.add(new ParticularMenu());
        meetingBottomMenuImplList.add(new MoreMenu());
        return meetingBottomMenuImplList;
    }

    @Override
    public List<MeetingMoreMenuImpl> buildMeetingMoreMenus() {
        IMeetingHandler meetingHandle = ServiceManager.getMeetingService().getActiveMeeting();
        List<MeetingMoreMenuImpl>  meetingMoreMenuImplList = new ArrayList<>();
        // This is the same chat rule as the bottom bar, so for one meeting state chat appears in
        // both lists or in neither.
        if(meetingHandle.getMeeting().isEnableChat()){
            if(MeetingConfig.isEnableNewIm()){
                meetingMoreMenuImplList.add(new MoreChatMenu());
            }else if(TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting()
                    .getMeeting().getBoMeetingInfo().getBid())){
                meetingMoreMenuImplList.add(new MoreChatMenu());
            }
        }
        meetingMoreMenuImplList.add(new MoreRecordMenu());
        meetingMoreMenuImplList.add(new MoreQaMenu());
        meetingMoreMenuImplList.add(new MoreVoteMenu());
        // Check-in is the only other conditional entry. The remaining ten menus are always added
        // in this fixed order, giving ten to twelve entries.
        if(meetingHandle.getMeeting().isEnableCheckIn()){
            meetingMoreMenuImplList.add(new MoreCheckInMenu());
        }
        meetingMoreMenuImplList.add(new MoreFloatWindowMenu());
        meetingMoreMenuImplList.add(new MoreTranslationMenu());
        meetingMoreMenuImplList.add(new MoreRtmpMenu());
        meetingMoreMenuImplList.add(new MoreVirtualBackgroundMenu());
        meetingMoreMenuImplList.add(new MoreAITranslationMenu());
        meetingMoreMenuImplList.add(new MoreSettingMenu());
        meetingMoreMenuImplList.add(new MoreFeedbackMenu());
        return meetingMoreMenuImplList;
    }

    @Override
    public List<IShareMenu> buildShareMenus() {
        List<IShareMenu> list = new ArrayList<>();
        // The service is looked up by route path through ModuleManager. The null check keeps the
        // session entry out when no service is returned for this path.
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // The conditions short-circuit from left to right, so the login and IM checks run only on
        // a non-null service. All four must hold for the in-app session target to be added, and it
        // then comes first.
        if(accountService != null && accountService.isLogined() && accountService.isEnableIm() && GeneralConfig.View.isShowShareToSession()) {
            list.add(new MeetingShareSessionMenu());
        }
        // The six external share targets are always present, so the list has six or seven entries.
        list.add(new MeetingShareWechatMenu());
        list.add(new MeetingShareQQMenu());
        list.add(new MeetingShareEmailMenu());
        list.add(new MeetingShareSMSMenu());
        list.add(new MeetingShareCopy());
        list.add(new MeetingShareMoreMenu());
        return list;
    }
}
