/*
 * Exposes per-session meeting queries and a title setter as static native calls keyed by an int
 * session id. Most return a Response at once, while getProfessionalModeData answers through a
 * Callback.
 */
package com.lanvilio.aqua.meeting_info;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingInfo {
    public static native Response<BoMeetingInfoData> getBoMeetingInfo(int sessionId);

    public static native Response<MeetingInfoData> getMeetingInfo(int sessionId);

    public static native void getProfessionalModeData(int sessionId, Callback<ProfessionalModeData> cb);

    public static native Response<ArrayList<EnterpriseInterpretationLanguage>> getInterpretationLanguages(int sessionId);

    public static native Response<Long> getJoinTime(int sessionId);

    /**
     * Pairs with removeObserver below; the observer's overridden MeetingInfoObserver methods
     * receive the events.
     */
    public static native void addObserver(MeetingInfoObserver observer);

    public static native void removeObserver(MeetingInfoObserver observer);

    public static native Response<Void> setTitle(int sessionId, String title);

}
