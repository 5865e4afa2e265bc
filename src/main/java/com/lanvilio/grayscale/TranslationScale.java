/*
 * Shifts the pixels inside a rectangle of a one-byte-per-pixel image by a random amount along one
 * axis, and fills the uncovered strip with 255. The copy is done in place on a clone of the input.
 * Each branch therefore walks the rectangle in an order where a source pixel is read before it is
 * overwritten. The overload without a rectangle returns the data untouched.
 */
package com.lanvilio.grayscale;

import android.graphics.Rect;

class TranslationScale implements Dispatch {

    /**
     * Bound for the horizontal shift; the chosen offset lies in (-max, max] before truncation
     * toward zero.
     */
    int maxOffsetXRange;
    int maxOffsetYRange;

    TranslationScale(int maxOffsetXRange, int maxOffsetYRange) {
        this.maxOffsetXRange = maxOffsetXRange;
        this.maxOffsetYRange = maxOffsetYRange;
    }

    @Override
    public byte[] dispatch(byte[] data, int width, int height, Rect rect) {
        byte[] grey = data.clone();
        int offsetX = 0;
        int offsetY = 0;

        // Only one axis is shifted per call, each with roughly even chance, and the other offset
        // stays 0.
        double offset = Math.random();
        if (offset > 0.5) {
            // Maps random r in [0,1) to max - 2*max*r, so max 10 and r 0.3 give 4; the int cast
            // truncates toward zero, so small results become 0.
            offsetX = (int) (Math.random() * (-2) * maxOffsetXRange + maxOffsetXRange);
        } else {
            offsetY = (int) (Math.random() * (-2) * maxOffsetYRange + maxOffsetYRange);
        }


        for (int j = rect.top; j < rect.bottom; j++) {
            for (int i = rect.left; i < rect.right; i++) {
                int index1 = 0;
                int index2 = 0;

                //translate to bottomright
                if (offsetX >= 0 && offsetY >= 0) {
                    // Positive shifts walk the rectangle mirrored, from bottom-right toward
                    // top-left, so index1 (up or left of index2) is still unmodified when read.
                    // With offsetX 4 and offsetY 0, columns left..left+3 get 255 and the rest take
                    // the pixel four to their left. Both offsets 0 also land here, and each pixel
                    // is copied onto itself.
                    index1 = (rect.right + rect.left - 1 - i - offsetX) +
                            (rect.bottom + rect.top - 1 - j - offsetY) * width;

                    index2 = (rect.right + rect.left - 1 - i) +
                            (rect.bottom + rect.top - 1 - j) * width;

                    if (rect.bottom - 1 - j >= offsetY && rect.right - 1 - i >= offsetX) {
                        grey[index2] = grey[index1];
                    } else {
                        grey[index2] = (byte) 255;
                    }
                }

                // translate to topright
                else if (offsetX >= 0 && offsetY <= 0) {
                    index1 = (rect.right + rect.left - 1 - i - offsetX) +
                            (j - offsetY) * width;
                    index2 = (rect.right + rect.left - 1 - i) +
                            j * width;

                    if (j < rect.bottom + offsetY && rect.right - 1 - i >= offsetX) {
                        grey[index2] = grey[index1];
                    } else {
                        grey[index2] = (byte) 255;
                    }
                }


                // translate to bottomleft
                else if (offsetX <= 0 && offsetY >= 0) {
                    index1 = (rect.bottom + rect.top - 1 - j - offsetY) * width +
                            (i - offsetX);
                    index2 = (rect.bottom + rect.top - 1 - j) * width +
                            i;
                    if (rect.bottom - 1 - j >= offsetY && i < rect.right + offsetX) {
                        grey[index2] = grey[index1];
                    } else {
                        grey[index2] = (byte) 255;
                    }
                }

                // translate to topleft
                else if (offsetX <= 0 && offsetY <= 0) {
                    // Negative shifts walk forward, so the source lies ahead of the target and has
                    // not been overwritten yet.
                    index1 = (j - offsetY) * width +
                            (i - offsetX);
                    index2 = j * width +
                            i;
                    if (j <= rect.bottom + offsetY && i <= rect.right + offsetX) {
                        grey[index2] = grey[index1];
                    } else {
                        grey[index2] = (byte) 255;
                    }
                }
            }
        }
        return grey;
    }

    @Override
    public byte[] dispatch(byte[] data, int width, int height) {
        return data;
    }
}
