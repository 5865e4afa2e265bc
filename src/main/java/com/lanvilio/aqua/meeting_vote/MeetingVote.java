/*
 * Static entry points into native code for a meeting's votes, each keyed by an int account and,
 * for a single vote, a voteId string. Query methods return a Response carrying data such as
 * VoteMainInfo or VoteDetailInfo. Actions such as start, stop, share, submit and the update calls
 * take a Callback<Void> and return nothing. MeetingVoteObserver instances are registered with
 * addObserver and removed with removeObserver.
 */
package com.lanvilio.aqua.meeting_vote;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingVote {
    public static native Response<ArrayList<VoteMainInfo>> getAllVoteInfo(
           int account
    );
    public static native Response<VoteMainInfo> getCurrentActiveVote(
           int account
    );
    public static native Response<VoteMainInfo> getVoteMainInfo(
           int account,
           String voteId
    );
    public static native Response<VoteDetailInfo> getVoteDetailInfo(
           int account,
           String voteId
    );
    public static native void updateVoteStatistics(
           int account,
           String voteId,
           Callback<Void> callback
    );
    public static native void startVote(
           int account,
           String voteId,
           VoteSetting setting,
           Callback<Void> callback
    );
    public static native void stopVote(
           int account,
           String voteId,
           Callback<Void> callback
    );
    /**
     * Takes a VoteSetting like startVote, so a restart can carry settings of its own.
     */
    public static native void reStartVote(
           int account,
           String voteId,
           VoteSetting setting,
           Callback<Void> callback
    );
    public static native void shareVote(
           int account,
           String voteId,
           Callback<Void> callback
    );
    public static native void stopShareVote(
           int account,
           String voteId,
           Callback<Void> callback
    );
    /**
     * submitData carries its own voteId in addition to this voteId argument.
     */
    public static native void submitVote(
           int account,
           String voteId,
           SubmitData submitData,
           Callback<Void> callback
    );
    public static native void addObserver(MeetingVoteObserver observer);
    public static native void removeObserver(MeetingVoteObserver observer);
    public static native void updateAllVoteInfo(
           int account,
           Callback<Void> callback
    );
    public static native void updateVoteInfo(
           int account,
           String voteId,
           Callback<Void> callback
    );
}
