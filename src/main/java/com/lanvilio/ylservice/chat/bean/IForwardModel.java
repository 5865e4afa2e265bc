/*
 * Contract for anything that can be forwarded. It exposes id, sequence, type and source so that
 * chat messages and favourites can go through one forward flow, and typed getters for the text,
 * card, image, file and video parts. getPermission defaults to a fresh empty PermissionItemBean.
 * Three source-only IntDefs name the forward kind, its source and the forward action.
 */
package com.lanvilio.ylservice.chat.bean;

import androidx.annotation.IntDef;

import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IForwardModel {
    String forwardContent();

    //消息标识符
    long getForwardId();

    //转发的消息类型
    int getForwardType();

    //云盘转发文件时特定字段
    int getFrowardMessageFrom();

    //消息序列号
    long getMsgForwardSeq();

    long getMsgId();

    @ChatMessageEntity.ChatMessageType
    int getMsgType();

    //获取消息内容，主要处理消息为TEXT\RICH_TEXT\POST
    String getContent();

    /**
     * 转发的相关卡片信息
     */
    CardEntity getCardEntity();

    /**
     * 消息中是否含有图片以及相关转发信息
     */
    ImageInfoEntity getImageInfoEntity();

    FileEntity messageFileEntity();

    VideoInfoEntity getVideoInfoEntity();

    /**
     * Every call builds a new empty bean, so changes made to the returned object are lost unless
     * an implementation overrides this method.
     */
    default PermissionItemBean getPermission() {
        return new PermissionItemBean();
    }

    @IntDef({ForwawdType.FORWARD_TYPE_CHAT_MESSAGE, ForwawdType.FORWARD_TYPE_FAVOR_MESSAGE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ForwawdType {
        int FORWARD_TYPE_CHAT_MESSAGE = 1; // 聊天消息
        int FORWARD_TYPE_FAVOR_MESSAGE = 2; // 收藏消息
    }

    @IntDef({ForwardMessageFrom.OTHER, ForwardMessageFrom.FILE_LIST})
    @Retention(RetentionPolicy.SOURCE)
    @interface ForwardMessageFrom {
        int OTHER = 0;
        int FILE_LIST = 1;
    }

    /**
     * The values start at 1, so an int left at 0 matches none of these actions.
     */
    @IntDef({ForwardActionType.NORMAL, ForwardActionType.ONE_BY_ONE, ForwardActionType.MERGE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ForwardActionType {
        int NORMAL = 1;
        int ONE_BY_ONE = 2;
        int MERGE = 3;
    }
}
