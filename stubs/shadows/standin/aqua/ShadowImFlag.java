// Stand-in for the native IM engine's message flags (library abase, aqua ImFlag): a Robolectric shadow
// that marks and unmarks the messages kept by ShadowImChat.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.im_flag.ImFlag;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImFlag.class)
public class ShadowImFlag {

    @Implementation
    protected static void addMessageFlag(long sessionId, long messageId, Callback<Void> callback) {
        setFlag(sessionId, messageId, true, callback);
    }

    @Implementation
    protected static void deleteMessageFlag(long sessionId, long messageId, Callback<Void> callback) {
        setFlag(sessionId, messageId, false, callback);
    }

    private static void setFlag(long sessionId, long messageId, boolean flag, Callback<Void> callback) {
        ImMessage msg = ShadowImChat.find(sessionId, messageId);
        if (msg == null) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such message");
            return;
        }
        msg.setIsFlag(flag);
        callback.onSuccess(null);
    }
}
