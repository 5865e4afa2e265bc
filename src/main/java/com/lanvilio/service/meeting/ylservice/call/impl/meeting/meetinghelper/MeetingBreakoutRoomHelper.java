/*
 * Connects the breakout-room part of the meeting SDK to the rest of the service. Each SDK observer
 * event is passed unchanged to the shared MeetingMessageDispatcher. Queries and actions go to the
 * static MeetingBreakoutRoom, MeetingInfo and Meeting APIs, and ModelUtil turns their results into
 * entity objects. When the bizCode does not match or the data is null, most getters return a newly
 * built empty entity, list or 0 instead of converted data. The only state kept here is the last
 * join-breakout-room failure value: the onJoinBoFail callback writes it, and getJoinBoFailCode
 * consumes it once.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomUser;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastVoiceInfo;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoom;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoomObserver;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;
import com.lanvilio.aqua.meeting_info.MeetingInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingBreakoutRoomObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeetingBreakoutRoomHelper extends
        BaseMeetingHelper<MeetingBreakoutRoomObserver> {

    /**
     * Holds the value from the latest onJoinBoFail callback; 0 means nothing is pending, and
     * getJoinBoFailCode puts it back to 0 after each read.
     */
    private int mJoinBoFailCode = 0;

    public MeetingBreakoutRoomHelper(MeetingMessageDispatcher handler, String tag, MeetingHandlerWrapperWrapper wrapper) {
        super(handler, tag, wrapper);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingBreakoutRoomObserver> getListenerWrapper() {
        // Each callback of this observer passes its arguments unchanged to mDispatcher;
        // onJoinBoFail is the only one that also updates local state.
        return new MeetingBreakoutRoomObserverWrapper() {
            @Override
            public void onBreakoutRoomInfoChanged(int cid, BreakoutRoomInfoEntity info, BreakoutRoomInfoEntity breakoutRoomInfoEntity) {
                mDispatcher.onBreakoutRoomInfoChanged(cid, info, breakoutRoomInfoEntity);
            }

            @Override
            public void onBreakoutRoomStatusChanged(int cid, int isOpen, int isModeratorOpen) {
                mDispatcher.onBreakoutRoomStatusChanged(cid, isOpen, isModeratorOpen);
            }

            @Override
            public void onInviteJoinBreakoutRoom(int cid, InviteJoinRoomInfoEntity info) {
                mDispatcher.onInviteJoinBreakoutRoom(cid, info);
            }

            @Override
            public void onJoinBreakoutRoom(int cid, int state) {
                mDispatcher.onJoinBreakoutRoom(cid, state);
            }

            @Override
            public void onReturnMainRoom(int cid, int state) {
                mDispatcher.onReturnMainRoom(cid, state);
            }

            @Override
            public void onSwitchBreakoutRoom(int cid, int state) {
                mDispatcher.onSwitchBreakoutRoom(cid, state);
            }

            @Override
            public void onRecvBoBroadcastMsg(int cid, BroadcastSenderEntity sender, String msg) {
                mDispatcher.onRecvBoBroadcastMsg(cid, sender, msg);
            }

            @Override
            public void onBroadcastVoiceStarted(int cid, BroadcastSenderEntity sender) {
                mDispatcher.onBroadcastVoiceStarted(cid, sender);
            }

            @Override
            public void onBroadcastVoiceEnded(int cid) {
                mDispatcher.onBroadcastVoiceEnded(cid);
            }

            @Override
            public void onHostRecvBoHelp(int cid, int boIndex) {
                mDispatcher.onHostRecvBoHelp(cid, boIndex);
            }

            @Override
            public void onBoHelpStateChanged(int cid, BoHelpInfoEntity boHelpInfo) {
                mDispatcher.onBoHelpStateChanged(cid, boHelpInfo);
            }

            @Override
            public void onJoinBoFail(int cid, int boIndex, int boName) {
                mDispatcher.onJoinBoFail(cid,boIndex,boName);
                    // Stores the third argument, boName, as the fail code after dispatching. For
                    // example, onJoinBoFail(cid, 2, 5) makes the next getJoinBoFailCode call
                    // return 5.
                    mJoinBoFailCode = boName;
            }
        };
    }


    /**
     * 获取分组信息
     */
    public BreakoutRoomInfoEntity getBreakoutRoomInfo(int cid) {
        // Starting from an empty entity means a failed call or missing data still returns an empty
        // object, not null.
        BreakoutRoomInfoEntity breakoutRoomInfoEntity = new BreakoutRoomInfoEntity();
        Response<BreakoutRoomInfo> response = MeetingBreakoutRoom.getBreakoutRoomInfo(cid);
        // Only bizCode 900200 with non-null data is converted; any other result is just logged
        // below, together with the empty entity.
        if (response.getBizCode() == 900200 && response.getData() != null) {
            breakoutRoomInfoEntity = ModelUtil.convertBreakoutRoomInfo(response.getData());
        }
        logIGet("getBreakoutRoomInfo", "bizCode = " + response.getBizCode() + ", response = " + breakoutRoomInfoEntity);
        return breakoutRoomInfoEntity;
    }


    /**
     * Follows the same fallback pattern as getBreakoutRoomInfo, but reads the breakout meeting
     * data through MeetingInfo instead of MeetingBreakoutRoom.
     */
    public BoMeetingInfoDataEntity getBoMeetingInfo(int cid) {
        BoMeetingInfoDataEntity boMeetingInfoDataEntity = new BoMeetingInfoDataEntity();
        Response<BoMeetingInfoData> response = MeetingInfo.getBoMeetingInfo(cid);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            boMeetingInfoDataEntity = ModelUtil.convertBoMeetingInfoData(response.getData());
        }
        logIGet("getBoMeetingInfo", "bizCode = " + response.getBizCode() + ", response = " + boMeetingInfoDataEntity);
        return boMeetingInfoDataEntity;
    }


    /**
     * Looks up the room the local user belongs to; a failed or empty response gives a new,
     * unfilled BreakoutRoomEntity.
     */
    public BreakoutRoomEntity getMyBelongRoom(int cid) {
        BreakoutRoomEntity breakoutRoomEntity = new BreakoutRoomEntity();
        Response<BreakoutRoomSimpleItem> response = MeetingBreakoutRoom.getMyBelongRoom(cid);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            breakoutRoomEntity = ModelUtil.convertBreakoutRoom(response.getData());
        }
        logIGet("getMyBelongRoom", "bizCode = " + response.getBizCode() + ", response = " + breakoutRoomEntity);
        return breakoutRoomEntity;
    }

    /**
     * The query entity is converted to the SDK type before the call. A failed or empty response
     * gives an empty list, so a caller can only tell a failure from a room with no users through
     * the log.
     */
    public ArrayList<BreakoutRoomUserEntity> getBreakoutRoomUsers(int cid, UserQueryInfoEntity queryInfo) {
        ArrayList<BreakoutRoomUserEntity> breakoutRoomUserEntities = new ArrayList<>();
        Response<ArrayList<BreakoutRoomUser>> response = MeetingBreakoutRoom.getBreakoutRoomUsers(cid, ModelUtil.convertUserQueryInfo(queryInfo));
        if (response.getBizCode() == 900200 && response.getData() != null) {
            breakoutRoomUserEntities = ModelUtil.convertBreakoutRoomUsers(response.getData());
        }
        logIGet("getBreakoutRoomUsers", "bizCode = " + response.getBizCode() + ", response = " + breakoutRoomUserEntities);
        return breakoutRoomUserEntities;
    }

    /**
     * Returns the SDK's integer result on success. On failure it logs the bizCode and message and
     * returns 0, so a result of 0 can mean either a failure or a returned 0.
     */
    public int joinBreakoutRoom(int cid, JoinBreakoutRoomParamEntity param) {
        Response<Integer> response = Meeting.joinBreakoutRoom(cid, ModelUtil.convertJoinBreakoutRoomParam(param));
        int code = 0;
        if (response.getBizCode() == 900200 && response.getData() != null) {
            code = response.getData();
            logIGet("joinBreakoutRoom", response.getData());
        } else {
            logE("joinBreakoutRoom", "bizcode" + response.getBizCode() +", msg" + response.getMessage());
        }
        return code;
    }

    /**
     * Works like joinBreakoutRoom and has the same 0 fallback, but asks the SDK to move the user
     * to another breakout room.
     */
    public int switchBreakoutRoom(int cid, JoinBreakoutRoomParamEntity param) {
        Response<Integer> response = Meeting.switchBreakoutRoom(cid, ModelUtil.convertJoinBreakoutRoomParam(param));
        int code = 0;
        if (response.getBizCode() == 900200 && response.getData() != null) {
            code = response.getData();
            logIGet("switchBreakoutRoom", response.getData());
        } else {
            logE("switchBreakoutRoom", "bizcode" + response.getBizCode() +", msg" + response.getMessage());
        }
        return code;
    }

    /**
     * Takes only the cid because leaving needs no target room; the result and the 0 fallback work
     * as in joinBreakoutRoom.
     */
    public int returnMainRoom(int cid) {
        Response<Integer> response = Meeting.returnMainRoom(cid);
        int code = 0;
        if (response.getBizCode() == 900200 && response.getData() != null) {
            code = response.getData();
            logIGet("returnMainRoom", response.getData());
        } else {
            logE("returnMainRoom", "bizcode" + response.getBizCode() +", msg" + response.getMessage());
        }
        return code;
    }

    /**
     * Asynchronous: the result reaches callBack through the wrapper built by
     * getBreakoutRoomCallback, which gets the method name and an empty parameter string.
     */
    public void requestBoHelp(int cid, int boIndex, CallBack<Boolean, BizCodeModel> callBack) {
        MeetingBreakoutRoom.requestBoHelp(cid, boIndex, getBreakoutRoomCallback("requestBoHelp", "", callBack));
    }

    /**
     * Uses the same callback path as requestBoHelp, here to withdraw the help request for room
     * boIndex.
     */
    public void cancelBoHelp(int cid, int boIndex, CallBack<Boolean, BizCodeModel> callBack) {
        MeetingBreakoutRoom.cancelBoHelp(cid, boIndex, getBreakoutRoomCallback("cancelBoHelp", "", callBack));
    }

    public BoHelpInfoEntity getBoHelpState(int cid, int boIndex) {
        BoHelpInfoEntity boHelpInfoEntity = new BoHelpInfoEntity();
        // The Response is raw, so the data is cast to BoHelpInfo below; the cast depends on the
        // SDK returning that type for this call.
        Response response = MeetingBreakoutRoom.getBoHelpInfoByRoomIndex(cid, boIndex);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            logIGet("getBoHelpState", response.getData());
            boHelpInfoEntity = ModelUtil.convertBoHelpInfo((BoHelpInfo) response.getData());
        } else {
            logE("getBoHelpState", "bizcode" + response.getBizCode() +", msg" + response.getMessage());
        }
        return boHelpInfoEntity;
    }

    public List<BoHelpInfoEntity> getBoHelpStateMap(int cid) {
        List<BoHelpInfoEntity> boHelpInfoEntityList = new ArrayList<>();
        Response response = MeetingBreakoutRoom.getBoHelpInfoMap(cid);
        if (response.getBizCode() == 900200 && response.getData() != null) {
            logIGet("getBoHelpStateMap", response.getData());
            // The data is cast to a raw HashMap, and ModelUtil flattens it into one list of help
            // entries; on failure the list stays empty.
            boHelpInfoEntityList = ModelUtil.convertBoHelpStateMap((HashMap) response.getData());
        } else {
            logE("getBoHelpStateMap", "bizcode" + response.getBizCode() +", msg" + response.getMessage());
        }
        return boHelpInfoEntityList;
    }

    /**
     * Returns a sender only while the broadcast voice is on. A failed response, missing data or a
     * broadcast that is off all give null, so callers must check for null.
     */
    public BroadcastSenderEntity getBroadcastSender(int cid){
        Response<BroadcastVoiceInfo> response = MeetingBreakoutRoom.getBroadcastVoiceInfo(cid);
        logResponse(YLogHelper.getGetMethodStr("getBroadcastVoiceInfo"), "", response.getBizCode(), response.getMessage(), response.getData());
        // Checks isSuccess here rather than comparing the bizCode with 900200 as the other methods
        // in this class do.
        if (response.isSuccess() && response.getData() != null){
            if (response.getData().getIsOn()){
                return ModelUtil.convertBroadcastSender(response.getData().getSender());
            }
        }
        return null;
    }

    /**
     * Read-and-clear: returns the stored fail value and resets it to 0, so a second call with no
     * new onJoinBoFail in between returns 0.
     */
    public int getJoinBoFailCode(){
        int ret = mJoinBoFailCode;
        mJoinBoFailCode = 0;
        logIGet("getJoinBoFailCode", "mCid="+mCid+",code="+ret);
        return ret;
    }
}
