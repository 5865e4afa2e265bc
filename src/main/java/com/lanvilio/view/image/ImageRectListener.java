/*
 * Supplies the screen rectangles of currently visible images, keyed by string id.
 */
package com.lanvilio.view.image;

import android.graphics.Rect;

import java.util.HashMap;

public interface ImageRectListener {
    HashMap<String, Rect> getVisibleImageRect();
}
