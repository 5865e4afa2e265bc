/*
 * Queues a Runnable; both shown implementations post it to the main looper.
 */
package com.lanvilio.service.phone.dispatcher;

public interface RunnableDispatcher {

    void postMain(Runnable runnable);

}
