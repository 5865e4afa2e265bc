/*
 * Null-object IPhoneHandler that answers every query with a fixed default and performs no call,
 * media or share action. Control methods such as answer, hangup, hold, unHold and recording report
 * false, and both subscribe methods return 0. The objects it hands back (session, speaker list,
 * layout handler) are new instances on each call, so two calls never return the same object. Among
 * the methods that take a callback, only isMute calls it, and always with a failure; the rest
 * return without ever invoking it.
 */
package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.CallStatistic;
import com.lanvilio.service.phone.model.VideoSubscribe;

import java.util.ArrayList;
import java.util.List;

public class EmptyPhoneHandler implements IPhoneHandler {

    @Override
    public CallState getStatus() {
        return CallState.UNKNOWN;
    }

    @Override
    public CallSession getSession() throws NullPointerException {
        // Never returns null despite the declared NullPointerException; each call builds a fresh
        // CallSession, so changes made to one are not seen through the next call.
        return new CallSession();
    }

    @Override
    public void isMute(CallBack<Boolean, BizCodeModel> clientCallback) {
        // Reports failure with code -1 and a fixed message; a null callback is skipped rather than
        // dereferenced.
        if (null != clientCallback) {
            clientCallback.onFailure(BizCodeModel.create(-1, "EmptyHandlerGroup isMute"));
        }
    }

    @Override
    public List<Integer> getSpeakerIdList() {
        // A new, modifiable ArrayList each time, so a caller adding to it affects neither this
        // handler nor later results.
        return new ArrayList<Integer>();
    }

    @Override
    public ILayoutHandler getCurrentLayoutHandler() {
        // Each call returns a new EmptyLayoutHandler, whose getCid reports 0, unlike this
        // handler's -1.
        return new EmptyLayoutHandler();
    }

    @Override
    public boolean answer(boolean withVideo) {
        return false;
    }

    @Override
    public void blindTransfer(String callNumber) {
        //empty implements
    }

    @Override
    public void enableSharePortraitMode(boolean on) {
        //empty implements
    }

    @Override
    public void enableVideoPortraitMode(boolean on) {
        //empty implements
    }

    @Override
    public int getAvailableAudioIncentiveId() {
        return 0;
    }

    /**
     * The callback is never called, so a caller waiting for statistics receives no result and no
     * failure. getSingalBar, isMicAvailable, mute, unMute, sendDTMF, setVideoOn, setVideoOff,
     * startSendShare and stopSendShare behave the same way.
     */
    @Override
    public void getCallStatistic(CallBack<CallStatistic, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public int getCid() {
        // Fixed -1; updateCid and setCid both discard their argument, so this value never changes.
        return -1;
    }

    @Override
    public boolean getIsReceivingShare() {
        return false;
    }

    @Override
    public int getMediaType() {
        // Constant 1 whatever was passed to initialize or setCallNumber, since neither stores
        // anything.
        return 1;
    }

    @Override
    public int getMicEnergy() {
        return 0;
    }

    @Override
    public int getNewestAudioIncentiveId() {
        return 0;
    }

    @Override
    public int getPreAvailableAudioIncentiveId() {
        return 0;
    }

    @Override
    public long getShareRecvTime() {
        return 0;
    }

    @Override
    public void getSingalBar(CallBack<Integer, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public boolean hangup() {
        return false;
    }

    @Override
    public boolean hold() {
        return false;
    }

    /**
     * Stores none of its arguments, so isIncoming, getStatus and getSession return the same
     * defaults after this call as before it.
     */
    @Override
    public void initialize(String callNumber, boolean isIncoming, boolean remoteVideoOn) {
        //empty implements
    }

    @Override
    public boolean isIncoming() {
        return false;
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void isMicAvailable(CallBack<Boolean, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public boolean isVideoCapture() {
        return false;
    }

    @Override
    public void mute(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void onShareGrabbed() {
        //empty implements
    }

    @Override
    public void rebuildCallRtc() {
        //empty implements
    }

    @Override
    public boolean recording(boolean record) {
        return false;
    }

    @Override
    public void reportPoorNetworkEvent() {
        //empty implements
    }

    @Override
    public void resume() {
        //empty implements
    }

    @Override
    public void sendDTMF(byte dtmf, boolean inband, CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void setCallNumber(String callNumber) {
        //empty implements
    }

    @Override
    public void setMediaCapture() {
        //empty implements
    }

    @Override
    public void setMicrophoneState(int state) {
        //empty implements
    }

    @Override
    public void setShareMaxAvcBitrate() {
        //empty implements
    }

    @Override
    public int setShareSubscribe(List<VideoSubscribe> videoSubscribeList, List<Integer> speakerIdList, boolean isFromSdk) {
        return 0;
    }

    @Override
    public void setSvcCodecEnable(boolean enable) {
        //empty implements
    }

    @Override
    public void setVideoId(int videoId) {
        //empty implements
    }

    @Override
    public void setVideoMaxAvcBitrate() {
        //empty implements
    }

    @Override
    public void setVideoOff(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void setVideoOn(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public int setVideoSubscribe(List<VideoSubscribe> videoSubscribeList, List<Integer> speakerIdList, boolean isFromSdk) {
        return 0;
    }

    @Override
    public void startSendShare(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void stopSendShare(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public boolean supportVideoSubscribe() {
        return false;
    }

    @Override
    public boolean unHold() {
        return false;
    }

    @Override
    public void unMute(CallBack<Void, BizCodeModel> clientCallback) {
        //empty implements
    }

    @Override
    public void initialize() {
        //empty implements
    }

    @Override
    public void unInitialize() {
        //empty implements
    }

    @Override
    public void updateCid(int cid) {
        //empty implements
    }

    @Override
    public void setCid(int cid) {
        //empty implements
    }
}
