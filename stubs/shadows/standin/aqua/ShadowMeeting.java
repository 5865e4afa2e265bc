// Stand-in for the engine's meeting service (aqua Meeting): a Robolectric shadow that joins the meetings
// listed in meetings.properties and those booked through ShadowSchedule, checks their passwords and reports the meeting state to the observers; with auto-join
// off (MeetingProfile) a meeting waits, ready to join, until the app starts the join; a meeting with registered
// addresses first asks the attendee for theirs (setApprovalInfo), or with registered mobile numbers for theirs and the
// SMS code texted to it (codes.properties; sendMeetingMobileVerifyCode, getIdentifyResult, setIdentifyInfo); one that
// waits for its host, when not mine to host, waits until the host joins (hostJoins) or I give its host key (setHostKey); SIP and H.323 meetings of thirdparty.properties are
// joined by their address (joinThirdParty) and kept in their own join history; an instant meeting started as an audio
// meeting carries audio only; also the invitation to a joined meeting (its share info and invitation text); a joined
// meeting's static info: a person's meeting, which is free and may use what server.properties' account.free-conference gives,
// with its host key enabled when it has one; each is a regular meeting (getMeetingSessionType); a meeting keeps the
// address of my picture that my join, creation or accepted invitation sent.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.CallbackEx;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.AcceptInviteParam;
import com.lanvilio.aqua.meeting.ApprovalInfo;
import com.lanvilio.aqua.meeting.CancelInviteMessage;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.IdentifyInfo;
import com.lanvilio.aqua.meeting.IdentifyResult;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.aqua.meeting.JoinBreakoutRoomParam;
import com.lanvilio.aqua.meeting.JoinMeetingParams;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingConfig;
import com.lanvilio.aqua.meeting.MeetingData;
import com.lanvilio.aqua.meeting.MeetingInviteUserInfo;
import com.lanvilio.aqua.meeting.MeetingMediaContent;
import com.lanvilio.aqua.meeting.MeetingNowParams;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.aqua.meeting.MeetingProfile;
import com.lanvilio.aqua.meeting.MeetingSessionType;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomItem;
import com.lanvilio.aqua.meeting_common.MediaConfig;
import com.lanvilio.aqua.meeting.MeetingState;
import com.lanvilio.aqua.meeting.MeetingStaticInfo;
import com.lanvilio.aqua.meeting.PartySubType;
import com.lanvilio.aqua.meeting.RegisterInfo;
import com.lanvilio.aqua.meeting.ServiceLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Meeting.class)
public class ShadowMeeting {
    static final int OK = 900200;
    /** No meeting has this number. */
    static final int NOT_FOUND = 901301;
    /** The password is missing or wrong. */
    static final int PASSWORD_ERROR = 901309;
    static final int END_BY_HOST = 901314;
    static final int NET_DISCONNECT = 901330;
    /** No meeting with this talk id. */
    static final int NO_SUCH_TALK = 901300;
    /** The meeting lets in the attendees who registered, once they give their address. */
    static final int AUTO_APPROVAL = 901374;
    /** The SMS code is not the one texted to the number. */
    static final int WRONG_VERIFY_CODE = 901387;

    /** A joined meeting: its number, password, subject, member names, host, my name and state. */
    static final class Talk {
        final int id;
        final String number;
        final String password;
        final String subject;
        final List<String> members = new ArrayList<>();
        /** "me", a member's name, or empty: the first member hosts, or I do when no one else is listed. */
        final String host;
        /** What the meeting has (a fifth field, comma separated): "cooperation", "vote", "qa" (questions and answers), "webinar", "waiting-host". */
        final List<String> features = new ArrayList<>();
        /** Whether the meeting is open to interactive cooperation (whiteboard, camera share): the feature "cooperation". */
        final boolean cooperation;
        /** Whether the meeting waits for its host, who is not me and has not joined yet: the feature "waiting-host". */
        boolean hostAway;
        /** The name I joined with, and whether my microphone and camera send. */
        String selfName;
        boolean selfMicOn;
        boolean selfVideoOn;
        /** The address of my picture that my join, creation or accepted invitation sent ("" for none). */
        String selfAvatarUrl = "";
        /** Who invited me, when I was invited. */
        String inviter = "";
        /** The e-mail addresses or mobile numbers registered for the meeting (a sixth field, comma separated); empty: anyone may join. */
        final List<String> registered = new ArrayList<>();
        boolean approved;
        /** The key that lets a member claim the host's role while no host is in the meeting (a seventh field, digits); empty: none. */
        final String hostKey;
        /** 3 SIP, 4 H.323 for a third-party meeting joined by its address; 0 for a meeting of this server. */
        int inviteType;
        /** An audio meeting (MeetingProfile.AudioMeeting) carries no video. */
        boolean audioOnly;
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
            if (fields.length > 4 && !fields[4].isEmpty()) {
                for (String f : fields[4].split(",")) {
                    features.add(f.trim());
                }
            }
            this.cooperation = features.contains("cooperation");
            this.hostAway = features.contains("waiting-host") && !"me".equals(host);
            if (fields.length > 5 && !fields[5].isEmpty()) {
                for (String address : fields[5].split(",")) {
                    registered.add(address.trim());
                }
            }
            this.hostKey = fields.length > 6 ? fields[6].trim() : "";
            this.selfName = selfName == null || selfName.isEmpty() ? "Me" : selfName;
            this.selfMicOn = selfMicOn;
        }
    }

    private static final List<MeetingObserver> sObservers = new CopyOnWriteArrayList<>();
    static final Map<Integer, Talk> sTalks = new LinkedHashMap<>();
    private static int sNextId = 1;
    /** The SMS codes texted for a meeting's approval and not yet used (mobile -> code), and the checks they passed (verify id -> mobile). */
    private static final Map<String, String> sSentCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> sVerified = new ConcurrentHashMap<>();

    /** The meeting I am in (the last one to connect), or null. */
    static Talk in() {
        Talk in = null;
        for (Talk talk : sTalks.values()) {
            in = talk.state == MeetingState.Connected ? talk : in;
        }
        return in;
    }

    /** The stand-in's meetings: number -> "password|subject|member, member". */
    static Properties meetings() {
        return ShadowCommonInfo.properties("meetings.properties");
    }

    private static String[] find(String number) {
        String entry = number == null ? null : meetings().getProperty(number);
        return entry == null ? ShadowSchedule.booked(number) : entry.split("\\|", -1);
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
        talk.selfAvatarUrl = params.getAvatarUrl();
        sTalks.put(talk.id, talk);
        // Taking the meeting over from another of my devices: that device leaves it.
        if (params.getReplaceClientId() != null && !params.getReplaceClientId().isEmpty()) {
            ShadowPresence.leaveMeeting(params.getReplaceClientId());
        }
        String password = params.getPassword();
        post(() -> checkPassword(talk, password));
        return new Response<>(talk.id, OK, "");
    }

    /**
     * A SIP (3) or H.323 (4) meeting joined by its address: a talk of its own whose far end hosts it, with no members
     * that this server knows.
     */
    @Implementation
    protected static Response<Integer> joinThirdParty(String endpoint, int type, MediaConfig mediaConfig) {
        if (endpoint == null || endpoint.trim().isEmpty()) {
            return new Response<>(null, NOT_FOUND, "no address to call");
        }
        Talk talk = new Talk(sNextId++, endpoint, new String[] {"", endpoint, "", endpoint}, null,
                mediaConfig != null && mediaConfig.getAudioSendOn());
        talk.inviteType = type;
        sTalks.put(talk.id, talk);
        post(() -> checkPassword(talk, ""));
        return new Response<>(talk.id, OK, "");
    }

    /**
     * What kind of meeting a number is: 1 a meeting of this server (meetings.properties), else the SIP (2) or H.323 (3)
     * meeting and its address that thirdparty.properties lists.
     */
    @Implementation
    protected static void getMeetingData(String number, Callback<MeetingData> completion) {
        String third = number == null ? null : ShadowCommonInfo.properties("thirdparty.properties").getProperty(number);
        if (find(number) != null) {
            completion.onSuccess(new MeetingData(1, ""));
        } else if (third != null) {
            String[] f = third.split("\\|", -1);
            completion.onSuccess(new MeetingData(Integer.parseInt(f[0].trim()), f[1].trim()));
        } else {
            completion.onFailure(NOT_FOUND, "meeting not found");
        }
    }

    /** An instant meeting gets a fresh number, has no password and me as its host; invitees join only once they accept. */
    @Implementation
    protected static Response<Integer> meetingNow3(MeetingNowParams params, MediaConfig mediaConfig) {
        int id = sNextId++;
        String title = params.getTitle() == null || params.getTitle().isEmpty() ? "Instant meeting" : params.getTitle();
        Talk talk = new Talk(id, String.valueOf(20000 + id), new String[] {"", title, "", "me"}, null,
                mediaConfig != null && mediaConfig.getAudioSendOn());
        talk.audioOnly = params.getMeetingProfile() == MeetingProfile.AudioMeeting;
        talk.selfAvatarUrl = params.getAvatarUrl();
        sTalks.put(id, talk);
        post(() -> checkPassword(talk, ""));
        return new Response<>(id, OK, "");
    }

    /**
     * A meeting that a call is upgraded into: a fresh number, me as its host and the call's far end as its member; the
     * engine joins it itself, whether the app's auto-join is on or not.
     */
    static int upgrade(String title, String farEnd, boolean micOn) {
        int id = sNextId++;
        Talk talk = new Talk(id, String.valueOf(20000 + id), new String[] {"", title, farEnd, "me"}, null, micOn);
        sTalks.put(id, talk);
        post(() -> connect(talk));
        return id;
    }

    /** A member of a listed meeting invites me; the observers hear of the invitation. Answers the talk id. */
    public static int invite(String number, String inviterName) {
        String[] fields = find(number);
        if (fields == null) {
            return -1;
        }
        Talk talk = new Talk(sNextId++, number, fields, null, false);
        talk.state = MeetingState.Invited;
        talk.inviter = inviterName;
        sTalks.put(talk.id, talk);
        post(() -> {
            for (MeetingObserver o : sObservers) {
                o.onInvited(talk.id);
            }
        });
        return talk.id;
    }

    @Implementation
    protected static Response<MeetingInviteUserInfo> getMeetingInviteUserInfo(int meetingId) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null || talk.inviter.isEmpty()) {
            return new Response<>(null, NO_SUCH_TALK, "no such invitation");
        }
        return new Response<>(new MeetingInviteUserInfo().setMeetingNumber(talk.number).setTitle(talk.subject)
                .setInviterName(talk.inviter), OK, "");
    }

    /** An invitee is let in without the password, under the name and with the microphone the config gives and the picture the param gives. */
    @Implementation
    protected static void acceptInvite2(int meetingId, AcceptInviteParam param, MeetingConfig config, Callback<Void> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null || talk.state != MeetingState.Invited) {
            if (completion != null) {
                completion.onFailure(NO_SUCH_TALK, "no such invitation");
            }
            return;
        }
        if (config != null && config.getUser() != null && config.getUser().getDisplayName() != null
                && !config.getUser().getDisplayName().isEmpty()) {
            talk.selfName = config.getUser().getDisplayName();
        }
        talk.selfMicOn = config != null && config.getMedia() != null && config.getMedia().getAudioSendOn();
        talk.selfAvatarUrl = param.getAvatarUrl();
        if (completion != null) {
            completion.onSuccess(null);
        }
        post(() -> checkPassword(talk, talk.password));
    }

    /**
     * An invitation refused by its credential (as a push carries it): the listed meeting's invitation is gone; a
     * credential of no listed meeting is refused.
     */
    @Implementation
    protected static void reject(CredentialInfo credentialInfo, String reason, Callback<Void> completion) {
        String number = credentialInfo == null ? null : credentialInfo.getMeetingNumber();
        if (find(number) == null || !credential(number).getCredential().equals(credentialInfo.getCredential())) {
            completion.onFailure(NOT_FOUND, "no such invitation");
            return;
        }
        sTalks.values().removeIf(t -> t.state == MeetingState.Invited && t.number.equals(number));
        completion.onSuccess(null);
    }

    @Implementation
    protected static void rejectInvite(int meetingId, Callback<Void> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk != null && talk.state == MeetingState.Invited) {
            sTalks.remove(meetingId);
            completion.onSuccess(null);
        } else {
            completion.onFailure(NO_SUCH_TALK, "no such invitation");
        }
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

    /** A meeting without a password, or the right one, lets me in; otherwise the password is asked for. */
    private static void checkPassword(Talk talk, String password) {
        if (!sTalks.containsKey(talk.id)) {
            return;
        }
        if (talk.password.isEmpty() || talk.password.equals(password)) {
            admit(talk);
        } else {
            talk.state = MeetingState.InputtingPassword;
            for (MeetingObserver o : sObservers) {
                o.onPasswordError(talk.id);
            }
        }
    }

    /**
     * A meeting with registered addresses asks for mine first (automatic approval of a registered attendee; registered
     * mobile numbers: mine, checked by an SMS code); then one
     * whose host is away waits for the host; then, with auto-join off, the meeting waits ready to join until the app
     * starts the join; else it connects.
     */
    private static void admit(Talk talk) {
        if (!talk.registered.isEmpty() && !talk.approved) {
            talk.state = MeetingState.Approving;
            String page = ShadowCommonInfo.server().getProperty("meeting.webinar-register", "") + talk.number;
            boolean email = talk.registered.get(0).contains("@");
            for (MeetingObserver o : sObservers) {
                o.onRegisterInfoNotify2(talk.id, new RegisterInfo(page, false, email, !email), AUTO_APPROVAL);
            }
        } else if (talk.hostAway) {
            talk.state = MeetingState.WaitingHost;
            for (MeetingObserver o : sObservers) {
                o.onWaiting(talk.id);
            }
        } else if (!ShadowMeetingProfile.isAutoJoinMeeting().getData()) {
            talk.state = MeetingState.ReadyJoinMeeting;
            for (MeetingObserver o : sObservers) {
                o.onReadyJoinMeeting(talk.id);
                o.onReadyJoinMeeting2(talk.id, 0);
            }
        } else {
            connect(talk);
        }
    }

    /** The host of a meeting that waits for them joins it, and the meeting goes on. */
    public static void hostJoins(int meetingId) {
        Talk talk = sTalks.get(meetingId);
        if (talk != null && talk.hostAway) {
            talk.hostAway = false;
            post(() -> admit(talk));
        }
    }

    /** The meeting connects; the engine keeps its number in the join history of its kind. */
    private static void connect(Talk talk) {
        if (!sTalks.containsKey(talk.id)) {
            return;
        }
        talk.state = MeetingState.Connecting;
        for (MeetingObserver o : sObservers) {
            o.onConnecting(talk.id);
        }
        talk.state = MeetingState.Connected;
        // the engine keeps the numbers joined, newest first, as the "all" join history; third-party ones apart
        ShadowMeetingHistory.insertCustomMeetingRecord(new MeetingRecordInfo().setMeetingNumber(talk.number)
                .setPassword(talk.password).setTitle(talk.subject).setJoinTime(talk.joinTime).setInviteType(talk.inviteType),
                talk.inviteType == 0 ? "all" : "third_party", new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                    }

                    @Override
                    public void onFailure(int bizCode, String message) {
                    }
                });
        for (MeetingObserver o : sObservers) {
            o.onConnected(talk.id);
        }
        ShadowMeetingIm.connected(talk.id);
    }

    /**
     * A joined meeting: its number, subject, password and start; the meetings here are persons' meetings, which are
     * free (service level Free) and may use what a free user's meetings may (server.properties'
     * account.free-conference=<max ports>|<max minutes>|<max open videos>|<max video resolution>); its host key is
     * enabled when meetings.properties gives it one.
     */
    @Implementation
    protected static void getStaticInfo2(int meetingId, Callback<MeetingStaticInfo> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            completion.onFailure(NO_SUCH_TALK, "no such meeting");
        } else {
            String[] free = ShadowCommonInfo.server().getProperty("account.free-conference", "0|0|0|").split("\\|", -1);
            completion.onSuccess(new MeetingStaticInfo().setMeetingNumber(talk.number).setTitle(talk.subject)
                    .setPassword(talk.password).setBeginTime(talk.joinTime / 1000).setPartySubType(PartySubType.Personal)
                    .setPartyServiceLevel(ServiceLevel.Free).setMaxConfPort(Integer.parseInt(free[0]))
                    .setMaxConfTime(Integer.parseInt(free[1])).setMaxVideoSendOnCount(Integer.parseInt(free[2]))
                    .setMaxSoftMainStreamResolution(free[3]).setHostKeyEnabled(!talk.hostKey.isEmpty()));
        }
    }

    /** What an invitation to a joined meeting shares: its number, subject, password and join link (schedule.properties). */
    @Implementation
    protected static void getShareInfo(int meetingId, Callback<MeetingStaticInfo> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            completion.onFailure(NO_SUCH_TALK, "no such meeting");
        } else {
            String link = ShadowCommonInfo.properties("schedule.properties").getProperty("join.link", "") + talk.number;
            completion.onSuccess(new MeetingStaticInfo().setMeetingNumber(talk.number).setTitle(talk.subject)
                    .setPassword(talk.password).setBeginTime(talk.joinTime / 1000).setJoinUrl(link).setShareLink(link));
        }
    }

    /** The invitation text of a joined meeting: who invites, to what, its number, password (if any) and join link. */
    @Implementation
    protected static void getMailTemplateInfo(int meetingId, Callback<String> completion) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            completion.onFailure(NO_SUCH_TALK, "no such meeting");
        } else {
            completion.onSuccess(talk.selfName + " invites you to the meeting \"" + talk.subject + "\"\nMeeting number: "
                    + talk.number + (talk.password.isEmpty() ? "" : "\nPassword: " + talk.password) + "\nJoin: "
                    + ShadowCommonInfo.properties("schedule.properties").getProperty("join.link", "") + talk.number);
        }
    }

    /** A joined meeting carries audio and video, an audio meeting audio only. */
    @Implementation
    protected static Response<MeetingMediaContent> getMediaContent(int meetingId) {
        Talk talk = sTalks.get(meetingId);
        return talk != null ? new Response<>(new MeetingMediaContent().setAudioOnly(talk.audioOnly), OK, "")
                : new Response<>(null, NO_SUCH_TALK, "no such meeting");
    }

    /** A meeting that waits ready to join connects. */
    @Implementation
    protected static Response<Void> startJoinMeeting(int talkId) {
        Talk talk = sTalks.get(talkId);
        if (talk != null && talk.state == MeetingState.ReadyJoinMeeting) {
            post(() -> connect(talk));
        }
        return new Response<>(null, talk != null ? OK : NO_SUCH_TALK, "");
    }

    /** The camera and microphone that I join with, as the app last set them before the join. */
    @Implementation
    protected static Response<Void> updateMediaConfig(int talkId, MediaConfig config) {
        Talk talk = sTalks.get(talkId);
        if (talk == null) {
            return new Response<>(null, NO_SUCH_TALK, "no such meeting");
        }
        talk.selfMicOn = config.getAudioSendOn();
        talk.selfVideoOn = config.getVideoSendOn();
        ShadowMeetingUsers.setSelfMic(talkId, talk.selfMicOn);
        ShadowMeetingUsers.setSelfVideo(talkId, talk.selfVideoOn);
        return new Response<>(null, OK, "");
    }

    /** A registered attendee's address lets them in; another one is asked for again. */
    @Implementation
    protected static Response<Void> setApprovalInfo(int meetingId, ApprovalInfo info) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null || talk.state != MeetingState.Approving) {
            return new Response<>(null, NO_SUCH_TALK, "no meeting waits for approval");
        }
        talk.approved = talk.registered.contains(info.getValue());
        post(() -> admit(talk));
        return new Response<>(null, OK, "");
    }

    /** Texts the number (after the area code, if the app put one before it) the code that codes.properties gives it (meeting-sms.<mobile>). */
    @Implementation
    protected static void sendMeetingMobileVerifyCode(String areaCode, String number, Callback<Void> completion) {
        String mobile = number.substring(number.indexOf(' ') + 1);
        String code = ShadowCommonInfo.properties("codes.properties").getProperty("meeting-sms." + mobile);
        if (code == null) {
            completion.onFailure(ShadowCommonInfo.NOT_FOUND, "no code can be texted to this number");
            return;
        }
        sSentCodes.put(mobile, code);
        completion.onSuccess(null);
    }

    /** The code texted to the mobile number passes once and answers the check's verify id; another code is refused. */
    @Implementation
    protected static void getIdentifyResult(String verifyCode, String mobile, String areaCode, String meetingNumber,
            Callback<IdentifyResult> completion) {
        if (!verifyCode.equals(sSentCodes.get(mobile))) {
            completion.onFailure(WRONG_VERIFY_CODE, "wrong verify code");
            return;
        }
        sSentCodes.remove(mobile);
        String verifyId = "verify-" + mobile;
        sVerified.put(verifyId, mobile);
        completion.onSuccess(new IdentifyResult(true, verifyId));
    }

    /** A registered mobile number whose SMS check passed lets the attendee in; another one is asked for again. */
    @Implementation
    protected static Response<Void> setIdentifyInfo(int meetingId, IdentifyInfo info) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null || talk.state != MeetingState.Approving) {
            return new Response<>(null, NO_SUCH_TALK, "no meeting waits for approval");
        }
        talk.approved = info.getMobile().equals(sVerified.remove(info.getVerifyId())) && talk.registered.contains(info.getMobile());
        post(() -> admit(talk));
        return new Response<>(null, OK, "");
    }

    /** While a meeting waits for its host, its host key makes me its host and the meeting goes on; another key is refused. */
    @Implementation
    protected static Response<Void> setHostKey(int meetingId, String hostKey) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null) {
            return new Response<>(null, NO_SUCH_TALK, "no such meeting");
        }
        if (talk.hostAway && !talk.hostKey.isEmpty() && talk.hostKey.equals(hostKey)) {
            ShadowMeetingUsers.user(meetingId, ShadowMeetingUsers.SELF).setRole(ShadowMeetingUsers.HOST);
            hostJoins(meetingId);
        } else {
            // The project's observers read (talk id, code, reason) here.
            post(() -> {
                for (MeetingObserver o : sObservers) {
                    o.onHostKeyError(talk.id, ShadowMeetingUsers.HOST_KEY_WRONG, "wrong host key");
                }
            });
        }
        return new Response<>(null, OK, "");
    }

    /** Each meeting here is a regular meeting. */
    @Implementation
    protected static Response<MeetingSessionType.Data> getMeetingSessionType(int meetingId) {
        return sTalks.containsKey(meetingId) ? new Response<>(new MeetingSessionType.Data(MeetingSessionType.Meeting), OK, "")
                : new Response<>(null, NO_SUCH_TALK, "no such meeting");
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
        return new Response<>(ShadowMeetingBreakoutRoom.mainOf(talkId), OK, "");
    }

    @Implementation
    protected static Response<Void> leave(int meetingId) {
        return finish(meetingId, OK, "left the meeting");
    }

    @Implementation
    protected static Response<Void> end(int meetingId) {
        return finish(meetingId, OK, "the meeting has ended");
    }

    /** Another member who hosts the meeting ends it for everyone (901314: ended by the host). */
    public static void endByHost(int meetingId) {
        finish(meetingId, END_BY_HOST, "the host ended the meeting");
    }

    /** The link to the meeting server is lost and the engine gives the meeting up (901330: network disconnected). */
    public static void dropConnection(int meetingId) {
        finish(meetingId, NET_DISCONNECT, "the network connection was lost");
    }

    /** The meeting is gone at once; the observers hear of it after the call returns. */
    private static Response<Void> finish(int meetingId, int code, String reason) {
        Talk talk = sTalks.remove(meetingId);
        if (talk == null) {
            return new Response<>(null, NO_SUCH_TALK, "no such meeting");
        }
        talk.state = MeetingState.Finished;
        post(() -> {
            // The project's observers read (talk id, code, reason) here.
            for (MeetingObserver o : sObservers) {
                o.onFinished(talk.id, code, reason);
            }
        });
        return new Response<>(null, OK, "");
    }

    /** The meeting server's page for upgrading the service plan (server.properties meeting.service-upgrade). */
    @Implementation
    protected static Response<String> getServiceUpgradeUrl() {
        String url = ShadowCommonInfo.server().getProperty("meeting.service-upgrade");
        return url == null ? new Response<>(null, NOT_FOUND, "no upgrade page is configured") : new Response<>(url, OK, "");
    }

    /**
     * I move into a room that the host has opened in a joined meeting: the room is a talk of its own (the meeting's
     * number and host, the room's subject, my name, microphone and picture); the observers hear that I joined it,
     * then it connects.
     */
    @Implementation
    protected static Response<Integer> joinBreakoutRoom(int meetingId, JoinBreakoutRoomParam param) {
        return enterRoom(meetingId, meetingId, param);
    }

    /** From my room I move into another room of the same meeting: its talk takes the place of mine. */
    @Implementation
    protected static Response<Integer> switchBreakoutRoom(int meetingId, JoinBreakoutRoomParam param) {
        int main = ShadowMeetingBreakoutRoom.mainOf(meetingId);
        return main == meetingId ? new Response<>(null, NOT_FOUND, "in no breakout room") : enterRoom(main, meetingId, param);
    }

    /** From my room I go back to the meeting it belongs to: the room's talk is gone and the observers hear of it. */
    @Implementation
    protected static Response<Integer> returnMainRoom(int meetingId) {
        int main = ShadowMeetingBreakoutRoom.mainOf(meetingId);
        if (main == meetingId || sTalks.remove(meetingId) == null) {
            return new Response<>(null, NOT_FOUND, "in no breakout room");
        }
        post(() -> {
            for (MeetingObserver o : sObservers) {
                o.onReturnMainRoom(meetingId, main);
            }
        });
        ShadowMeetingBreakoutRoom.enter(main, -1, meetingId);
        return new Response<>(main, OK, "");
    }

    private static Response<Integer> enterRoom(int meetingId, int fromTalkId, JoinBreakoutRoomParam param) {
        Talk main = sTalks.get(meetingId);
        BreakoutRoomItem room = main == null || param == null ? null : ShadowMeetingBreakoutRoom.room(meetingId, param.getRoomIndex());
        if (room == null) {
            return new Response<>(null, NOT_FOUND, "no such breakout room");
        }
        String host = !main.host.isEmpty() ? main.host : main.members.isEmpty() ? "me" : main.members.get(0);
        Talk talk = new Talk(sNextId++, main.number, new String[] {"", room.getSubject(), "", host}, main.selfName, main.selfMicOn);
        talk.selfAvatarUrl = main.selfAvatarUrl;
        sTalks.put(talk.id, talk);
        if (fromTalkId != meetingId) {
            sTalks.remove(fromTalkId);
        }
        post(() -> {
            for (MeetingObserver o : sObservers) {
                if (fromTalkId == meetingId) {
                    o.onJoinBreakoutRoom(meetingId, talk.id);
                } else {
                    o.onSwitchBreakoutRoom(fromTalkId, talk.id);
                }
            }
            connect(talk);
        });
        // after the post above, so the app hears the rooms' members change once it is in the room
        ShadowMeetingBreakoutRoom.enter(meetingId, room.getIndex(), talk.id);
        return new Response<>(talk.id, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sTalks.clear();
        sNextId = 1;
        sSentCodes.clear();
        sVerified.clear();
    }

    /**
     * An invitation I have not answered is withdrawn, for the reason the code gives (900200: answered on another of
     * my devices); the observers hear of it and the invited meeting is gone.
     */
    public static void cancelInvite(int meetingId, int code) {
        Talk talk = sTalks.get(meetingId);
        if (talk == null || talk.state != MeetingState.Invited) {
            return;
        }
        CancelInviteMessage message = new CancelInviteMessage(talk.number, "", talk.subject, talk.inviter, code, "");
        post(() -> {
            for (MeetingObserver o : sObservers) {
                o.onCancelInvite(message);
            }
        });
        finish(meetingId, code, "the invitation was withdrawn");
    }
}
