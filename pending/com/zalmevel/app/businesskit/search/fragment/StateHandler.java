/*
 * Performs the same message-2 redraw as ResultHandler, but reaches the views through
 * SearchDetailFragment's static accessors and footer helpers instead of its fields. It hides
 * progress, switches between the empty view and the list according to data size, picks the footer
 * state from the loading and paging flags, and notifies the adapter. Other messages are ignored.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StateHandler extends Handler {
 
    final SearchDetailFragment fragment;

    StateHandler(SearchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Only the progress view is null-checked. The default tip, empty and footer views
                // are used directly, so they must exist whenever data is non-null.
                if (SearchDetailFragment.getProgressView(fragment) != null && SearchDetailFragment.getProgressView(fragment).getVisibility() == View.VISIBLE)
                    SearchDetailFragment.getProgressView(fragment).setVisibility(View.GONE);
                if (fragment.data != null) {
                    // With zero rows the empty view replaces the default tip, and with any rows
                    // the empty view is hidden.
                    if (fragment.data.size() == 0) {
                        if ( SearchDetailFragment.getDefaultTipView(fragment).getVisibility() == View.VISIBLE)
                             SearchDetailFragment.getDefaultTipView(fragment).setVisibility(View.GONE);
                        SearchDetailFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                    } else {
                        SearchDetailFragment.getEmptyView(fragment).setVisibility(View.GONE);
                    }

                    // While loading, the footer is INVISIBLE. Otherwise it depends on paging: for
                    // example, more pages give the normal footer, no more pages with 3 rows give
                    // the all-loaded footer, and no more pages with 0 rows hide the footer.
                    if (!fragment.isLoading) {
                        if (fragment.mHasMoreLocalMessagesDown) {
                            SearchDetailFragment.showNormalFooter(fragment);
                        } else if (fragment.data.size() > 0) {
                            SearchDetailFragment.showAllLoadedFooter(fragment);
                        } else {
                            SearchDetailFragment.getLoadFootView(fragment).setVisibility(View.GONE);
                        }
                    } else {
                        SearchDetailFragment.getLoadFootView(fragment).setVisibility(View.INVISIBLE);
                    }
                    fragment.mListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
