package com.lanvilio.widgets.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Describes the outline of a {@link ShapeView} for its current size: the path to fill and the
 * insets (left, top, right, bottom in the rect's fields) that keep content inside the shape.
 */
public interface ShapeDescriber {
    void describe(int inWidth, int inHeight, int inShadowRadius, Path outShapePath, RectF outContentInsets);
}
