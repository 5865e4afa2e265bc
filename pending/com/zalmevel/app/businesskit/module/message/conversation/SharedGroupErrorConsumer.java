/*
 * Handles a failed group load for SelectExistGroupFragment: it dismisses the progress dialog when
 * one was shown, clears the loading flag, and resets changedSet to the rows currently displayed.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import io.reactivex.functions.Consumer;

class SharedGroupErrorConsumer implements Consumer<Throwable> {

    final SelectExistGroupFragment outer;
    final boolean showLoading;

    SharedGroupErrorConsumer(final SelectExistGroupFragment outer, final boolean showLoading) {
        super();
        this.outer = outer;
        this.showLoading = showLoading;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (this.showLoading) {
            this.outer.dismissDelayProgressDialog();
        }
        this.outer.isLoading = false;
        this.outer.changedSet.clear();
        this.outer.changedSet.addAll(this.outer.displayList);
    }

}
