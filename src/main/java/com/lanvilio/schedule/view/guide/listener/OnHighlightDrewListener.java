/*
 * Callback given the canvas and rectangle after a highlight has been drawn.
 */
package com.lanvilio.schedule.view.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
