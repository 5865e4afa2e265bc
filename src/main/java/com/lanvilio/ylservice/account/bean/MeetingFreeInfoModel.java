/*
 * Plain holder for four int limits on free meetings: meeting time, join count, call count and
 * video count. Each starts at 0, and each setter stores its argument with no range check, so
 * negative values pass through.
 */
package com.lanvilio.ylservice.account.bean;

public class MeetingFreeInfoModel {

    private int maxMeetingTime;
    private int maxJoinCount;
    private int maxCallCount;
    private int maxVideoCount;

    public int getMaxMeetingTime() {
        return maxMeetingTime;
    }

    public void setMaxMeetingTime(int maxMeetingTime) {
        this.maxMeetingTime = maxMeetingTime;
    }

    public int getMaxJoinCount() {
        return maxJoinCount;
    }

    public void setMaxJoinCount(int maxJoinCount) {
        this.maxJoinCount = maxJoinCount;
    }

    public int getMaxCallCount() {
        return maxCallCount;
    }

    public void setMaxCallCount(int maxCallCount) {
        this.maxCallCount = maxCallCount;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    public void setMaxVideoCount(int maxVideoCount) {
        this.maxVideoCount = maxVideoCount;
    }
}
