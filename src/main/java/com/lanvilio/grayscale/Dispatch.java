package com.lanvilio.grayscale;

import android.graphics.Rect;

/**
 * A transform of a grey (one byte a pixel) frame; the result is a new buffer of the same size.
 */
interface Dispatch {
    byte[] dispatch(byte[] data, int width, int height, Rect rect);

    byte[] dispatch(byte[] data, int width, int height);
}
