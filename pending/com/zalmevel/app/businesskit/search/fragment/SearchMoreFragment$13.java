/*
 * Click handler that opens message search results for one chat target. When styleType is 1 it
 * first saves the fragment's key to search history. It then builds a MsgAdvanceParam whose
 * condition key is the captured keyword, sets the chat target's name to the captured title and
 * passes both to AppLandModeManager to start the result fragment.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.module.client.SearchHistoryManager;
import com.zalmevel.app.imlib.sdk.param.MsgAdvanceParam;

class SearchMoreFragment$13 implements View.OnClickListener {
    final /* synthetic */ SearchMoreFragment this$0;
    final /* synthetic */ ChatTarget val$chatTarget;
    final /* synthetic */ String val$keyWord;
    final /* synthetic */ String val$title;

    SearchMoreFragment$13(SearchMoreFragment searchMoreFragment, String keyWord, ChatTarget chatTarget, String title) {
        this.this$0 = searchMoreFragment;
        this.val$keyWord = keyWord;
        this.val$chatTarget = chatTarget;
        this.val$title = title;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.this$0.styleType == 1) {
            // Saves the fragment's current key, which is separate from the keyword captured for
            // this row.
            SearchHistoryManager.getInstance().saveSearchHistory(this.this$0.key);
        }
        MsgAdvanceParam msgAdvanceParam = new MsgAdvanceParam();
        msgAdvanceParam.cond.key = this.val$keyWord;
        // The name is set before the launch so the result screen gets the target already carrying
        // this title.
        this.val$chatTarget.setName(this.val$title);
        AppLandModeManager.getInstance().startSearchResultFragment(this.this$0.requireActivity(), this.val$chatTarget, msgAdvanceParam);
    }
}
