package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * ZoomLayout 拖到边缘时的回弹效果，即平台的 EdgeEffect。
 */
public class MyEdgeEffect extends EdgeEffect {

    public MyEdgeEffect(Context context) {
        super(context);
    }
}
