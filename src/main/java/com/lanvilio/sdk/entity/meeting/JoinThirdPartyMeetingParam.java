/*
 * Mutable parameters for joining a third-party meeting by number or URI, with mic and camera flags
 * and an invite type, exposed through plain getters and setters and a toString.
 */
package com.lanvilio.sdk.entity.meeting;

import com.lanvilio.ylservice.model.MeetingInviteType;

public class JoinThirdPartyMeetingParam {
    private String strMeetingNumberOrURI;
    /**
     * Mic and camera both start off; type starts null.
     */
    private boolean openMic = false;
    private boolean openCamera = false;
    private MeetingInviteType type;

    @Override
    public String toString() {
        return "JoinThirdPartyMeetingParam{" +
                "strMeetingNumberOrURI='" + strMeetingNumberOrURI + '\'' +
                ", openMic=" + openMic +
                ", openCamera=" + openCamera +
                ", type=" + type +
                '}';
    }

    public String getStrMeetingNumberOrURI() {
        return strMeetingNumberOrURI;
    }

    /**
     * Stores the value as given; whether it is a number or a URI is not checked here.
     */
    public void setStrMeetingNumberOrURI(String strMeetingNumberOrURI) {
        this.strMeetingNumberOrURI = strMeetingNumberOrURI;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public MeetingInviteType getType() {
        return type;
    }

    public void setType(MeetingInviteType type) {
        this.type = type;
    }
}
