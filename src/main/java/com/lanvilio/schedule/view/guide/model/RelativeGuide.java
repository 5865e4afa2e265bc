package com.lanvilio.schedule.view.guide.model;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OneShotPreDrawListener;

/**
 * A hint layout placed beside a highlighted view, on the side given by gravity, padding away.
 */
public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    void addGuideView(View anchor, ViewGroup parent) {
        if ((gravity == Gravity.LEFT || gravity == Gravity.TOP) && !parent.isLaidOut()) {
            // A hint to the left or above is placed from the parent's size, known at its layout.
            OneShotPreDrawListener.add(parent, () -> addGuideView(anchor, parent));
            return;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        int[] anchorLoc = new int[2];
        int[] parentLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        parent.getLocationInWindow(parentLoc);
        int left = anchorLoc[0] - parentLoc[0];
        int top = anchorLoc[1] - parentLoc[1];
        MarginInfo margin = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                margin.gravity = Gravity.RIGHT;
                margin.rightMargin = parent.getWidth() - left + padding;
                margin.topMargin = top;
                break;
            case Gravity.TOP:
                margin.gravity = Gravity.BOTTOM;
                margin.bottomMargin = parent.getHeight() - top + padding;
                margin.leftMargin = left;
                break;
            case Gravity.RIGHT:
                margin.leftMargin = left + anchor.getWidth() + padding;
                margin.topMargin = top;
                break;
            default:
                margin.topMargin = top + anchor.getHeight() + padding;
                margin.leftMargin = left;
                break;
        }
        offsetMargin(margin, parent, view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = margin.gravity == 0 ? Gravity.TOP | Gravity.LEFT : margin.gravity;
        params.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, margin.bottomMargin);
        parent.addView(view, params);
    }
}
