package com.lanvilio.ylservice.chat.bean;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 会话解析耗时监控：是否打印日志，以及解析过程中收集到的联系人 id。
 */
public class ConversationTimeMonitor {
    public boolean printLog;
    public Collection<String> contactIdList = new ArrayList<>();
}
