/*
 * Plain holder pairing a meeting member with a video type and a rule whose type comes from the
 * ylmodulemeetinglayout page package, not the PipRule enum of this package.
 */
package com.lanvilio.call.view.svc.scence;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;

public class PipAvailableMember {
    public MeetingMemberInfo memberInfo;
    public BaseVideoSession.VideoType type;
    /**
     * The only constructor always overwrites this default, so passing a null rule leaves the field
     * null.
     */
    public com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule rule = com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule.DEFAULT;

    public PipAvailableMember(MeetingMemberInfo memberInfo,
                       BaseVideoSession.VideoType type,
                       com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule rule) {
        this.memberInfo = memberInfo;
        this.type = type;
        this.rule = rule;
    }
}
