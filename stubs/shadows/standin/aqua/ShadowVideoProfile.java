// Stand-in for the native engine's video profile (aqua video_profile.VideoProfile): a Robolectric shadow
// keeping the 1080p60, 4K main-stream, H.265 encoding, frame-level rate control and SVC visual control
// switches, the hardware type and hardware coding (on until switched off); the device's performance level is set by the host.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_profile.DevicePerformanceLevel;
import com.lanvilio.aqua.video_profile.HardwareType;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.aqua.video_profile.VideoProfileObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(VideoProfile.class)
public class ShadowVideoProfile {
    private static final List<VideoProfileObserver> sObservers = new CopyOnWriteArrayList<>();
    private static boolean s1080P60;
    private static boolean s4KMainStream;
    private static int sHardwareType;
    private static int sPerformanceLevel;
    private static boolean sH265Encode;
    private static boolean sFrameLevelRateCtrl;
    private static boolean sSvcVisualControl;
    private static boolean sHardware = true;

    @Implementation
    protected static Response<Void> set1080P60FpsEnable(boolean isEnable) {
        s1080P60 = isEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Void> set4KMainStreamEnable(boolean isEnable) {
        s4KMainStream = isEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> get4KMainStreamEnable() {
        return new Response<>(s4KMainStream, 900200, "");
    }

    @Implementation
    protected static Response<Void> setH265EncodeEnable(boolean isEnable) {
        sH265Encode = isEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getH265EncodeEnable() {
        return new Response<>(sH265Encode, 900200, "");
    }

    @Implementation
    protected static Response<Void> setFrameLevelRateCtrlEnable(boolean enable) {
        sFrameLevelRateCtrl = enable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getFrameLevelRateCtrlEnable() {
        return new Response<>(sFrameLevelRateCtrl, 900200, "");
    }

    @Implementation
    protected static Response<Void> setSvcVisualControlEnable(boolean isEnable) {
        sSvcVisualControl = isEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getSvcVisualControlEnable() {
        return new Response<>(sSvcVisualControl, 900200, "");
    }

    @Implementation
    protected static Response<DevicePerformanceLevel.Data> getDevicePerformanceLevel() {
        return new Response<>(new DevicePerformanceLevel.Data(sPerformanceLevel), 900200, "");
    }

    @Implementation
    protected static Response<HardwareType.Data> getHardwareType() {
        return new Response<>(new HardwareType.Data(sHardwareType), 900200, "");
    }

    @Implementation
    protected static Response<Void> setHardwareType(int hardwareType) {
        sHardwareType = hardwareType;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Void> setHardwareEnable(boolean enable) {
        sHardware = enable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getHardwareEnable() {
        return new Response<>(sHardware, 900200, "");
    }

    @Implementation
    protected static void addObserver(VideoProfileObserver observer) {
        sObservers.add(observer);
    }

    public static boolean is1080P60Enabled() {
        return s1080P60;
    }

    /** The device class the engine measured at start. */
    public static void setPerformanceLevel(int level) {
        sPerformanceLevel = level;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        s1080P60 = false;
        s4KMainStream = false;
        sHardwareType = 0;
        sPerformanceLevel = 0;
        sH265Encode = false;
        sFrameLevelRateCtrl = false;
        sSvcVisualControl = false;
        sHardware = true;
    }
}
