/*
 * Static entry points into natively implemented chat functions: queries hand back a Response
 * wrapping sessions, members, counts or a status code, while saving chat records and marking
 * messages read report through a Callback, and MeetingImObserver instances are registered and
 * unregistered as a pair.
 */
package com.lanvilio.aqua.meeting_im;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingIm {
    public native static Response<ArrayList<Session>> getPrivateSessions(int type);

    public native static Response<ArrayList<Session>> searchPrivateSessions(int type, String keyWord);

    public native static Response<Session> getPrivateSession(int byType, int id);

    public native static Response<Session> getPublicSession(int type);

    /**
     * Methods ending in 2 take a leading type int that the unnumbered ones lack;
     * getSessionListByIds2 and getSessionListByIds differ only by that argument.
     */
    public native static Response<ArrayList<Session>> getSessionListByIds2(int type, ArrayList<Long> sessionIds);

    public native static Response<Integer> getAllSessionUnReadCount(int type);

    public native static void saveSessionChatRecord2(int type, long id, Callback<Void> callback);

    public native static void setRead2(int type, long sessionId, long messageId, Callback<Void> callback);

    public native static Response<ArrayList<MemberSimpleInfo>> searchAvailableUsers(int onlineStatus, String displayName);

    public native static Response<Integer> queryAllSessionUnreadCountExcludeSession(long unUsedSessionId);

    public native static Response<MeetingImClientStatus.Data> getMeetingImStatus2(int type);

    public native static void setRead(long sessionId, long messageId, Callback<Void> callback);

    public native static void saveSessionChatRecord(long id, Callback<Void> callback);

    public native static Response<ArrayList<Session>> getSessionListByIds(ArrayList<Long> sessionIds);

    public native static Response<ArrayList<MemberSimpleInfo>> getAvailableUsers(int includeMe);

    /**
     * Registration pairs with removeObserver below; keep the observer reference so the same object
     * can be passed back there.
     */
    public native static void addObserver(MeetingImObserver observer);

    public native static void removeObserver(MeetingImObserver observer);

    public native static Response<MeetingImClientStatus.Data> getMeetingImStatus();

}
