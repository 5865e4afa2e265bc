/*
 * Holds the same eleven settings as ShareInfo, field for field and with the same defaults: a long
 * handle, screen width and height, a maximum sample rate, a cover image path, a ClipRect and five
 * boolean flags. Callers build it with the full constructor or by chaining setters on a default
 * instance, and toString reports every field in declaration order. Nothing is checked, so any
 * handle, size or rate value, including zero or a negative, is kept as given.
 */
package com.lanvilio.aqua.video;

public final class ShareWindow 
{
    /**
     * The String and ClipRect fields get non-null defaults: an empty string, and a fresh ClipRect
     * for each instance. A default object can therefore be read without null checks.
     */
    public ShareWindow()
    {
        mHandle = 0L;
        mScreenWidth = 0;
        mScreenHeight = 0;
        mMaxSampleRate = 0;
        mCoverImgFile = "";
        mClipRect = new ClipRect();
        mWhiteBoardShare = false;
        mExcludeAppWindow = false;
        // This flag alone starts as true; the other four booleans start false.
        mIsMonitorFilterSelfProcess = true;
        mSingleWindowShare = false;
        mCursorSplit = false;
    }
    /**
     * Parameters come in toString order. The cover path and ClipRect are stored as passed, so a
     * null argument leaves a null field.
     */
    public ShareWindow(long Handle, int ScreenWidth, int ScreenHeight, int MaxSampleRate, String CoverImgFile, ClipRect ClipRect, boolean WhiteBoardShare, boolean ExcludeAppWindow, boolean IsMonitorFilterSelfProcess, boolean SingleWindowShare, boolean CursorSplit)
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
     * Each segment is appended with String.format, and the ClipRect prints through its own
     * toString. The result always ends with ",}".
     */
    public String toString()
    {
        String jstr = String.format("ShareWindow{handle=%s",mHandle);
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
    public ShareWindow setHandle(long Handle) {mHandle = Handle; return this;}
    private long mHandle;
    public int getScreenWidth() {return mScreenWidth;}
    public ShareWindow setScreenWidth(int ScreenWidth) {mScreenWidth = ScreenWidth; return this;}
    private int mScreenWidth;
    public int getScreenHeight() {return mScreenHeight;}
    public ShareWindow setScreenHeight(int ScreenHeight) {mScreenHeight = ScreenHeight; return this;}
    private int mScreenHeight;
    public int getMaxSampleRate() {return mMaxSampleRate;}
    public ShareWindow setMaxSampleRate(int MaxSampleRate) {mMaxSampleRate = MaxSampleRate; return this;}
    private int mMaxSampleRate;
    public String getCoverImgFile() {return mCoverImgFile;}
    public ShareWindow setCoverImgFile(String CoverImgFile) {mCoverImgFile = CoverImgFile; return this;}
    private String mCoverImgFile;
    public ClipRect getClipRect() {return mClipRect;}
    /**
     * The given ClipRect is kept by reference, so a caller that edits it afterwards edits this
     * window's value too. The setter returns this for chaining.
     */
    public ShareWindow setClipRect(ClipRect ClipRect) {mClipRect = ClipRect; return this;}
    private ClipRect mClipRect;
    public boolean getWhiteBoardShare() {return mWhiteBoardShare;}
    public ShareWindow setWhiteBoardShare(boolean WhiteBoardShare) {mWhiteBoardShare = WhiteBoardShare; return this;}
    private boolean mWhiteBoardShare;
    public boolean getExcludeAppWindow() {return mExcludeAppWindow;}
    public ShareWindow setExcludeAppWindow(boolean ExcludeAppWindow) {mExcludeAppWindow = ExcludeAppWindow; return this;}
    private boolean mExcludeAppWindow;
    public boolean getIsMonitorFilterSelfProcess() {return mIsMonitorFilterSelfProcess;}
    public ShareWindow setIsMonitorFilterSelfProcess(boolean IsMonitorFilterSelfProcess) {mIsMonitorFilterSelfProcess = IsMonitorFilterSelfProcess; return this;}
    private boolean mIsMonitorFilterSelfProcess;
    public boolean getSingleWindowShare() {return mSingleWindowShare;}
    public ShareWindow setSingleWindowShare(boolean SingleWindowShare) {mSingleWindowShare = SingleWindowShare; return this;}
    private boolean mSingleWindowShare;
    public boolean getCursorSplit() {return mCursorSplit;}
    public ShareWindow setCursorSplit(boolean CursorSplit) {mCursorSplit = CursorSplit; return this;}
    private boolean mCursorSplit;
}
