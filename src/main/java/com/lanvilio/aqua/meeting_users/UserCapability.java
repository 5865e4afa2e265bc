/*
 * Holds thirteen boolean capability flags for a user, covering chat, fecc, dtmf, annotation, local
 * record, 4K share, whiteboard, interpretation, multi-stream, block video, remote control, 1080p60
 * video and breakout rooms. An instance is built with the thirteen-argument constructor or with
 * chained setters, each of which sets one flag and returns this. toString prints every flag.
 */
package com.lanvilio.aqua.meeting_users;

public final class UserCapability
{
    private boolean mChat;
    private boolean mFecc;
    private boolean mDtmf;
    private boolean mAnnotation;
    private boolean mLocalRecord;
    private boolean mShare4kEnable;
    private boolean mWhiteboardEnable;
    private boolean mInterpretEnable;
    private boolean mMultiStreamEnable;
    private boolean mBlockVideoEnable;
    private boolean mRemoteControlEnable;
    private boolean mVideo1080p60fpsEnable;
    private boolean mBreakoutRoomEnable;

    /**
     * Every capability starts false, so a default instance reports that the user has none of them.
     */
    public UserCapability()
    {
        mChat = false;
        mFecc = false;
        mDtmf = false;
        mAnnotation = false;
        mLocalRecord = false;
        mShare4kEnable = false;
        mWhiteboardEnable = false;
        mInterpretEnable = false;
        mMultiStreamEnable = false;
        mBlockVideoEnable = false;
        mRemoteControlEnable = false;
        mVideo1080p60fpsEnable = false;
        mBreakoutRoomEnable = false;
    }

    /**
     * The thirteen boolean arguments follow the field order exactly. Because they share one type,
     * a misplaced argument compiles and silently sets the wrong capability.
     */
    public UserCapability(boolean chat, boolean fecc, boolean dtmf, boolean annotation, boolean localRecord, boolean share4kEnable, boolean whiteboardEnable, boolean interpretEnable, boolean multiStreamEnable, boolean blockVideoEnable, boolean remoteControlEnable, boolean video1080p60fpsEnable, boolean breakoutRoomEnable)
    {
        mChat = chat;
        mFecc = fecc;
        mDtmf = dtmf;
        mAnnotation = annotation;
        mLocalRecord = localRecord;
        mShare4kEnable = share4kEnable;
        mWhiteboardEnable = whiteboardEnable;
        mInterpretEnable = interpretEnable;
        mMultiStreamEnable = multiStreamEnable;
        mBlockVideoEnable = blockVideoEnable;
        mRemoteControlEnable = remoteControlEnable;
        mVideo1080p60fpsEnable = video1080p60fpsEnable;
        mBreakoutRoomEnable = breakoutRoomEnable;
    }

    public String toString()
    {
        // Two printed keys differ in case from the fields: share4KEnable and
        // video1080P60FpsEnable. Searches in logged output must use those spellings.
        return "UserCapability{chat=" + mChat + ",fecc=" + mFecc + ",dtmf=" + mDtmf + ",annotation=" + mAnnotation + ",localRecord=" + mLocalRecord + ",share4KEnable=" + mShare4kEnable + ",whiteboardEnable=" + mWhiteboardEnable + ",interpretEnable=" + mInterpretEnable + ",multiStreamEnable=" + mMultiStreamEnable + ",blockVideoEnable=" + mBlockVideoEnable + ",remoteControlEnable=" + mRemoteControlEnable + ",video1080P60FpsEnable=" + mVideo1080p60fpsEnable + ",breakoutRoomEnable=" + mBreakoutRoomEnable + ",}";
    }

    public boolean getChat()
    {
        return mChat;
    }


    /**
     * Each setter returns this, so new UserCapability().setChat(true).setFecc(true) enables two
     * flags in a single expression.
     */
    public UserCapability setChat(boolean value)
    {
        mChat = value;
        return this;
    }

    public boolean getFecc()
    {
        return mFecc;
    }


    public UserCapability setFecc(boolean value)
    {
        mFecc = value;
        return this;
    }

    public boolean getDtmf()
    {
        return mDtmf;
    }


    public UserCapability setDtmf(boolean value)
    {
        mDtmf = value;
        return this;
    }

    public boolean getAnnotation()
    {
        return mAnnotation;
    }


    public UserCapability setAnnotation(boolean value)
    {
        mAnnotation = value;
        return this;
    }

    public boolean getLocalRecord()
    {
        return mLocalRecord;
    }


    /**
     * Setters do not depend on each other, so they can be called in any order and each changes
     * only its own flag.
     */
    public UserCapability setLocalRecord(boolean value)
    {
        mLocalRecord = value;
        return this;
    }

    public boolean getShare4kEnable()
    {
        return mShare4kEnable;
    }


    /**
     * The field and its accessors spell 4k in lower case, while toString prints it as 4K.
     */
    public UserCapability setShare4kEnable(boolean value)
    {
        mShare4kEnable = value;
        return this;
    }

    public boolean getWhiteboardEnable()
    {
        return mWhiteboardEnable;
    }


    public UserCapability setWhiteboardEnable(boolean value)
    {
        mWhiteboardEnable = value;
        return this;
    }

    public boolean getInterpretEnable()
    {
        return mInterpretEnable;
    }


    public UserCapability setInterpretEnable(boolean value)
    {
        mInterpretEnable = value;
        return this;
    }

    public boolean getMultiStreamEnable()
    {
        return mMultiStreamEnable;
    }


    public UserCapability setMultiStreamEnable(boolean value)
    {
        mMultiStreamEnable = value;
        return this;
    }

    public boolean getBlockVideoEnable()
    {
        return mBlockVideoEnable;
    }


    public UserCapability setBlockVideoEnable(boolean value)
    {
        mBlockVideoEnable = value;
        return this;
    }

    public boolean getRemoteControlEnable()
    {
        return mRemoteControlEnable;
    }


    public UserCapability setRemoteControlEnable(boolean value)
    {
        mRemoteControlEnable = value;
        return this;
    }

    public boolean getVideo1080p60fpsEnable()
    {
        return mVideo1080p60fpsEnable;
    }


    /**
     * The field and its accessors spell the name as 1080p60fps, while toString prints 1080P60Fps.
     */
    public UserCapability setVideo1080p60fpsEnable(boolean value)
    {
        mVideo1080p60fpsEnable = value;
        return this;
    }

    public boolean getBreakoutRoomEnable()
    {
        return mBreakoutRoomEnable;
    }


    /**
     * The last setter, like every other, returns this so a chain can end here.
     */
    public UserCapability setBreakoutRoomEnable(boolean value)
    {
        mBreakoutRoomEnable = value;
        return this;
    }
}
