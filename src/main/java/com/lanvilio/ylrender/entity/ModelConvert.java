/*
 * Static converters between UI-layer entities and the naface JNI types. Each method builds a new
 * target object and copies fields across. The StreamInfoEntity-to-StreamId direction is the only
 * one with a branch. The rect and display-option conversions copy values unchanged, and the stream
 * status is returned as it came in.
 */
package com.lanvilio.ylrender.entity;

import android.text.TextUtils;

import com.lanvilio.naface.jni.DisplayOptions;
import com.lanvilio.naface.jni.FloatRect;
import com.lanvilio.naface.jni.StreamId;

public class ModelConvert {

    /**
     * 根据UI层  StreamInfoEntity  转化为 StreamId
     *
     * @param streamInfoEntity
     * @return
     */
    public static StreamId convert(StreamInfoEntity streamInfoEntity) {
        StreamId streamId = new StreamId();
        streamId.setType(streamInfoEntity.getStreamType());
        // TextUtils.isEmpty also treats null as empty. Example: streamId "abc" with talkId 5 sets
        // only the identify field; with streamId "" the talkId 5 and the userId are copied
        // instead, and identify is not set.
        if (!TextUtils.isEmpty(streamInfoEntity.getStreamId())) {
            //如果有streamId, 根据streamId 获取对应的frame
            streamId.setIdentify(streamInfoEntity.getStreamId());
        } else {
            //没有streamId, 使用 talkId 和 userId
            streamId.setTalkId(streamInfoEntity.getTalkId());
            streamId.setUserId(streamInfoEntity.getUserId());
        }
        return streamId;
    }

    /**
     * Copies all four fields no matter which of them identified the stream. A round trip through
     * both convert methods therefore need not keep the talkId and userId of an entity that had a
     * streamId.
     */
    public static StreamInfoEntity convert(StreamId streamId) {
        StreamInfoEntity streamInfoEntity = new StreamInfoEntity();
        streamInfoEntity.setStreamType(streamId.getType());
        streamInfoEntity.setTalkId(streamId.getTalkId());
        streamInfoEntity.setUserId(streamId.getUserId());
        streamInfoEntity.setStreamId(streamId.getIdentify());
        return streamInfoEntity;
    }

    public static FloatRect convert(FloatRectEntity floatRectEntity) {
        FloatRect floatRect = new FloatRect();
        floatRect.SetLTRB(floatRectEntity.getLeft(), floatRectEntity.getTop(), floatRectEntity.getRight(), floatRectEntity.getBottom());
        return floatRect;
    }

    public static DisplayOptions convert(DisplayOptionsEntity displayOptionsEntity) {
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setScalePolicy(displayOptionsEntity.getPolicy());
        displayOptions.setRotation(displayOptionsEntity.getRotation());
        displayOptions.setInvert(displayOptionsEntity.getInvert());
        displayOptions.setQuality(displayOptionsEntity.getQuality());
        displayOptions.setMaskPolicy(displayOptionsEntity.getMask());
        displayOptions.setCropMode(displayOptionsEntity.getCrop());
        return displayOptions;
    }

    /**
     * 流的状态，直接用 naface 的等价， 不做转化
     */
    public static int convertStreamStatus(int streamStatus) {
        // The UI status codes share naface's values, so 2 (ready) comes back as 2.
        return streamStatus;
    }
}
