/*
 * Binds the generic layout handler and its task base class to the meeting requester and response
 * types, under the handler name MeetingLayoutThread.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.new_layout.base.LayoutHandler

class MeetingLayoutThread :
    LayoutHandler<MeetingLayoutRequester, MeetingLayoutResponse>("MeetingLayoutThread") {

    /**
     *  任务基类
     */
    abstract class MeetingLayoutTask :
        LayoutHandler.LayoutTask<MeetingLayoutRequester, MeetingLayoutResponse>()
}
