/*
 * Adapts breakout-room events from two native sources into this class's abstract callbacks.
 * mObserver catches join, return, switch and join-failure results from the general Meeting
 * observer. The observer built by getNativeObserver handles room info, status, invitations,
 * broadcasts and help requests, with native models converted to entity types through ModelUtil.
 * Each event is wrapped in a lambda and handed, with its event name, to the shared mWrapperHelper.
 * initialize registers both observers and unInitialize removes both, so both stay attached until
 * unInitialize runs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastSender;
import com.lanvilio.aqua.meeting_breakout_room.InviteJoinRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoom;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoomObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public abstract class MeetingBreakoutRoomObserverWrapper extends AbsMeetingObserverWrapper<MeetingBreakoutRoomObserver> {

    /**
     * Set by a field initializer, which runs after the base constructor, so it exists by the time
     * initialize is called; it carries the room-movement results that arrive on the Meeting
     * observer rather than the breakout-room one.
     */
    MeetingObserver mObserver = new MeetingObserver() {
        @Override
        public void onJoinBreakoutRoom(int id, int code) {
            mWrapperHelper.executeNotice(id, "onJoinBreakoutRoom", ()-> {
                // Forwards the native id and code by position, so the abstract method's first
                // parameter receives the id and its second the code.
                MeetingBreakoutRoomObserverWrapper.this.onJoinBreakoutRoom(id, code);
            });
        }

        @Override
        public void onReturnMainRoom(int id, int code) {
            mWrapperHelper.executeNotice(id, "onReturnMainRoom", ()-> {
                MeetingBreakoutRoomObserverWrapper.this.onReturnMainRoom(id, code);
            });
        }

        @Override
        public void onSwitchBreakoutRoom(int id, int code) {
            mWrapperHelper.executeNotice(id, "onSwitchBreakoutRoom", ()-> {
                MeetingBreakoutRoomObserverWrapper.this.onSwitchBreakoutRoom(id, code);
            });
        }

        @Override
        public void onJoinBoFail(int id, int code, int boId) {
            mWrapperHelper.executeNotice(id, "onJoinBoFail", ()-> {
                // Three values pass through in order: id, code and boId land in the abstract
                // method's first, second and third parameters.
                MeetingBreakoutRoomObserverWrapper.this.onJoinBoFail(id, code, boId);
            });
        }
    };

    @Override
    protected MeetingBreakoutRoomObserver getNativeObserver() {
        return new MeetingBreakoutRoomObserver() {
            @Override
            public void onBreakoutRoomInfoChanged(int id, BreakoutRoomInfo oldInfo, BreakoutRoomInfo newInfo){
                // This overload also passes a detail string built from both infos; the
                // concatenation runs on every event, before executeNotice is entered.
                mWrapperHelper.executeNotice(id, "onBreakoutRoomInfoChanged",
                        "old:" + oldInfo + ",new:" + newInfo, ()-> {
                    // Conversion sits inside the lambda, so ModelUtil runs only when the callback
                    // itself is executed.
                    MeetingBreakoutRoomObserverWrapper.this.onBreakoutRoomInfoChanged(id, ModelUtil.convertBreakoutRoomInfo(oldInfo),
                            ModelUtil.convertBreakoutRoomInfo(newInfo));
                });
            }

            @Override
            public void onBreakoutRoomStatusChanged(int id, int oldStatus, int newStatus){
                mWrapperHelper.executeNotice(id, "onBreakoutRoomStatusChanged",()-> {
                    // Both status ints are mapped by ModelUtil and stay ints in the abstract
                    // callback.
                    MeetingBreakoutRoomObserverWrapper.this.onBreakoutRoomStatusChanged(id, ModelUtil.convertBreakoutRoomStatus(oldStatus),
                            ModelUtil.convertBreakoutRoomStatus(newStatus));
                });
            }

            @Override
            public void onInviteJoinBreakoutRoom(int id, InviteJoinRoomInfo info){
                mWrapperHelper.executeNotice(id, "onInviteJoinBreakoutRoom", ()-> {
                    MeetingBreakoutRoomObserverWrapper.this.onInviteJoinBreakoutRoom(id, ModelUtil.convertInviteJoinRoomInfo(info));
                });
            }

            @Override
            public void onRecvBoBroadcastMsg(int id, BroadcastSender sender, String text){
                mWrapperHelper.executeNotice(id, "onRecvBoBroadcastMsg", ()-> {
                    // Only the sender is converted; the text is passed as received.
                    MeetingBreakoutRoomObserverWrapper.this.onRecvBoBroadcastMsg(id, ModelUtil.convertBroadcastSender(sender), text);
                });
            }

            @Override
            public void onBroadcastVoiceStarted(int id, BroadcastSender sender){
                mWrapperHelper.executeNotice(id, "onBroadcastVoiceStarted", ()-> {
                    MeetingBreakoutRoomObserverWrapper.this.onBroadcastVoiceStarted(id, ModelUtil.convertBroadcastSender(sender));
                });
            }

            @Override
            public void onBroadcastVoiceEnded(int id){
                mWrapperHelper.executeNotice(id, "onBroadcastVoiceEnded", ()-> {
                    MeetingBreakoutRoomObserverWrapper.this.onBroadcastVoiceEnded(id);
                });
            }

            @Override
            public void onHostRecvBoHelp(int id, int nBoId){
                mWrapperHelper.executeNotice(id, "onHostRecvBoHelp", ()-> {
                    // The breakout room id is forwarded raw, without conversion.
                    MeetingBreakoutRoomObserverWrapper.this.onHostRecvBoHelp(id, nBoId);
                });
            }

            @Override
            public void onBoHelpStateChanged(int id, BoHelpInfo helpInfo){
                // helpInfo.toString() is evaluated eagerly, so a null helpInfo throws a
                // NullPointerException here, before executeNotice is called.
                mWrapperHelper.executeNotice(id, "onBoHelpStateChanged",helpInfo.toString(), ()-> {
                    MeetingBreakoutRoomObserverWrapper.this.onBoHelpStateChanged(id, ModelUtil.convertBoHelpInfo(helpInfo));
                });
            }
            
        };
    }

    @Override
    public void initialize(){
        // The native breakout observer is added first, then the Meeting observer, both through
        // static calls on the library classes.
        MeetingBreakoutRoom.addObserver(mNativeObserver);
        Meeting.addObserver(mObserver);
    }

    @Override
    public void unInitialize(){
        // Only the native observer is null-checked; mObserver is assigned at construction.
        if(mNativeObserver != null){
            MeetingBreakoutRoom.removeObserver(mNativeObserver);
        }
        Meeting.removeObserver(mObserver);
    }

    /**
     * Called with the id and result code from Meeting's onJoinBreakoutRoom, in that order.
     */
    public abstract void onJoinBreakoutRoom(int code, int roomId);

    public abstract void onReturnMainRoom(int code, int roomId);

    public abstract void onSwitchBreakoutRoom(int code, int roomId);

    public abstract void onJoinBoFail(int code, int boId, int nUserId);

    public abstract void onBreakoutRoomInfoChanged(int i, BreakoutRoomInfoEntity oldInfo,
            BreakoutRoomInfoEntity newInfo);

    public abstract void onBreakoutRoomStatusChanged(int id, int oldStatus, int newStatus);

    public abstract void onInviteJoinBreakoutRoom(int i, InviteJoinRoomInfoEntity joinRoomInfo);

    public abstract void onRecvBoBroadcastMsg(int i, BroadcastSenderEntity sender, String text);

    public abstract void onBroadcastVoiceStarted(int i, BroadcastSenderEntity sender);

    public abstract void onBroadcastVoiceEnded(int i);

    public abstract void onHostRecvBoHelp(int id, int nBoId);

    public abstract void onBoHelpStateChanged(int id, BoHelpInfoEntity helpInfo);

}
