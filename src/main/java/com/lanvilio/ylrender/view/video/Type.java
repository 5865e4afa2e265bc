/*
 * Integer codes for the stream kinds stored in RenderCommitInfo.streamType.
 */
package com.lanvilio.ylrender.view.video;

public class Type {
    public static final int REMOTE = 0;
    public static final int LOCAL = -1;
    public static final int SHARE = 1;
    public static final int LOCAL_MIX = -200;
}
