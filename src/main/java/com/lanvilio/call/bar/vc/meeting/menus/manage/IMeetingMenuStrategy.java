/*
 * Strategy that supplies the ordered menu lists for the meeting bottom bar, the more panel and the
 * share sheet; MeetingMenuProxy holds the implementation in use.
 */
package com.lanvilio.call.bar.vc.meeting.menus.manage;

import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.IShareMenu;

import java.util.List;

public interface IMeetingMenuStrategy {
    List<MeetingBottomMenuImpl> buildMeetingBottomMenus();
    List<MeetingMoreMenuImpl> buildMeetingMoreMenus();
    List<IShareMenu> buildShareMenus();
}
