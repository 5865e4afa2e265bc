// Stand-in for the engine's meeting subtitles (aqua meeting_subtitle.MeetingSubtitle): a Robolectric shadow that
// keeps each meeting's voice AI switch (off until set) and subtitle font size (medium until set).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.SentenceFontSize;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Implements(MeetingSubtitle.class)
public class ShadowMeetingSubtitle {
    /** SentenceFontSize.Medium */
    private static final int MEDIUM = 1;
    private static final Set<Integer> sVoiceAi = new HashSet<>();
    private static final Map<Integer, Integer> sFontSize = new HashMap<>();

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
    }
}
