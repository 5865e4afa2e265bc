package com.lanvilio.aqua.annotation;

/**
 * Keyboard event parameters
 */
public final class AKeyEvent {
    @Override
    public String toString() {
        // The text field is printed as stored, a null text shows as "null", and a comma is left
        // before the closing brace.
        return "AKeyEvent{"
            + "keycode=" + mKeycode + ","
            + "keyState=" + mKeyState + ","
            + "timestamp=" + mTimestamp + ","
            + "wParam=" + mWParam + ","
            + "lParam=" + mLParam + ","
            + "text=" + mText + ","
            + "modifiers=" + mModifiers + ","
            + "repeated=" + mRepeated + ","
            + "}";
    }

    /**
    * Default Constructor
    */
    public AKeyEvent() {
        // Every number starts at 0, text at "" and repeated at false, so a default event holds no
        // null.
        mKeycode = 0;
        mKeyState = 0;
        mTimestamp = 0;
        mWParam = 0;
        mLParam = 0;
        mText = "";
        mModifiers = 0;
        mRepeated = false;
    }

    /**
     * Constructor
     *
     * @param keycode Operating system keyboard code
     * @param keyState Key press or bounce event
     * @param timestamp Second time stamp of the event
     * @param wParam Submitter WPARAM value
     * @param lParam Submitter LPARAM value
     * @param text Enter text
     * @param modifiers Modifier
     * @param repeated The key is pressed continuously
     */
    public AKeyEvent(int keycode,int keyState,long timestamp,int wParam,int lParam,String text,int modifiers,boolean repeated) {
        // Values are stored without checks, so any int keycode, key state or modifier mask is kept
        // as given.
        mKeycode = keycode;
        mKeyState = keyState;
        // The timestamp is a long, so values above 2147483647 fit here although the other numeric
        // fields are ints.
        mTimestamp = timestamp;
        mWParam = wParam;
        mLParam = lParam;
        mText = text;
        mModifiers = modifiers;
        mRepeated = repeated;
    }

    /**
    * keycode Operating system keyboard code
    */
    private int mKeycode;

    /**
     * keycode Operating system keyboard code
     */
    public int getKeycode() {
        return mKeycode;
    }

    /**
     * keycode Operating system keyboard code
     */
    public AKeyEvent setKeycode(int keycode) {
        // Each setter returns this, so calls chain, e.g. new
        // AKeyEvent().setKeycode(65).setKeyState(1).
        mKeycode = keycode;
        return this;
    }

    /**
    * keyState Key press or bounce event
    */
    private int mKeyState;

    /**
     * keyState Key press or bounce event
     */
    public int getKeyState() {
        return mKeyState;
    }

    /**
     * keyState Key press or bounce event
     */
    public AKeyEvent setKeyState(int keyState) {
        mKeyState = keyState;
        return this;
    }

    /**
    * timestamp Second time stamp of the event
    */
    private long mTimestamp;

    /**
     * timestamp Second time stamp of the event
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * timestamp Second time stamp of the event
     */
    public AKeyEvent setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }

    /**
    * wParam Submitter WPARAM value
    */
    private int mWParam;

    /**
     * wParam Submitter WPARAM value
     */
    public int getWParam() {
        return mWParam;
    }

    /**
     * wParam Submitter WPARAM value
     */
    public AKeyEvent setWParam(int wParam) {
        mWParam = wParam;
        return this;
    }

    /**
    * lParam Submitter LPARAM value
    */
    private int mLParam;

    /**
     * lParam Submitter LPARAM value
     */
    public int getLParam() {
        return mLParam;
    }

    /**
     * lParam Submitter LPARAM value
     */
    public AKeyEvent setLParam(int lParam) {
        mLParam = lParam;
        return this;
    }

    /**
    * text Enter text
    */
    private String mText;

    /**
     * text Enter text
     */
    public String getText() {
        return mText;
    }

    /**
     * text Enter text
     */
    public AKeyEvent setText(String text) {
        // Null is accepted here and replaces the empty-string default.
        mText = text;
        return this;
    }

    /**
    * modifiers Modifier
    */
    private int mModifiers;

    /**
     * modifiers Modifier
     */
    public int getModifiers() {
        return mModifiers;
    }

    /**
     * modifiers Modifier
     */
    public AKeyEvent setModifiers(int modifiers) {
        mModifiers = modifiers;
        return this;
    }

    /**
    * repeated The key is pressed continuously
    */
    private boolean mRepeated;

    /**
     * repeated The key is pressed continuously
     */
    public boolean getRepeated() {
        return mRepeated;
    }

    /**
     * repeated The key is pressed continuously
     */
    public AKeyEvent setRepeated(boolean repeated) {
        mRepeated = repeated;
        return this;
    }
}
