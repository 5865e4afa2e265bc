package com.lanvilio.service.meeting.ylservice.netdisk;

/**
 * 网盘模块base接口，其它模块的监听统一继承这个接口
 */
public interface IBaseNetDiskListener {
}
