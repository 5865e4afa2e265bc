/*
 * The main-thread half of a group-square search. It hides progress, records whether more pages
 * follow, stores next_pos, clears the loading flag, replaces or appends rows according to
 * isRefresh, and posts message 2 to redraw the list state.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import com.zalmevel.app.imlib.callback.result.GroupSquareSearchAdvanceSessionResult;

import java.util.List;

class GroupSquareUpdateTask implements Runnable {

    final GroupSquareCallback callback;

    final GroupSquareSearchAdvanceSessionResult result;
    final List customSearchModels;

    GroupSquareUpdateTask(GroupSquareCallback callback, GroupSquareSearchAdvanceSessionResult result, List customSearchModels) {
        this.callback = callback;
        this.result = result;
        this.customSearchModels = customSearchModels;
    }

    @Override
    public void run() {
        SearchDetailFragment.getProgressView(callback.resultHandler.fragment).setVisibility(View.GONE);
        // Here an end_flag of 1 marks that more pages exist. Any other value, for example 0, stops
        // paging.
        callback.resultHandler.fragment.mHasMoreLocalMessagesDown = result.getEnd_flag() == 1;
        SearchDetailFragment.setNextPos(callback.resultHandler.fragment,result.getNext_pos());
        callback.resultHandler.fragment.isLoading = false;
        // isRefresh is read from the shared ResultHandler when the task runs, not when the
        // callback was created.
        if (callback.resultHandler.isRefresh) {
            callback.resultHandler.fragment.data.clear();
        }

        // An empty page leaves data unchanged unless it was just cleared by a refresh.
        if (customSearchModels.size() > 0) {
            callback.resultHandler.fragment.data.addAll(customSearchModels);
        }
        callback.resultHandler.fragment.handler.sendEmptyMessage(2);
    }

}
