/*
 * Receives annotation on/off changes, pager page selections, and requests to show or hide a custom
 * guide view.
 */
package com.lanvilio.service.phone.ui.bar;

public interface IBarBroadcastListener {
    void onAnnotateOpen(boolean annotateOpen);

    void onViewPagerSelected(int position);

    void showCustomGuideView(int currentPage);

    void hideCustomGuideView();
}
