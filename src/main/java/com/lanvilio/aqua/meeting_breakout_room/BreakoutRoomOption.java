/*
 * Holds the settings for a breakout session: status, startTime, timerDuration, waitSeconds,
 * subjectIndex and six boolean switches. Each setter returns this, so settings can be chained. No
 * method here links one field to another; for example, changing the status does not reset
 * startTime.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BreakoutRoomOption {
    /**
     * Defaults: status Finished (3), startTime 0, timerDuration 30, waitSeconds 0 and subjectIndex
     * 0. timerEnabled is true, while timerDurationEnabled and the other booleans are false.
     */
    public BreakoutRoomOption() {
        status = BreakoutRoomStatus.Finished;
        startTime = 0L;
        timerDuration = 30;
        waitSeconds = 0;
        allowChooseRoom = false;
        allowReturnToMeeting = false;
        autoJoinEnabled = false;
        timerEnabled = true;
        isTimerAutoEnd = false;
        subjectIndex = 0;
        timerDurationEnabled = false;
    }

    /**
     * Takes eleven positional arguments, six of them booleans in a row. Swapping two booleans
     * still compiles and silently assigns the wrong flags, so the order must match the parameter
     * list exactly.
     */
    public BreakoutRoomOption(@BreakoutRoomStatus int status , long startTime , int timerDuration , int waitSeconds , boolean allowChooseRoom , boolean allowReturnToMeeting , boolean autoJoinEnabled , boolean timerEnabled , boolean isTimerAutoEnd , int subjectIndex , boolean timerDurationEnabled ) {
        this.status = status;
        this.startTime = startTime;
        this.timerDuration = timerDuration;
        this.waitSeconds = waitSeconds;
        this.allowChooseRoom = allowChooseRoom;
        this.allowReturnToMeeting = allowReturnToMeeting;
        this.autoJoinEnabled = autoJoinEnabled;
        this.timerEnabled = timerEnabled;
        this.isTimerAutoEnd = isTimerAutoEnd;
        this.subjectIndex = subjectIndex;
        this.timerDurationEnabled = timerDurationEnabled;
    }
    
    @Override
    public String toString() {
        // The default object prints as
        // "BreakoutRoomOption{status=3,startTime=0,timerDuration=30,waitSeconds=0,allowChooseRoom=false,...,timerDurationEnabled=false,}".
        return "BreakoutRoomOption{" +
               "status=" + status +
                "," + "startTime=" + startTime +
                "," + "timerDuration=" + timerDuration +
                "," + "waitSeconds=" + waitSeconds +
                "," + "allowChooseRoom=" + allowChooseRoom +
                "," + "allowReturnToMeeting=" + allowReturnToMeeting +
                "," + "autoJoinEnabled=" + autoJoinEnabled +
                "," + "timerEnabled=" + timerEnabled +
                "," + "isTimerAutoEnd=" + isTimerAutoEnd +
                "," + "subjectIndex=" + subjectIndex +
                "," + "timerDurationEnabled=" + timerDurationEnabled +
                "," +
                "}";
    }

    /**
     * Lint restricts this to 1, 2 or 3 at compile time only. setStatus stores any int at runtime.
     */
    private @BreakoutRoomStatus
    int status;

    public @BreakoutRoomStatus
    int getStatus() {
        return status;
    }
    public BreakoutRoomOption setStatus(@BreakoutRoomStatus int status) {
        this.status = status;
        return this;
    }

    /**
     * Held as a long and 0 by default. Nothing here converts or checks it.
     */
    private long startTime;

    public long getStartTime() {
        return startTime;
    }
    public BreakoutRoomOption setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Not range-checked: zero or negative values are stored as given.
     */
    private int timerDuration;

    public int getTimerDuration() {
        return timerDuration;
    }
    public BreakoutRoomOption setTimerDuration(int timerDuration) {
        this.timerDuration = timerDuration;
        return this;
    }

    private int waitSeconds;

    public int getWaitSeconds() {
        return waitSeconds;
    }
    public BreakoutRoomOption setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
        return this;
    }

    private boolean allowChooseRoom;

    public boolean getAllowChooseRoom() {
        return allowChooseRoom;
    }
    public BreakoutRoomOption setAllowChooseRoom(boolean allowChooseRoom) {
        this.allowChooseRoom = allowChooseRoom;
        return this;
    }

    private boolean allowReturnToMeeting;

    public boolean getAllowReturnToMeeting() {
        return allowReturnToMeeting;
    }
    public BreakoutRoomOption setAllowReturnToMeeting(boolean allowReturnToMeeting) {
        this.allowReturnToMeeting = allowReturnToMeeting;
        return this;
    }

    private boolean autoJoinEnabled;

    public boolean getAutoJoinEnabled() {
        return autoJoinEnabled;
    }
    public BreakoutRoomOption setAutoJoinEnabled(boolean autoJoinEnabled) {
        this.autoJoinEnabled = autoJoinEnabled;
        return this;
    }

    /**
     * Separate from timerDurationEnabled. The defaults set this to true and that one to false, and
     * neither setter changes the other.
     */
    private boolean timerEnabled;

    public boolean getTimerEnabled() {
        return timerEnabled;
    }
    public BreakoutRoomOption setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
        return this;
    }

    private boolean isTimerAutoEnd;

    public boolean getIsTimerAutoEnd() {
        return isTimerAutoEnd;
    }
    public BreakoutRoomOption setIsTimerAutoEnd(boolean isTimerAutoEnd) {
        this.isTimerAutoEnd = isTimerAutoEnd;
        return this;
    }

    private int subjectIndex;

    public int getSubjectIndex() {
        return subjectIndex;
    }
    public BreakoutRoomOption setSubjectIndex(int subjectIndex) {
        this.subjectIndex = subjectIndex;
        return this;
    }

    private boolean timerDurationEnabled;

    public boolean getTimerDurationEnabled() {
        return timerDurationEnabled;
    }
    public BreakoutRoomOption setTimerDurationEnabled(boolean timerDurationEnabled) {
        this.timerDurationEnabled = timerDurationEnabled;
        return this;
    }

}
