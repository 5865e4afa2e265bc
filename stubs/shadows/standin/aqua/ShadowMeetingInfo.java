// Stand-in for the engine's meeting information (aqua meeting_info.MeetingInfo): a Robolectric shadow that describes
// each meeting ShadowMeeting has joined (number, password, subject, join time, its start in milliseconds, whether it is
// open to interactive cooperation, a meeting, a webinar or an audio meeting, whether its host key is enabled, whether it
// offers AI face recognition and lets members record locally, as its features of meetings.properties say); every meeting may be streamed live and
// offers live captions (the speech recognition service).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;
import com.lanvilio.aqua.meeting_info.MeetingInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MeetingInfo.class)
public class ShadowMeetingInfo {

    @Implementation
    protected static Response<MeetingInfoData> getMeetingInfo(int sessionId) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(sessionId);
        if (talk == null) {
            return new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        }
        return new Response<>(new MeetingInfoData().setMeetingId(String.valueOf(talk.id)).setMeetingNumber(talk.number)
                .setPassword(talk.password).setTitle(talk.subject).setStartTime(talk.joinTime)
                .setBeginTime(talk.joinTime / 1000).setInteractCooperationEnabled(talk.cooperation)
                .setMeetingType(talk.audioOnly ? 3 : talk.features.contains("webinar") ? 2 : 1).setAllowLiveStream(true).setLiveCaptionEnabled(true).setAsrServiceAvailable(true)
                .setHostKeyEnabled(!talk.hostKey.isEmpty()).setAiFaceEnabled(talk.features.contains("ai-face"))
                .setAllowLocalRecord(talk.features.contains("local-record")), ShadowMeeting.OK, "");
    }

    /** A talk is a breakout meeting once I have moved into a room (ShadowMeetingBreakoutRoom). */
    @Implementation
    protected static Response<BoMeetingInfoData> getBoMeetingInfo(int sessionId) {
        BoMeetingInfoData bo = ShadowMeetingBreakoutRoom.boMeetingInfo(sessionId);
        return bo == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "not in a breakout room") : new Response<>(bo, ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<Long> getJoinTime(int sessionId) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(sessionId);
        return talk == null ? new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting")
                : new Response<>(talk.joinTime, ShadowMeeting.OK, "");
    }
}
