/*
 * Draws a rectangle whose corner radius is half its shorter side, which gives it semicircular
 * ends, and reports the same shape as the view outline.
 */
package com.lanvilio.base.shape;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public class CapsuleShape extends RectShape {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rect = rect();
        float angle = Math.min(rect.width(), rect.height()) / 2;
        canvas.drawRoundRect(rect, angle, angle, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        RectF rect = rect();
        float angle = Math.min(rect.width(), rect.height()) / 2;
        // An outline needs integer bounds, so left and top are rounded up and right and bottom
        // down to keep it inside the drawn shape; bounds of 200×60 give a radius of 30.
        final int left = (int) Math.ceil(rect.left);
        final int top = (int) Math.ceil(rect.top);
        final int right = (int) Math.floor(rect.right);
        final int bottom = (int) Math.floor(rect.bottom);
        outline.setRoundRect(left, top, right, bottom, angle);
    }
}
