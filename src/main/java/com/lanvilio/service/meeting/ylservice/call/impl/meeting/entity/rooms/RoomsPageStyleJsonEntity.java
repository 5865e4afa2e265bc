/*
 * Carries the same two DisplayPageStyleWrapper sets as RoomsDefaultPageStyleConfig, for the
 * no-share and share cases, but has no screen count. Both start as default wrappers, so each
 * getter returns a non-null value unless a setter has stored null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms;

public class RoomsPageStyleJsonEntity {
    private DisplayPageStyleWrapper noScreenShare = new DisplayPageStyleWrapper();
    private DisplayPageStyleWrapper screenShare = new DisplayPageStyleWrapper();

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
}
