// Stand-in for the native engine's camera list (aqua camera_device.Device): a Robolectric shadow keeping
// the cameras the app hands it, the one in use, the main one and the active speaker's, telling observers of changes.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.camera_device.Device;
import com.lanvilio.aqua.camera_device.DeviceInfo;
import com.lanvilio.aqua.camera_device.DeviceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Device.class)
public class ShadowCameraDevice {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;

    private static final List<DeviceObserver> sObservers = new CopyOnWriteArrayList<>();
    private static ArrayList<DeviceInfo> sCameras = new ArrayList<>();
    private static String sCurrent = "";
    private static String sMain = "";

    /** The app names each camera by its device id. */
    private static DeviceInfo find(String id) {
        for (DeviceInfo info : sCameras) {
            if (id != null && id.equals(info.getDeviceId())) {
                return info;
            }
        }
        return null;
    }

    @Implementation
    protected static void addObserver(DeviceObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(DeviceObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<DeviceInfo>> getCameras() {
        return new Response<>(new ArrayList<>(sCameras), OK, "");
    }

    @Implementation
    protected static Response<Void> setCameras(ArrayList<DeviceInfo> cameras) {
        sCameras = new ArrayList<>(cameras);
        for (DeviceObserver observer : sObservers) {
            observer.onCamerasChanged(new ArrayList<>(sCameras));
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<DeviceInfo> getCamera(String id) {
        DeviceInfo info = find(id);
        return info == null ? new Response<>(null, NOT_FOUND, "no camera " + id) : new Response<>(info, OK, "");
    }

    @Implementation
    protected static Response<String> getCurrentUsedCamera() {
        return new Response<>(sCurrent, OK, "");
    }

    @Implementation
    protected static Response<Void> setCurrentUsedCamera(String id) {
        if (find(id) == null) {
            return new Response<>(null, NOT_FOUND, "no camera " + id);
        }
        sCurrent = id;
        for (DeviceObserver observer : sObservers) {
            observer.onCurrentUsedCameraChanged(id);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<DeviceInfo> getMainCamera() {
        DeviceInfo info = find(sMain);
        return info == null ? new Response<>(null, NOT_FOUND, "no main camera") : new Response<>(info, OK, "");
    }

    /** The app sets the main camera before it hands over the list, so an id not listed yet is kept for it. */
    @Implementation
    protected static Response<Void> setMainCamera(String id) {
        DeviceInfo oldMain = find(sMain);
        sMain = id;
        DeviceInfo newMain = find(id);
        if (newMain == null) {
            return new Response<>(null, NOT_FOUND, "no camera " + id);
        }
        for (DeviceObserver observer : sObservers) {
            observer.onMainCameraChanged(oldMain, newMain);
        }
        return new Response<>(null, OK, "");
    }

    /** "" clears the active speaker; an id marks that camera as the active speaker's, which getCameras reads back. */
    @Implementation
    protected static Response<Void> setActiveSpeakerCamera(String id) {
        if (!"".equals(id) && find(id) == null) {
            return new Response<>(null, NOT_FOUND, "no camera " + id);
        }
        for (DeviceInfo info : sCameras) {
            info.setIsActiveSpeaker(id.equals(info.getDeviceId()));
        }
        return new Response<>(null, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sCameras = new ArrayList<>();
        sCurrent = "";
        sMain = "";
    }
}
