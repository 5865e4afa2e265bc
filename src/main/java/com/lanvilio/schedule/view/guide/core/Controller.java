package com.lanvilio.schedule.view.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.schedule.view.guide.listener.OnGuideChangedListener;
import com.lanvilio.schedule.view.guide.listener.OnPageChangedListener;
import com.lanvilio.schedule.view.guide.model.GuidePage;

import java.util.List;

/**
 * Shows the guide's pages in an overlay on the activity's content, one page at a time.
 */
public class Controller {
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener onGuideChangedListener;
    private final OnPageChangedListener onPageChangedListener;
    private FrameLayout overlay;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages,
                      OnGuideChangedListener onGuideChangedListener, OnPageChangedListener onPageChangedListener) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        this.onGuideChangedListener = onGuideChangedListener;
        this.onPageChangedListener = onPageChangedListener;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences("Guide", 0);
        int showed = sp.getInt(label, 0);
        if ((!alwaysShow && showed > 0) || pages.isEmpty()) {
            return;
        }
        sp.edit().putInt(label, showed + 1).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    public void showPage(int position) {
        if (overlay == null || position < 0 || position >= pages.size()) {
            return;
        }
        GuidePage page = pages.get(position);
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getBackgroundColor());
        page.addHighLightGuides(overlay);
        View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, false);
        overlay.addView(view);
        if (page.isEverywhereCancelable()) {
            overlay.setOnClickListener(v -> remove());
        } else {
            overlay.setOnClickListener(null);
            overlay.setClickable(true);
        }
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(position);
        }
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }
}
