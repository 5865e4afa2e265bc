/*
 * Long-click handler for one search result row: if the fragment's adapter has a simple long-click
 * listener, it hides the soft keyboard and then passes the row's model, the clicked view and the
 * fragment's dataType as a string to that listener.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class SearchMoreFragment$12 implements View.OnLongClickListener {
    final /* synthetic */ SearchMoreFragment this$0;
    final /* synthetic */ Object val$model;

    SearchMoreFragment$12(SearchMoreFragment searchMoreFragment, Object model) {
        this.this$0 = searchMoreFragment;
        this.val$model = model;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (this.this$0.adapter.getSimpleLongClickListener() != null) {
            KeyboardUtils.hideSoftInput(this.this$0.requireActivity());
            this.this$0.adapter.getSimpleLongClickListener().onSimpleItemLongClick(this.val$model, view, this.this$0.dataType + "");
        }
        // Returns true even when no listener is set, so the long press is always consumed.
        return true;
    }
}
