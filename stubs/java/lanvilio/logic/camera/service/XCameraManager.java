// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): camera service with in-memory cameras, parameters and presets; the PTZ motor is a device and does nothing.
package lanvilio.logic.camera.service;

import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lanvilio.logic.camera.structure.XCameraInfo;
import lanvilio.logic.camera.structure.XCameraParamNode;
import lanvilio.logic.camera.structure.XCameraPresetInfo;
import lanvilio.logic.camera.structure.XCameraResult;

public class XCameraManager {
    private static final XCameraManager INSTANCE = new XCameraManager();
    private final Map<String, XCameraInfo> cameras = new ConcurrentHashMap<>();
    private final Map<String, PersistableBundle> params = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, XCameraPresetInfo>> presets = new ConcurrentHashMap<>();
    private final List<ICameraCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile String activeId;

    public static XCameraManager getInstance() {
        return INSTANCE;
    }

    /** Called by the device when a physical camera is plugged in. */
    public void addCamera(XCameraInfo info) {
        cameras.put(info.cameraId, info);
        for (ICameraCallback callback : callbacks) {
            try {
                callback.onPhysicalCameraAvailable(info.cameraId, info);
            } catch (RemoteException ignored) {
            }
        }
    }

    public void registerCallback(ICameraCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(ICameraCallback callback) {
        callbacks.remove(callback);
    }

    public String[] getAllCameraId() {
        return cameras.keySet().toArray(new String[0]);
    }

    public XCameraInfo getCameraInfo(String cameraId) {
        return cameraId == null ? null : cameras.get(cameraId);
    }

    public XCameraInfo[] getAllCameraInfo() {
        return cameras.values().toArray(new XCameraInfo[0]);
    }

    public String getActiveID() {
        return activeId;
    }

    public boolean setActiveID(String cameraId) {
        if (!cameras.containsKey(cameraId)) {
            return false;
        }
        activeId = cameraId;
        return true;
    }

    public int[] getSupportIntelligenceMode(String cameraId) {
        XCameraParamNode node = getParamNode(cameraId, "intIntelligenceMode");
        if (node == null || node.subItems == null) {
            return new int[0];
        }
        int[] modes = new int[node.subItems.length];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = Integer.parseInt(node.subItems[i].currentValue);
        }
        return modes;
    }

    /** A node for each parameter the camera holds; parameters are stored by setParam. */
    public XCameraParamNode getParamNode(String cameraId, String key) {
        PersistableBundle bundle = params.get(cameraId);
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        XCameraParamNode node = new XCameraParamNode();
        node.currentValue = String.valueOf(bundle.get(key));
        return node;
    }

    public void setParam(String cameraId, PersistableBundle bundle) {
        params.computeIfAbsent(cameraId, id -> new PersistableBundle()).putAll(bundle);
        for (ICameraCallback callback : callbacks) {
            try {
                callback.onParamChange(cameraId, bundle);
            } catch (RemoteException ignored) {
            }
        }
    }

    public PersistableBundle getParam(String cameraId, String[] keys) {
        PersistableBundle stored = params.get(cameraId);
        PersistableBundle result = new PersistableBundle();
        if (stored != null) {
            for (String key : keys) {
                if (stored.containsKey(key)) {
                    result.putInt(key, stored.getInt(key));
                }
            }
        }
        return result;
    }

    public boolean startCalibration(String cameraId) {
        return cameras.containsKey(cameraId);
    }

    public void resetCamera(String cameraId) {
        params.remove(cameraId);
    }

    public void enterPreview(String cameraId) {
    }

    public void exitPreview(String cameraId) {
    }

    public void resetPtz(String cameraId) {
    }

    public double getZoomValue(String cameraId) {
        return 1.0;
    }

    public void startMove(String cameraId, int direction) {
    }

    public void stopMove(String cameraId) {
    }

    public void startZoom(String cameraId, boolean zoomIn) {
    }

    public void stopZoom(String cameraId) {
    }

    private Map<Integer, XCameraPresetInfo> presetsOf(String cameraId) {
        return presets.computeIfAbsent(cameraId, id -> new TreeMap<>());
    }

    public int setupPresetKey(String cameraId, int key) {
        XCameraPresetInfo info = new XCameraPresetInfo();
        info.cameraId = cameraId;
        info.key = key;
        info.addTime = System.currentTimeMillis();
        presetsOf(cameraId).put(key, info);
        return 0;
    }

    public void setPresetKeyPath(String cameraId, int key, String path) {
        XCameraPresetInfo info = presetsOf(cameraId).get(key);
        if (info != null) {
            info.path = path;
        }
    }

    public String getPresetKeyPath(String cameraId, int key) {
        XCameraPresetInfo info = presetsOf(cameraId).get(key);
        return info == null ? null : info.path;
    }

    public void cleanupPresetKey(String cameraId, int key) {
        presetsOf(cameraId).remove(key);
    }

    public void recallPresetKey(String cameraId, int key) {
        XCameraResult result = new XCameraResult();
        result.code = presetsOf(cameraId).containsKey(key) ? 0 : -1;
        for (ICameraCallback callback : callbacks) {
            try {
                callback.onRecallPresetFinish(cameraId, key, result);
            } catch (RemoteException ignored) {
            }
        }
    }

    public int[] getPresetKeyList(String cameraId) {
        return presetsOf(cameraId).keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public void setPresetKeyShowName(String cameraId, int key, String name) {
        XCameraPresetInfo info = presetsOf(cameraId).get(key);
        if (info != null) {
            info.name = name;
        }
    }

    public String getPresetKeyShowName(String cameraId, int key) {
        XCameraPresetInfo info = presetsOf(cameraId).get(key);
        return info == null ? null : info.name;
    }

    public void clearAllPreset(String cameraId) {
        presetsOf(cameraId).clear();
    }

    public XCameraPresetInfo[] getAllPresetInfo(String cameraId) {
        return presetsOf(cameraId).values().toArray(new XCameraPresetInfo[0]);
    }

    public XCameraPresetInfo getPresetInfo(String cameraId, int key) {
        return presetsOf(cameraId).get(key);
    }
}
