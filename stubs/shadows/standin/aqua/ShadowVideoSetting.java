// Stand-in for the native engine's video settings (aqua video_setting.VideoSetting): a Robolectric
// shadow keeping the portrait resolution (none until set), the share mode and the share smoothness switch in memory.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.PortraitResolution;
import com.lanvilio.aqua.video.ShareMode;
import com.lanvilio.aqua.video_setting.VideoSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(VideoSetting.class)
public class ShadowVideoSetting {
    private static int sPortraitResolution;
    private static int sShareMode;
    private static boolean sShareSmooth;

    @Implementation
    protected static Response<Void> setPortraitResolution(int portraitResolution) {
        sPortraitResolution = portraitResolution;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<PortraitResolution.Data> getPortraitResolution() {
        return new Response<>(new PortraitResolution.Data(sPortraitResolution), 900200, "");
    }

    @Implementation
    protected static Response<Void> setShareModeConfig(int shareMode) {
        sShareMode = shareMode;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<ShareMode.Data> getShareModeConfig() {
        return new Response<>(new ShareMode.Data(sShareMode), 900200, "");
    }

    @Implementation
    protected static Response<Void> setShareSmoothConfig(boolean shareSmoothConfig) {
        sShareSmooth = shareSmoothConfig;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getShareSmoothConfig() {
        return new Response<>(sShareSmooth, 900200, "");
    }

    public static int portraitResolution() {
        return sPortraitResolution;
    }

    @Resetter
    public static void reset() {
        sPortraitResolution = 0;
        sShareMode = 0;
        sShareSmooth = false;
    }
}
