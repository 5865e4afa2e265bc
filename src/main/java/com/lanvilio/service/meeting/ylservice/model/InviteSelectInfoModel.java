/*
 * Pairs an invitation target's identifier with the name shown for it. There are no setters, so the
 * two-argument constructor fixes both values.
 */
package com.lanvilio.service.meeting.ylservice.model;

public final class InviteSelectInfoModel {
    private String identifier;//邀请的contact或者meetingcode
    private String showName;//显示的名称


    public InviteSelectInfoModel(String identifier, String showName){
        this.identifier = identifier;
        this.showName = showName;
    }

    /**
     * Leaves both fields null, and nothing can set them afterwards.
     */
    public InviteSelectInfoModel(){}

    public String getIdentifier() {
        return identifier;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public String toString() {
        return "ScheduleMemberInfo{"
                + "identifier=" + identifier
                + ",showName=" + showName
                + "}";
    }
}
