/*
 * Interface that subtitle items implement to expose a long time and accept an int second offset.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public interface ISubtitleEntity {
    /***
     * 真实时间
     */
    long getTime();

    /***
     * 设置创建秒数(0 ~ 视频总时长)
     */
    void setCreateSecond(int createSecond);

}
