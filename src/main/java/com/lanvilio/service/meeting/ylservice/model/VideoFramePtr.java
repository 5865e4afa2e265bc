/*
 * Holds no state, and its releaseData method has an empty body.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class VideoFramePtr {

    public void releaseData() {
    }
}
