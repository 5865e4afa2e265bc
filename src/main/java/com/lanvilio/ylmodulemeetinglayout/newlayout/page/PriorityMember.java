/*
 * Pairs a meeting member with a video type and the PipRule under which the member was picked.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;

public class PriorityMember {
    public BaseVideoSession.VideoType type;
    public MeetingMemberInfo memberInfo;
    /**
     * The DEFAULT initialiser is always overwritten by the constructor, so rule holds whatever is
     * passed, including null.
     */
    public PipRule rule = PipRule.DEFAULT;

    public PriorityMember(MeetingMemberInfo memberInfo, BaseVideoSession.VideoType type, PipRule rule) {
        this.memberInfo = memberInfo;
        this.type = type;
        this.rule = rule;
    }

    /**
     * Prints type, member info and rule for logging.
     */
    @Override
    public String toString() {
        return "PriorityMember{" +
                "type=" + type +
                ", memberInfo=" + memberInfo +
                ", rule=" + rule +
                '}';
    }

}
