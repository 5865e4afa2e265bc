/*
 * One no-argument callback, so the listener receives neither the view nor the event.
 */
package com.lanvilio.service.phone.layout.inf;

public interface IUiProviderListener {

    /**
     * 点击事件
     */
    void onClickListener();
}
