package com.lanvilio.service.phone.layout;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * The glow ZoomLayout draws at an edge when a zoomed video is dragged past it.
 */
public class MyEdgeEffect extends EdgeEffect {

    public MyEdgeEffect(Context context) {
        super(context);
    }
}
