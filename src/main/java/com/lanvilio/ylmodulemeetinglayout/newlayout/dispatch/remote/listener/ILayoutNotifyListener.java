/*
 * Callback contract for layout notifications: a change in layout page info, and a small picture
 * being hidden or shown on a given display. Default implements both methods as no-ops.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener;

import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoWrapper;

public interface ILayoutNotifyListener {

    void onLayoutPageInfoChange(LayoutPageInfoWrapper pageInfoWrapper);

    void onSmallPictureHide(int displayId, boolean hide);

    /**
     * Empty implementations let a listener override only the callback it needs.
     */
    public static class Default implements ILayoutNotifyListener {
        @Override
        public void onLayoutPageInfoChange(LayoutPageInfoWrapper pageInfoWrapper) {

        }

        @Override
        public void onSmallPictureHide(int displayId, boolean hide) {

        }
    }
}
