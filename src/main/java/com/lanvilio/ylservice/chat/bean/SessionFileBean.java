/*
 * Holds a session's file-selection state: whether selection mode is on and which files are chosen.
 */
package com.lanvilio.ylservice.chat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话文件数据
 */
public class SessionFileBean {
    public boolean selectMode = false;
    public List<FileNodeEntity> selectFiles = new ArrayList<>();
}
