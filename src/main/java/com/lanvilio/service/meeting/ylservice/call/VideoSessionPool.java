/*
 * Holds the video sessions currently in use and finds them by video type, optionally narrowed by
 * vid.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.VideoSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSessionPool {
    /**
     * The cast in put relies on this concrete type, and copy-on-write lets the lookups iterate
     * while other threads add or remove entries.
     */
    private final List<VideoSession> mPool = new CopyOnWriteArrayList<>();

    /**
     * addIfAbsent compares with equals, so putting an equal session twice keeps a single entry.
     */
    public void put(VideoSession videoSession) {
        ((CopyOnWriteArrayList<VideoSession>) mPool).addIfAbsent(videoSession);
    }

    /**
     * Returns a new list, empty when nothing matches; null entries and sessions without a type are
     * skipped.
     */
    public List<VideoSession> get(BaseVideoSession.VideoType videoType, int vid) {
        List<VideoSession> videoSessions = new ArrayList<>();
        for (VideoSession videoSession : mPool) {
            if (videoSession != null && videoSession.getVid() == vid && videoSession.getVideoType() != null && videoSession.getVideoType().equals(videoType)) {
                videoSessions.add(videoSession);
            }
        }
        return videoSessions;
    }

    /**
     * Same filter as the other get, without the vid check.
     */
    public List<VideoSession> get(BaseVideoSession.VideoType videoType) {
        List<VideoSession> videoSessions = new ArrayList<>();
        for (VideoSession videoSession : mPool) {
            if (videoSession != null && videoSession.getVideoType() != null && videoSession.getVideoType().equals(videoType)) {
                videoSessions.add(videoSession);
            }
        }
        return videoSessions;
    }

    public void remove(VideoSession videoSession) {
        mPool.remove(videoSession);
    }

    public void clean() {
        mPool.clear();
    }
}
