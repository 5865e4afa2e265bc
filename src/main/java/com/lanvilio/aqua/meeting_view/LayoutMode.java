/*
 * Declares source-retention int codes for a layout mode (Invalid 0, Basic 1, Custom 2), plus Data,
 * an immutable holder that keeps one such int as an object.
 */
package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>New LayoutMode Interface
 * </p>
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LayoutMode {
    /**
     * Invalid mode
     */
    final static int Invalid = 0;
    /**
     * Basic layout
     */
    final static int Basic = 1;
    /**
     * Custom layout
     */
    final static int Custom = 2;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
