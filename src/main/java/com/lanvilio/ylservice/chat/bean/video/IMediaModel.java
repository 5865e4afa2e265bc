/*
 * A common view of a chat media item, video or image. It exposes type, file path, existence,
 * message ids, thumbnail and original file entities, accept flag and permission bean, so callers
 * can handle either kind through one interface.
 */
package com.lanvilio.ylservice.chat.bean.video;

import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMediaModel {
    @MediaType
    int getType();

    String getFilePath();

    boolean isExist();

    boolean isRecordImage();

    long getSessionId();

    long getMsgSeq();

    long getBornTime();

    long getMsgId();

    long getFavoriteId();

    FileEntity getThumbnailFile();

    void setThumbnailFile(FileEntity fileEntity);

    FileEntity getOriginalFile();

    void setOriginalFile(FileEntity fileEntity);

    boolean isAccept();

    PermissionItemBean getPermissionItemBean();

    /**
     * SOURCE retention means the annotation only guides tools and the compiler on which ints
     * getType may return. It is gone at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {
        int Video = 1;
        int Image = 2;
    }

    FileEntity getValidFileEntity();
}
