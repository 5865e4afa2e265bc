/*
 * Holds a session's boolean settings plus one int display strategy, and carries them between
 * Android components as a Parcelable. Callers fill the fields through setters. writeToParcel then
 * flattens them as one byte per boolean and one int, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads the same values in the same order. ShowImMessageStrategy lists
 * the int codes the strategy field is meant to hold, but it is kept only in source, so nothing
 * checks those codes at runtime.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SessionPrivateConfigEntity implements Parcelable{

    private boolean isProcessLater;

    private boolean isDnd;

    private boolean chatPermission;

    private boolean editSessionInfoPermission;

    private boolean inviteMemberPermission;

    private boolean atAllPermission;

    private boolean shareSessionPermission;

    /**
     * Meant to hold a ShowImMessageStrategy code; an instance that is never set keeps the int
     * default 0, which matches None.
     */
    private int showImMessageStrategy;

    private boolean isStickTop;

    private boolean isAttention;

    public boolean isProcessLater() {
        return isProcessLater;
    }

    public void setIsProcessLater(boolean isProcessLater) {
        this.isProcessLater = isProcessLater;
    }

    public boolean isDnd() {
        return isDnd;
    }

    public void setIsDnd(boolean isDnd) {
        this.isDnd = isDnd;
    }

    public boolean isChatPermission() {
        return chatPermission;
    }

    public void setChatPermission(boolean chatPermission) {
        this.chatPermission = chatPermission;
    }

    public boolean isEditSessionInfoPermission() {
        return editSessionInfoPermission;
    }

    public void setEditSessionInfoPermission(boolean editSessionInfoPermission) {
        this.editSessionInfoPermission = editSessionInfoPermission;
    }

    public boolean isInviteMemberPermission() {
        return inviteMemberPermission;
    }

    public void setInviteMemberPermission(boolean inviteMemberPermission) {
        this.inviteMemberPermission = inviteMemberPermission;
    }

    public boolean isAtAllPermission() {
        return atAllPermission;
    }

    public void setAtAllPermission(boolean atAllPermission) {
        this.atAllPermission = atAllPermission;
    }

    public boolean isShareSessionPermission() {
        return shareSessionPermission;
    }

    public void setShareSessionPermission(boolean shareSessionPermission) {
        this.shareSessionPermission = shareSessionPermission;
    }

    public int getShowImMessageStrategy() {
        return showImMessageStrategy;
    }

    /**
     * The parameter annotation is source-only and has no checks of its own, so any int, for
     * example 7, is stored unchanged and returned by the getter.
     */
    public void setShowImMessageStrategy(@ShowImMessageStrategy int showImMessageStrategy) {
        this.showImMessageStrategy = showImMessageStrategy;
    }

    public boolean isStickTop() {
        return isStickTop;
    }

    public void setIsStickTop(boolean isStickTop) {
        this.isStickTop = isStickTop;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly: seven
        // flag bytes, the strategy int, then two more flag bytes. A new field must go in at the
        // same spot in both methods, or every later value is read from the wrong offset. The flags
        // argument is not used.
        dest.writeByte(this.isProcessLater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDnd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.chatPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editSessionInfoPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inviteMemberPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.atAllPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareSessionPermission ? (byte) 1 : (byte) 0);
        dest.writeInt(this.showImMessageStrategy);
        dest.writeByte(this.isStickTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
    }

    public SessionPrivateConfigEntity() {
    }

    protected SessionPrivateConfigEntity(Parcel in) {
        // A flag is true for any nonzero byte, so the 1 and 0 written above come back as true and
        // false.
        this.isProcessLater = in.readByte() != 0;
        this.isDnd = in.readByte() != 0;
        this.chatPermission = in.readByte() != 0;
        this.editSessionInfoPermission = in.readByte() != 0;
        this.inviteMemberPermission = in.readByte() != 0;
        this.atAllPermission = in.readByte() != 0;
        this.shareSessionPermission = in.readByte() != 0;
        this.showImMessageStrategy = in.readInt();
        this.isStickTop = in.readByte() != 0;
        this.isAttention = in.readByte() != 0;
    }

    /**
     * The Parcelable machinery looks up this static field to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<SessionPrivateConfigEntity> CREATOR = new Creator<SessionPrivateConfigEntity>() {
        @Override
        public SessionPrivateConfigEntity createFromParcel(Parcel source) {
            return new SessionPrivateConfigEntity(source);
        }

        @Override
        public SessionPrivateConfigEntity[] newArray(int size) {
            return new SessionPrivateConfigEntity[size];
        }
    };

    /**
     * SOURCE retention means the annotation is dropped at compile time and never appears on the
     * runtime class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowImMessageStrategy {
        int None = 0;
        int LastMessagePosition = 1;
        int LastLeftPosition = 2;
    }
}
