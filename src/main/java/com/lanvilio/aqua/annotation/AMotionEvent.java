package com.lanvilio.aqua.annotation;

import java.util.ArrayList;

/**
 * Mouse event parameter
 */
public final class AMotionEvent {
    @Override
    public String toString() {
        // Lists are printed through their own toString, so a default event shows "pointers=[]" and
        // "historyPointers=[]".
        return "AMotionEvent{"
            + "action=" + mAction + ","
            + "actionIndex=" + mActionIndex + ","
            + "timestamp=" + mTimestamp + ","
            + "buttons=" + mButtons + ","
            + "modifiers=" + mModifiers + ","
            + "pointers=" + mPointers + ","
            + "historyPointers=" + mHistoryPointers + ","
            + "}";
    }

    /**
    * Default Constructor
    */
    public AMotionEvent() {
        // Both lists start empty rather than null, so callers can add pointers to a default event
        // straight away.
        mAction = 0;
        mActionIndex = 0;
        mTimestamp = 0;
        mButtons = 0;
        mModifiers = 0;
        mPointers = new ArrayList<>();
        mHistoryPointers = new ArrayList<>();
    }

    /**
     * Constructor
     *
     * @param action Aciton Whether the mouse click event occurred or the moving event
     * @param actionIndex Action Corresponds to the index of the actionindex touch point
     * @param timestamp Second time stamp of the event
     * @param buttons Which button occurred
     * @param modifiers Modifier
     * @param pointers The corresponding touch point information
     * @param historyPointers Historypointers
     */
    public AMotionEvent(int action,int actionIndex,long timestamp,int buttons,int modifiers,ArrayList<PointerInfo> pointers,ArrayList<ArrayList<PointerInfo>> historyPointers) {
        // Nothing is checked here: actionIndex may exceed the pointer count, e.g. index 2 with one
        // pointer is kept.
        mAction = action;
        mActionIndex = actionIndex;
        mTimestamp = timestamp;
        mButtons = buttons;
        mModifiers = modifiers;
        // The lists are kept by reference, so the caller's later changes show through the getters.
        mPointers = pointers;
        // Each element is itself a list of PointerInfo, and the inner lists are not required to
        // match pointers in length.
        mHistoryPointers = historyPointers;
    }

    /**
    * action Aciton Whether the mouse click event occurred or the moving event
    */
    private int mAction;

    /**
     * action Aciton Whether the mouse click event occurred or the moving event
     */
    public int getAction() {
        return mAction;
    }

    /**
     * action Aciton Whether the mouse click event occurred or the moving event
     */
    public AMotionEvent setAction(int action) {
        mAction = action;
        return this;
    }

    /**
    * actionIndex Action Corresponds to the index of the actionindex touch point
    */
    private int mActionIndex;

    /**
     * actionIndex Action Corresponds to the index of the actionindex touch point
     */
    public int getActionIndex() {
        return mActionIndex;
    }

    /**
     * actionIndex Action Corresponds to the index of the actionindex touch point
     */
    public AMotionEvent setActionIndex(int actionIndex) {
        mActionIndex = actionIndex;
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
    public AMotionEvent setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }

    /**
    * buttons Which button occurred
    */
    private int mButtons;

    /**
     * buttons Which button occurred
     */
    public int getButtons() {
        return mButtons;
    }

    /**
     * buttons Which button occurred
     */
    public AMotionEvent setButtons(int buttons) {
        mButtons = buttons;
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
    public AMotionEvent setModifiers(int modifiers) {
        mModifiers = modifiers;
        return this;
    }

    /**
    * pointers The corresponding touch point information
    */
    private ArrayList<PointerInfo> mPointers;

    /**
     * pointers The corresponding touch point information
     */
    public ArrayList<PointerInfo> getPointers() {
        // This returns the held list itself, so adding to the result changes this event.
        return mPointers;
    }

    /**
     * pointers The corresponding touch point information
     */
    public AMotionEvent setPointers(ArrayList<PointerInfo> pointers) {
        mPointers = pointers;
        return this;
    }

    /**
    * historyPointers Historypointers
    */
    private ArrayList<ArrayList<PointerInfo>> mHistoryPointers;

    /**
     * historyPointers Historypointers
     */
    public ArrayList<ArrayList<PointerInfo>> getHistoryPointers() {
        return mHistoryPointers;
    }

    /**
     * historyPointers Historypointers
     */
    public AMotionEvent setHistoryPointers(ArrayList<ArrayList<PointerInfo>> historyPointers) {
        // This replaces the reference outright, and a null is stored and later printed as "null".
        mHistoryPointers = historyPointers;
        return this;
    }
}
