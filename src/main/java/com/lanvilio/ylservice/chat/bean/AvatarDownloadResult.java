package com.lanvilio.ylservice.chat.bean;

/**
 * 头像下载结果：用户 id、本地路径以及是否为原图。
 */
public class AvatarDownloadResult {
    private String userId;
    private String path;
    private boolean original;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
