package org.lanvilio.projection;

import org.lanvilio.webrtc.VideoFrame;

/**
 * One open session of a projection camera, from open to stop.
 */
public interface IProjectionSession {
    enum FailureType {ERROR, DISCONNECTED}

    interface CreateProjectionSessionCallback {
        void onDone(IProjectionSession session);

        void onFailure(FailureType failureType, String error);
    }

    interface Events {
        void onCameraOpening();

        void onCameraError(IProjectionSession session, String error);

        void onCameraDisconnected(IProjectionSession session);

        void onCameraClosed(IProjectionSession session);

        void onFrameCaptured(IProjectionSession session, VideoFrame frame);
    }

    void stop();
}
