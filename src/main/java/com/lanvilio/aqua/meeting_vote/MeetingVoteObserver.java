/*
 * Base class with empty handlers for per-account vote events, such as status, sharing, statistics,
 * count and list changes. Subclasses override only the handlers they need and are registered
 * through MeetingVote.addObserver.
 */
package com.lanvilio.aqua.meeting_vote;

public class MeetingVoteObserver {
    public void onVoteStatusUpdate(int account,String voteID,int status){}

    public void onVoteSharingNotify(int account,String voteID,boolean shareResult){}

    public void onVoteStatisticsUpdate(int account,String voteID){}

    public void onVoteNumUpdate(int account,int number){}

    public void onVoteListUpdate(int account){}

    public void onVoteAdd(int account,String voteID){}

    public void onVoteModify(int account,String voteID){}

    public void onVoteDelete(int account,String voteID){}
}
