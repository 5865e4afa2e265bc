/*
 * Meeting bottom-bar handler that replaces the inherited more-menu list with a fixed set of ten
 * entries. buildMeetingMoreMenus creates new menu objects and a new list on each call, so a caller
 * can change the returned list without affecting later calls.
 */
package com.zalmevel.app.businesskit.util;

import com.lanvilio.call.bar.vc.meeting.menus.manage.DefaultMeetingBottomBarHandle;
import com.lanvilio.call.bar.vc.meeting.menus.more.MoreAITranslationMenu;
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

import java.util.ArrayList;
import java.util.List;

public class DefaultMeetingBottomBarHandle2 extends DefaultMeetingBottomBarHandle {

    /**
     * Does not call super, so only the menus added below are returned and none of the parent's set
     * is kept.
     */
    @Override
    public List<MeetingMoreMenuImpl> buildMeetingMoreMenus() {
        // Entries are stored in the order they are added, recording first and feedback last;
        // moving, adding or removing a line changes that order or the count of ten.
        List<MeetingMoreMenuImpl> mMenuList = new ArrayList<>();

        mMenuList.add(new MoreRecordMenu());
        mMenuList.add(new MoreQaMenu());
        mMenuList.add(new MoreVoteMenu());
        mMenuList.add(new MoreFloatWindowMenu());
        mMenuList.add(new MoreTranslationMenu());
        mMenuList.add(new MoreRtmpMenu());
        mMenuList.add(new MoreVirtualBackgroundMenu());
        mMenuList.add(new MoreAITranslationMenu());
        mMenuList.add(new MoreSettingMenu());
        mMenuList.add(new MoreFeedbackMenu());
        return mMenuList;
    }
}
