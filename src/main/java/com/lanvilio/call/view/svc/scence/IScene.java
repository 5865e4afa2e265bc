/*
 * Contract for a scene that lays out the meeting pager from a controller parameter and subscribes
 * or unsubscribes streams by index.
 */
package com.lanvilio.call.view.svc.scence;

import com.lanvilio.call.view.svc.controller.MeetingPagerController;

public interface IScene {
    int getLastSubscribeIndex();
    int setLastSubscribeIndex(int index);
    void layout(MeetingPagerController.Param param);
    void subscribe(int index, boolean toSubscribe);
}
