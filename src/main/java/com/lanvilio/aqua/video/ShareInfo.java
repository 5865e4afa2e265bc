/*
 * Collects the settings for one share as a mutable record: a long handle, screen size, a maximum
 * sample rate, a cover image path, a ClipRect and five boolean flags. Values are set through the
 * eleven-argument constructor or by chaining setters on a default instance, and toString prints
 * them in declaration order. No field is validated or derived from another, and the field set
 * matches ShareWindow one for one.
 */
package com.lanvilio.aqua.video;

public final class ShareInfo 
{
    /**
     * Object fields start as an empty String and a new ClipRect, so a default instance has no null
     * references. Each default instance gets its own ClipRect.
     */
    public ShareInfo()
    {
        mHandle = 0L;
        mScreenWidth = 0;
        mScreenHeight = 0;
        mMaxSampleRate = 0;
        mCoverImgFile = "";
        mClipRect = new ClipRect();
        mWhiteBoardShare = false;
        mExcludeAppWindow = false;
        // Unlike the other four flags, this one defaults to true.
        mIsMonitorFilterSelfProcess = true;
        mSingleWindowShare = false;
        mCursorSplit = false;
    }
    /**
     * Arguments follow the order of toString. The String and ClipRect are kept by reference
     * without null checks, so a null is stored and printed as "null".
     */
    public ShareInfo(long Handle, int ScreenWidth, int ScreenHeight, int MaxSampleRate, String CoverImgFile, ClipRect ClipRect, boolean WhiteBoardShare, boolean ExcludeAppWindow, boolean IsMonitorFilterSelfProcess, boolean SingleWindowShare, boolean CursorSplit)
    {
        mHandle = Handle;
        mScreenWidth = ScreenWidth;
        mScreenHeight = ScreenHeight;
        mMaxSampleRate = MaxSampleRate;
        mCoverImgFile = CoverImgFile;
        mClipRect = ClipRect;
        mWhiteBoardShare = WhiteBoardShare;
        mExcludeAppWindow = ExcludeAppWindow;
        mIsMonitorFilterSelfProcess = IsMonitorFilterSelfProcess;
        mSingleWindowShare = SingleWindowShare;
        mCursorSplit = CursorSplit;
    }

    /**
     * Nested ClipRect text comes from its own toString through %s. The output closes with ",}"; a
     * default instance, for example, ends in "cursorSplit=false,}".
     */
    public String toString()
    {
        String jstr = String.format("ShareInfo{handle=%s",mHandle);
        jstr += String.format(",screenWidth=%s",mScreenWidth);
        jstr += String.format(",screenHeight=%s",mScreenHeight);
        jstr += String.format(",maxSampleRate=%s",mMaxSampleRate);
        jstr += String.format(",coverImgFile=%s",mCoverImgFile);
        jstr += String.format(",clipRect=%s",mClipRect);
        jstr += String.format(",whiteBoardShare=%s",mWhiteBoardShare);
        jstr += String.format(",excludeAppWindow=%s",mExcludeAppWindow);
        jstr += String.format(",isMonitorFilterSelfProcess=%s",mIsMonitorFilterSelfProcess);
        jstr += String.format(",singleWindowShare=%s",mSingleWindowShare);
        jstr += String.format(",cursorSplit=%s",mCursorSplit);
        jstr += ",}";
        return jstr;
    }
    public long getHandle() {return mHandle;}
    public ShareInfo setHandle(long Handle) {mHandle = Handle; return this;}
    private long mHandle;
    public int getScreenWidth() {return mScreenWidth;}
    public ShareInfo setScreenWidth(int ScreenWidth) {mScreenWidth = ScreenWidth; return this;}
    private int mScreenWidth;
    public int getScreenHeight() {return mScreenHeight;}
    public ShareInfo setScreenHeight(int ScreenHeight) {mScreenHeight = ScreenHeight; return this;}
    private int mScreenHeight;
    public int getMaxSampleRate() {return mMaxSampleRate;}
    public ShareInfo setMaxSampleRate(int MaxSampleRate) {mMaxSampleRate = MaxSampleRate; return this;}
    private int mMaxSampleRate;
    public String getCoverImgFile() {return mCoverImgFile;}
    public ShareInfo setCoverImgFile(String CoverImgFile) {mCoverImgFile = CoverImgFile; return this;}
    private String mCoverImgFile;
    public ClipRect getClipRect() {return mClipRect;}
    /**
     * The ClipRect is shared, not copied, so changing it after this call also changes this
     * object's value.
     */
    public ShareInfo setClipRect(ClipRect ClipRect) {mClipRect = ClipRect; return this;}
    private ClipRect mClipRect;
    public boolean getWhiteBoardShare() {return mWhiteBoardShare;}
    public ShareInfo setWhiteBoardShare(boolean WhiteBoardShare) {mWhiteBoardShare = WhiteBoardShare; return this;}
    private boolean mWhiteBoardShare;
    public boolean getExcludeAppWindow() {return mExcludeAppWindow;}
    public ShareInfo setExcludeAppWindow(boolean ExcludeAppWindow) {mExcludeAppWindow = ExcludeAppWindow; return this;}
    private boolean mExcludeAppWindow;
    public boolean getIsMonitorFilterSelfProcess() {return mIsMonitorFilterSelfProcess;}
    public ShareInfo setIsMonitorFilterSelfProcess(boolean IsMonitorFilterSelfProcess) {mIsMonitorFilterSelfProcess = IsMonitorFilterSelfProcess; return this;}
    private boolean mIsMonitorFilterSelfProcess;
    public boolean getSingleWindowShare() {return mSingleWindowShare;}
    public ShareInfo setSingleWindowShare(boolean SingleWindowShare) {mSingleWindowShare = SingleWindowShare; return this;}
    private boolean mSingleWindowShare;
    public boolean getCursorSplit() {return mCursorSplit;}
    public ShareInfo setCursorSplit(boolean CursorSplit) {mCursorSplit = CursorSplit; return this;}
    private boolean mCursorSplit;
}
