// Stand-in for the engine's meeting subtitles (aqua meeting_subtitle.MeetingSubtitle): a Robolectric shadow that
// keeps each meeting's voice AI switch (off until set), subtitle font size (medium until set) and the language that
// speech is recognised in ("auto" until set), telling the observers of a new language.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitleObserver;
import com.lanvilio.aqua.meeting_subtitle.SentenceFontSize;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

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

    @Resetter
    public static void reset() {
        sVoiceAi.clear();
        sFontSize.clear();
        sSourceChannel.clear();
        sObservers.clear();
    }
}
