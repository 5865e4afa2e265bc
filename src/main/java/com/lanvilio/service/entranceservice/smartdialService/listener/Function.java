/*
 * Action applied to each registered listener in turn when SmartDialNotifier broadcasts.
 */
package com.lanvilio.service.entranceservice.smartdialService.listener;

public interface Function<T> {
    void notify(T listener);
}
