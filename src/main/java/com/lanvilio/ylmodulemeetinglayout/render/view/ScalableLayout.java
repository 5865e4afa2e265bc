package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 双画面中的小画面容器：承载小窗口视频，随父布局缩放与拖动。
 */
public class ScalableLayout extends FrameLayout {

    public ScalableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
