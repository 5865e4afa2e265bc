package com.lanvilio.ylservice.chat.data;

/**
 * 可在聊天中显示的图片：宽高与本地文件路径。
 */
public interface IChatImage {
    int getWidth();

    int getHeight();

    String getFilePath();
}
