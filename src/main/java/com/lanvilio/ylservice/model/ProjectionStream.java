/*
 * Mutable container pairing a video id with its source ids and stream info entries; both lists
 * start empty, not null, and all three fields are public and accessed directly.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ProjectionStream {
    public int                                   mVideoId;
    public List<Integer>                         mSourceId = new ArrayList<>();
    public List<ProjectionStreamInfoEntity> mStreamInfoList = new ArrayList<>();

    @Override
    public String toString() {
        return "ProjectionStream{" +
                "mVideoId=" + mVideoId +
                ", mSourceId=" + mSourceId +
                ", mStreamInfoList=" + mStreamInfoList +
                '}';
    }
}
