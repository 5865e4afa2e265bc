package com.lanvilio.ylservice.listener;

/**
 * 登录用的BaseListener
 */
public interface IBaseAccountListener {
}
