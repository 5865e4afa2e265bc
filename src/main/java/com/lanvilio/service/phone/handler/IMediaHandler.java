package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.CallStatistic;
import com.lanvilio.service.phone.model.VideoSubscribe;

import java.util.List;

/**
 * Media operations for a call. The subscription setters return an int status; EmptyPhoneHandler
 * returns 0 for both. Callback-based getters report results asynchronously; in EmptyPhoneHandler
 * their callbacks never run.
 */
public interface IMediaHandler extends IHandler{
    /**
     * 是否订阅扬声器视频
     * @param videoSubscribeList 视频列表
     * @param speakerIdList 扬声器id列表
     * @param isFromSdk 是否来自于sdk
     * @return 是否订阅视频
     * */
    int setVideoSubscribe(List<VideoSubscribe> videoSubscribeList, List<Integer> speakerIdList, boolean isFromSdk);

    /**
     * 是否订阅共享
     * @param videoSubscribeList 视频列表
     * @param speakerIdList 扬声器id列表
     * @param isFromSdk 是否来自于sdk
     * @return 是否订阅共享
     * */
    int setShareSubscribe(List<VideoSubscribe> videoSubscribeList, List<Integer> speakerIdList, boolean isFromSdk);

    /**
     * 是否支持订阅视频
     * @return 是否支持订阅视频
     * */
    boolean supportVideoSubscribe();

    /**
     * 获取扬声器id列表
     * @return 获取扬声器id列表
     * */
    List<Integer> getSpeakerIdList();

    /**
     * 获取信号栏
     * @param clientCallback 回调
     * */
    void getSingalBar(CallBack<Integer, BizCodeModel> clientCallback);

    /**
     * 获取通话统计
     * @param clientCallback 回调
     * */
    void getCallStatistic(CallBack<CallStatistic, BizCodeModel> clientCallback);

    /**
     * 设置VideoId
     * @param videoId 视频ID
     * */
    void setVideoId(int videoId);

    /**
     * 设置媒体采集
     * */
    void setMediaCapture();

    /**
     * 设置是否启用视频竖屏
     * @param enable 是否启用视频竖屏
     * */
    void enableVideoPortraitMode(boolean enable);

    /**
     * 设置是否启用共享竖屏
     * @param enable 是否启用共享竖屏
     * */
    void enableSharePortraitMode(boolean enable);

    /**
     * 获取麦克风的增强id
     * @return 麦克风的增强id
     * */
    int getAvailableAudioIncentiveId();

    /**
     * 反馈差网络事件
     * */
    void reportPoorNetworkEvent();

    /**
     * 设置共享最大AVC比特率
     * */
    void setShareMaxAvcBitrate();

    /**
     * 设置视频最大AVC比特率
     * */
    void setVideoMaxAvcBitrate();

    /**
     * 检测麦克风是否可用
     * @param clientCallback 回调
     * */
    void isMicAvailable(CallBack<Boolean, BizCodeModel> clientCallback);

    /**
     * 获取麦克风能量
     * @return 麦克风能量
     * */
    int getMicEnergy();

    /**
     * 获取麦克风的增强id
     * @return 麦克风的增强id
     * */
    int getNewestAudioIncentiveId();

    /**
     * 获取之前麦克风的增强id
     * @return 麦克风的增强id
     * */
    int getPreAvailableAudioIncentiveId();
}
