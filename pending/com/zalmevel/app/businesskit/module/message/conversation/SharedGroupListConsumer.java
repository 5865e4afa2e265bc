/*
 * Handles a loaded group list: it wraps the items as unselected rows, appends them to the
 * fragment's list, and updates the fragment's paging, initial-selection and changedSet state.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import com.zalmevel.app.businesskit.module.message.model.ConversationItemWithSelected;
import com.zalmevel.app.imlib.domain.ConversationItem;

import io.reactivex.functions.Consumer;

import java.util.List;

class SharedGroupListConsumer implements Consumer<List<ConversationItem>> {

    final SelectExistGroupFragment outer;
    final boolean showLoading;

    SharedGroupListConsumer(final SelectExistGroupFragment outer,
        final boolean showLoading) {
        super();
        this.outer = outer;
        this.showLoading = showLoading;
    }

    @Override
    public void accept(List<ConversationItem> itemList) throws Exception {
        if (this.showLoading) {
            this.outer.dismissDelayProgressDialog();
        }

        this.outer.isLoading = false;
        // toSelectedList returns null for null input, and that result, like an empty one, skips
        // the append.
        List<ConversationItemWithSelected> conversationItemWithSelecteds = this.outer.toSelectedList(
            itemList);
        if (conversationItemWithSelecteds != null && !conversationItemWithSelecteds.isEmpty()) {
            // Fewer than 20 items marks the last page; for example, 20 items keep paging open.
            this.outer.isLastPage = conversationItemWithSelecteds.size() < 20;
            this.outer.displayList.addAll(conversationItemWithSelecteds);
            this.outer.notifyData();
            if (!this.outer.isSetInitState) {
                // refreshSelectedInfo runs only on the first non-empty load, guarded by
                // isSetInitState.
                this.outer.refreshSelectedInfo();
                this.outer.isSetInitState = true;
            }


        }
        // changedSet is reset to every displayed row, even after a null or empty result.
        this.outer.changedSet.clear();
        this.outer.changedSet.addAll(this.outer.displayList);
    }

}
