/*
 * Takes an IMemberView plus a chosen id, with refresh and un-initialize calls.
 */
package com.lanvilio.service.phone.layout.inf;

public interface IMemberViewControl {
    void initialize(IMemberView iMemberView, String chooseId);

    void refresh();

    void unInitialize();
}
