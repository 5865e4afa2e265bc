// Stand-in for the engine's meeting settings (aqua meeting_setting.MeetingSetting): a Robolectric shadow that keeps
// the settings of each meeting ShadowMeeting has joined (a fresh meeting starts with the engine's defaults and the
// speech recognition languages and translation, chat switch, attendee chat permission, whether attendees may turn their cameras on and the kinds of message chat may send of server.properties, and the votes and Q&A that
// meetings.properties gives the meeting), changes them when the host asks and tells the observers (also mute on
// join, its mute mode, the share watermark (the meeting's watermark setting follows it), who may share and annotate,
// whether members may turn their cameras on, the lobby, the audience's chat and AI face recognition); the host of a meeting I attend switches hand-up speaking (setHandUpSpeaking) and sets what
// attendees may chat (setAttendeeChat) when a test says so.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_setting.AllowSendMessageType;
import com.lanvilio.aqua.meeting_setting.AsrSetting;
import com.lanvilio.aqua.meeting_setting.AudienceSetting;
import com.lanvilio.aqua.meeting_setting.AudioSetting;
import com.lanvilio.aqua.meeting_setting.ChatSetting;
import com.lanvilio.aqua.meeting_setting.IvrSetting;
import com.lanvilio.aqua.meeting_setting.LobbySetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSettingData;
import com.lanvilio.aqua.meeting_setting.MeetingSettingObserver;
import com.lanvilio.aqua.meeting_setting.QaSetting;
import com.lanvilio.aqua.meeting_setting.RecordSetting;
import com.lanvilio.aqua.meeting_setting.ShareSetting;
import com.lanvilio.aqua.meeting_setting.SiteNameSetting;
import com.lanvilio.aqua.meeting_setting.SpeakingMode;
import com.lanvilio.aqua.meeting_setting.VideoSetting;
import com.lanvilio.aqua.meeting_setting.VoteSetting;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

@Implements(MeetingSetting.class)
public class ShadowMeetingSetting {
    static final int OK = 900200;
    /** Only the host changes a meeting's settings. */
    static final int NOT_HOST = 901310;

    private static final List<MeetingSettingObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<Integer, MeetingSettingData> sSettings = new HashMap<>();

    /** The settings of a joined meeting, or null when there is no such meeting. */
    private static MeetingSettingData of(int meetingId) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            sSettings.remove(meetingId);
            return null;
        }
        return sSettings.computeIfAbsent(meetingId, id -> {
            // Speech is recognised in, and translated (where the server translates) into, the languages of server.properties.
            ArrayList<String> languages = new ArrayList<>(List.of(ShadowCommonInfo.server().getProperty("meeting.asr-languages").split(",")));
            boolean translation = Boolean.parseBoolean(ShadowCommonInfo.server().getProperty("meeting.asr-translation"));
            // What attendees may chat, and whether they may turn their own cameras on, until the host changes it, is the server's default.
            int attendeeChat = Integer.parseInt(ShadowCommonInfo.server().getProperty("meeting.attendee-chat-permission"));
            boolean attendeeVideo = Boolean.parseBoolean(ShadowCommonInfo.server().getProperty("meeting.attendee-unmute-video"));
            // Chat is on as the server says; votes and Q&A as the meeting's features of meetings.properties say.
            boolean chat = Boolean.parseBoolean(ShadowCommonInfo.server().getProperty("meeting.chat-enabled"));
            // The kinds of message the chat may send are the server's.
            ArrayList<AllowSendMessageType.Data> types = new ArrayList<>();
            for (String type : ShadowCommonInfo.server().getProperty("meeting.chat-allow-send-types").split(",")) {
                types.add(new AllowSendMessageType.Data(Integer.parseInt(type.trim())));
            }
            List<String> features = ShadowMeeting.sTalks.get(id).features;
            return new MeetingSettingData().setAsrSetting(new AsrSetting().setSourceChannels(languages)
                    .setTranslationChannels(new ArrayList<>(languages)).setTranslationAvailable(translation)).setChatSetting(attendeeChat(new ChatSetting().setEnabled(chat).setAllowSendMessageType(types), attendeeChat))
                    .setVoteSetting(new VoteSetting(features.contains("vote"))).setQaSetting(new QaSetting().setEnabled(features.contains("qa")))
                    .setMediaSetting(new MediaSetting().setVideo(new VideoSetting().setAllowUnmuteSelf(attendeeVideo)));
        });
    }

    private static <T> Response<T> read(int meetingId, java.util.function.Function<MeetingSettingData, T> getter) {
        MeetingSettingData data = of(meetingId);
        return data == null ? new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting")
                : new Response<>(getter.apply(data), OK, "");
    }

    /** The host's change is made and reported; anyone else is refused. */
    private static boolean change(int meetingId, Callback<Void> callback) {
        if (of(meetingId) == null) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return false;
        }
        if (!ShadowMeetingUsers.isSelfHost(meetingId)) {
            callback.onFailure(NOT_HOST, "only the host can change the meeting's settings");
            return false;
        }
        return true;
    }

    @Implementation
    protected static void addObserver(MeetingSettingObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingSettingObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Boolean> isLock(int meetingId) {
        return read(meetingId, MeetingSettingData::getLock);
    }

    @Implementation
    protected static Response<Boolean> isVoteEnable(int meetingId) {
        return read(meetingId, d -> d.getVoteSetting().getEnabled());
    }

    @Implementation
    protected static Response<Boolean> isAllowRenameSelf(int meetingId) {
        return read(meetingId, MeetingSettingData::getAllowRenameSelf);
    }

    @Implementation
    protected static Response<Boolean> isShowAvatar(int meetingId) {
        return read(meetingId, MeetingSettingData::getShowAvatar);
    }

    @Implementation
    protected static Response<Boolean> isInterpretationStarted(int meetingId) {
        return read(meetingId, MeetingSettingData::getInterpretationStarted);
    }

    /** The host of a joined meeting starts interpretation; the observers hear that it starts. */
    static void startInterpretation(int meetingId) {
        MeetingSettingData data = of(meetingId);
        if (data != null) {
            data.setInterpretationStarted(true);
            for (MeetingSettingObserver o : sObservers) {
                o.onNotifyInterpretationStart(meetingId);
            }
        }
    }

    @Implementation
    protected static Response<Integer> getSpeakerSwitchDuration(int meetingId) {
        return read(meetingId, MeetingSettingData::getSpeakerSwitchDuration);
    }

    @Implementation
    protected static Response<MediaSetting> getMediaSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getMediaSetting);
    }

    @Implementation
    protected static Response<AudienceSetting> getAudienceSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getAudienceSetting);
    }

    @Implementation
    protected static Response<Boolean> getOnlyAuthUserCanJoinEnable(int meetingId) {
        return read(meetingId, MeetingSettingData::getOnlyAuthUserCanJoin);
    }

    @Implementation
    protected static Response<Boolean> getOnlyAuthUserCanJoinLock(int meetingId) {
        return read(meetingId, MeetingSettingData::getOnlyAuthUserCanJoinLock);
    }

    @Implementation
    protected static Response<LobbySetting> getLobbySetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getLobbySetting);
    }

    @Implementation
    protected static Response<ChatSetting> getChatSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getChatSetting);
    }

    @Implementation
    protected static Response<QaSetting> getQaSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getQaSetting);
    }

    @Implementation
    protected static Response<IvrSetting> getIvrSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getIvrSetting);
    }

    @Implementation
    protected static Response<AsrSetting> getAsrSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getAsrSetting);
    }

    @Implementation
    protected static Response<AiFaceSetting> getAiFaceSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getAiFaceSetting);
    }

    @Implementation
    protected static Response<WatermarkSetting> getWatermarkSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getWatermarkSetting);
    }

    @Implementation
    protected static Response<SiteNameSetting> getSiteNameSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getSiteNameSetting);
    }

    @Implementation
    protected static Response<RecordSetting> getRecordSetting(int meetingId) {
        return read(meetingId, MeetingSettingData::getRecordSetting);
    }

    @Implementation
    protected static void setLock(int meetingId, boolean flag, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            boolean old = data.getLock();
            data.setLock(flag);
            callback.onSuccess(null);
            for (MeetingSettingObserver o : sObservers) {
                o.onLockChanged(meetingId, old, flag);
            }
        }
    }

    /** Whether members of a joined meeting may rename themselves. */
    static boolean allowsRenameSelf(int meetingId) {
        MeetingSettingData data = of(meetingId);
        return data != null && data.getAllowRenameSelf();
    }

    @Implementation
    protected static void setAllowRenameSelf(int meetingId, boolean flag, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            boolean old = data.getAllowRenameSelf();
            data.setAllowRenameSelf(flag);
            callback.onSuccess(null);
            for (MeetingSettingObserver o : sObservers) {
                o.onAllowRenameSelfChanged(meetingId, old, flag);
            }
        }
    }

    /** The host sets how members speak (the engine's SpeakingMode: free, or by raising a hand). */
    @Implementation
    protected static void setSpeakingMode(int meetingId, int mode, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            speakingMode(meetingId, mode);
            callback.onSuccess(null);
        }
    }

    /** The host of a joined meeting switches hand-up speaking on (members raise a hand to speak) or off. */
    public static void setHandUpSpeaking(int meetingId, boolean on) {
        if (of(meetingId) != null) {
            speakingMode(meetingId, on ? SpeakingMode.HandUp : SpeakingMode.Free);
        }
    }

    private static void speakingMode(int meetingId, int mode) {
        editMedia(meetingId, null, old -> new MediaSetting(new AudioSetting(old.getAudio().getMuteOnJoin(), old.getAudio().getMuteMode(),
                old.getAudio().getAllowUnmuteSelf(), mode), old.getVideo(), old.getShare()));
    }

    /** The host sets what attendees may chat (the engine's ChatPermission value); the observers hear of the change. */
    @Implementation
    protected static void setAttendeeChatPermission(int meetingId, int allowMode, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            callback.onSuccess(null);
            setAttendeeChat(meetingId, allowMode);
        }
    }

    /** The host sets what a webinar's audience may chat (the engine's ChatPermission value); the observers hear of the change. */
    @Implementation
    protected static void setAudienceChatPermission(int meetingId, int allowMode, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            callback.onSuccess(null);
            MeetingSettingData data = of(meetingId);
            setChat(meetingId, data, chat(data.getChatSetting(), data.getChatSetting().getAttendeePermission(), allowMode));
        }
    }

    /** The host of a joined meeting (another member, when I attend) sets what attendees may chat; the observers hear of it. */
    public static void setAttendeeChat(int meetingId, int allowMode) {
        MeetingSettingData data = of(meetingId);
        if (data != null) {
            setChat(meetingId, data, attendeeChat(data.getChatSetting(), allowMode));
        }
    }

    private static void setChat(int meetingId, MeetingSettingData data, ChatSetting now) {
        ChatSetting old = data.getChatSetting();
        data.setChatSetting(now);
        for (MeetingSettingObserver o : sObservers) {
            o.onChatSettingChanged(meetingId, old, now);
        }
    }

    private static ChatSetting attendeeChat(ChatSetting old, int allowMode) {
        return chat(old, allowMode, old.getAudiencePermission());
    }

    private static ChatSetting chat(ChatSetting old, int attendee, int audience) {
        return new ChatSetting(attendee, audience, old.getAllowExportHistory(),
                old.getAllowAudienceViewHistory(), old.getEnableSensitiveWord(), old.getSensitiveWordList(),
                old.getTeamCapacityLimitGBytes(), old.getFileTransferLimitMBytes(), old.getWithdrawnSelfLimitSec(),
                old.getEnabled(), old.getAllowSendMessageType());
    }

    /** The host changes the meeting's media settings (one part rebuilt by edit); the observers hear of the change. */
    private static void changeMedia(int meetingId, Callback<Void> callback, UnaryOperator<MediaSetting> edit) {
        if (change(meetingId, callback)) {
            editMedia(meetingId, callback, edit);
        }
    }

    /** A joined meeting's media settings are rebuilt by edit; the caller's callback, if any, hears first, then the observers. */
    private static void editMedia(int meetingId, Callback<Void> callback, UnaryOperator<MediaSetting> edit) {
        MeetingSettingData data = of(meetingId);
        MediaSetting old = data.getMediaSetting();
        MediaSetting now = edit.apply(old);
        data.setMediaSetting(now);
        if (callback != null) {
            callback.onSuccess(null);
        }
        for (MeetingSettingObserver o : sObservers) {
            o.onMediaSettingChanged(meetingId, old, now);
        }
    }

    @Implementation
    protected static void setMuteOnJoin(int meetingId, boolean muteOnJoin, Callback<Void> callback) {
        changeMedia(meetingId, callback, old -> new MediaSetting(new AudioSetting(muteOnJoin, old.getAudio().getMuteMode(),
                old.getAudio().getAllowUnmuteSelf(), old.getAudio().getSpeakingMode()), old.getVideo(), old.getShare()));
    }

    /** Whom the meeting mutes as they join (the engine's MuteMode: no one, everyone, or everyone past six members). */
    @Implementation
    protected static void setMuteMode(int meetingId, int muteMode, Callback<Void> callback) {
        changeMedia(meetingId, callback, old -> new MediaSetting(new AudioSetting(old.getAudio().getMuteOnJoin(), muteMode,
                old.getAudio().getAllowUnmuteSelf(), old.getAudio().getSpeakingMode()), old.getVideo(), old.getShare()));
    }

    /** The watermark over the meeting's shared content, which the meeting's watermark setting then shows as on or off. */
    @Implementation
    protected static void setWatermark(int meetingId, boolean flag, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            WatermarkSetting old = data.getWatermarkSetting();
            data.setWatermarkSetting(new WatermarkSetting(flag, old.getTransparency(), old.getFontSize(), old.getForceLock()));
            editMedia(meetingId, callback, media -> {
                ShareSetting share = media.getShare();
                return new MediaSetting(media.getAudio(), media.getVideo(), new ShareSetting(share.getSharePermission(),
                        share.getAnnotationPermission(), flag, share.getDesignatedUserIds(), share.getDesignatedSubjectIds(),
                        share.getDesignatedOn(), share.getShowAnnotatorName()));
            });
            for (MeetingSettingObserver o : sObservers) {
                o.onWatermarkSettingChanged(meetingId, old, data.getWatermarkSetting());
            }
        }
    }

    /** Who may share (the engine's SharePermission value). */
    @Implementation
    protected static void setSharePermission(int meetingId, int flag, Callback<Void> callback) {
        changeMedia(meetingId, callback, old -> new MediaSetting(old.getAudio(), old.getVideo(),
                share(old.getShare(), flag, old.getShare().getAnnotationPermission())));
    }

    /** Who may annotate a share (the engine's AnnotationPermission value). */
    @Implementation
    protected static void setAnnotationPermission(int meetingId, int allowMode, Callback<Void> callback) {
        changeMedia(meetingId, callback, old -> new MediaSetting(old.getAudio(), old.getVideo(),
                share(old.getShare(), old.getShare().getSharePermission(), allowMode)));
    }

    private static ShareSetting share(ShareSetting s, int sharePermission, int annotationPermission) {
        return new ShareSetting(sharePermission, annotationPermission, s.getWatermark(), s.getDesignatedUserIds(),
                s.getDesignatedSubjectIds(), s.getDesignatedOn(), s.getShowAnnotatorName());
    }

    /** Whether members may turn their own cameras on. */
    @Implementation
    protected static void setAllowUnmuteVideoSelf(int meetingId, boolean flag, Callback<Void> callback) {
        changeMedia(meetingId, callback, old -> new MediaSetting(old.getAudio(),
                new VideoSetting(old.getVideo().getMuteOnJoin(), flag), old.getShare()));
    }

    /** The host switches the lobby and whom it lets in by itself (its lock stays); the observers hear of the change. */
    @Implementation
    protected static void setLobby(int meetingId, LobbySetting lobbySetting, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            LobbySetting old = data.getLobbySetting();
            LobbySetting now = new LobbySetting(lobbySetting.getEnabled(), old.getEnabledLock(), lobbySetting.getAutoAdmitted());
            data.setLobbySetting(now);
            callback.onSuccess(null);
            for (MeetingSettingObserver o : sObservers) {
                o.onLobbySettingChanged(meetingId, old, now);
            }
        }
    }

    /** The host sets the meeting's Q&A rules (anonymous questions, what the audience sees); the observers hear of it. */
    @Implementation
    protected static void setQaSetting(int meetingId, QaSetting qaSetting, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            QaSetting old = data.getQaSetting();
            data.setQaSetting(qaSetting);
            callback.onSuccess(null);
            for (MeetingSettingObserver o : sObservers) {
                o.onQaSettingChanged(meetingId, old, qaSetting);
            }
        }
    }

    /** The host switches AI face recognition and how nameplates show; the observers hear of the change. */
    @Implementation
    protected static void setAiFaceSetting(int meetingId, AiFaceSetting aiFaceSetting, Callback<Void> callback) {
        if (change(meetingId, callback)) {
            MeetingSettingData data = of(meetingId);
            AiFaceSetting old = data.getAiFaceSetting();
            AiFaceSetting now = new AiFaceSetting(aiFaceSetting.getEnabled(), aiFaceSetting.getShowMode());
            data.setAiFaceSetting(now);
            callback.onSuccess(null);
            for (MeetingSettingObserver o : sObservers) {
                o.onAiFaceSettingChanged(meetingId, old, now);
            }
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sSettings.clear();
    }
}
