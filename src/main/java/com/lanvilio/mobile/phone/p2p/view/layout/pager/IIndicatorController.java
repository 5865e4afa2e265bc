/*
 * Page indicator that PhonePagerController refreshes after each page-list update.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.pager;

public interface IIndicatorController {
    void refresh();
}
