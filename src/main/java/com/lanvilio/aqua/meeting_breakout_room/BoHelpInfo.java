/*
 * Describes one help request: the room index, bid, whether the help state is active, the
 * requestor's id and display name, the responder's id and the end reason. Each setter returns
 * this, so updates can be chained. The fields are independent, and no method here derives one
 * field from another.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BoHelpInfo {
    /**
     * Ids and the room index start at 0 and strings start empty. endReason starts at
     * BoHelpEndReason.None (1) rather than 0, because 0 is not a defined reason.
     */
    public BoHelpInfo() {
        roomIndex = 0;
        bid ="";
        isInBoHelpState = false;
        requestorUserId = 0;
        requestorDisplayName ="";
        responderUserId = 0;
        endReason = BoHelpEndReason.None;
    }

    /**
     * Arguments are positional and unchecked. endReason is a plain int that lint checks only at
     * compile time.
     */
    public BoHelpInfo(int roomIndex , String bid , boolean isInBoHelpState , int requestorUserId , String requestorDisplayName , int responderUserId , @BoHelpEndReason int endReason ) {
        this.roomIndex = roomIndex;
        this.bid = bid;
        this.isInBoHelpState = isInBoHelpState;
        this.requestorUserId = requestorUserId;
        this.requestorDisplayName = requestorDisplayName;
        this.responderUserId = responderUserId;
        this.endReason = endReason;
    }
    
    @Override
    public String toString() {
        // The end reason prints as its number, not its name. For example, an accepted request
        // shows "endReason=3".
        return "BoHelpInfo{" +
               "roomIndex=" + roomIndex +
                "," + "bid=" + bid +
                "," + "isInBoHelpState=" + isInBoHelpState +
                "," + "requestorUserId=" + requestorUserId +
                "," + "requestorDisplayName=" + requestorDisplayName +
                "," + "responderUserId=" + responderUserId +
                "," + "endReason=" + endReason +
                "," +
                "}";
    }

    private int roomIndex;

    public int getRoomIndex() {
        return roomIndex;
    }
    public BoHelpInfo setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
        return this;
    }

    private String bid;

    public String getBid() {
        return bid;
    }
    public BoHelpInfo setBid(String bid) {
        this.bid = bid;
        return this;
    }

    /**
     * False by default. Changing this flag does not reset the requestor, responder or endReason,
     * which keep whatever was last set.
     */
    private boolean isInBoHelpState;

    public boolean getIsInBoHelpState() {
        return isInBoHelpState;
    }
    public BoHelpInfo setIsInBoHelpState(boolean isInBoHelpState) {
        this.isInBoHelpState = isInBoHelpState;
        return this;
    }

    private int requestorUserId;

    public int getRequestorUserId() {
        return requestorUserId;
    }
    public BoHelpInfo setRequestorUserId(int requestorUserId) {
        this.requestorUserId = requestorUserId;
        return this;
    }

    private String requestorDisplayName;

    public String getRequestorDisplayName() {
        return requestorDisplayName;
    }
    public BoHelpInfo setRequestorDisplayName(String requestorDisplayName) {
        this.requestorDisplayName = requestorDisplayName;
        return this;
    }

    private int responderUserId;

    public int getResponderUserId() {
        return responderUserId;
    }
    public BoHelpInfo setResponderUserId(int responderUserId) {
        this.responderUserId = responderUserId;
        return this;
    }

    private @BoHelpEndReason
    int endReason;

    public @BoHelpEndReason
    int getEndReason() {
        return endReason;
    }
    /**
     * Stores any int. Only lint flags a value outside 1 to 5.
     */
    public BoHelpInfo setEndReason(@BoHelpEndReason int endReason) {
        this.endReason = endReason;
        return this;
    }

}
