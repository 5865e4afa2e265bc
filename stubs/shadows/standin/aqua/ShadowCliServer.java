// Stand-in for the native engine's command-line debug server (aqua cli_server.CliServer): a Robolectric
// shadow keeping whether the telnet server is switched on (off until set); no server listens.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.cli_server.CliServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(CliServer.class)
public class ShadowCliServer {
    private static boolean sTelnet;

    @Implementation
    protected static Response<Void> enableTelnetServer(boolean bEnable) {
        sTelnet = bEnable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> isTelnetServerEnabled() {
        return new Response<>(sTelnet, 900200, "");
    }

    @Resetter
    public static void reset() {
        sTelnet = false;
    }
}
