/*
 * Holds the boolean switches for scheduling a meeting: thirteen named "...ForceLock" and three
 * plain feature flags (interpretation, conference room management, meeting transfer). Each field
 * is read and written through its own is/set pair, and no method touches more than one field, so
 * the flags never affect each other. Every flag starts false, so a new instance reports every lock
 * and feature as off until a setter or a field-filling deserializer changes it. Being Serializable
 * lets an instance be written with Java serialization as long as its fields are primitive
 * booleans.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ScheduleEnterpriseConfigModel implements Serializable {
    /**
     * The lock flags are package-private, so code in the same package can read or write them
     * directly and skip the accessors. Nothing in this class acts on a lock; it only stores
     * whether one is set.
     */
    boolean enableYoutubeLiveStreamingForceLock = false;
    /**
     * The explicit false matches Java's default for boolean. A freshly built or partly filled
     * object therefore reads as "not locked" for any flag that was never assigned.
     */
    boolean enableWaitingRoomForceLock = false;
    boolean enableJoinForwardModeratorForceLock = false;
    boolean enableScreenShareWatermarkForceLock = false;
    boolean enableOnlyLoginUserJoinForceLock = false;
    boolean enableJoinAutoMuteForceLock = false;
    boolean enableVoiceBroadcastByHostEndMeetingForceLock = false;
    boolean enableAttendeesAvatarForceLock = false;
    boolean enableRenamePermissionsForceLock = false;
    boolean enableUnmuteRequiresUserConsentForceLock = false;
    boolean enableLocalRecordingForceLock = false;
    boolean enableCloudRecordingForceLock = false;
    /**
     * The last lock flag. The three feature flags after it are stored and accessed the same way,
     * despite the different naming.
     */
    boolean enableAutoRecordForceLock = false;
    //是否显示传译配置
    boolean enableInterpretationAbility = false;
    //会议室管理功能
    boolean enableConferenceRoomManager = false;
    //会中转接功能
    boolean enableMeetingTransfer = false;


    /**
     * Leaves every flag at its false initializer. Callers, or tools that build beans reflectively
     * through a no-argument constructor, set the flags afterwards.
     */
    public ScheduleEnterpriseConfigModel() {

    }

    /**
     * Getters return the stored value unchanged. A caller that never set this flag gets false, the
     * same as an explicit "off".
     */
    public boolean isEnableYoutubeLiveStreamingForceLock() {
        return enableYoutubeLiveStreamingForceLock;
    }

    /**
     * Setters assign without validation or side effects. Calling with true and then false leaves
     * the same state as never calling at all.
     */
    public void setEnableYoutubeLiveStreamingForceLock(boolean enableYoutubeLiveStreamingForceLock) {
        this.enableYoutubeLiveStreamingForceLock = enableYoutubeLiveStreamingForceLock;
    }

    public boolean isEnableWaitingRoomForceLock() {
        return enableWaitingRoomForceLock;
    }

    public void setEnableWaitingRoomForceLock(boolean enableWaitingRoomForceLock) {
        this.enableWaitingRoomForceLock = enableWaitingRoomForceLock;
    }

    public boolean isEnableJoinForwardModeratorForceLock() {
        return enableJoinForwardModeratorForceLock;
    }

    public void setEnableJoinForwardModeratorForceLock(boolean enableJoinForwardModeratorForceLock) {
        this.enableJoinForwardModeratorForceLock = enableJoinForwardModeratorForceLock;
    }

    public boolean isEnableScreenShareWatermarkForceLock() {
        return enableScreenShareWatermarkForceLock;
    }

    public void setEnableScreenShareWatermarkForceLock(boolean enableScreenShareWatermarkForceLock) {
        this.enableScreenShareWatermarkForceLock = enableScreenShareWatermarkForceLock;
    }

    public boolean isEnableOnlyLoginUserJoinForceLock() {
        return enableOnlyLoginUserJoinForceLock;
    }

    public void setEnableOnlyLoginUserJoinForceLock(boolean enableOnlyLoginUserJoinForceLock) {
        this.enableOnlyLoginUserJoinForceLock = enableOnlyLoginUserJoinForceLock;
    }

    public boolean isEnableJoinAutoMuteForceLock() {
        return enableJoinAutoMuteForceLock;
    }

    public void setEnableJoinAutoMuteForceLock(boolean enableJoinAutoMuteForceLock) {
        this.enableJoinAutoMuteForceLock = enableJoinAutoMuteForceLock;
    }

    public boolean isEnableVoiceBroadcastByHostEndMeetingForceLock() {
        return enableVoiceBroadcastByHostEndMeetingForceLock;
    }

    public void setEnableVoiceBroadcastByHostEndMeetingForceLock(boolean enableVoiceBroadcastByHostEndMeetingForceLock) {
        this.enableVoiceBroadcastByHostEndMeetingForceLock = enableVoiceBroadcastByHostEndMeetingForceLock;
    }

    public boolean isEnableAttendeesAvatarForceLock() {
        return enableAttendeesAvatarForceLock;
    }

    public void setEnableAttendeesAvatarForceLock(boolean enableAttendeesAvatarForceLock) {
        this.enableAttendeesAvatarForceLock = enableAttendeesAvatarForceLock;
    }

    public boolean isEnableRenamePermissionsForceLock() {
        return enableRenamePermissionsForceLock;
    }

    public void setEnableRenamePermissionsForceLock(boolean enableRenamePermissionsForceLock) {
        this.enableRenamePermissionsForceLock = enableRenamePermissionsForceLock;
    }

    public boolean isEnableUnmuteRequiresUserConsentForceLock() {
        return enableUnmuteRequiresUserConsentForceLock;
    }

    public void setEnableUnmuteRequiresUserConsentForceLock(boolean enableUnmuteRequiresUserConsentForceLock) {
        this.enableUnmuteRequiresUserConsentForceLock = enableUnmuteRequiresUserConsentForceLock;
    }

    public boolean isEnableLocalRecordingForceLock() {
        return enableLocalRecordingForceLock;
    }

    public void setEnableLocalRecordingForceLock(boolean enableLocalRecordingForceLock) {
        this.enableLocalRecordingForceLock = enableLocalRecordingForceLock;
    }

    public boolean isEnableCloudRecordingForceLock() {
        return enableCloudRecordingForceLock;
    }

    public void setEnableCloudRecordingForceLock(boolean enableCloudRecordingForceLock) {
        this.enableCloudRecordingForceLock = enableCloudRecordingForceLock;
    }

    public boolean isEnableAutoRecordForceLock() {
        return enableAutoRecordForceLock;
    }

    public void setEnableAutoRecordForceLock(boolean enableAutoRecordForceLock) {
        this.enableAutoRecordForceLock = enableAutoRecordForceLock;
    }

    /**
     * Same plain pattern as the lock pairs above. Nothing here ties this flag to the others, so
     * whether interpretation settings appear depends only on this one value.
     */
    public boolean isEnableInterpretationAbility() {
        return enableInterpretationAbility;
    }

    public void setEnableInterpretationAbility(boolean enableInterpretationAbility) {
        this.enableInterpretationAbility = enableInterpretationAbility;
    }

    public boolean isEnableConferenceRoomManager() {
        return enableConferenceRoomManager;
    }

    public void setEnableConferenceRoomManager(boolean enableConferenceRoomManager) {
        this.enableConferenceRoomManager = enableConferenceRoomManager;
    }
    /**
     * Reads the meeting transfer flag, which is false unless set.
     */
    public boolean isEnableMeetingTransfer() {
        return enableMeetingTransfer;
    }

    public void setEnableMeetingTransfer(boolean enableMeetingTransfer) {
        this.enableMeetingTransfer = enableMeetingTransfer;
    }

    /**
     * Must be edited by hand when a field is added, or the new flag will not show in logged
     * output.
     */
    @Override
    public String toString() {
        // Concatenates every field name with its value in declaration order. For example, a fresh
        // instance yields
        // "ScheduleEnterpriseConfigModel{enableYoutubeLiveStreamingForceLock=false,
        // enableWaitingRoomForceLock=false, …, enableMeetingTransfer=false}". Setting only
        // setEnableAutoRecordForceLock(true) changes just the thirteenth entry to true.
        return "ScheduleEnterpriseConfigModel{" +
                "enableYoutubeLiveStreamingForceLock=" + enableYoutubeLiveStreamingForceLock +
                ", enableWaitingRoomForceLock=" + enableWaitingRoomForceLock +
                ", enableJoinForwardModeratorForceLock=" + enableJoinForwardModeratorForceLock +
                ", enableScreenShareWatermarkForceLock=" + enableScreenShareWatermarkForceLock +
                ", enableOnlyLoginUserJoinForceLock=" + enableOnlyLoginUserJoinForceLock +
                ", enableJoinAutoMuteForceLock=" + enableJoinAutoMuteForceLock +
                ", enableVoiceBroadcastByHostEndMeetingForceLock=" + enableVoiceBroadcastByHostEndMeetingForceLock +
                ", enableAttendeesAvatarForceLock=" + enableAttendeesAvatarForceLock +
                ", enableRenamePermissionsForceLock=" + enableRenamePermissionsForceLock +
                ", enableUnmuteRequiresUserConsentForceLock=" + enableUnmuteRequiresUserConsentForceLock +
                ", enableLocalRecordingForceLock=" + enableLocalRecordingForceLock +
                ", enableCloudRecordingForceLock=" + enableCloudRecordingForceLock +
                ", enableAutoRecordForceLock=" + enableAutoRecordForceLock +
                ", enableInterpretationAbility=" + enableInterpretationAbility +
                ", enableConferenceRoomManager=" + enableConferenceRoomManager +
                ", enableMeetingTransfer=" + enableMeetingTransfer +
                '}';
    }
}
