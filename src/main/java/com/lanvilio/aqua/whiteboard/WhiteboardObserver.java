/*
 * Observer base with empty default callbacks for whiteboard open, close and interruption;
 * subclasses override only what they need and register through Whiteboard.addObserver.
 */
package com.lanvilio.aqua.whiteboard;

import com.lanvilio.aqua.talk_common.WhiteboardOptions;

public class WhiteboardObserver {
    public void onWhiteboardOpen(boolean isSend, WhiteboardOptions param) {}
    public void onWhiteboardClose(boolean isSend) {}
    public void onWhiteboardInterrupted() {}
}
