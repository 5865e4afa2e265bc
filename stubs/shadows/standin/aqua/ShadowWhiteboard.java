// Stand-in for the native whiteboard engine (library abase, aqua Whiteboard): a Robolectric shadow
// holding the one open whiteboard; opening and closing it starts and stops its annotation through
// ShadowAnnotation and is told to the whiteboard observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.AnnotationType;
import com.lanvilio.aqua.talk_common.WhiteboardOptions;
import com.lanvilio.aqua.whiteboard.Whiteboard;
import com.lanvilio.aqua.whiteboard.WhiteboardObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Whiteboard.class)
public class ShadowWhiteboard {
    private static final List<WhiteboardObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sAnnotationId = -1;
    private static boolean sCloseOnLeaveMeeting;

    @Implementation
    protected static void addObserver(WhiteboardObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(WhiteboardObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void openWhiteboard(Callback<Void> callback) {
        openWhiteboard2(new WhiteboardOptions(), callback);
    }

    @Implementation
    protected static void openWhiteboard2(WhiteboardOptions options, Callback<Void> callback) {
        if (sAnnotationId < 0) {
            sAnnotationId = ShadowAnnotation.start(AnnotationType.InteractedWhiteboard);
            for (WhiteboardObserver observer : sObservers) {
                observer.onWhiteboardOpen(true, options);
            }
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static void closeWhiteboard(Callback<Void> callback) {
        closeWhiteboard2(false, callback);
    }

    @Implementation
    protected static void closeWhiteboard2(boolean closeByShare, Callback<Void> callback) {
        if (sAnnotationId < 0) {
            callback.onFailure(ShadowImChat.NOT_FOUND, "no whiteboard");
            return;
        }
        ShadowAnnotation.stop(sAnnotationId);
        sAnnotationId = -1;
        for (WhiteboardObserver observer : sObservers) {
            observer.onWhiteboardClose(true);
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Boolean> hasWhiteboard() {
        return new Response<>(sAnnotationId >= 0, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Integer> getAnnotationId() {
        return sAnnotationId < 0 ? new Response<>(null, ShadowImChat.NOT_FOUND, "no whiteboard") : new Response<>(sAnnotationId, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Void> setCloseOnLeaveMeeting(boolean closeOnLeaveMeeting) {
        sCloseOnLeaveMeeting = closeOnLeaveMeeting;
        return new Response<>(null, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<Boolean> getCloseOnLeaveMeeting() {
        return new Response<>(sCloseOnLeaveMeeting, ShadowImChat.SUCCESS, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sAnnotationId = -1;
        sCloseOnLeaveMeeting = false;
    }
}
