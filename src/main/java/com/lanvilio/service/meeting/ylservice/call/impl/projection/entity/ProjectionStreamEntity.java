/*
 * Holds share stream details: the video id plus source ids and per-stream info. Both lists start
 * empty rather than null, so callers can add to them directly.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection.entity;

import java.util.ArrayList;
import java.util.List;

public class ProjectionStreamEntity {
    public int mVideoId;
    public List<Integer> mSourceId = new ArrayList<>();
    public List<ProjectionStreamInfoEntity> mStreamInfoList = new ArrayList<>();

    @Override
    public String toString() {
        return "ProjectionStreamEntity{" +
                "mVideoId=" + mVideoId +
                ",mSourceId=" + mSourceId +
                ", mStreamInfoList=" + mStreamInfoList +
                '}';
    }
}
