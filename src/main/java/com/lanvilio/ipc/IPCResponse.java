package com.lanvilio.ipc;

/**
 * Describe: AIDL 调用结果基类
 */
public abstract class IPCResponse {
    protected int code;
}
