/*
 * Connects the text-selection callbacks to the fragment's current message from access$10000.
 * initPos first tells the access$10200 object whether that message's sender is the logged-in user,
 * then returns access$11500. A non-empty selection is stored as the message's selectString; an
 * empty one keeps the old value.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalmevel.app.selecttextlibrary.OnSelectListener;

class SelectTextListener implements OnSelectListener {
    final SearchResultFragment fragment;

    SelectTextListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int initPos() {
        SearchResultFragment.access$10200(fragment).setIsLoginSenderMessage(SearchResultFragment.access$10000(fragment).sender.isLoginUser());
        return SearchResultFragment.access$11500(fragment);
    }

    @Override
    public void onTextSelected(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            SearchResultFragment.access$10000(fragment).selectString = content.toString();
            return;
        }
    }

    @Override
    public void onSelectPartWindowPop() {
        // 选中片段
        SearchResultFragment.access$11600(fragment).clear();
        // The cast requires access$10100's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        SearchResultFragment.access$11700(fragment, (LinearLayout) SearchResultFragment.access$10100(fragment).getParent(), SearchResultFragment.access$10000(fragment), false);
    }

    @Override
    public void onSelectAllWindowPop() {
        // 选中全部。
        SearchResultFragment.access$11700(fragment, (LinearLayout) SearchResultFragment.access$10100(fragment).getParent(), SearchResultFragment.access$10000(fragment), true);

    }

    @Override
    public void onScrolling() {
        SearchResultFragment.access$11800(fragment);
    }
}
