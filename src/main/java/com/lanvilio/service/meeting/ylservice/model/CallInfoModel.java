/*
 * Carries one call's details as a mutable bean: its talk id, direction, protocol, which media the
 * server supports, the peer's number, server, display name and user agent, and a start timestamp.
 * Values are only stored and returned, with nothing validated or derived, and toString prints all
 * of them for logging.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.service.meeting.ylservice.call.impl.phone.PhoneCallType;
import com.lanvilio.ylservice.model.PhoneDirection;

public class CallInfoModel {

    private int talkId; // 通话id
    /**
     * Defaults to OUTGOING, so a model built for an incoming call reports OUTGOING until
     * setDirection is called.
     */
    private PhoneDirection direction = PhoneDirection.OUTGOING; // 通话方向
    /**
     * Null until setCallType is called; the other fields also start at Java defaults, which are
     * false for the support flags and null for the strings.
     */
    private PhoneCallType callType; // 通话协议

    /**
     * 服务器支持通话类型
     */
    private boolean supportAudio; // 是否支持话音
    private boolean supportShare; // 是否支持共享
    private boolean supportVideo; // 是否支持视频
    private boolean supportCoop; // 是否支持协同

    /**
     * 通话者相关
     */
    private String number; // 号码
    private String server; // 服务器
    private String displayName; // 显示名
    private String userAgent; // 用户代理

    /**
     * Zero until set; no unit is fixed here, and the value is stored as given.
     */
    private long startTimestamp;

    public int getTalkId() {
        return talkId;
    }

    /**
     * Stored as given, with no uniqueness or range check.
     */
    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public PhoneDirection getDirection() {
        return direction;
    }

    public void setDirection(PhoneDirection direction) {
        this.direction = direction;
    }

    public PhoneCallType getCallType() {
        return callType;
    }

    public void setCallType(PhoneCallType callType) {
        this.callType = callType;
    }

    public boolean isSupportAudio() {
        return supportAudio;
    }

    public void setSupportAudio(boolean supportAudio) {
        this.supportAudio = supportAudio;
    }

    public boolean isSupportShare() {
        return supportShare;
    }

    public void setSupportShare(boolean supportShare) {
        this.supportShare = supportShare;
    }

    public boolean isSupportVideo() {
        return supportVideo;
    }

    public void setSupportVideo(boolean supportVideo) {
        this.supportVideo = supportVideo;
    }

    public boolean isSupportCoop() {
        return supportCoop;
    }

    public void setSupportCoop(boolean supportCoop) {
        this.supportCoop = supportCoop;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null one prints as 'null'; startTimestamp is
        // quoted too even though it is a number, for example startTimestamp='0'.
        return "CallInfoModel{" +
                "talkId=" + talkId +
                ", direction=" + direction +
                ", callType=" + callType +
                ", supportAudio=" + supportAudio +
                ", supportShare=" + supportShare +
                ", supportVideo=" + supportVideo +
                ", supportCoop=" + supportCoop +
                ", number='" + number + '\'' +
                ", server='" + server + '\'' +
                ", displayName='" + displayName + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", startTimestamp='" + startTimestamp + '\'' +
                '}';
    }
}
