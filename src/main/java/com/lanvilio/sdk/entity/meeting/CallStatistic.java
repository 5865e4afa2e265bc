/*
 * Call statistics snapshot: flags for which media are present, send and receive channels per
 * medium, and video bandwidths.
 */
package com.lanvilio.sdk.entity.meeting;

import java.util.List;

public class CallStatistic {
    boolean hasAudio;
    boolean hasVideo;
    boolean hasShare;
    /**
     * Channel types are fully qualified because the service-side class has the same simple name,
     * CallStatistic, as this one.
     */
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.AudioChannel sendAudioChannel;
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.AudioChannel recvAudioChannel;
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.VideoChannel sendVideoChannel;
    private List<com.lanvilio.service.meeting.ylservice.model.CallStatistic.VideoChannel> recvVideoChannels;
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.VideoChannel sendShareChannel;
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.VideoChannel recvShareChannel;
    private com.lanvilio.service.meeting.ylservice.model.CallStatistic.VideoChannel recvActiveVideoChannel;
    /**
     * Both bandwidths start at 0 until set.
     */
    private int sendVideoBandwidth = 0;
    private int recvVideoBandwidth = 0;
}
