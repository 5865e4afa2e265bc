/*
 * Keeps one shared whiteboard state as an int in a single, lazily created instance; setState
 * accepts any value, and isBusy reports true only for the created and resume states.
 */
package com.lanvilio.module.common;

public class WhiteBoardStateManager {
    public static final int WHITEBOARD_STATE_IDLE   = 0;
    public static final int WHITEBOARD_STATE_CREATED= 1;
    public static final int WHITEBOARD_STATE_RESUME = 2;
    public static final int WHITEBOARD_STATE_PAUSE  = 3;
    public static final int WHITEBOARD_STATE_STOP   = 4;

    private static WhiteBoardStateManager mInstance;
    private       int mState = WHITEBOARD_STATE_IDLE;

    private WhiteBoardStateManager() {
    }

    public static WhiteBoardStateManager getInstance() {
        if(mInstance == null) {
            mInstance = new WhiteBoardStateManager();
        }
        return  mInstance;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * Pause, stop, idle or any unknown value all give false.
     */
    public boolean isBusy() {
        if(mState == WHITEBOARD_STATE_RESUME
                ||mState == WHITEBOARD_STATE_CREATED) {
            return true;
        }
        return false;
    }

}
