/*
 * Pairs a screen count with two DisplayPageStyleWrapper sets, one for the no-share case and one
 * for the share case. That gives six layouts in all: two cases times three member counts. Both
 * wrappers start non-null with default entities. The screen count starts at 0, and no layout code
 * here reads it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms;

/**
 * 会议模式下主界面默认的显示模式配置
 */
public class RoomsDefaultPageStyleConfig {

    private int mScreenCount;
    private DisplayPageStyleWrapper noScreenShare = new DisplayPageStyleWrapper();
    private DisplayPageStyleWrapper screenShare = new DisplayPageStyleWrapper();

    public int getScreenCount() {
        return mScreenCount;
    }

    public void setScreenCount(int mScreenCount) {
        this.mScreenCount = mScreenCount;
    }

    public DisplayPageStyleWrapper getNoScreenShare() {
        return noScreenShare;
    }

    public void setNoScreenShare(DisplayPageStyleWrapper noScreenShare) {
        this.noScreenShare = noScreenShare;
    }

    public DisplayPageStyleWrapper getScreenShare() {
        return screenShare;
    }

    public void setScreenShare(DisplayPageStyleWrapper screenShare) {
        this.screenShare = screenShare;
    }

    @Override
    public String toString() {
        return "RoomsDefaultPageStyleConfig{" +
                "mScreenCount=" + mScreenCount +
                ", noScreenShare=" + noScreenShare +
                ", screenShare=" + screenShare +
                '}';
    }
}
