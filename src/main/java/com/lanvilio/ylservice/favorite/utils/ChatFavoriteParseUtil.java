/*
 * Fills a ChatFavoriteEntity in place with media details for its message type, using the favorite
 * id as the lookup key for the ImFavorite query calls, whose Response results are read directly.
 * parseMsgData is the entry point: it dispatches on the type to a private parser, which builds a
 * file, image, sticker, voice, video or chat-record bean and stores it back on the message. The
 * shared converters, parseFileInfo and the two convert overloads, turn SDK info objects into UI
 * beans and remap status and specification codes along the way. setMsgContact is a later step for
 * chat-record favourites that reads the record bean parseMsgData stored.
 */
package com.lanvilio.ylservice.favorite.utils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.ImFileInfo;
import com.lanvilio.aqua.im_chat.ImImageAttribute;
import com.lanvilio.aqua.im_chat.ImImageInfo;
import com.lanvilio.aqua.im_chat.ImStickerAttribute;
import com.lanvilio.aqua.im_chat.ImStickerInfo;
import com.lanvilio.aqua.im_chat.ImVideoAttribute;
import com.lanvilio.aqua.im_chat.ImVideoInfo;
import com.lanvilio.aqua.im_chat.ImVoiceInfo;
import com.lanvilio.aqua.im_favorite.ImFavorite;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.conversation.utils.ChatMsgParseUtil;

import java.util.List;
import java.util.Set;

public class ChatFavoriteParseUtil {

    /**
     * Mutates message rather than returning a result; invalidSessionSet is used only for
     * chat-record messages and is passed on untouched. Types without a case leave the message
     * exactly as it was.
     */
    public static void parseMsgData(ChatFavoriteEntity message,
            Set<String> invalidSessionSet) {
        // 按消息类型解析：2语音 3图片 5文件 7表情 8聊天记录 9视频
        switch (message.getMsgType()) {
            case 2:
                parseVoiceMsg(message);
                break;
            case 3:
                parseImageMsg(message);
                break;
            case 7:
                parseStickerMsg(message);
                break;
            case 9:
                parseVideoMsg(message);
                break;
            case 8:
                parseRecordMsg(message, invalidSessionSet);
                break;
            case 5:
                parseFileMsg(message);
                break;
            default:
                break;
        }

    }

    /**
     * Leaves the file field unchanged when the query returns no data, so a value set earlier
     * survives a lookup that finds nothing.
     */
    private static void parseFileMsg(ChatFavoriteEntity message) {
        ImFileInfo imFileInfo = ImFavorite.queryImFileInfo(
                message.getFavoriteId()).getData();
        if (imFileInfo != null) {
            message.setFile(parseFileInfo(imFileInfo));
        }

    }

    /**
     * Copies the SDK file record field by field, taking the absolute local path. Status codes are
     * remapped through getFileStatus and getFileTransferStatus rather than copied raw. The image,
     * sticker, voice and video converters all reuse this for their embedded files.
     */
    public static FileEntity parseFileInfo(ImFileInfo imFileInfo) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setFileSeq(imFileInfo.getFileSeq());
        fileEntity.setFileId(imFileInfo.getFileId());
        fileEntity.setBornTime(imFileInfo.getBornTime());
        fileEntity.setName(imFileInfo.getName());
        fileEntity.setExt(imFileInfo.getExt());
        fileEntity.setLocalPath(imFileInfo.getAbsoluteLocalPath());
        fileEntity.setSizeBytes(imFileInfo.getSizeBytes());
        fileEntity.setFileStatus(getFileStatus(imFileInfo.getFileStatus()));
        fileEntity.setTransferStatus(getFileTransferStatus(imFileInfo.getTransferStatus()));
        fileEntity.setRetentionDays(imFileInfo.getRetentionDays());
        return fileEntity;
    }

    /**
     * Inverts the SDK code into 1 or 0: an SDK status of 0 becomes 1, and any other value, for
     * example 2 or -1, becomes 0.
     */
    private static Integer getFileStatus(int fileStatus) {
        if (fileStatus == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Always stores an ImageInfoEntity, even when the original-image query finds nothing; in that
     * case its original image is null.
     */
    private static void parseImageMsg(ChatFavoriteEntity message) {
        message.setImageInfoEntity(getImageInfoEntity(message,
                message.getFavoriteId()));
    }

    /**
     * imageInfoId is the favorite id; it is stored as the favorite id and is also the sequence
     * used for both image queries.
     */
    private static ImageInfoEntity getImageInfoEntity(ChatFavoriteEntity message, long imageInfoId) {
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(message.getSessionId());
        imageInfoEntity.setMsgId(message.getMsgId());
        imageInfoEntity.setFavoriteId(imageInfoId);
        // Size 1 requests the original specification; getImageInfo sends it to the SDK as 1.
        ImageEntity originalImageEntity = getImageInfo(imageInfoId, 1);
        imageInfoEntity.setOriginalImg(originalImageEntity);
        imageInfoEntity.setPermissionItemBean(message.getPermission());
        // 判断该图片类型是否需要下载缩略图
        if (originalImageEntity != null && originalImageEntity.getIsSendOriginal()) {
            // Size 0 requests the thumbnail, which is fetched only when the original exists and
            // its isSendOriginal flag is true; otherwise the thumbnail stays unset.
            ImageEntity thumbNailImageEntity = getImageInfo(imageInfoId, 0);
            imageInfoEntity.setThumbnailImg(thumbNailImageEntity);
        }
        return imageInfoEntity;
    }

    /**
     * Returns null when the SDK has no data for this sequence and size, which getImageInfoEntity
     * checks before reading the original. imageSize goes through convertSpecificationsType, so 0
     * stays 0 and any other value, for example 2, is sent as 1.
     */
    public static ImageEntity getImageInfo(long imageSeq, int imageSize) {
        Response<ImImageInfo> imageInfoResponse =
                ImFavorite.queryImImageInfo(imageSeq, convertSpecificationsType(imageSize));
        if (imageInfoResponse.getData() == null) {
            return null;
        }
        return convert(imageInfoResponse.getData());
    }

    /**
     * Both imImageInfo and its attribute are dereferenced directly, so they must be non-null.
     * imageType 0 marks a regular image, in contrast to the 1 written by the sticker overload.
     */
    public static ImageEntity convert(ImImageInfo imImageInfo) {
        FileEntity fileEntity = ChatFavoriteParseUtil.parseFileInfo(imImageInfo.getFile());
        ImImageAttribute imImageAttribute = imImageInfo.getAttribute();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setImageType(0);
        imageEntity.setFileEntity(fileEntity);
        imageEntity.setWidth(imImageAttribute.getWidth());
        imageEntity.setHeight(imImageAttribute.getHeight());
        // The SDK specification is collapsed to 0 or 1; for example 0 stays 0 and 3 becomes 1.
        imageEntity.setSpecification(convertImImageSpecifications(imImageAttribute.getSpecification()));
        imageEntity.setIsSendOriginal(imImageAttribute.getIsSendOriginal());
        return imageEntity;
    }

    // SDK字段转换
    private static int convertImImageSpecifications(int imImageSpecifications) {
        return imImageSpecifications == 0 ? 0 : 1;
    }

    // UI字段转换sdk
    public static int convertSpecificationsType(int specificationType) {
        // Uses the same 0-or-1 mapping as the SDK-to-UI direction, so a value comes back unchanged
        // after a round trip only when it is 0 or 1.
        return specificationType == 0 ? 0 : 1;
    }

    private static void parseStickerMsg(ChatFavoriteEntity message) {
        message.setImageInfoEntity(getStickerImageInfoEntity(message,
                message.getFavoriteId()));
    }

    /**
     * Like getImageInfoEntity but with an original image only: stickers never get a thumbnail.
     */
    private static ImageInfoEntity getStickerImageInfoEntity(ChatFavoriteEntity message, long imageInfoId) {
        ImageInfoEntity imageInfoEntity = new ImageInfoEntity();
        imageInfoEntity.setSessionId(message.getSessionId());
        imageInfoEntity.setMsgId(message.getMsgId());
        imageInfoEntity.setFavoriteId(imageInfoId);
        imageInfoEntity.setOriginalImg(getStickerImageInfo(imageInfoId));
        imageInfoEntity.setPermissionItemBean(message.getPermission());
        return imageInfoEntity;
    }

    public static ImageEntity getStickerImageInfo(long imageSeq) {
        Response<ImStickerInfo> imageInfoResponse =
                ImFavorite.queryImStickerInfo(imageSeq);
        return convert(imageInfoResponse.getData());
    }

    public static ImageEntity convert(ImStickerInfo imStickerInfo) {
        FileEntity fileEntity = ChatFavoriteParseUtil.parseFileInfo(imStickerInfo.getFile());
        ImStickerAttribute imImageAttribute = imStickerInfo.getAttribute();
        ImageEntity imageEntity = new ImageEntity();
        // Stickers are tagged imageType 1 and get a fixed specification of 1 and isSendOriginal
        // false, whatever the SDK attributes hold; only width and height come from the attributes.
        imageEntity.setImageType(1);
        imageEntity.setFileEntity(fileEntity);
        imageEntity.setWidth(imImageAttribute.getWidth());
        imageEntity.setHeight(imImageAttribute.getHeight());
        imageEntity.setSpecification(1);
        imageEntity.setIsSendOriginal(false);
        return imageEntity;
    }

    /**
     * voiceEntity is set only when the SDK has voice data; otherwise the field keeps its prior
     * value.
     */
    private static void parseVoiceMsg(ChatFavoriteEntity message) {
        ImVoiceEntity voiceEntity = getVoiceEntity(message.getFavoriteId());
        if (voiceEntity != null) {
            message.setVoiceEntity(voiceEntity);
        }
    }

    /**
     * Returns null when the query has no data, discarding the entity built beforehand.
     */
    private static ImVoiceEntity getVoiceEntity(long imVoiceSeq) {
        ImVoiceEntity imVoiceEntity = new ImVoiceEntity();
        Response<ImVoiceInfo> imVoiceInfoResponse = ImFavorite.queryImVoiceInfo(imVoiceSeq);
        ImVoiceInfo imVoiceInfo = imVoiceInfoResponse.getData();
        if (imVoiceInfo == null) {
            return null;
        }
        imVoiceEntity.setFileEntity(ChatFavoriteParseUtil.parseFileInfo(imVoiceInfo.getFile()));
        imVoiceEntity.setDuration(imVoiceInfo.getAttribute().getDuration());
        return imVoiceEntity;
    }

    /**
     * Record content is parsed by ChatMsgParseUtil, with invalidSessionSet handed over as given.
     */
    private static void parseRecordMsg(ChatFavoriteEntity message,
            Set<String> invalidSessionSet) {
        message.setRecordEntity(ChatMsgParseUtil.getRecordByContent(message.getContent(), invalidSessionSet));
    }

    private static void parseVideoMsg(ChatFavoriteEntity msgInfo) {
        msgInfo.setVideoInfo(getVideoEntity(msgInfo));
    }

    /**
     * Has three early exits that return progressively fuller entities. A bizCode other than 900200
     * returns a bare entity with no ids. Null data returns one with ids, permission and isAccept
     * set. A null attribute returns one that also has the video file and key frame, but no size,
     * duration, flags or original path.
     */
    private static VideoInfoEntity getVideoEntity(ChatFavoriteEntity msgInfo) {
        VideoInfoEntity entity = new VideoInfoEntity();
        Response<ImVideoInfo> videoInfoResponse = ImFavorite.queryImVideoInfo(msgInfo.getFavoriteId());
        // 900200 为查询成功
        if (videoInfoResponse.getBizCode() != 900200) {
            return entity;
        }
        ImVideoInfo videoInfo = videoInfoResponse.getData();
        entity.setSessionId(msgInfo.getSessionId());
        entity.setMsgId(msgInfo.getMsgId());
        entity.setFavoriteId(msgInfo.getFavoriteId());
        // isAccept is forced true for every video that passes the bizCode check, with or without
        // data.
        entity.setIsAccept(true);
        entity.setPermissionItemBean(msgInfo.getPermission());
        if (videoInfo == null) {
            return entity;
        }
        entity.setVideoFileEntity(parseFileInfo(videoInfo.getVideo()));
        // The key frame goes through the image convert, so it is tagged imageType 0 and gets the
        // 0-or-1 specification.
        entity.setKeyFrame(ChatFavoriteParseUtil.convert(videoInfo.getKeyFrame()));
        ImVideoAttribute attribute = videoInfo.getAttribute();
        if (attribute == null) {
            return entity;
        }
        entity.setWidth(attribute.getWidth());
        entity.setHeight(attribute.getHeight());
        entity.setDuration(attribute.getDuration());
        entity.setIsOriginal(attribute.getIsOriginal());
        entity.setIsCompressed(attribute.getIsCompressed());
        entity.setAbsoluteOriginalVideoPath(attribute.getAbsoluteOriginalVideoPath());
        return entity;
    }

    /**
     * Passes SDK transfer codes 1 to 5 through unchanged and maps everything else, such as 0, 6 or
     * -1, to 0, so the UI only sees values from 0 to 5.
     */
    private static int getFileTransferStatus(int transferStatus) {
        int status = 0;

        switch (transferStatus) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                status = 3;
                break;
            case 4:
                status = 4;
                break;
            case 5:
                status = 5;
                break;

            default:
                break;
        }
        return status;
    }

    /**
     * Only chat-record favourites (type 8) are affected; other types return at once. It reads the
     * record bean that parseRecordMsg stored, so it relies on parseMsgData having run on the
     * entity first.
     */
    public static void setMsgContact(ChatFavoriteEntity chatFavoriteEntity,
            List<ContactNodeEntity> contactNodeEntities) {
        if (chatFavoriteEntity.getMsgType() != 8) {
            return;
        }
        ChatMsgParseUtil.setRecordContact(chatFavoriteEntity.getRecordEntity(), contactNodeEntities);
    }

}
