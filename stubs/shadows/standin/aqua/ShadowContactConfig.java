// Stand-in for the meeting server's directory settings (aqua contact_config.ContactConfig): a Robolectric shadow
// that answers them from server.properties (contact.phone-book-room-device-enable, contact.phone-book-ume-enable).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact_config.ContactConfig;
import com.lanvilio.aqua.contact_config.ContactConfigInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Properties;

@Implements(ContactConfig.class)
public class ShadowContactConfig {

    @Implementation
    protected static Response<ContactConfigInfo> queryContactConfigInfo() {
        Properties server = ShadowCommonInfo.server();
        return new Response<>(new ContactConfigInfo()
                .setPhoneBookRoomDeviceEnable(Boolean.parseBoolean(server.getProperty("contact.phone-book-room-device-enable")))
                .setPhoneBookUmeEnable(Boolean.parseBoolean(server.getProperty("contact.phone-book-ume-enable"))), ShadowContact2.OK, "");
    }
}
