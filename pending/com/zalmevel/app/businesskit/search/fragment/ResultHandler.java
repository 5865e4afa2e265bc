/*
 * A main-thread Handler that redraws the search list state on message 2 and ignores other
 * messages. It hides progress, switches between the empty view and the list according to data
 * size, picks the footer state, and notifies the adapter. The callbacks in this package also hold
 * it to reach the fragment and the isRefresh flag.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ResultHandler extends Handler {
 
    final SearchDetailFragment fragment;

    // Whether new search results replace the current list instead of being appended
    boolean isRefresh;

    ResultHandler(SearchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (fragment.progress != null && fragment.progress.getVisibility() == View.VISIBLE)
                    fragment.progress.setVisibility(View.GONE);
                // When data is null, every step below is skipped, including the adapter notify.
                if (fragment.data != null) {
                    if (fragment.data.size() == 0) {
                        // An empty list hides the default tip and shows the empty view in its
                        // place.
                        if (fragment.tv_defalut_tip.getVisibility() == View.VISIBLE)
                            fragment.tv_defalut_tip.setVisibility(View.GONE);
                        fragment.empty_view.setVisibility(View.VISIBLE);
                    } else {
                        fragment.empty_view.setVisibility(View.GONE);
                    }

                    // Footer choice: while loading, the footer is INVISIBLE so it keeps its space.
                    // When not loading, more pages give the normal footer, no more pages with rows
                    // give the all-loaded footer, and no rows hide it. For example, isLoading
                    // false, no more pages and 3 rows gives the all-loaded footer.
                    if (!fragment.isLoading) {
                        if (fragment.mHasMoreLocalMessagesDown) {
                            fragment.normalProgressStatus();
                        } else if (fragment.data.size() > 0) {
                            fragment.allSuccessProgressStatus();
                        } else {
                            fragment.loadfootview.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.loadfootview.setVisibility(View.INVISIBLE);
                    }
                    fragment.mListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
