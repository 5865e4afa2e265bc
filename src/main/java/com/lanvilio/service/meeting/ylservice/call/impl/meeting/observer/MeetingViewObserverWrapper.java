/*
 * Bridges native MeetingView observer callbacks to abstract methods that subclasses implement,
 * using service entities and strings instead of native types. getNativeObserver builds an
 * anonymous MeetingViewObserver. Each of its handlers converts the native arguments with
 * MeetingLayoutConvert or ModelUtil, then hands mWrapperHelper a lambda that calls the matching
 * abstract method, together with the talkId and an event name. Entity and layout callbacks go
 * through executeNotice, while choose-member and most boolean callbacks go through
 * executeNoticeEvent with a text message. initialize attaches the inherited mNativeObserver to
 * MeetingView, and unInitialize detaches it when it is non-null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_view.AutoPollUsers;
import com.lanvilio.aqua.meeting_view.LayoutWrapper;
import com.lanvilio.aqua.meeting_view.LocalPlayVideo;
import com.lanvilio.aqua.meeting_view.MeetingView;
import com.lanvilio.aqua.meeting_view.MeetingViewData;
import com.lanvilio.aqua.meeting_view.MeetingViewObserver;
import com.lanvilio.aqua.meeting_view.PageInfo;
import com.lanvilio.aqua.meeting_view.PersonalLayout;
import com.lanvilio.aqua.meeting_view.RollcallLayout;
import com.lanvilio.aqua.meeting_view.RollcallVideo;
import com.lanvilio.aqua.meeting_view.VideoSpotlight;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutConvert;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送 视图相关变化成功后的回调
 */
public abstract class MeetingViewObserverWrapper extends AbsMeetingObserverWrapper<MeetingViewObserver> {

    /**
     * Each payload is converted inside the native callback itself, before mWrapperHelper is
     * called, so the lambdas capture finished entities. The one exception is
     * onSetHideThumbnailRequest, which converts its layout inside the lambda.
     */
    @Override
    protected MeetingViewObserver getNativeObserver() {
        return new MeetingViewObserver() {

            /**
             * RollcallVideo变化
             * @param talkId
             * @param oldRollcallVideo
             * @param newRollcallVideo
             */
            @Override
            public void onRollcallVideoChanged(int talkId, RollcallVideo oldRollcallVideo, RollcallVideo newRollcallVideo) {
                // Both the old and new RollcallVideo are converted up front with ModelUtil, so the
                // subclass receives the pair as RollCallVideoEntity objects.
                RollCallVideoEntity oldRollcallVideo1 = ModelUtil.convertRollCallVideo(oldRollcallVideo);
                RollCallVideoEntity newRollcallVideo1 = ModelUtil.convertRollCallVideo(newRollcallVideo);
                mWrapperHelper.executeNotice(talkId, "onRollCallVideoChanged",()->{
                    MeetingViewObserverWrapper.this.onRollCallVideoChanged(talkId, oldRollcallVideo1, newRollcallVideo1);
                });
                // super runs after the notice is handed off, so the base MeetingViewObserver
                // handling still happens. Only this handler and the spotlight handler in this
                // class chain to super.
                super.onRollcallVideoChanged(talkId, oldRollcallVideo, newRollcallVideo);
            }

            /**
             * 聚光灯变化
             * @param talkId
             * @param oldVideoSpotlight
             * @param newVideoSpotlight
             */
            @Override
            public void onVideoSpotlightChanged(int talkId, VideoSpotlight oldVideoSpotlight, VideoSpotlight newVideoSpotlight) {
                // Only the spotlight user id lists are kept. The rest of each VideoSpotlight, and
                // the talkId, are not passed to the subclass callback.
                List<Integer> oldUsers = oldVideoSpotlight.getSpotlightUsers();
                List<Integer> newUsers = newVideoSpotlight.getSpotlightUsers();
                mWrapperHelper.executeNotice(talkId, "onVideoSpotlightChanged",()->{
                    MeetingViewObserverWrapper.this.onVideoSpotlightChanged(oldUsers, newUsers);
                });
                super.onVideoSpotlightChanged(talkId, oldVideoSpotlight, newVideoSpotlight);
            }

            /**
             * 当前显示视图变化
             * @param talkId
             * @param oldMeetingViewData
             * @param newMeetingViewData
             */
            @Override
            public void onMeetingViewChanged(int talkId, MeetingViewData oldMeetingViewData, MeetingViewData newMeetingViewData) {
                // Only the new view data is converted, and the old MeetingViewData is not
                // forwarded. The converted entity is also given to executeNotice as a data
                // argument next to the event name.
                MeetingLayoutViewEntity entity = MeetingLayoutConvert.convert(newMeetingViewData);
                mWrapperHelper.executeNotice(talkId,"onMeetingViewChanged",entity,()->{
                    MeetingViewObserverWrapper.this.onMeetingViewChanged(entity);
                });
            }

            /**
             * 当前显示模式变化
             * @param talkId
             * @param oldLayoutWrapper
             * @param newLayoutWrapper
             */
            @Override
            public void onLayoutWrapperChanged(int talkId, LayoutWrapper oldLayoutWrapper, LayoutWrapper newLayoutWrapper) {
                // As with the view change, only the new layout wrapper reaches the subclass.
                LayoutModeWrapperEntity newWrapper = MeetingLayoutConvert.convert(newLayoutWrapper);
                mWrapperHelper.executeNotice(talkId,"onLayoutWrapperChanged",newWrapper, ()->{
                    MeetingViewObserverWrapper.this.onLayoutWrapperChanged(newWrapper);
                });
            }

            /**
             * 当前缩略图显示模式变化
             * @param talkId
             * @param existThumbnail
             * @param layout
             */
            @Override
            public void onExistThumbnailChanged(int talkId, boolean existThumbnail, int layout) {
                // The native int layout code becomes a String through convertLayout before
                // scheduling. The raw boolean is what executeNotice receives as its data argument.
                String convertLayout = MeetingLayoutConvert.convertLayout(layout);
                mWrapperHelper.executeNotice(talkId, "onExistThumbnailChanged", existThumbnail,()->{
                    MeetingViewObserverWrapper.this.onExistThumbnailChanged(existThumbnail, convertLayout);
                });
            }

            /**
             * 缩略图显示状态变化
             * @param talkId
             * @param hideThumbnail
             * @param layout
             */
            @Override
            public void onHideThumbnailChanged(int talkId, boolean hideThumbnail, int layout) {
                // Same shape as onExistThumbnailChanged: the boolean goes to executeNotice as
                // data, and the layout string goes only to the subclass.
                String convertLayout = MeetingLayoutConvert.convertLayout(layout);
                mWrapperHelper.executeNotice(talkId,"onHideThumbnailChanged",hideThumbnail, ()-> {
                    MeetingViewObserverWrapper.this.onHideThumbnailChanged(hideThumbnail,convertLayout);
                });
            }

            /**
             * 当前模式的翻页变化
             * @param talkId
             * @param oldPageInfo
             * @param newPageInfo
             */
            @Override
            public void onPageInfoChanged(int talkId, PageInfo oldPageInfo, PageInfo newPageInfo) {
                // Only newPageInfo is converted, so the subclass never sees the previous page
                // state.
                PageInfoEntity entity = MeetingLayoutConvert.convert(newPageInfo);
                mWrapperHelper.executeNotice(talkId, "onPageInfoChanged", entity, ()->{
                    MeetingViewObserverWrapper.this.onPageInfoChanged(entity);
                });

            }

            /**
             * 服务器轮询用户变化
             * @param talkId
             * @param oldAutoPollUsers
             * @param newAutoPollUsers
             */
            @Override
            public void onAutoPollUsersChanged(int talkId, AutoPollUsers oldAutoPollUsers, AutoPollUsers newAutoPollUsers) {
                // The old auto-poll users are dropped here as well; only the converted new state
                // is forwarded.
                MeetingLayoutServerPollEntity entity = MeetingLayoutConvert.convert(newAutoPollUsers);
                mWrapperHelper.executeNotice(talkId, "onAutoPollUsersChanged", entity,()->{
                    MeetingViewObserverWrapper.this.onAutoPollUsersChanged(entity);
                });
            }

            /**
             * 个人自定义模式布局变化
             * @param talkId
             * @param oldPersonalLayout
             * @param newPersonalLayout
             */
            @Override
            public void onPersonalLayoutChanged(int talkId, PersonalLayout oldPersonalLayout, PersonalLayout newPersonalLayout) {
                MeetingLayoutPersonalEntity layout = MeetingLayoutConvert.convert(newPersonalLayout);
                mWrapperHelper.executeNotice(talkId,"onPersonalLayoutChanged",layout,()->{
                    MeetingViewObserverWrapper.this.onPersonalLayoutChanged(layout);
                });
            }

            /**
             * 请求设置当前模式
             * @param talkId
             * @param layoutWrapper
             */
            @Override
            public void onSetLayoutWrapperRequest(int talkId, LayoutWrapper layoutWrapper) {
                // Every request callback in this class passes talkId on to the subclass, unlike
                // most of the Changed callbacks above.
                LayoutModeWrapperEntity layoutMode = MeetingLayoutConvert.convert(layoutWrapper);
                mWrapperHelper.executeNotice(talkId, "onSetLayoutWrapperRequest", layoutMode, ()->{
                    MeetingViewObserverWrapper.this.onSetLayoutWrapperRequest(talkId, layoutMode);
                });
            }

            /**
             * 切换视频容器
             * @param talkId
             */
            @Override
            public void onSwitchPipContainerViewRequest(int talkId) {
                // This request has no payload, so the executeNotice call without a data argument
                // is used.
                mWrapperHelper.executeNotice(talkId, "onSwitchPipContainerViewRequest", ()-> {
                    MeetingViewObserverWrapper.this.onSwitchPipContainerViewRequest(talkId);
                });
            }

            /**
             * 请求设置翻页数
             * @param talkId
             * @param pageNumber
             */
            @Override
            public void onSetPageInfoRequest(int talkId, int pageNumber) {
                // The data string is plain concatenation: talkId 7 and pageNumber 2 give "talkId
                // 7,pageNumber 2".
                String data = "talkId "+talkId+",pageNumber "+pageNumber;
                mWrapperHelper.executeNotice(talkId,"onSetPageInfoRequest ", data,()->{
                    MeetingViewObserverWrapper.this.onSetPageInfoRequest(talkId, pageNumber);
                });
            }

            /**
             * 请求设置缩略图显示状态
             * @param talkId
             * @param isHide
             * @param layout
             */
            @Override
            public void onSetHideThumbnailRequest(int talkId, boolean isHide, int layout) {
                // The raw int layout goes into the string, so talkId 7, isHide true and layout 3
                // give "talkId 7,isHide true,mode 3".
                String data = "talkId "+talkId+","+"isHide "+isHide+","+"mode "+layout;
                mWrapperHelper.executeNotice(talkId,"onSetHideThumbnailRequest",data,()-> {
                    // convertLayout runs inside the lambda here, so the String conversion happens
                    // only when mWrapperHelper runs it. The thumbnail Changed handlers convert
                    // before scheduling instead.
                    MeetingViewObserverWrapper.this.onSetHideThumbnailRequest(talkId, isHide, MeetingLayoutConvert.convertLayout(layout));
                });
            }

            /**
             * 底层请求设置选看成员
             * @param talkId
             * @param pageNumber
             * @param chooseVideos
             */
            @Override
            public void onSetLocalPlayVideoInfoRequest2(int talkId, int pageNumber, ArrayList<LocalPlayVideo> chooseVideos) {
                // This path uses executeNoticeEvent with the converted list's toString as the
                // message. The name passed is onSetChooseMembersRequest2, which matches the
                // subclass method, not the native callback.
                List<ChooseVideoEntity> chooseVideoEntities = MeetingLayoutConvert.convertChooseList(chooseVideos);
                mWrapperHelper.executeNoticeEvent(talkId,"onSetChooseMembersRequest2",chooseVideoEntities.toString(),()->{
                    MeetingViewObserverWrapper.this.onSetChooseMembersRequest2(talkId, pageNumber, chooseVideoEntities);
                });

            }

            /**
             * 选看成员变化
             * @param talkId
             * @param pageNumber
             * @param oldVideos
             * @param newVideos
             */
            @Override
            public void onLocalPlayVideoInfoChanged2(int talkId, int pageNumber, ArrayList<LocalPlayVideo> oldVideos, ArrayList<LocalPlayVideo> newVideos) {

                // Both lists are converted before the call, so the message and the subclass see
                // the same ChooseVideoEntity lists.
                List<ChooseVideoEntity> oldList = MeetingLayoutConvert.convertChooseList(oldVideos);
                List<ChooseVideoEntity> newList = MeetingLayoutConvert.convertChooseList(newVideos);
                // The new list comes first in the message, followed by the old one.
                String message = "new:" + newList.toString() + ", old:" + oldList.toString();
                mWrapperHelper.executeNoticeEvent(talkId, "onChooseMembersChanged2", message, () -> {
                    MeetingViewObserverWrapper.this.onChooseMembersChanged2(talkId, pageNumber, oldList, newList);
                });
            }

            /**
             * 请求设置云小目邀请屏幕状态
             */
            @Override
            public void onYmtInvitationScreenStateRequest(int talkId, boolean isOpen) {
                // The boolean callbacks from here through onHideNonVideoParticipantsChanged all
                // use executeNoticeEvent with a short text message rather than an entity.
                String message = "isOpen:" + isOpen;
                mWrapperHelper.executeNoticeEvent(talkId,"onYmtInvitationScreenStateRequest", message, ()->{
                    MeetingViewObserverWrapper.this.onYmtInvitationScreenStateRequest(talkId, isOpen);
                });
            }

            /**
             * 云小目邀请屏幕状态变化
             */
            @Override
            public void onYmtInvitationScreenStateChanged(int talkId, boolean oldOpen, boolean newOpen) {
                // Closing the screen gives "new:false, old:true".
                String message = "new:" + newOpen + ", old:" + oldOpen;
                mWrapperHelper.executeNoticeEvent(talkId,"onYmtInvitationScreenStateChanged",message,()->{
                    MeetingViewObserverWrapper.this.onYmtInvitationScreenStateChanged(talkId,oldOpen,newOpen);
                });
            }

            @Override
            public void onDualScreensSwitchedRequest(int talkId, boolean isOpen) {
                // The message labels the value isSwitch, matching the subclass parameter name
                // rather than isOpen.
                String message = "isSwitch:" + isOpen;
                mWrapperHelper.executeNoticeEvent(talkId,"onDualScreensSwitchedRequest",message,()->{
                    MeetingViewObserverWrapper.this.onDualScreensSwitchedRequest(talkId,isOpen);
                });
            }
            @Override
            public void onDualScreensSwitched(int talkId, boolean oldvalue, boolean newvalue) {
                // Same format as the other Changed messages: switching on gives "new:true,
                // old:false".
                String message = "new:" + newvalue + ", old:" + oldvalue;
                mWrapperHelper.executeNoticeEvent(talkId,"onDualScreensSwitched",message,()->{
                    MeetingViewObserverWrapper.this.onDualScreensSwitched(talkId,oldvalue,newvalue);
                });
            }

            @Override
            public void onSetHideNonVideoParticipantsRequest(int talkId, boolean isHideNonVideo) {
                // The message has a space after the colon, e.g. "enabled: true".
                String message = "enabled: " + isHideNonVideo;
                mWrapperHelper.executeNoticeEvent(talkId,"onSetHideNonVideoParticipantsRequest",message,()->{
                    MeetingViewObserverWrapper.this.onSetHideNonVideoParticipantsRequest(talkId,isHideNonVideo);
                });
            }

            @Override
            public void onHideNonVideoParticipantsChanged(int talkId, boolean oldvalue, boolean newvalue) {
                // Enabling the option gives "new:true, old:false".
                String message = "new:" + newvalue + ", old:" + oldvalue;
                mWrapperHelper.executeNoticeEvent(talkId,"onHideNonVideoParticipantsChanged",message,()->{
                    MeetingViewObserverWrapper.this.onHideNonVideoParticipantsChanged(talkId,oldvalue,newvalue);
                });
            }

            @Override
            public void onRollcallLayoutChanged(int talkId, boolean is_rollcall, RollcallLayout rollcallLayout) {
                // Only the RollcallLayout is converted. The is_rollcall flag passes straight
                // through to the subclass and is not part of the data given to executeNotice.
                MeetingLayoutRollCallEntity entity = MeetingLayoutConvert.convert(rollcallLayout);
                mWrapperHelper.executeNotice(talkId, "onRollcallLayoutChanged", entity,()->{
                    MeetingViewObserverWrapper.this.onRollcallLayoutChanged(talkId, is_rollcall, entity);
                });
            }
        };
    }

    @Override
    public void initialize() {
        // Attaches the inherited mNativeObserver to MeetingView; this is the counterpart of the
        // removal in unInitialize.
        MeetingView.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // The null guard lets unInitialize be called when no native observer is held.
        if (mNativeObserver != null) {
            MeetingView.removeObserver(mNativeObserver);
        }
    }

    /**
     * The hooks below receive converted entities or strings rather than native types. In this
     * class, each is called only from the lambdas handed to mWrapperHelper above.
     */
    public abstract void onRollCallVideoChanged(int talkId, RollCallVideoEntity oldRollcallVideo,RollCallVideoEntity newRollcallVideo);

    /**
     * Receives the lists exactly as returned by getSpotlightUsers, without a talkId.
     */
    public abstract void onVideoSpotlightChanged(List<Integer> oldUsers, List<Integer> newUsers);

    public abstract void onMeetingViewChanged(MeetingLayoutViewEntity meetingView);

    public abstract void onLayoutWrapperChanged(LayoutModeWrapperEntity newWrapper);

    /**
     * layout is the String produced by MeetingLayoutConvert.convertLayout from the native int
     * code.
     */
    public abstract void onExistThumbnailChanged(boolean existThumbnail, String layout);

    public abstract void onHideThumbnailChanged(boolean hideThumbnail, String layout);

    public abstract void onPageInfoChanged(PageInfoEntity newPageInfo);

    public abstract void onAutoPollUsersChanged(MeetingLayoutServerPollEntity autoPollUsers);

    public abstract void onPersonalLayoutChanged(MeetingLayoutPersonalEntity newPersonalLayout);

    public abstract void onSetLayoutWrapperRequest(int talkId, LayoutModeWrapperEntity layoutWrapper);

    public abstract void onSwitchPipContainerViewRequest(int talkId);

    public abstract void onSetPageInfoRequest(int talkId, int pageNumber);

    /**
     * layout arrives already converted to a String, even though the data string sent with the
     * notice holds the raw int.
     */
    public abstract void onSetHideThumbnailRequest(int talkId, boolean isHide, String layout);

    /**
     * Both lists are ChooseVideoEntity conversions of the native LocalPlayVideo lists; pageNumber
     * is passed unchanged.
     */
    public abstract void onChooseMembersChanged2(int talkId, int pageNumber, List<ChooseVideoEntity> oldVideos, List<ChooseVideoEntity> newVideos);

    public abstract void onSetChooseMembersRequest2(int talkId, int pageNumber, List<ChooseVideoEntity> chooseVideos);

    public abstract void onYmtInvitationScreenStateRequest(int talkId, boolean isOpen);

    public abstract void onYmtInvitationScreenStateChanged(int talkId, boolean oldOpen, boolean newOpen);

    public abstract void onDualScreensSwitchedRequest(int talkId, boolean isSwitch);
    public abstract void onDualScreensSwitched(int talkId, boolean oldvalue, boolean newvalue);

    public abstract void onSetHideNonVideoParticipantsRequest(int talkId, boolean enabled);

    public abstract void onHideNonVideoParticipantsChanged(int talkId,boolean oldvalue, boolean newvalue);

    /**
     * entity is the converted RollcallLayout, and is_rollcall comes straight from the native
     * callback.
     */
    public abstract void onRollcallLayoutChanged(int talkId,boolean is_rollcall,MeetingLayoutRollCallEntity entity);

}
