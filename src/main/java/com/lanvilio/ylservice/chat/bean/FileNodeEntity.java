/*
 * Represents one node of a file tree, either a folder or a file. It holds creator and modifier
 * details, the owning session and message, an optional nested FileEntity and a PermissionItemBean.
 * It is Parcelable: writeToParcel, the Parcel constructor and readFromParcel handle the same
 * fourteen fields in one order, and the FileEntity and the permission bean travel as nested
 * Parcelables. getCreatorName returns the nickname when one is set and otherwise the stored
 * creator name.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.lanvilio.ylservice.permission.PermissionItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件树节点
 */
public class FileNodeEntity implements Parcelable {

    /**
     * 文件夹parentId为空字符串
     */
    private String parentId;

    private String creatorId;
    private String creatorName;
    /**
     * 默认是昵称
     */
    private String createNickName;
    private long createTime;

    /**
     * Starts as None (0). File is 1 and Folder is 2, so a node whose type is still 0 is neither a
     * file nor a folder.
     */
    @FileNodeType
    private int fileNodeType = FileNodeType.None;

    private String modifierId;
    private String modifierName;
    private long modifyTime;

    /**
     * Has no initializer, so it stays null until setFileEntity or unparcelling assigns it.
     */
    private FileEntity fileEntity;

    private long sessionId;
    private long msgSeq;
    private long msgId;

    /**
     * Starts as an empty PermissionItemBean, so a newly built node always has a permission object;
     * setPermission or unparcelling can replace it.
     */
    private PermissionItemBean permission = new PermissionItemBean();

    public FileNodeEntity() {
    }

    protected FileNodeEntity(Parcel in) {
        parentId = in.readString();
        creatorId = in.readString();
        creatorName = in.readString();
        createNickName = in.readString();
        createTime = in.readLong();
        fileNodeType = in.readInt();
        modifierId = in.readString();
        modifierName = in.readString();
        modifyTime = in.readLong();
        // Passing FileEntity's class loader lets the Parcel locate the nested class and rebuild it
        // through its CREATOR.
        fileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        sessionId = in.readLong();
        msgSeq = in.readLong();
        msgId = in.readLong();
        permission = in.readParcelable(PermissionItemBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getFileNodeType() {
        return fileNodeType;
    }

    public void setFileNodeType(int fileNodeType) {
        this.fileNodeType = fileNodeType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        // Returns the nickname when it is neither null nor empty, and otherwise falls back to
        // creatorName, which may itself be null. For example, a nickname of "" with a name of "A"
        // gives "A".
        if (!TextUtils.isEmpty(createNickName)) return createNickName;
        return creatorName;
    }

    /**
     * Sets only the fallback; while a nickname is set, getCreatorName keeps returning the
     * nickname.
     */
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getCreateNickName() {
        return createNickName;
    }

    public void setCreateNickName(String createNickName) {
        this.createNickName = createNickName;
    }

    public PermissionItemBean getPermission() {
        return permission;
    }

    public void setPermission(PermissionItemBean permission) {
        this.permission = permission;
    }

    /**
     * The write order must match the Parcel constructor and readFromParcel field for field,
     * including the two nested Parcelables, which are written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentId);
        dest.writeString(creatorId);
        dest.writeString(creatorName);
        dest.writeString(createNickName);
        dest.writeLong(createTime);
        dest.writeInt(fileNodeType);
        dest.writeString(modifierId);
        dest.writeString(modifierName);
        dest.writeLong(modifyTime);
        dest.writeParcelable(fileEntity, flags);
        dest.writeLong(sessionId);
        dest.writeLong(msgSeq);
        dest.writeLong(msgId);
        dest.writeParcelable(permission, flags);
    }

    /**
     * Refills this instance in place from data written by writeToParcel, in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        parentId = source.readString();
        creatorId = source.readString();
        creatorName = source.readString();
        createNickName = source.readString();
        createTime = source.readLong();
        fileNodeType = source.readInt();
        modifierId = source.readString();
        modifierName = source.readString();
        modifyTime = source.readLong();
        fileEntity = source.readParcelable(FileEntity.class.getClassLoader());
        sessionId = source.readLong();
        msgSeq = source.readLong();
        msgId = source.readLong();
        permission = source.readParcelable(PermissionItemBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name to recreate nodes, so its name and modifiers must not
     * change.
     */
    public static final Creator<FileNodeEntity> CREATOR = new Creator<FileNodeEntity>() {
        @Override
        public FileNodeEntity createFromParcel(Parcel in) {
            return new FileNodeEntity(in);
        }

        @Override
        public FileNodeEntity[] newArray(int size) {
            return new FileNodeEntity[size];
        }
    };

    /**
     * File is 1 and Folder is 2, the reverse of their order in the IntDef. Code that compares
     * against the constants is unaffected, but raw numbers from elsewhere must follow these
     * values.
     */
    @IntDef({FileNodeType.None, FileNodeType.Folder, FileNodeType.File})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileNodeType {
        int None = 0;
        int Folder = 2;
        int File = 1;
    }
}
