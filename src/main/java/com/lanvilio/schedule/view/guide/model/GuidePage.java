package com.lanvilio.schedule.view.guide.model;

import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.schedule.view.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One guide page: its layout, background colour and the views it points at, each with a hint
 * layout placed beside it.
 */
public class GuidePage {
    private final List<View> highLightViews = new ArrayList<>();
    private final List<RelativeGuide> relativeGuides = new ArrayList<>();
    private int layoutRes;
    private int backgroundColor;
    private boolean everywhereCancelable = true;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLightViews.add(view);
        relativeGuides.add(relativeGuide);
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    public void addHighLightGuides(ViewGroup parent) {
        for (int i = 0; i < highLightViews.size(); i++) {
            if (relativeGuides.get(i) != null) {
                relativeGuides.get(i).addGuideView(highLightViews.get(i), parent);
            }
        }
    }
}
