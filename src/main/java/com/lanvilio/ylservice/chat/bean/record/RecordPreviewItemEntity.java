/*
 * Describes one message shown in a record preview: id, type, raw content, sender id and contact,
 * metadata and file name, plus optional operate, card and permission objects. setContent passes
 * the content through StringUtils.correctString. getFormatContent builds a display form lazily
 * from the content with ModelUtil.formatContentWithoutAt and then emoji translation, and caches it
 * until the next setContent clears it. writeToParcel and the Parcel constructor move the same ten
 * fields in the same order. formatContent is not parcelled, so it is rebuilt on demand after
 * unparcelling.
 */
package com.lanvilio.ylservice.chat.bean.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.chat.bean.ImOperateEntity;
import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;
import com.lanvilio.ylservice.utils.EmojiTranslateUtils;
import com.lanvilio.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.utils.StringUtils;

public class RecordPreviewItemEntity implements Parcelable {

    private long msgId;
    private int msgType;
    /**
     * Cache of the display text derived from content. Null or empty means it must be rebuilt on
     * the next getFormatContent call.
     */
    private String formatContent;
    private String content;
    private String senderId;
    private ContactEntity sender;
    private String metadata;
    private String fileName;

    private ImOperateEntity operateEntity;
    private CardEntity cardEntity;
    /**
     * Defaults to an empty bean. The Parcel constructor replaces it with whatever was written,
     * which is null if the sender's field was null.
     */
    private PermissionItemBean permissionItemBean = new PermissionItemBean();

    public RecordPreviewItemEntity() {
    }

    protected RecordPreviewItemEntity(Parcel in) {
        msgId = in.readLong();
        msgType = in.readInt();
        // The string is read exactly as written and does not pass through correctString again.
        // formatContent stays null until it is first requested.
        content = in.readString();
        senderId = in.readString();
        sender = in.readParcelable(ContactEntity.class.getClassLoader());
        metadata = in.readString();
        fileName = in.readString();
        operateEntity = in.readParcelable(ImOperateEntity.class.getClassLoader());
        cardEntity = in.readParcelable(CardEntity.class.getClassLoader());
        permissionItemBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Clearing the cache first makes the next getFormatContent rebuild from the new content
        // instead of returning text derived from the old one.
        formatContent = null;
        this.content = StringUtils.correctString(content);
    }

    public String getFormatContent() {
        // The test is isEmpty rather than a null check, so content that formats to an empty string
        // is formatted again on every call.
        if (TextUtils.isEmpty(formatContent)) {
            formatContent = ModelUtil.formatContentWithoutAt(this.content);
            // Emoji translation runs on the output of formatContentWithoutAt, not on the raw
            // content, so the two steps must stay in this order.
            formatContent = EmojiTranslateUtils.translateEmoji(formatContent);
        }
        return formatContent;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public ImOperateEntity getOperateEntity() {
        return operateEntity;
    }

    public void setOperateEntity(ImOperateEntity operateEntity) {
        this.operateEntity = operateEntity;
    }

    public CardEntity getCardEntity() {
        return cardEntity;
    }

    public void setCardEntity(CardEntity cardEntity) {
        this.cardEntity = cardEntity;
    }

    public PermissionItemBean getPermissionItemBean() {
        return permissionItemBean;
    }

    public void setPermissionItemBean(PermissionItemBean permissionItemBean) {
        this.permissionItemBean = permissionItemBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeInt(msgType);
        // Fields are written in exactly the order the Parcel constructor reads them. A new field
        // must be added at the same position on both sides, or every later value is misread.
        dest.writeString(content);
        dest.writeString(senderId);
        dest.writeParcelable(sender, flags);
        dest.writeString(metadata);
        dest.writeString(fileName);
        dest.writeParcelable(operateEntity, flags);
        dest.writeParcelable(cardEntity,flags);
        dest.writeParcelable(permissionItemBean, flags);
    }

    public static final Creator<RecordPreviewItemEntity> CREATOR = new Creator<RecordPreviewItemEntity>() {
        @Override
        public RecordPreviewItemEntity createFromParcel(Parcel in) {
            return new RecordPreviewItemEntity(in);
        }

        @Override
        public RecordPreviewItemEntity[] newArray(int size) {
            return new RecordPreviewItemEntity[size];
        }
    };
}
