/*
 * Base for meeting menu entries that holds a UI provider set later; the default click only logs,
 * using the entry's tag as the log tag.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more.impl;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;

public abstract class MeetingMoreMenuImpl implements IMeetingMoreMenu {

    /**
     * Assigned once for each instance when it is constructed, so it keeps pointing at whichever
     * meeting was active at that time.
     */
    protected IMeetingHandler mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
    protected UIProvider mUIProvider;

    public void setUIProvider(UIProvider uiProvider) {
        mUIProvider = uiProvider;
    }

    @Override
    public void onMenuClick() {
        YLog.i(getTag() + "", "onMenuClick");
    }
}
