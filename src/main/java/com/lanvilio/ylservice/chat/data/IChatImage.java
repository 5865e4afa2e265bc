package com.lanvilio.ylservice.chat.data;

/**
 * 可在聊天中显示的图片：宽高、本地文件路径与缓存用的文件 key。
 */
public interface IChatImage {
    int getWidth();

    int getHeight();

    String getFilePath();

    String getFileKey();
}
