// Stand-in for the engine's multi-stream devices of a meeting (aqua meeting_multi_stream.MeetingMultiStream): a
// Robolectric shadow for meetings in which no member sends streams from several devices, so no member has a
// multi-stream device.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MeetingMultiStream.class)
public class ShadowMeetingMultiStream {

    @Implementation
    protected static Response<String> getMultiStreamUserDeviceId(int userId) {
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no multi-stream device");
    }
}
