/*
 * One-method callback taking a boolean status flag. UpdateEvent is a do-nothing default
 * implementation.
 */
package com.lanvilio.service.setting.util;

public interface IUpdateEvent {
    void updateRequestParam(boolean smsStatus);
    class UpdateEvent implements IUpdateEvent{

        @Override
        public void updateRequestParam(boolean smsStatus) {
        }
    }
}
