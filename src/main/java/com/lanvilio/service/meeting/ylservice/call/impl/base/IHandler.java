/*
 * Handler lifecycle: initialize and unInitialize with one parameter type, an init flag and a
 * meeting cid.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.base;

public interface IHandler<InitParam> {
    void initialize(InitParam initParam);
    void unInitialize(InitParam initParam);
    boolean isInit();
    void setCid(int cid);
}
