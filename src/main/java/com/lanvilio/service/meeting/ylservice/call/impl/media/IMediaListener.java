/*
 * Listener for media events on a call: audio, video and share start or break, bandwidth and
 * network quality, incentive and speaker ids, mic availability and video frames. Several methods
 * share names with hooks in AudioObserverWrapper.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.ylrender.entity.video.VideoFrame;

import java.util.List;

public interface IMediaListener {

    void onAudioStart(int event);

    void onAudioBroken(int event);

    void onVideoStart(int event);

    void onVideoLackOfBandwidth();

    void onVideoBroken(int event);

    void onVideoLoadLimit(int level);

    void onShareBroken(int event);

    void onMediaTypeChange(int type);

    void onGetNewestIncentiveId(int id);

    void onGetAvailableIncentiveId(int id);

    void onSendBadNetwork(int badQuality);

    void onRecvBadNetwork(int badQuality);

    void onAudioSpeakerId(int status, List<Integer> ids);

    void onSubscribeEnable(int sourceId,boolean enable);

    void onMicAvailableChange(boolean micAvailable);

    void onDecoderVolumeChange(int level,int volum);

    /**
     * Unlike onLocalVideoFrame2, this frame callback carries no source id.
     */
    void onVideoFrame(int widht, int height, VideoFrame videoFrame);

    void onLocalVideoFrame2(int sourceId, int width, int height, VideoFrame videoFrame);


    void onSetRecvChannelFailed(int level);

    /**
     * Frames here are keyed by a device id string instead of a size.
     */
    void onFrameIncoming(String deviceId, VideoFrame videoFrame);

    void onMuteDetection();
}
