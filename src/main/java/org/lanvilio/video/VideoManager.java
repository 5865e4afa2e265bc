/*
 * Relays video engine callbacks to any number of in-app listeners. The single VideoManager from
 * getInstance registers one VideoObserver with Video and one VideoProfileObserver with
 * VideoProfile the first time initialize runs. Each callback then walks mEventList in registration
 * order and forwards the same arguments to each non-null VideoEvent. Listeners join and leave
 * through addEvent and removeEvent, before or after initialize, but nothing is delivered until
 * initialize has registered the observers. Void callbacks go to each listener in turn, while the
 * two boolean frame-data queries stop at the first listener that answers true.
 */
package org.lanvilio.video;

import com.lanvilio.aqua.video.CursorFrame;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video.VideoFrame;
import com.lanvilio.aqua.video.VideoFrameProperties;
import com.lanvilio.aqua.video.VideoObserver;
import com.lanvilio.aqua.video.VideoScreenInfo;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.aqua.video_profile.VideoProfileObserver;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Its shared state is mEventList plus mInit. The observers that initialize registers are not kept
 * in fields, so they cannot be removed through this class.
 */
public class VideoManager {
    /**
     * Created lazily on the first getInstance call and never reset here.
     */
    private static VideoManager mInstance;

    private String TAG = "VideoManager";

    /**
     * Empty: nothing is registered with the engine until initialize is called.
     */
    private VideoManager() {
    }

    /**
     * Synchronized on the class so that two threads making the first call at once cannot each
     * create an instance; later calls just return the stored one.
     */
    public static synchronized VideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new VideoManager();
        }
        return mInstance;
    }

    /**
     * Guards initialize so the observers are registered at most once. It is never set back to
     * false, so registration cannot be undone here.
     */
    private boolean mInit = false;

    public void initialize() {
        // A second call returns here. Without this check, each engine callback would be forwarded
        // twice to every listener, once per registered observer.
        if (mInit) return;
        mInit = true;

        // The anonymous observer keeps a reference to this singleton and reads mEventList at each
        // callback, so listeners added after initialize still receive events.
        Video.addObserver(new VideoObserver() {
            @Override
            public void onLocalVideoFrame(int i, int i1, VideoFrame videoFrame) {
                // Iteration runs over the list snapshot taken when the loop starts. A listener
                // added or removed during the loop, by another thread or by a listener itself,
                // only affects later callbacks. A listener that throws ends delivery of this
                // callback to the listeners after it, and the exception propagates out of this
                // method.
                for (VideoEvent event : mEventList) {
                    // addEvent does not reject null, so a null entry can sit in the list; this
                    // check skips it. Every forwarding loop below uses the same guard.
                    if (event != null) {
                        // Every listener receives the same VideoFrame reference and nothing here
                        // copies it, so whatever one listener does to it is visible to the
                        // listeners after it.
                        event.onLocalVideoFrame(i, i1, videoFrame);
                    }
                }
            }

            @Override
            public void onLocalVideoFrame2(int i, int i1, int i2, VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onLocalVideoFrame2(i, i1, i2, videoFrame);
                    }
                }
            }

            @Override
            public void onLocalPreviewFrame(VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onLocalPreviewFrame(videoFrame);
                    }
                }
            }

            @Override
            public void onLocalPreviewFrame2(int i, VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onLocalPreviewFrame2(i, videoFrame);
                    }
                }
            }

            @Override
            public void onVideoFrame(int i, int i1, VideoFrameProperties videoFrameProperties, VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoFrame(i, i1, videoFrameProperties, videoFrame);
                    }
                }
            }

            @Override
            public void onReleaseVideoFrame(long l) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onReleaseVideoFrame(l);
                    }
                }
            }

            @Override
            public void onVideoCursorFrame(int i, int i1, CursorFrame cursorFrame, int i2) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoCursorFrame(i, i1, cursorFrame, i2);
                    }
                }
            }

            @Override
            public void onVideoFrameLayout(int i, VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoFrameLayout(i, videoFrame);
                    }
                }
            }

            @Override
            public void onVideoEvent(int sessId, int eventId, int width, int height) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoEvent(sessId, eventId, width, height);
                    }
                }
            }

            @Override
            public void onSessionStarted(int sessId, int userId, int streamId) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSessionStarted(sessId, userId, streamId);
                    }
                }
            }

            @Override
            public void onSessionStopped(int sessId, int userId, int streamId) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSessionStopped(sessId, userId, streamId);
                    }
                }
            }

            @Override
            public void onSessionRecovering(int sessId, int userId, int streamId) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSessionRecovering(sessId, userId, streamId);
                    }
                }
            }

            @Override
            public void onSessionBroken(int sessId, int userId, int streamId) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSessionBroken(sessId, userId, streamId);
                    }
                }
            }

            @Override
            public void onSubscribeEnable(int sessId, boolean isEnable) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSubscribeEnable(sessId, isEnable);
                    }
                }
            }

            @Override
            public void onVideoScreenInfo(int i, VideoScreenInfo videoScreenInfo) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoScreenInfo(i, videoScreenInfo);
                    }
                }
            }

            @Override
            public void onVideoEnhanceCacheInitFinish(int i, int i1) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoEnhanceCacheInitFinish(i, i1);
                    }
                }
            }

            @Override
            public void onSfuCpuStatus(int i, int i1) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onSfuCpuStatus(i, i1);
                    }
                }
            }

            @Override
            public void onShareSmoothConfigChanged(boolean smoothType) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onShareSmoothConfigChanged(smoothType);
                    }
                }
            }

            @Override
            public void onVideoCursorChanged(int i, int i1, CursorFrame cursorFrame, int i2) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoCursorChanged(i, i1, cursorFrame, i2);
                    }
                }
            }

            @Override
            public void onVideoCursorHideState(int i, int i1, boolean b) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onVideoCursorHideState(i, i1, b);
                    }
                }
            }

            @Override
            public void onShareCursorHideState(int i, int i1, boolean b) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onShareCursorHideState(i, i1, b);
                    }
                }
            }

            @Override
            public void onUpdateCaptureFrameRate(int i, int i1, int i2) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onUpdateCaptureFrameRate(i, i1, i2);
                    }
                }
            }

            @Override
            public void onSubscribeRequest(int i, int i1, ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        // The two lists are passed to each listener as the same objects the engine
                        // handed in, so a change one listener makes is seen by the listeners after
                        // it.
                        event.onSubscribeRequest(i, i1, arrayList, arrayList1);
                    }
                }
            }

            @Override
            public boolean onGetVideoFrameData(int width, int height, int sessId, int userId, long timestamp, int format, int rotation) {
                // Listeners are asked in order until one returns true; later listeners then do not
                // see this call. If none returns true, or there is no listener, the result is false.
                for (VideoEvent event : mEventList) {
                    if (event != null && event.onGetVideoFrameData(width, height, sessId, userId, timestamp, format, rotation)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onGetVideoFrameData2(String s, int i, long l, int i1, int i2) {
                // Same rule as above: the first listener that returns true ends the call.
                for (VideoEvent event : mEventList) {
                    if (event != null && event.onGetVideoFrameData2(s, i, l, i1, i2)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onFrameIncoming(String s, VideoFrame videoFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onFrameIncoming(s, videoFrame);
                    }
                }
            }

            @Override
            public void onCursorInfoIncoming(String s, CursorFrame cursorFrame) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onCursorInfoIncoming(s, cursorFrame);
                    }
                }
            }
        });

        // Registered in the same one-time step as the Video observer. It forwards only the
        // share-mode change, which listeners receive through onShareModeConfigChanged alongside
        // the Video callbacks.
        VideoProfile.addObserver(new VideoProfileObserver() {
            @Override
            public void onShareModeConfigChanged(int i) {
                for (VideoEvent event : mEventList) {
                    if (event != null) {
                        event.onShareModeConfigChanged(i);
                    }
                }
            }
        });
    }

    /**
     * Although it is declared after initialize, this field initializer runs during construction,
     * so the list exists before any observer can read it. Each add or remove copies the backing
     * array, while reads and iteration take no lock.
     */
    private List<VideoEvent> mEventList = new CopyOnWriteArrayList<>();

    /**
     * Synchronized on the instance so that the contains check and the add happen as one step;
     * otherwise two threads adding the same listener could both pass the check. Duplicates are
     * detected with equals, so a listener already present keeps its original position. The logged
     * size is taken before the add.
     */
    public synchronized void addEvent(VideoEvent event) {
        YLog.i(TAG, "addEvent " + event + "| " + mEventList.size());
        if (!mEventList.contains(event)) {
            mEventList.add(event);
        }
    }

    /**
     * Removes the first entry equal to the given listener. Removing one that is absent, or null
     * when no null was added, changes nothing. It shares the instance lock with addEvent.
     */
    public synchronized void removeEvent(VideoEvent event) {
        YLog.i(TAG, "removeEvent " + event);
        mEventList.remove(event);
    }

    /**
     * Base class for listeners. Every hook is empty or returns false, so a subclass overrides only
     * the callbacks it needs. Pass an instance to addEvent to start receiving calls and to
     * removeEvent to stop.
     */
    public static class VideoEvent {

        public void onLocalVideoFrame(int sessId, int userId, VideoFrame frame) {
        }

        public void onLocalVideoFrame2(int sessId, int userId, int index, VideoFrame frame) {
        }

        public void onVideoFrame(int sessId, int userId, VideoFrameProperties properties, VideoFrame frame) {
        }

        public void onLocalPreviewFrame(VideoFrame frame) {

        }

        public void onLocalPreviewFrame2(int sessId, VideoFrame frame) {

        }

        public void onReleaseVideoFrame(long sessId) {

        }

        public void onVideoCursorFrame(int sessId, int userId, CursorFrame cursorFrame, int screenId) {

        }

        public void onVideoFrameLayout(int sessId, VideoFrame videoFrame) {
        }

        public void onVideoEvent(int sessId, int width, int height, int recommendPt) {

        }

        public void onSessionStarted(int sessId, int userId, int mux) {

        }

        public void onSessionStopped(int sessId, int userId, int mux) {

        }

        public void onSessionRecovering(int sessId, int userId, int mux) {

        }

        public void onSessionBroken(int sessId, int userId, int mux) {

        }

        public void onSubscribeEnable(int sessId, boolean isEnable) {

        }

        public void onVideoScreenInfo(int sessId, VideoScreenInfo info) {

        }

        public void onVideoEnhanceCacheInitFinish(int sessId, int mux) {

        }

        public void onSfuCpuStatus(int sessId, int status) {

        }

        public void onShareSmoothConfigChanged(boolean smoothType) {

        }

        public void onVideoCursorChanged(int sessId,
                                         int userId,
                                         CursorFrame cursorFrame,
                                         int screenId) {

        }

        public void onVideoCursorHideState(int sessId,
                                           int userId,
                                           boolean hide) {

        }

        public void onShareCursorHideState(int sessId,
                                           int userId,
                                           boolean hide) {

        }

        public void onUpdateCaptureFrameRate(int sessId,
                                             int userId,
                                             int frameRate) {

        }

        public void onSubscribeRequest(int localWidth,
                                       int ocalHeight,
                                       ArrayList<Integer> codecType,
                                       ArrayList<Integer> ltrEnable) {

        }

        /**
         * The default false lets dispatch move on to the next listener. An override that returns
         * true stops later listeners from being asked for this call and makes the relay report
         * true.
         */
        public boolean onGetVideoFrameData(int sessId, int userId, int width, int height, long cookie,
                                           int rtcVideoFrameStatus, int returnPort) {
            return false;
        }

        /**
         * Same contract as onGetVideoFrameData: false by default, and a true result ends the
         * search among listeners.
         */
        public boolean onGetVideoFrameData2(String userId, int streamId, long cookie,
                                            int width, int height) {
            return false;
        }

        public void onFrameIncoming(String userId, VideoFrame frame) {

        }

        public void onCursorInfoIncoming(String userId, CursorFrame cursorFrame) {

        }

        /**
         * Fed by the VideoProfile observer rather than the Video one, so it only fires after
         * initialize has registered both.
         */
        public void onShareModeConfigChanged(int shareMode) {

        }
    }
}
