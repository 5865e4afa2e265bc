// Stand-in for the native engine's video settings (aqua video_setting.VideoSetting): a Robolectric
// shadow keeping the portrait resolution in memory.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_setting.VideoSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(VideoSetting.class)
public class ShadowVideoSetting {
    private static int sPortraitResolution;

    @Implementation
    protected static Response<Void> setPortraitResolution(int portraitResolution) {
        sPortraitResolution = portraitResolution;
        return new Response<>(null, 900200, "");
    }

    public static int portraitResolution() {
        return sPortraitResolution;
    }

    @Resetter
    public static void reset() {
        sPortraitResolution = 0;
    }
}
