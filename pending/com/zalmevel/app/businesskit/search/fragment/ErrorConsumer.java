/*
 * An RxJava error consumer for search loads: it clears the fragment's loading flag and posts
 * message 2, so the handler chooses the footer from the paging state rather than the INVISIBLE
 * loading state.
 */
package com.zalmevel.app.businesskit.search.fragment;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final ResultHandler resultHandler;

    ErrorConsumer(ResultHandler fragment) {
        this.resultHandler = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        resultHandler.fragment.isLoading = false;
        resultHandler.fragment.handler.sendEmptyMessage(2);
    }
}
