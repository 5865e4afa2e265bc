/*
 * Passes the emoji pop-up's expand toggle to the access$10200 object through adjustExpand; emoji
 * clicks leave everything unchanged here.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.util.autoservice.PopMenuEmojiViewClickListener;

class EmojiViewClickListener implements PopMenuEmojiViewClickListener {
    final SearchResultFragment fragment;

    EmojiViewClickListener(final SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(String emoji) {

    }

    @Override
    public void onExpandClick(boolean isExpand) {
        SearchResultFragment.access$10200(fragment).adjustExpand(isExpand);
    }
}
