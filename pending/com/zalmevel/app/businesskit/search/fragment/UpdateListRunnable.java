/*
 * Applies one page of search rows on the main thread. It hides progress, treats a full page as a
 * sign that more exist, advances the next position, clears the loading flag, replaces or appends
 * rows according to isRefresh, and posts message 2 to redraw the list state.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import java.util.List;

class UpdateListRunnable implements Runnable {

   final SearchDetailFragment fragment;

    final  List customSearchModels;

    /**
     * Fixed at construction, unlike the tasks that read isRefresh from ResultHandler when they
     * run.
     */
    final boolean isRefresh;

    UpdateListRunnable(SearchDetailFragment fragment, List customSearchModels,boolean isRefresh) {
        this.fragment = fragment;
        this.customSearchModels = customSearchModels;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        SearchDetailFragment.getProgressView(fragment).setVisibility(View.GONE);
        int total=0;
        if (customSearchModels != null && customSearchModels.size() > 0) {
            total = customSearchModels.size();
        }

        // A page of 15 or more rows means more may follow: 15 rows give true, while 14 rows or a
        // null list give false.
        fragment.mHasMoreLocalMessagesDown = total >= 15;
        // The position advances on every run, even for a short page that ends paging.
        SearchDetailFragment.incrementNextPos(fragment);
        fragment.isLoading = false;

        if (isRefresh) {
            fragment.data.clear();
        }

        if (customSearchModels != null && customSearchModels.size() > 0) {
            fragment.data.addAll(customSearchModels);
        }
        fragment.handler.sendEmptyMessage(2);
    }

}
