/*
 * Static native calls get and set the meeting dispatcher, either as one main dispatcher string or
 * as a list of dispatchers, and wrap each result in a Response.
 */
package com.lanvilio.aqua.meeting_dispatcher;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * 调度模块
 */
public class MeetingDispatcher {

    static public native Response<String> getMeetingDispatcher();

    static public native Response<Void> setMeetingDispatcher(String mainDispatcher);

    static public native Response<ArrayList<String>> getMeetingDispatchers();

    static public native Response<Void> setMeetingDispatchers(ArrayList<String> dispatchers);

}
