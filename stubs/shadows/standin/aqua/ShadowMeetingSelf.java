// Stand-in for the engine's own-user controls in a meeting (aqua meeting_self.MeetingSelf): a Robolectric shadow that
// turns my microphone off and on in the meetings ShadowMeeting has joined (the member state ShadowMeetingUsers keeps);
// also my camera video, my share and my raised hand, telling the observers when they go on and off (the engine lays an
// annotation over my share), the language my captions are translated into, and as an interpreter the language I
// speak; no main room relays its share here.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.AnnotationType;
import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.aqua.meeting_self.MeetingSelfObserver;
import com.lanvilio.aqua.meeting_self.OperatedReason;
import com.lanvilio.aqua.meeting_self.ShareCoopType;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_self.TranslationLanguage;
import com.lanvilio.aqua.meeting_setting.AsrSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntPredicate;

@Implements(MeetingSelf.class)
public class ShadowMeetingSelf {
    private static final List<MeetingSelfObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingSelfObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingSelfObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void mute(int meetingId, Callback<Void> cb) {
        changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfMic(id, false));
    }

    @Implementation
    protected static void unMute(int meetingId, String operatorUserName, Callback<Void> cb) {
        changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfMic(id, true));
    }

    /** I raise my hand to ask to speak; the observers hear of it. */
    @Implementation
    protected static void handUp(int meetingId, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setHandUp(id, ShadowMeetingUsers.SELF, true))) {
            for (MeetingSelfObserver o : sObservers) {
                o.onHandUp(meetingId, ShadowMeetingUsers.OK, "");
            }
        }
    }

    @Implementation
    protected static void cancelHandUp(int meetingId, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setHandUp(id, ShadowMeetingUsers.SELF, false))) {
            for (MeetingSelfObserver o : sObservers) {
                o.onCancelHandUp(meetingId, ShadowMeetingUsers.OK, "");
            }
        }
    }

    @Implementation
    protected static void setVideoOn(int meetingId, String operatorUserName, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfVideo(id, true))) {
            for (MeetingSelfObserver o : sObservers) {
                o.onVideoOn(meetingId, ShadowMeetingUsers.OK, "");
            }
        }
    }

    @Implementation
    protected static void setVideoOff(int meetingId, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfVideo(id, false))) {
            for (MeetingSelfObserver o : sObservers) {
                o.onVideoOff2(meetingId, ShadowMeetingUsers.OK, "", OperatedReason.Common);
            }
        }
    }

    /** The annotation that the engine lays over my share, per joined meeting. */
    private static final Map<Integer, Integer> sShareAnnotations = new ConcurrentHashMap<>();

    /** My share starts, with an annotation over it (interactive if the share asks so in a meeting open to cooperation). */
    @Implementation
    protected static void startShare2(int meetingId, ShareOptions options, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfShare(id, true, options.getAnnotation()))) {
            for (MeetingSelfObserver o : sObservers) {
                o.onShareSendStart(meetingId, ShadowMeetingUsers.OK, "");
            }
            sShareAnnotations.put(meetingId, ShadowAnnotation.start(ShadowMeeting.sTalks.get(meetingId).cooperation
                    && options.getShareCoopType() == ShareCoopType.InteractShare ? AnnotationType.InteractedShare : AnnotationType.Share, meetingId));
        }
    }

    @Implementation
    protected static void stopShare(int meetingId, Callback<Void> cb) {
        if (changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfShare(id, false, 0))) {
            Integer annotation = sShareAnnotations.remove(meetingId);
            if (annotation != null) {
                ShadowAnnotation.stop(annotation);
            }
            for (MeetingSelfObserver o : sObservers) {
                o.onShareSendStop(meetingId, ShadowMeetingUsers.OK, "");
            }
        }
    }

    /** No main room relays its share into a joined meeting here: false in a joined meeting, not found otherwise. */
    @Implementation
    protected static Response<Boolean> isMainRoomShareRecv(int meetingId) {
        return ShadowMeeting.sTalks.containsKey(meetingId) ? new Response<>(false, ShadowMeetingUsers.OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    /**
     * Changes my state in a joined meeting and answers the caller; answers whether it changed, as the
     * observers hear only of a change.
     */
    private static boolean changeSelf(int meetingId, Callback<Void> cb, IntPredicate change) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return false;
        }
        boolean changed = change.test(meetingId);
        cb.onSuccess(null);
        return changed;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sShareAnnotations.clear();
    }

    /** Whether my microphone can be used, per joined meeting, as the app last told it. */
    private static final Map<Integer, Boolean> sMicAvailable = new ConcurrentHashMap<>();

    @Implementation
    protected static void setMicrophoneAvailable(int meetingId, boolean enabled, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        sMicAvailable.put(meetingId, enabled);
        cb.onSuccess(null);
    }

    public static boolean isMicAvailable(int meetingId) {
        return Boolean.TRUE.equals(sMicAvailable.get(meetingId));
    }

    /**
     * The language my captions are translated into: one of the meeting's translation languages while its speech
     * recognition translates, or none (""); the observers hear of my change.
     */
    @Implementation
    protected static void configAiTranslationChannel(int meetingId, String channelName, Callback<Void> cb) {
        AsrSetting asr = ShadowMeetingSetting.getAsrSetting(meetingId).getData();
        if (asr != null && !channelName.isEmpty() && !(asr.getTranslationAvailable() && asr.getTranslationChannels().contains(channelName))) {
            cb.onFailure(ShadowMeeting.NOT_FOUND, "the meeting translates into no such language");
            return;
        }
        changeSelf(meetingId, cb, id -> ShadowMeetingUsers.setSelfTranslationChannel(id, channelName));
    }

    /** As an interpreter I speak one of my two languages (see ShadowMeetingUsers.makeMeInterpreter). */
    @Implementation
    protected static void setActiveLanguage(int meetingId, TranslationLanguage language, Callback<Void> cb) {
        if (ShadowMeetingUsers.setActiveLanguage(meetingId, language.getId())) {
            cb.onSuccess(null);
        } else {
            cb.onFailure(ShadowMeeting.NOT_FOUND, "not one of my interpretation languages");
        }
    }
}
