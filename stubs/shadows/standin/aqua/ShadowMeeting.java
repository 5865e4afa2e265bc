// Stand-in for the engine's meeting service (aqua Meeting): a Robolectric shadow that joins the meetings
// listed in meetings.properties, checks their passwords and reports the meeting state to the observers.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.MeetingMediaContent;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.JoinMeetingParams;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingConfig;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.aqua.meeting.MeetingState;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Meeting.class)
public class ShadowMeeting {
    static final int OK = 900200;
    /** No meeting has this number. */
    static final int NOT_FOUND = 901301;
    /** The password is missing or wrong. */
    static final int PASSWORD_ERROR = 901309;
    /** No meeting with this talk id. */
    static final int NO_SUCH_TALK = 901300;

    /** A joined meeting: its number, password, subject, member names, host, my name and state. */
    static final class Talk {
        final int id;
        final String number;
        final String password;
        final String subject;
        final List<String> members = new ArrayList<>();
        /** "me", a member's name, or empty: the first member hosts, or I do when no one else is listed. */
        final String host;
        /** The name I joined with, and whether my microphone sends. */
        final String selfName;
        final boolean selfMicOn;
        int state = MeetingState.Connecting;
        final long joinTime = System.currentTimeMillis();

        Talk(int id, String number, String[] fields, String selfName, boolean selfMicOn) {
            this.id = id;
            this.number = number;
            this.password = fields[0];
            this.subject = fields.length > 1 ? fields[1] : number;
            if (fields.length > 2 && !fields[2].isEmpty()) {
                for (String m : fields[2].split(",")) {
                    members.add(m.trim());
                }
            }
            this.host = fields.length > 3 ? fields[3].trim() : "";
            this.selfName = selfName == null || selfName.isEmpty() ? "Me" : selfName;
            this.selfMicOn = selfMicOn;
        }
    }

    private static final List<MeetingObserver> sObservers = new CopyOnWriteArrayList<>();
    static final Map<Integer, Talk> sTalks = new LinkedHashMap<>();
    private static int sNextId = 1;

    /** The stand-in's meetings: number -> "password|subject|member, member". */
    static Properties meetings() {
        Properties p = new Properties();
        try (InputStream in = ShadowMeeting.class.getResourceAsStream("meetings.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ignored) {
        }
        return p;
    }

    private static String[] find(String number) {
        String entry = number == null ? null : meetings().getProperty(number);
        return entry == null ? null : entry.split("\\|", -1);
    }

    /** Events come after the call that caused them has returned, as the engine's do. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implementation
    protected static void addObserver(MeetingObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void getCredentialEx(String meetingNumber, String password, CallbackEx<CredentialInfo> completion) {
        if (find(meetingNumber) == null) {
            completion.onFailure(NOT_FOUND, "meeting not found", "");
        } else {
            completion.onSuccess(credential(meetingNumber));
        }
    }

    @Implementation
    protected static void getCredential(String meetingNumber, String password, Callback<CredentialInfo> completion) {
        if (find(meetingNumber) == null) {
            completion.onFailure(NOT_FOUND, "meeting not found");
        } else {
            completion.onSuccess(credential(meetingNumber));
        }
    }

    private static CredentialInfo credential(String number) {
        return new CredentialInfo().setMeetingNumber(number).setCredential("credential-" + number);
    }

    @Implementation
    protected static Response<Integer> join3(JoinMeetingParams params, MeetingConfig config) {
        String number = params.getMeetingNumber();
        if ((number == null || number.isEmpty()) && params.getCredentialInfo() != null) {
            number = params.getCredentialInfo().getMeetingNumber();
        }
        String[] fields = find(number);
        if (fields == null) {
            return new Response<>(null, NOT_FOUND, "meeting not found");
        }
        Talk talk = new Talk(sNextId++, number, fields,
                config == null || config.getUser() == null ? null : config.getUser().getDisplayName(),
                config != null && config.getMedia() != null && config.getMedia().getAudioSendOn());
        sTalks.put(talk.id, talk);
        String password = params.getPassword();
        post(() -> checkPassword(talk, password));
        return new Response<>(talk.id, OK, "");
    }

    @Implementation
    protected static Response<Void> setPassword(int meetingId, String password) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            return new Response<>(null, NO_SUCH_TALK, "no such meeting");
        }
        post(() -> checkPassword(talk, password));
        return new Response<>(null, OK, "");
    }

    /** A meeting without a password, or the right one, connects; otherwise the password is asked for. */
    private static void checkPassword(Talk talk, String password) {
        if (!sTalks.containsKey(talk.id)) {
            return;
        }
        if (talk.password.isEmpty() || talk.password.equals(password)) {
            talk.state = MeetingState.Connecting;
            for (MeetingObserver o : sObservers) {
                o.onConnecting(talk.id);
            }
            talk.state = MeetingState.Connected;
            for (MeetingObserver o : sObservers) {
                o.onConnected(talk.id);
            }
        } else {
            talk.state = MeetingState.InputtingPassword;
            for (MeetingObserver o : sObservers) {
                o.onPasswordError(talk.id);
            }
        }
    }

    @Implementation
    protected static void getStaticInfo2(int meetingId, Callback<MeetingStaticInfo> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            completion.onFailure(NO_SUCH_TALK, "no such meeting");
        } else {
            completion.onSuccess(new MeetingStaticInfo().setMeetingNumber(talk.number).setTitle(talk.subject)
                    .setPassword(talk.password).setBeginTime(talk.joinTime / 1000));
        }
    }

    @Implementation
    protected static Response<Void> startJoinMeeting(int talkId) {
        return new Response<>(null, sTalks.containsKey(talkId) ? OK : NO_SUCH_TALK, "");
    }

    @Implementation
    protected static Response<ArrayList<Integer>> getTalkIds() {
        return new Response<>(new ArrayList<>(sTalks.keySet()), OK, "");
    }

    @Implementation
    protected static Response<MeetingState.Data> getMeetingState(int talkId) {
        Talk talk = sTalks.get(talkId);
        return new Response<>(new MeetingState.Data(talk == null ? MeetingState.Invalid : talk.state), OK, "");
    }

    @Implementation
    protected static Response<Integer> getMainRoomTalkId(int talkId) {
        return new Response<>(talkId, OK, "");
    }

    @Implementation
    protected static Response<Void> leave(int meetingId) {
        return finish(meetingId, "left the meeting");
    }

    @Implementation
    protected static Response<Void> end(int meetingId) {
        return finish(meetingId, "the meeting has ended");
    }

    /** The meeting is gone at once; the observers hear of it after the call returns. */
    private static Response<Void> finish(int meetingId, String reason) {
        Talk talk = sTalks.remove(meetingId);
        if (talk == null) {
            return new Response<>(null, NO_SUCH_TALK, "no such meeting");
        }
        talk.state = MeetingState.Finished;
        post(() -> {
            // The project's observers read (talk id, code, reason) here.
            for (MeetingObserver o : sObservers) {
                o.onFinished(talk.id, OK, reason);
            }
        });
        return new Response<>(null, OK, "");
    }

    /** Every joined meeting carries audio and video. */
    @Implementation
    protected static Response<MeetingMediaContent> getMediaContent(int meetingId) {
        return sTalks.containsKey(meetingId) ? new Response<>(new MeetingMediaContent(), OK, "")
                : new Response<>(null, NO_SUCH_TALK, "no such meeting");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sTalks.clear();
        sNextId = 1;
    }
}
