/*
 * Callback receiving the new page index whenever the page changes.
 */
package com.lanvilio.schedule.view.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
