// Stand-in for the native engine's dual-band channel (aqua double_channel.DoubleChannel): a Robolectric
// shadow keeping the dual-channel switch in memory (off until set); no radio links, so the channel is never
// dual (isDoubleChannelActive) and the media go over the network the device is on (getNewNetworkType).
package standin.aqua;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.double_channel.DoubleChannel;
import com.lanvilio.aqua.double_channel.NetworkType;

import org.robolectric.RuntimeEnvironment;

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

    /** The device's active network: Wi-Fi, cellular, or Unknown when it has none. */
    @Implementation
    protected static Response<NetworkType.Data> getNewNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities c = cm.getNetworkCapabilities(cm.getActiveNetwork());
        int type = c == null ? NetworkType.Unknown : c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.Wifi
                : c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NetworkType.Cellular : NetworkType.Unknown;
        return new Response<>(new NetworkType.Data(type), 900200, "");
    }

    @Resetter
    public static void reset() {
        sEnabled = false;
    }
}
