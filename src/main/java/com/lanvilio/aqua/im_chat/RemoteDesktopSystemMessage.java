/*
 * Holds one remote-desktop system message as plain mutable fields: two subject ids, two display
 * names, and three int codes for direction, action and finish type. A caller either fills all
 * seven through the full constructor or starts from the no-argument constructor and chains
 * setters, each of which returns this. No field is checked, so any string, including null, and any
 * int are stored as given.
 */
package com.lanvilio.aqua.im_chat;

public final class RemoteDesktopSystemMessage {
    private String mSourceSubjectId;
    private String mTargetSubjectId;
    private String mSourceName;
    private String mTargetName;
    private int mRemoteDirection;
    private int mAction;
    private int mFinishType;

    /**
     * Starts with empty strings for the ids and names, direction RemoteDirection.Outward (0)
     * rather than Unknow (-1), and -1 for action and finish type.
     */
    public RemoteDesktopSystemMessage() {
        super();
        this.mSourceSubjectId = "";
        this.mTargetSubjectId = "";
        this.mSourceName = "";
        this.mTargetName = "";
        this.mRemoteDirection = (int)RemoteDirection.Outward;
        this.mAction = -1;
        this.mFinishType = -1;
    }

    /**
     * Arguments are stored as given without checks, and the int casts leave the values unchanged.
     */
    public RemoteDesktopSystemMessage(String sourceSubjectId, String targetSubjectId, String sourceName, String targetName, int remoteDirection, int action, int finishType) {
        super();
        this.mSourceSubjectId = sourceSubjectId;
        this.mTargetSubjectId = targetSubjectId;
        this.mSourceName = sourceName;
        this.mTargetName = targetName;
        this.mRemoteDirection = (int)remoteDirection;
        this.mAction = (int)action;
        this.mFinishType = (int)finishType;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each followed by a comma including the
        // last, so a default instance ends with "finishType=-1,}".
        return "RemoteDesktopSystemMessage{"
                + "sourceSubjectId=" + this.mSourceSubjectId + ","
                + "targetSubjectId=" + this.mTargetSubjectId + ","
                + "sourceName=" + this.mSourceName + ","
                + "targetName=" + this.mTargetName + ","
                + "remoteDirection=" + this.mRemoteDirection + ","
                + "action=" + this.mAction + ","
                + "finishType=" + this.mFinishType + ","
                + "}";
    }

    public String getSourceSubjectId() {
        return this.mSourceSubjectId;
    }

    /**
     * Setters in this class return this so calls can be chained, e.g. new
     * RemoteDesktopSystemMessage().setSourceName("a").setAction(1).
     */
    public RemoteDesktopSystemMessage setSourceSubjectId(String userId) {
        this.mSourceSubjectId = userId;
        return this;
    }

    public String getTargetSubjectId() {
        return this.mTargetSubjectId;
    }

    public RemoteDesktopSystemMessage setTargetSubjectId(String userId) {
        this.mTargetSubjectId = userId;
        return this;
    }

    public String getSourceName() {
        return this.mSourceName;
    }

    public RemoteDesktopSystemMessage setSourceName(String displayName) {
        this.mSourceName = displayName;
        return this;
    }

    public String getTargetName() {
        return this.mTargetName;
    }

    public RemoteDesktopSystemMessage setTargetName(String displayName) {
        this.mTargetName = displayName;
        return this;
    }

    public int getRemoteDirection() {
        return this.mRemoteDirection;
    }

    /**
     * Accepts any int, and nothing limits the value to the RemoteDirection constants.
     */
    public RemoteDesktopSystemMessage setRemoteDirection(int remoteDirection) {
        this.mRemoteDirection = (int)remoteDirection;
        return this;
    }

    public int getAction() {
        return this.mAction;
    }

    public RemoteDesktopSystemMessage setAction(int action) {
        this.mAction = (int)action;
        return this;
    }

    public int getFinishType() {
        return this.mFinishType;
    }

    public RemoteDesktopSystemMessage setFinishType(int finishType) {
        this.mFinishType = (int)finishType;
        return this;
    }
}
