/*
 * A message operation menu entry bound to the fragment. Whatever message is selected, it calls
 * access$11900 on the fragment without using that message.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.MessageOperationMenu;

class MessageMenu extends MessageOperationMenu {
    final SearchResultFragment fragment;

    MessageMenu(final SearchResultFragment fragment, String name, int localIcon, int func, int showOrder) {
        super(name, localIcon, func, showOrder);
        this.fragment = fragment;
    }

    @Override
    public void onSelected(UIMessage message) {
        SearchResultFragment.access$11900(fragment);
    }
}
