/*
 * Declares the media operations of a call: signal levels, video and share subscriptions, call
 * statistics, audio incentive ids, mic state, media type, face info and portrait modes. Some
 * queries return their value directly, such as the speaker id list, mic energy, incentive ids and
 * media type. Others deliver it through a CallBack paired with BizCodeModel. The subscription
 * setters return an int.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;

import java.util.List;

public interface IMediaHandler extends IHandler<Void> {

     void getSingalBar(CallBack<Integer, BizCodeModel> callBack);

     void getRemoteSigalLevel(CallBack<List<UserSignalEntity>, BizCodeModel> callBack);

     List<Integer> getSpeakerIdList();

     int subscribeLocal(VideoSubscribe subscribe);

     /**
      * downs accepts any VideoSubscribe subtype, and ups is a list of integers. setShareSubscribe
      * takes the same shape for sharing.
      */
     int setVideoSubscribe(List<? extends VideoSubscribe> downs, List<Integer> ups, boolean smooth);

     int setShareSubscribe(List<? extends VideoSubscribe> downs, List<Integer> ups, boolean smooth);

     void setShareSmooth(boolean smooth);

     void getCallStatistic(CallBack<CallStatistic, BizCodeModel> callBack);

     /**
      * There are three incentive-id getters: the newest, the available and the previous available
      * id.
      */
     int getNewestAudioIncentiveId();

     int getAvailableAudioIncentiveId();

     int getPreAvailableAudioIncentiveId();

     boolean supportVideoSubscribe();

     void reportPoorNetworkEvent();

     int getMicEnergy();

     void setVideoMaxAvcBitrate();

     void setShareMaxAvcBitrate();

     void isMicAvailable(CallBack<Boolean, BizCodeModel> callBack);

     int getMediaType();

     void notifyMeidaTypeChange(int meidaType);

     FaceInfoWrapper getFaceInfo(String deviceId);

     void setMediaCapture();

     void enableVideoPortraitMode(boolean enable);

     void enableSharePortraitMode(boolean enable);

     void setVideoId(int videoId);
}
