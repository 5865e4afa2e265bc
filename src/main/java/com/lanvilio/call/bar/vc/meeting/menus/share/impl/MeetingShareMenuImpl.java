/*
 * Holds the host activity and share text for share options; both stay null until set, and the
 * default click does nothing.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share.impl;

import android.app.Activity;

public abstract class MeetingShareMenuImpl implements IShareMenu {
    protected String content;
    protected Activity activity;

    @Override
    public void setActivity(Activity activty) {
        activity = activty;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onMenuClick() {

    }
}
