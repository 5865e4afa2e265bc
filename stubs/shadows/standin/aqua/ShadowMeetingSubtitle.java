// Stand-in for the engine's meeting subtitles (aqua meeting_subtitle.MeetingSubtitle): a Robolectric shadow that
// keeps each meeting's voice AI switch (off until set, telling the observers), subtitle font size (medium until set)
// and the language that speech is recognised in ("auto" until set), telling the observers of a new language; also the
// transcript of what members say (ShadowRealtimeSubtitle.speak) while the voice AI is on, by speaker, telling the
// observers of each new sentence, and the voice AI minutes left that server.properties gives; no translation runs here.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitleObserver;
import com.lanvilio.aqua.meeting_subtitle.ResultInfo;
import com.lanvilio.aqua.meeting_subtitle.Sender;
import com.lanvilio.aqua.meeting_subtitle.SentenceFontSize;
import com.lanvilio.aqua.meeting_subtitle.SentenceStatus;
import com.lanvilio.aqua.meeting_subtitle.SubtitleInfo;
import com.lanvilio.aqua.meeting_subtitle.TranslationTime;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingSubtitle.class)
public class ShadowMeetingSubtitle {
    /** SentenceFontSize.Medium */
    private static final int MEDIUM = 1;
    private static final Set<Integer> sVoiceAi = new HashSet<>();
    private static final Map<Integer, Integer> sFontSize = new HashMap<>();
    private static final Map<Integer, String> sSourceChannel = new HashMap<>();
    private static final List<MeetingSubtitleObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingSubtitleObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingSubtitleObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<String> getCurrentSourceChannel(int accountId) {
        return new Response<>(sSourceChannel.getOrDefault(accountId, "auto"), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static void configAiTranslationSourceChannel(int accountId, String channel, Callback<Void> callback) {
        String old = getCurrentSourceChannel(accountId).getData();
        sSourceChannel.put(accountId, channel);
        callback.onSuccess(null);
        for (MeetingSubtitleObserver o : sObservers) {
            o.onTranslationSourceChannelChanged(accountId, old, channel);
        }
    }

    @Implementation
    protected static Response<Boolean> getEnableVoiceAi(int accountId) {
        return new Response<>(sVoiceAi.contains(accountId), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static void setEnableVoiceAi(int accountId, boolean enable, Callback<Void> callback) {
        if (enable) {
            sVoiceAi.add(accountId);
        } else {
            sVoiceAi.remove(accountId);
        }
        callback.onSuccess(null);
        for (MeetingSubtitleObserver o : sObservers) {
            o.onEnableVoiceAiChanged(accountId, enable);
            o.onEnableVoiceAiChanged2(accountId, enable, getVoiceAiResultInfo(accountId).getData());
        }
    }

    @Implementation
    protected static Response<SentenceFontSize.Data> getSentenceFontSize(int accountId) {
        return new Response<>(new SentenceFontSize.Data(sFontSize.getOrDefault(accountId, MEDIUM)), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<Void> setSentenceFontSize(int accountId, int fontSize) {
        sFontSize.put(accountId, fontSize);
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    /** Each meeting's transcript: what members said while the voice AI was on. */
    private static final Map<Integer, ArrayList<SubtitleInfo>> sTranscript = new HashMap<>();

    /** A member of the meeting said a sentence: while the voice AI is on it goes into the transcript; the observers hear of it. */
    static void transcribe(int talkId, int userId, int sentenceMsgId, String sentence, long timestamp) {
        if (!sVoiceAi.contains(talkId) || sentence.isEmpty()) {
            return;
        }
        for (MeetingUserInfo u : ShadowMeetingUsers.users(talkId)) {
            if (u.getUserId() == userId) {
                SubtitleInfo said = new SubtitleInfo(new Sender(userId, u.getSubjectId(), u.getDisplayName()), sentenceMsgId,
                        timestamp, "sentence-" + sentenceMsgId, sentence, SentenceStatus.End);
                sTranscript.computeIfAbsent(talkId, id -> new ArrayList<>()).add(said);
                for (MeetingSubtitleObserver o : sObservers) {
                    o.onNewSubtitles2(talkId, new ArrayList<>(List.of(said)));
                }
            }
        }
    }

    @Implementation
    protected static Response<ArrayList<SubtitleInfo>> getSubtitleHistory(int accountId) {
        return new Response<>(new ArrayList<>(sTranscript.getOrDefault(accountId, new ArrayList<>())), ShadowMeeting.OK, "");
    }

    /** The transcript's sentences of these speakers. */
    @Implementation
    protected static Response<ArrayList<SubtitleInfo>> getSubtitleByUserIds(int accountId, ArrayList<Integer> userIdList) {
        ArrayList<SubtitleInfo> said = getSubtitleHistory(accountId).getData();
        said.removeIf(s -> !userIdList.contains(s.getSender().getUserId()));
        return new Response<>(said, ShadowMeeting.OK, "");
    }

    /** The transcript's speakers, each once, in the order they first spoke. */
    @Implementation
    protected static Response<ArrayList<Sender>> getUsers(int accountId) {
        ArrayList<Sender> speakers = new ArrayList<>();
        for (SubtitleInfo s : getSubtitleHistory(accountId).getData()) {
            if (speakers.stream().noneMatch(x -> x.getUserId() == s.getSender().getUserId())) {
                speakers.add(s.getSender());
            }
        }
        return new Response<>(speakers, ShadowMeeting.OK, "");
    }

    /** No translation runs here: no translated sentences and no times when translation ran. */
    @Implementation
    protected static Response<ArrayList<SubtitleInfo>> getSubtitleTranslationHistoryById2(int accountId, ArrayList<String> sentenceIdList) {
        return new Response<>(new ArrayList<>(), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<ArrayList<TranslationTime>> getSubtitleTranslationTime(int accountId) {
        return new Response<>(new ArrayList<>(), ShadowMeeting.OK, "");
    }

    /** The voice AI's last switch, which this stand-in never refuses, went through. */
    @Implementation
    protected static Response<ResultInfo> getVoiceAiResultInfo(int accountId) {
        return new Response<>(new ResultInfo(ShadowMeeting.OK, ""), ShadowMeeting.OK, "");
    }

    /** The voice AI minutes the enterprise has left, from server.properties. */
    @Implementation
    protected static void getVoiceAiUsableDuration(int accountId, Callback<Integer> callback) {
        callback.onSuccess(Integer.parseInt(ShadowCommonInfo.server().getProperty("meeting.voice-ai-minutes")));
    }

    @Resetter
    public static void reset() {
        sVoiceAi.clear();
        sTranscript.clear();
        sFontSize.clear();
        sSourceChannel.clear();
        sObservers.clear();
    }
}
