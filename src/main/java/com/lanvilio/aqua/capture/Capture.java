package com.lanvilio.aqua.capture;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.ShareWindow;

/**
 * Static native bridge for local window capture. openWindows returns a Boolean inside the
 * Response, so callers check both the Response and the value. connectMainProcess takes the main
 * process pid, not a window or camera id.
 */
public class Capture {

    /**
     * @ingroup capture
     * local window capture
     * @param[in] windowInfo
     * windowInfo class:class ShareWindow.
     * @return Response<Boolean>
    */
    static public native Response<Boolean> openWindows(ShareWindow windowInfo);

    /**
     * @ingroup capture
     * local window capture
     * @return Response<Void>
    */
    static public native Response<Void> closeWindows();

    /**
     * connect capture to the main process
     * @param id
     *  main process pid
     * @return Response<Void>
     */
    static public native Response<Void> connectMainProcess(int id);

    /**
     * @ingroup capture
     * Add the Observer object to receive the callback of the module.
     * @param[in] observer
     * observer class:class CaptureObserver.
     * @return void.
    */
    static public native void addObserver(CaptureObserver observer);

    /**
     * @ingroup capture
     * Remove the Observer object to receive the callback of the module.
     * @param[in] observer
     * observer class:class CaptureObserver.
     * @return void.
    */
    static public native void removeObserver(CaptureObserver observer);
}
