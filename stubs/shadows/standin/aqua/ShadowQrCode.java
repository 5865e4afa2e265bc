// Stand-in for the native engine's QR-code link service (aqua qr_code.QrCode): a Robolectric shadow that turns
// a link into the link a phone scans, the QR landing page of server.properties (netdisk.qr-landing) that carries
// the link; what is no http(s) link fails.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.qr_code.QrCode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@Implements(QrCode.class)
public class ShadowQrCode {
    static final int BAD_LINK = 900400;

    @Implementation
    protected static void transformUrl(String url, Callback<String> cb) {
        if (url == null || !url.matches("https?://.+")) {
            cb.onFailure(BAD_LINK, "not a link: " + url);
            return;
        }
        cb.onSuccess(ShadowCommonInfo.server().getProperty("netdisk.qr-landing") + URLEncoder.encode(url, StandardCharsets.UTF_8));
    }
}
