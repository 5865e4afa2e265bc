/*
 * Holds a build-time switch; TEST_MODE is a constant fixed at false.
 */
package com.lanvilio.service.meeting.ylservice;

/**
 * 记录需要进行配置的属性
 */
public class Config {
    public static final boolean TEST_MODE = false;

}
