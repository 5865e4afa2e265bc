package com.lanvilio.service.meeting.ylservice.call.impl.projection.entity;

/**
 * One share video stream. Fields default to 0 and an empty string until they are set.
 */
public class ProjectionStreamInfoEntity {
    public int videoId = 0;   /* the share video stream's id */
    public int userId = 0;     /* the share video stream's user id */
    public String streamId = "";    /* the share video steam's id */

    @Override
    public String toString() {
        return "ProjectionStreamId{" +
                "videoId=" + videoId +
                ", userId=" + userId +
                ", streamId=" + streamId +
                '}';
    }
}
