// Stand-in for the native engine's dual-band channel (aqua double_channel.DoubleChannel): a Robolectric
// shadow keeping the dual-channel switch in memory (off until set); no radio links, so the channel is never
// dual (isDoubleChannelActive).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.double_channel.DoubleChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(DoubleChannel.class)
public class ShadowDoubleChannel {
    private static boolean sEnabled;

    @Implementation
    protected static Response<Void> setDoubleChannelEnable(boolean isEnable) {
        sEnabled = isEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getDoubleChannelEnable() {
        return new Response<>(sEnabled, 900200, "");
    }

    /** The call runs over two links only when the engine made a second one, and no radio links here: never, switch or not. */
    @Implementation
    protected static Response<Boolean> isDoubleChannelActive() {
        return new Response<>(false, 900200, "");
    }

    @Resetter
    public static void reset() {
        sEnabled = false;
    }
}
