/*
 * Fans camera events out to two listener lists. Capture start, stop and frame events arrive
 * through the ICaptureEvent methods and go synchronously, on the caller's thread, to every
 * registered ICaptureEvent. Camera events are given to postEvent as a Function and run later on
 * the main looper for each ICameraEventHandler. Both lists are copy-on-write, so each loop walks a
 * snapshot and listeners may register or unregister during dispatch.
 */
package org.lanvilio.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.webrtc.VideoFrame;

public class CameraCaptureEventDispatcher implements ICaptureEvent {
    private final List<ICameraEventHandler> mCameraCaptureEventList = new CopyOnWriteArrayList<>();
    private final List<ICaptureEvent> mCaptureEventList = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void addCameraCaptureEvent(ICameraEventHandler handler) {
        // Null and already-registered handlers are ignored, so each handler receives a posted
        // event at most once.
        if (handler != null && !mCameraCaptureEventList.contains(handler)) {
            mCameraCaptureEventList.add(handler);
        }
    }

    public void removeCameraCaptureEvent(ICameraEventHandler handler) {
        mCameraCaptureEventList.remove(handler);
    }

    public void addCaptureEvent(ICaptureEvent event) {
        // Unlike addCameraCaptureEvent, this stores null and duplicates; nulls are skipped on
        // dispatch, and a duplicate receives every event once per entry.
        mCaptureEventList.add(event);
    }

    public void removeCaptureEvent(ICaptureEvent event) {
        mCaptureEventList.remove(event);
    }

    @Override
    public void onCapturerStarted(String cameraId, boolean success) {
        for (ICaptureEvent event : mCaptureEventList) {
            if (event == null) {
                continue;
            }
            event.onCapturerStarted(cameraId, success);
        }
    }

    @Override
    public void onCapturerStopped(String cameraId) {
        for (ICaptureEvent event : mCaptureEventList) {
            if (event == null) {
                continue;
            }
            event.onCapturerStopped(cameraId);
        }
    }

    @Override
    public void onFrameCaptured(String cameraId, VideoFrame frame) {
        for (ICaptureEvent event : mCaptureEventList) {
            if (event == null) {
                continue;
            }
            event.onFrameCaptured(cameraId, frame);
        }
    }

    /**
     * The list is read inside run, so a handler removed after posting but before the main looper
     * runs the task is not called.
     */
    protected void postEvent(Function<ICameraEventHandler> f) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ICameraEventHandler handler : mCameraCaptureEventList) {
                    if (handler == null) {
                        continue;
                    }
                    f.doSomething(handler);
                }
            }
        });
    }

    public interface Function<T>{
        void doSomething(T handler);
    }
}
