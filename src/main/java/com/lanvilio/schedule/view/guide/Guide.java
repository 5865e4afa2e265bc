package com.lanvilio.schedule.view.guide;

import androidx.fragment.app.Fragment;

import com.lanvilio.schedule.view.guide.core.Controller;
import com.lanvilio.schedule.view.guide.listener.OnGuideChangedListener;
import com.lanvilio.schedule.view.guide.listener.OnPageChangedListener;
import com.lanvilio.schedule.view.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide over a fragment's screen: a set of pages shown one at a time. The label names
 * the count of showings kept in the "Guide" preferences; unless alwaysShow, a guide shows once.
 */
public class Guide {
    private final Fragment fragment;
    private String label;
    private boolean alwaysShow;
    private OnGuideChangedListener onGuideChangedListener;
    private OnPageChangedListener onPageChangedListener;
    private final List<GuidePage> guidePages = new ArrayList<>();

    private Guide(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Guide with(Fragment fragment) {
        return new Guide(fragment);
    }

    public Guide setLabel(String label) {
        this.label = label;
        return this;
    }

    public Guide alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Guide setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Guide setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    public Guide addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(fragment.requireActivity(), label, alwaysShow, guidePages,
                onGuideChangedListener, onPageChangedListener);
        controller.show();
        return controller;
    }
}
