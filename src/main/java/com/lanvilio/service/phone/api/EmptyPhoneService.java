/*
 * Implements IPhoneService with no behaviour. Every void method ignores its arguments and keeps no
 * state, and methods that report a flag return false. The call-starting methods and
 * transferToMeeting return null. getHandler and getActiveCall hand out a new EmptyPhoneHandler, so
 * callers always receive a non-null handler. Because nothing is stored, call order does not
 * matter, and calling initialize leaves isInitialized false.
 */
package com.lanvilio.service.phone.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.handler.EmptyPhoneHandler;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.model.Layout;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.phone.CallFlipInfo;

public class EmptyPhoneService extends AbsService implements IPhoneService{
    @Override
    public IPhoneHandler getHandler(int callId) {
        // Builds a new EmptyPhoneHandler on every call, whatever callId is given, so two lookups
        // never return the same object and comparing handlers by identity does not work.
        return new EmptyPhoneHandler();
    }

    @Override
    public void releaseCallById(int callId) {

    }

    @Override
    public void setCallEnable(boolean enable) {

    }

    @Override
    public Boolean getCallEnable() {
        // The return type is a boxed Boolean, but this body always returns false, so unboxing the
        // result cannot throw here.
        return false;
    }

    @Override
    public void updateCurrentLayoutWrapper(Layout layout) {

    }

    @Override
    public void releaseAllCall() {

    }

    @Override
    public CallResult dial(String number, boolean video, String name) {
        // Returns null instead of a CallResult; callers of dial, tryDial, recall, makeCallFlip,
        // makeApnsCall and joinTeams on this class must check for null before reading the result.
        return null;
    }

    @Override
    public void addCallListener(IPhoneEventListener listener) {

    }

    @Override
    public void removeCallListener(IPhoneEventListener listener) {

    }

    @Override
    public void addLayoutListener(ILayoutListener listener) {

    }

    @Override
    public void removeLayoutListener(ILayoutListener listener) {

    }

    @Override
    public void requestSetHideThumbnail(boolean isHide) {

    }

    @Override
    public void updateCurrentHideThumbnail(boolean isHide) {

    }

    @Override
    public void requestGetHideThumbnailInfo(CallBack<Boolean, BizCodeModel> callBack) {

    }

    @Override
    public void requestSetLayoutWrapper(Layout layout) {

    }

    @Override
    public void requestGetLayoutWrapper(CallBack<Layout, BizCodeModel> callBack) {

    }

    @Override
    public void addMediaListener(IMediaListener listener) {

    }

    @Override
    public void removeMediaListener(IMediaListener listener) {

    }

    @Override
    public void closeLayoutSync(boolean isClose) {

    }

    @Override
    public String getProjectionKey() {
        // Returns an empty string rather than null, so string methods can be called on the result
        // without a null check.
        return "";
    }

    @Override
    public IPhoneHandler getActiveCall() {
        // Ignores any earlier setActiveCall and returns a new empty handler, just like getHandler.
        return new EmptyPhoneHandler();
    }

    @Override
    public boolean isInitialized() {
        // Stays false before and after initialize, since no state is kept.
        return false;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void uninitialize() {

    }

    @Override
    public CallResult makeCallFlip(CallFlipInfo.Params params, boolean b) {
        return null;
    }

    @Override
    public boolean setActiveCall(int callId) {
        // Reports failure for every callId because no calls exist to activate.
        return false;
    }

    @Override
    public CallResult makeApnsCall(String apnsTicket) {
        return null;
    }

    @Override
    public CallResult tryDial(String number, boolean video) {
        return null;
    }

    @Override
    public CallResult recall(String number, String displayName, boolean inProgress) {
        return null;
    }

    @Override
    public boolean isPhoneVideoEnable() {
        return false;
    }

    @Override
    public void setPhoneVideoEnable(boolean b) {

    }

    @Override
    public CallResult joinTeams(String url, boolean video, boolean audioOnly) {
        return null;
    }

    @Override
    public boolean isBusy() {
        // Reports idle at all times, since no call is ever tracked.
        return false;
    }

    @Override
    public void enableSharePortraitMode(boolean enable) {

    }

    @Override
    public void enableVideoPortraitMode(boolean enable) {

    }

    @Override
    public void addMeetingUpgradeListener(IMeetingUpgradeListener listener) {

    }

    @Override
    public void removeMeetingUpgradeListener(IMeetingUpgradeListener listener) {

    }

    @Override
    public BizCodeModel transferToMeeting(int meetingType, int callId) {
        // Returns null rather than a BizCodeModel, so callers must null-check before reading a
        // code.
        return null;
    }

    @Override
    public void notifyUpdateLayoutWrapperRequest(Layout mLayoutWrapper) {

    }

    @Override
    public void notifyUpdateHideThumbnailRequest(boolean isHideThumbnail) {

    }
}
