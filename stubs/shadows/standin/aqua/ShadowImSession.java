// Stand-in for the native IM engine's sessions (library abase, aqua ImSession): a Robolectric shadow
// that keeps drafts, the opened session and each session's read position in memory.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_session.ImSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(ImSession.class)
public class ShadowImSession {
    private static final Map<Long, String> sDrafts = new HashMap<>();
    private static final Map<Long, Long> sReadSeq = new HashMap<>();
    private static long sOpenedSession = -1;

    @Implementation
    protected static Response<Void> saveDraft(long sessionId, String draft) {
        if (draft == null || draft.isEmpty()) {
            sDrafts.remove(sessionId);
        } else {
            sDrafts.put(sessionId, draft);
        }
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static void openSession(long sessionId, int openSessionWay, Callback<Void> callback) {
        if (sessionId <= 0) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no such session");
            return;
        }
        sOpenedSession = sessionId;
        callback.onSuccess(null);
    }

    @Implementation
    protected static void setRead(long sessionId, long unReadableEventSeq, Callback<Void> callback) {
        sReadSeq.put(sessionId, unReadableEventSeq);
        callback.onSuccess(null);
    }

    public static String getDraft(long sessionId) {
        return sDrafts.get(sessionId);
    }

    public static long getOpenedSession() {
        return sOpenedSession;
    }

    public static Long getReadSeq(long sessionId) {
        return sReadSeq.get(sessionId);
    }

    @Resetter
    public static void reset() {
        sDrafts.clear();
        sReadSeq.clear();
        sOpenedSession = -1;
    }
}
