package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>New Layout Interface
 * </p>
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Layout {
    /**
     * Invalid layout
     */
    final static int Invalid = 0;
    /**
     * Speaker layout
     */
    final static int Speaker = 1;
    /**
     * Gallery layout
     */
    final static int Gallery = 2;
    /**
     * Picture in picture layout
     */
    final static int PictureInPicture = 3;
    /**
     * Single layout
     */
    final static int Single = 4;
    /**
     * Side by side layout
     */
    final static int SideBySide = 5;
    /**
     * Custom layout
     */
    final static int Custom = 6;
    /**
     * Face-focused layout, independent of SideBySide layout
     */
    final static int FaceFocus = 7;
    /**
     * Participant layout
     */
    final static int Remote = 8;
    /**
     * Incentive layout
     */
    final static int Incentive = 9;
    /**
     * Own layout
     */
    final static int Local = 10;
    /**
     * Presentation layout
     */
    final static int SingleShare = 11;
    /**
     * Listening mode
     */
    final static int PureAudio = 12;
    /**
     * Suspension window
     */
    final static int FloatingVideoWindow = 13;
    /**
     * Source window overlaid by participant window
     */
    final static int MiniWindow = 14;

    /**
     * Boxes one of the int constants above as an object, as in MeetingView.getCurrentLayout, which
     * returns Response<Layout.Data>. The constructor does not check the value, so any int is
     * accepted, and it cannot change afterwards.
     */
    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        /**
         * Compare the result against the constants above, such as Speaker = 1.
         */
        public int getData() {
            return mData;
        }
    }
}
