/*
 * Callback for changes to which video tile is maximized, with paging data.
 */
package com.lanvilio.call.listener;

import com.lanvilio.ylmodulemeetinglayout.PagerModel;

public interface IScenceListener {
    void onMaximizeChange(int position, int startOffset, PagerModel pagerModel);
}
