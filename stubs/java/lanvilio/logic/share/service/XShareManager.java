// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): share service with in-memory streams; a projection source (HDMI-in or a wireless sender) attaches through connectSource.
package lanvilio.logic.share.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lanvilio.logic.share.structure.XShareStreamInfo;
import lanvilio.logic.share.structure.XShareVideoSize;

public class XShareManager {
    private static final XShareManager INSTANCE = new XShareManager();
    private final Map<String, List<XShareStreamInfo>> streams = new ConcurrentHashMap<>();
    private final Map<String, Boolean> touchEnabled = new ConcurrentHashMap<>();
    private final List<IShareCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile int multiShareMode;
    private volatile int curShareType;

    public static XShareManager getInstance() {
        return INSTANCE;
    }

    void registerCallback(IShareCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(IShareCallback callback) {
        callbacks.remove(callback);
    }

    public XShareStreamInfo[] getShareStreams(String cameraId) {
        List<XShareStreamInfo> list = cameraId == null ? null : streams.get(cameraId);
        return list == null ? new XShareStreamInfo[0] : list.toArray(new XShareStreamInfo[0]);
    }

    public Map<String, Integer> getCapability(String cameraId, int streamId) {
        Map<String, Integer> capability = new HashMap<>();
        capability.put("touch", Boolean.TRUE.equals(touchEnabled.get(cameraId)) ? 1 : 0);
        return capability;
    }

    public boolean isShareCameraId(String cameraId) {
        return cameraId != null && streams.containsKey(cameraId);
    }

    public int getCurShareType() {
        return curShareType;
    }

    public void setMultiShareMode(int mode) {
        multiShareMode = mode;
        for (IShareCallback callback : callbacks) {
            try {
                callback.onMultiShareModeChange(mode);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    public int getMultiShareMode() {
        return multiShareMode;
    }

    public void enableTouch(String cameraId, int session, boolean enable) {
        touchEnabled.put(cameraId, enable);
    }

    /** A projection source attaches (a cable into HDMI-in, or a wireless sender): its share camera carries the stream. */
    public void connectSource(String cameraId, XShareStreamInfo stream) {
        List<XShareStreamInfo> list = new CopyOnWriteArrayList<>();
        list.add(stream);
        streams.put(cameraId, list);
        curShareType = stream.type;
        for (IShareCallback callback : callbacks) {
            try {
                callback.onPhysicalCameraAvailable(cameraId);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    /** A Miracast sender asks to mirror: the service shows the PIN it must enter on the given display. */
    public void showPin(int displayIndex, String pin) {
        for (IShareCallback callback : callbacks) {
            try {
                callback.onSharePinNotify(displayIndex, pin);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    public void setTouchPoint(String cameraId, int streamType, int pointerId, float percentX, float percentY, int action, XShareVideoSize videoSize) {
    }
}
