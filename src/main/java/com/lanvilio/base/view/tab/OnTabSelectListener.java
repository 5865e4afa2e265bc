package com.lanvilio.base.view.tab;

/**
 * Told when the user taps a tab of a SlidingTabLayout: another tab, or the one already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
