/*
 * Holds one favorited chat message (session, sender, text, media attachments and permission) and
 * exposes it through IForwardModel so a favorite can be forwarded like a message. Text is
 * normalized by setContent and turned into display text lazily by getFormatContent, which caches
 * the result in formatContent until the content changes. Parcelable support writes every field in
 * one fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * change together. Forwarding identity is the favorite's own id, not the original message id.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.chat.bean.record.RecordEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;
import com.lanvilio.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.utils.StringUtils;

public class ChatFavoriteEntity extends SelectableModel implements Parcelable, IForwardModel {

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public long getSessionId() {
        return sessionId;
    }

    @Override
    public long getForwardId() {
        return favoriteId;
    }

    @Override
    public String forwardContent() {
        return getFormatContent();
    }

    @Override
    public FileEntity messageFileEntity() {
        return file;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public ContactEntity getSender() {
        return sender;
    }

    public void setSender(ContactEntity sender) {
        this.sender = sender;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getMsgForwardSeq() {
        return favoriteId;
    }

    public void setContent(String content) {
        // Content is normalized only on this path; content restored from a Parcel is assigned
        // directly without correctString.
        this.content = StringUtils.correctString(content);
        // Clearing the cache forces getFormatContent to rebuild from the new content; without it
        // the old formatted text would keep being returned.
        formatContent = null;
    }

    public String getFormatContent() {
        // The cache test is isEmpty, so a null or empty cached value is recomputed on every call
        // instead of being stored, for example when content itself is empty.
        if (TextUtils.isEmpty(formatContent)) {
            formatContent = ModelUtil.formatContentWithoutAt(content);
        }
        return formatContent;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public FileEntity getFile() {
        return file;
    }

    public void setFile(FileEntity file) {
        this.file = file;
    }

    @Override
    public ImageInfoEntity getImageInfoEntity() {
        return imageInfoEntity;
    }

    public void setImageInfoEntity(ImageInfoEntity imageInfoEntity) {
        this.imageInfoEntity = imageInfoEntity;
    }

    public ImVoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    public void setVoiceEntity(ImVoiceEntity voiceEntity) {
        this.voiceEntity = voiceEntity;
    }

    public RecordEntity getRecordEntity() {
        return recordEntity;
    }

    public void setRecordEntity(RecordEntity recordEntity) {
        this.recordEntity = recordEntity;
    }

    public ImOperateEntity getReceptionistInfo() {
        return receptionistInfo;
    }

    public void setReceptionistInfo(ImOperateEntity receptionistInfo) {
        this.receptionistInfo = receptionistInfo;
    }

    @Override
    public PermissionItemBean getPermission() {
        return permission;
    }

    public void setPermission(PermissionItemBean permission) {
        this.permission = permission;
    }

    @Override
    public VideoInfoEntity getVideoInfoEntity() {
        return mVideoInfo;
    }

    /**
     * The setter name differs from its getter, getVideoInfoEntity; both use the mVideoInfo field.
     */
    public void setVideoInfo(VideoInfoEntity info) {
        mVideoInfo = info;
    }

    private long favoriteId;
    private String sessionName;
    private long sessionId;
    private int sessionType;
    private String senderName;
    private String senderId;
    private ContactEntity sender;
    private String metadata;
    private String content;
    private String formatContent;
    private long favoriteTime;
    private int msgType;
    private long msgId;
    private FileEntity file;
    private ImageInfoEntity imageInfoEntity;
    private ImVoiceEntity voiceEntity;
    private RecordEntity recordEntity;
    private ImOperateEntity receptionistInfo;
    /**
     * Objects built with the no-arg constructor start with a non-null permission, but the Parcel
     * constructor overwrites it with whatever was written, which may be null.
     */
    private PermissionItemBean permission = new PermissionItemBean();
    private VideoInfoEntity mVideoInfo;

    public ChatFavoriteEntity() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel;
     * reordering or adding a field on only one side shifts every later read. formatContent is
     * restored too, so an already computed formatted text survives the round trip.
     */
    protected ChatFavoriteEntity(Parcel in) {
        favoriteId = in.readLong();
        sessionName = in.readString();
        sessionId = in.readLong();
        sessionType = in.readInt();
        senderName = in.readString();
        senderId = in.readString();
        // readParcelable returns null when null was written, so absent attachments such as sender,
        // file or video come back as null rather than empty objects.
        sender = in.readParcelable(ContactEntity.class.getClassLoader());
        metadata = in.readString();
        content = in.readString();
        formatContent = in.readString();
        favoriteTime = in.readLong();
        msgType = in.readInt();
        msgId = in.readLong();
        file = in.readParcelable(FileEntity.class.getClassLoader());
        imageInfoEntity = in.readParcelable(ImageInfoEntity.class.getClassLoader());
        voiceEntity = in.readParcelable(ImVoiceEntity.class.getClassLoader());
        recordEntity = in.readParcelable(RecordEntity.class.getClassLoader());
        receptionistInfo = in.readParcelable(ImOperateEntity.class.getClassLoader());
        permission = in.readParcelable(PermissionItemBean.class.getClassLoader());
        mVideoInfo = in.readParcelable(VideoInfoEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are placed in the parcel, so no content
        // flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(favoriteId);
        dest.writeString(sessionName);
        dest.writeLong(sessionId);
        dest.writeInt(sessionType);
        dest.writeString(senderName);
        dest.writeString(senderId);
        dest.writeParcelable(sender, flags);
        dest.writeString(metadata);
        dest.writeString(content);
        dest.writeString(formatContent);
        dest.writeLong(favoriteTime);
        dest.writeInt(msgType);
        dest.writeLong(msgId);
        dest.writeParcelable(file, flags);
        dest.writeParcelable(imageInfoEntity, flags);
        dest.writeParcelable(voiceEntity, flags);
        dest.writeParcelable(recordEntity, flags);
        dest.writeParcelable(receptionistInfo, flags);
        dest.writeParcelable(permission, flags);
        dest.writeParcelable(mVideoInfo, flags);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unmarshalling,
     * delegating to the protected Parcel constructor.
     */
    public static final Creator<ChatFavoriteEntity> CREATOR = new Creator<ChatFavoriteEntity>() {
        @Override
        public ChatFavoriteEntity createFromParcel(Parcel in) {
            return new ChatFavoriteEntity(in);
        }

        @Override
        public ChatFavoriteEntity[] newArray(int size) {
            return new ChatFavoriteEntity[size];
        }
    };

    @Override
    public int getForwardType() {
        // Every favorite reports this same forward type whatever its msgType, so forwarding code
        // can tell favorites apart from other IForwardModel sources.
        return 2;
    }

    @Override
    public CardEntity getCardEntity() {
        // Favorites never carry a card, so callers forwarding a favorite always receive null here
        // and must handle that case.
        return null;
    }

    @Override
    public int getFrowardMessageFrom() {
        return 0;
    }
}
