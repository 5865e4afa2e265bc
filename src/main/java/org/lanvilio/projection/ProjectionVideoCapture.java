package org.lanvilio.projection;

import android.os.Handler;

import com.lanvilio.base.debug.YLog;

import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.VideoCapturer;

/**
 * A capturer of one projection camera, with its events.
 */
public interface ProjectionVideoCapture extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    /**
     * Counts frames on the camera thread and reports the camera frozen when none came for four
     * seconds.
     */
    class ProjectionStatistics {
        private static final String TAG = "ProjectionStatistics";
        private static final int CHECK_INTERVAL_MS = 2000;
        private static final int FREEZE_TIME_MS = 4000;
        private final Handler handler;
        private final CameraEventsHandler eventsHandler;
        private final String name;
        private int frameCount;
        private int freezePeriodCount;

        private final Runnable cameraObserver = new Runnable() {
            @Override
            public void run() {
                YLog.d(TAG, name + " fps: " + Math.round(frameCount * 1000.0f / CHECK_INTERVAL_MS));
                if (frameCount == 0) {
                    ++freezePeriodCount;
                    if (CHECK_INTERVAL_MS * freezePeriodCount >= FREEZE_TIME_MS && eventsHandler != null) {
                        eventsHandler.onCameraFreezed("Camera failure. No frames for " + FREEZE_TIME_MS + " ms.");
                        return;
                    }
                } else {
                    freezePeriodCount = 0;
                }
                frameCount = 0;
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        };

        public ProjectionStatistics(ISurfaceHelper surfaceHelper, CameraEventsHandler eventsHandler, String name) {
            this.handler = surfaceHelper.getHandler();
            this.eventsHandler = eventsHandler;
            this.name = name;
            handler.postDelayed(cameraObserver, CHECK_INTERVAL_MS);
        }

        public void addFrame() {
            ++frameCount;
        }

        public void release() {
            handler.removeCallbacks(cameraObserver);
        }
    }
}
