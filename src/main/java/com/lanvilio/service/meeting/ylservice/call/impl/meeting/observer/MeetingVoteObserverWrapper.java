/*
 * Relays native meeting vote events to abstract methods that subclasses implement.
 * getNativeObserver returns an anonymous MeetingVoteObserver. Each of its handlers first calls the
 * base observer's method, then hands mWrapperHelper.executeNotice a lambda that forwards talkId
 * and the raw String or int arguments unchanged to the matching abstract method. initialize
 * attaches the inherited mNativeObserver to MeetingVote, and unInitialize detaches it when
 * non-null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_vote.MeetingVote;
import com.lanvilio.aqua.meeting_vote.MeetingVoteObserver;

public abstract class MeetingVoteObserverWrapper extends AbsMeetingObserverWrapper<MeetingVoteObserver> {

    @Override
    protected MeetingVoteObserver getNativeObserver() {
        return new MeetingVoteObserver() {
            @Override
            public void onVoteListUpdate(int talkId) {
                // super runs before the notice is scheduled, and every handler in this class
                // follows that order. This is the reverse of the view wrapper's handlers that call
                // super.
                super.onVoteListUpdate(talkId);
                mWrapperHelper.executeNotice(talkId, "onVoteListUpdate",()->{
                    MeetingVoteObserverWrapper.this.onVoteListUpdate(talkId);
                });
            }

            @Override
            public void onVoteStatusUpdate(int talkId, String pollId, int voteStatus) {
                // pollId and voteStatus are passed through as-is; no entity conversion is done for
                // vote events.
                super.onVoteStatusUpdate(talkId, pollId, voteStatus);
                mWrapperHelper.executeNotice(talkId, "onVoteStatusUpdate", () -> {
                    MeetingVoteObserverWrapper.this.onVoteStatusUpdate(talkId, pollId, voteStatus);
                });
            }

            @Override
            public void onVoteSharingNotify(int talkId, String voteInfo, boolean isSharing) {
                // Vote payloads arrive as Strings and are handed over untouched, so parsing
                // voteInfo is left to the subclass.
                super.onVoteSharingNotify(talkId, voteInfo, isSharing);
                mWrapperHelper.executeNotice(talkId, "onBarrageUpdated", ()->{
                    MeetingVoteObserverWrapper.this.onVoteSharingNotify(talkId, voteInfo, isSharing);
                });
            }

            @Override
            public void onVoteStatisticsUpdate(int talkId, String pollInfo) {
                super.onVoteStatisticsUpdate(talkId, pollInfo);
                mWrapperHelper.executeNotice(talkId, "onBarrageUpdated", ()->{
                    MeetingVoteObserverWrapper.this.onVoteStatisticsUpdate(talkId, pollInfo);
                });
            }

            @Override
            public void onVoteAdd(int talkId, String voteInfo) {
                super.onVoteAdd(talkId, voteInfo);
                mWrapperHelper.executeNotice(talkId, "onBarrageUpdated", ()->{
                    MeetingVoteObserverWrapper.this.onVoteAdd(talkId, voteInfo);
                });
            }

            @Override
            public void onVoteDelete(int talkId, String pollId) {
                // The poll id received here is forwarded as the abstract method's second argument.
                super.onVoteDelete(talkId, pollId);
                mWrapperHelper.executeNotice(talkId, "onBarrageUpdated", ()->{
                    MeetingVoteObserverWrapper.this.onVoteDelete(talkId, pollId);
                });
            }

            @Override
            public void onVoteModify(int talkId, String voteInfo) {
                super.onVoteModify(talkId, voteInfo);
                mWrapperHelper.executeNotice(talkId, "onBarrageUpdated", ()->{
                    MeetingVoteObserverWrapper.this.onVoteModify(talkId, voteInfo);
                });
            }

        };
    }

    @Override
    public void initialize() {
        // Attaches the inherited mNativeObserver to MeetingVote; unInitialize removes it again.
        MeetingVote.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // The null check lets unInitialize run safely when no native observer is held.
        if (mNativeObserver != null) {
            MeetingVote.removeObserver(mNativeObserver);
        }
    }

    /**
     * 通知：投票列表更新
     * @param talkId 会议id
     */
    public abstract void onVoteListUpdate(int talkId);

    /**
     * 通知：投票状态更新
     * @param talkId 会议id
     * @param voteInfo 推送数据
     * @param status 推送状态
     */
    public abstract void onVoteStatusUpdate(int talkId ,String voteInfo,int status);

    /**
     * 通知：投票分享状态改变
     * @param talkId 会议id
     * @param voteInfo 投票信息
     * @param isSharing 是否分享中
     */
    public abstract void onVoteSharingNotify(int talkId,String voteInfo,boolean isSharing);

    /**
     * 刷新投票的统计信息
     * @param talkId 会议id
     * @param pollInfo 投票信息
     */
    public abstract void onVoteStatisticsUpdate(int talkId,String pollInfo);
    /**
     * 通知：新增投票
     * @param talkId 会议id
     * @param voteInfo 投票信息
     */
    public abstract void onVoteAdd(int talkId ,String voteInfo);
    /**
     * 通知：移除投票
     * @param talkId 会议id
     * @param voteInfo 投票信息
     */
    public abstract void onVoteDelete(int talkId ,String voteInfo);
    /**
     * 通知：修改投票信息
     * @param talkId 会议id
     * @param voteInfo 投票信息
     */
    public abstract void onVoteModify(int talkId ,String voteInfo);


}
