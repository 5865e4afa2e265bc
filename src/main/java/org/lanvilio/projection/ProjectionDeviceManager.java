/*
 * Tracks projection sources in a cameraId-keyed map and answers which ones are presenting (state
 * 1) or being requested (state 2), ordering results newest timestamp first. updateProjectionDevice
 * is the write path: it stores the device, notifies registered IDeviceStateEvent listeners on the
 * main looper and emits the device to a replaying flow. getProjectionDevices builds fresh snapshot
 * objects from the camera enumerator and XShareManager stream info, taking timestamps from the
 * tracked entries. The instance is a lazily created singleton, and the map is a plain HashMap with
 * no synchronization.
 */
package org.lanvilio.projection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.projection.capture.R;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.lanvilio.webrtc.Size;

import lanvilio.logic.share.service.XShareManager;
import lanvilio.logic.share.structure.XShareStreamInfo;

public class ProjectionDeviceManager implements IProjectionDeviceManager {
    private final String TAG = "ProjectionDeviceManager";

    //key:cameraId
    private Map<String, ProjectionDevice> mActiveProjectionDevice = new HashMap<>();
    /**
     * Copy-on-write, so the main-thread dispatch loop can read the listeners while another thread
     * adds or removes them.
     */
    private List<IDeviceStateEvent> mProjectionDeveiceEvent = new CopyOnWriteArrayList<>();

    /**
     * Replay 1 with no extra buffer: late collectors get the last device, and tryEmit never
     * suspends. With a slow collector, DROP_OLDEST discards the older value instead.
     */
    private final MutableSharedFlow<ProjectionDevice> mDeviceFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    /**
     * Exposed as a read-only SharedFlow; collectors see the last device emitted by
     * updateProjectionDevice.
     */
    public SharedFlow<ProjectionDevice> getDeviceFlow() {
        return mDeviceFlow;
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public List<ProjectionDevice> getCapturingDevices() {
        List<ProjectionDevice> list = new ArrayList<>();
        // Iterates over a copy of the map values so the filter works on a fixed snapshot.
        List<ProjectionDevice> devices = new ArrayList<>(mActiveProjectionDevice.values());
        for (ProjectionDevice device : devices) {
            if (device != null && device.getState() == 1) {
                list.add(device);
            }
        }
        // Newest timestamp first, per ProjectionDevice.compareTo.
        Collections.sort(list);
        YLogHelper.logIGet(TAG, "getCapturingDevices " + list);
        return list;
    }

    public String getActiveProjectionDeviceId() {
        List<ProjectionDevice> capturingDevices = getCapturingDevices();
        // The sort puts the newest timestamp first.
        if (capturingDevices != null && capturingDevices.size() > 0) {
            Collections.sort(capturingDevices);
            // With capturing devices stamped 300 and 100, this returns the cameraId of the one
            // stamped 300. An empty string means nothing is presenting.
            return capturingDevices.get(0).cameraId;
        }
        YLogHelper.logIGet(TAG, "getActiveProjectionDeviceId ");
        return "";
    }

    protected void updateProjectionDevice(String cameraId, ProjectionDevice projectionDevice) {
        // A null device can be stored here; every reader of the map skips null entries or treats
        // them as untracked.
        mActiveProjectionDevice.put(cameraId, projectionDevice);
        // Listeners run later on the main thread, after this method has returned; the flow
        // emission below happens immediately on the caller's thread.
        postProjectionEvent(event -> event.onDeviceStateChanged(projectionDevice));
        mDeviceFlow.tryEmit(projectionDevice);
    }

    @Override
    public ProjectionDevice getProjectionDevice(String cameraId) {
        // A lookup miss creates and stores a placeholder with state -1, so a read adds an entry.
        // The result is non-null unless a null device was stored for this id.
        if (!mActiveProjectionDevice.containsKey(cameraId)) {
            ProjectionDevice projectionDevice = new ProjectionDevice();
            projectionDevice.cameraId = cameraId;
            mActiveProjectionDevice.put(cameraId, projectionDevice);
        }
        return mActiveProjectionDevice.get(cameraId);
    }

    @Override
    public boolean isProjectionCapturing(String cameraId) {
        YLog.d(TAG, "isProjectionCapturing: " + cameraId);
        ProjectionDevice projectionDevice = mActiveProjectionDevice.get(cameraId);
        // A non-empty id checks that one device; a null or empty id asks whether any device is
        // presenting.
        if (!TextUtils.isEmpty(cameraId)) {
            if (projectionDevice == null) {
                return false;
            }
            return projectionDevice.state == 1;

        } else {
            int capturingSize = getCapturingDevices().size();
            YLog.d(TAG, "capturingSize: " + capturingSize);
            return capturingSize > 0;
        }
    }

    @Override
    public boolean capabilityEnable(String cameraId, String capName) {
        XShareStreamInfo[] xShareStreamInfo = XShareManager.getInstance().getShareStreams(cameraId);
        // Falls back to stream id 0 when the camera has no share streams.
        int streamId = 0;
        if (xShareStreamInfo.length > 0) {
            streamId = xShareStreamInfo[0].streamId;
        }
        boolean result = false;
        Map<String, Integer> mXCapability = XShareManager.getInstance().getCapability(cameraId, streamId);
        YLog.i(TAG, "capabilityEnable: cameraId " + cameraId + " ;streamId " + streamId + "; mXCapability " + mXCapability.toString());
        // Value 1 means enabled and any other value disabled; a missing or null entry counts as
        // enabled. For example, {"x": 0} disables "x" and enables every other name.
        if (mXCapability.containsKey(capName) && mXCapability.get(capName) != null) {
            result = mXCapability.get(capName) == 1 ? true : false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Package-private; other code reaches the shared instance through getInstance.
     */
    ProjectionDeviceManager() {

    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class projectionDeviceHolder {
        private final static ProjectionDeviceManager INSTANCE = new ProjectionDeviceManager();
    }

    public static ProjectionDeviceManager getInstance() {
        return projectionDeviceHolder.INSTANCE;
    }

    @Override
    public List<ProjectionDevice> getProjectionDevices() {
        // Uses the application context, so this works without an Activity.
        return getProjectionDevices(AppWrapper.getApp());
    }

    @Override
    public List<ProjectionDevice> getProjectionDevices(Context context) {
        // A null context yields an empty list rather than an exception.
        if (context == null) {
            YLog.i(TAG, "error , context is null");
            return new ArrayList<>();
        }

        ProjectionCameraEnumerator capturer = new ProjectionCameraEnumerator(context);
        List<ProjectionDevice> projectionDeviceFrameworkList = capturer.getProjectionDevices();
        List<ProjectionDevice> list = new ArrayList<>();
        for (ProjectionDevice p : projectionDeviceFrameworkList) {
            // Fresh copies, not the tracked map entries, so their state stays at -1 and changing
            // them does not change what the manager tracks.
            ProjectionDevice projectionDevice = new ProjectionDevice();
            projectionDevice.cameraId = p.cameraId;
            // Resolution comes from the best size the enumerator supports, capped at 3840x2160.
            projectionDevice.resolution = ModelUtil.convertProjectionResolution(getProjectionCameraCaptureSize(context, projectionDevice.cameraId));
            // getDefaultStreamInfo never returns null, so type falls back to the value a
            // default-constructed XShareStreamInfo carries.
            projectionDevice.type = getDefaultStreamInfo(p.cameraId).type;
            // getProjectionDevice creates a placeholder on a miss, so this check passes for each
            // enumerated id and, as a side effect, starts tracking it with state -1.
            if (getProjectionDevice(p.cameraId) != null) {
                projectionDevice.timeStamp = getProjectionDevice(p.cameraId).timeStamp;
            }
            XShareStreamInfo streamInfo = getDefaultStreamInfo(p.cameraId);
            projectionDevice.deviceName = getProjectionTypeName(context, projectionDevice.type);
            if (streamInfo != null && streamInfo.clientInfo != null) {
                projectionDevice.clientName = streamInfo.clientInfo.name;
            }
            YLog.i(TAG, "getProjectionDevices  " + projectionDevice.clientName);
            list.add(projectionDevice);
        }
        // Sorted newest first using the borrowed timestamps; a device tracked for the first time
        // sorts by timestamp 0.
        Collections.sort(list);
        return list;
    }

    /**
     * Maps the stream type to a display name; only type 1 is localized.
     */
    private String getProjectionTypeName(Context context, int type) {
        switch (type) {
            case 0:
                return "vch";
            case 1:
                return context.getString(R.string.projection_wifi_name);
            case 2:
                return "AirPlay";
            case 3:
                return "Miracast";
            case 4:
                return "Googlecast";
            case 7:
                return "Winops";
            // Types 5, 6 and any other unlisted value are all named "Hdmirx".
            default:
                return "Hdmirx";
        }
    }

    private Size getProjectionCameraCaptureSize(Context context, String cameraId) {
        // Builds a new enumerator on every call; getProjectionDevices makes one per device in
        // addition to its own.
        ProjectionCameraEnumerator enumerator = new ProjectionCameraEnumerator(context);
        return enumerator.getSupportBestCaptureSize(cameraId, ProjectionCaptureSize.S_3840x2160.getWidth(), ProjectionCaptureSize.S_3840x2160.getHeight());
    }


    private XShareStreamInfo getDefaultStreamInfo(String cameraId) {
        XShareStreamInfo[] xShareStreamInfo = XShareManager.getInstance().getShareStreams(cameraId);
        if (xShareStreamInfo.length > 0) {
            return xShareStreamInfo[0];
        } else {
            // An empty info object instead of null, so callers can read fields without a null
            // check.
            return new XShareStreamInfo();
        }
    }

    public int getProjectionState(String cameraId) {
        // -1 for an untracked id matches the initial state of a newly created ProjectionDevice, so
        // callers cannot tell the two apart.
        if (mActiveProjectionDevice.get(cameraId) == null) {
            return -1;
        } else {
            return mActiveProjectionDevice.get(cameraId).getState();
        }
    }

    @Override
    public List<ProjectionDevice> getOpeningProjectionDevices() {
        List<ProjectionDevice> list = new ArrayList<>();
        List<ProjectionDevice> devices = new ArrayList<>(mActiveProjectionDevice.values());
        for (ProjectionDevice device : devices) {
            // State 2 only; unlike getCapturingDevices, this list is not sorted.
            if (device != null && device.getState() == 2) {
                list.add(device);
            }
        }
        YLogHelper.logIGet(TAG, "getOpeningProjectionDevices " + list);
        return list;
    }

    //事件处理
    private void postProjectionEvent(Function<IDeviceStateEvent> function) {
        // Posted to the main looper so listeners always run on the UI thread, in registration
        // order. Null entries are skipped.
        mMainHandler.post(() -> {
            for (int i = 0; i < mProjectionDeveiceEvent.size(); i++) {
                IDeviceStateEvent IProjectionEvent = mProjectionDeveiceEvent.get(i);
                if (IProjectionEvent != null) {
                    function.doSomething(IProjectionEvent);
                }
            }
        });
    }

    /**
     * One-method callback that postProjectionEvent applies to each listener.
     */
    public interface Function<T> {
        void doSomething(T t);
    }
}
