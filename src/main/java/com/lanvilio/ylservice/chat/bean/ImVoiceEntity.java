/*
 * Describes a voice message: its audio as a nested FileEntity, its length in milliseconds, the
 * speech-to-text conversion state, the converted text and whether that text is shown folded. It
 * implements the project's IModel and is Parcelable, and writeToParcel and the Parcel constructor
 * use one shared field order. The four public int constants are the values listed by the
 * VoiceConvertStatus annotation.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.lanvilio.base.model.IModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImVoiceEntity implements IModel, Parcelable {

    /**
     * These are plain class constants so that VoiceConvertStatus can list them; convertStatus
     * starts at 0, which is Initial.
     */
    public static final int Initial = 0;
    public static final int Converting = 1;
    public static final int Failed = 2;
    public static final int Success = 3;


    private FileEntity fileEntity;

    /**
     * 单位毫秒
     */
    private int duration;
    @VoiceConvertStatus
    private int convertStatus;

    private String content;

    /**
     * Sent through the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isContentFolded;

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    /**
     * The length is in milliseconds and held in an int: a 60-second clip is 60000, and the type
     * can hold at most about 24.8 days.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @VoiceConvertStatus
    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(@VoiceConvertStatus int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isContentFolded() {
        return isContentFolded;
    }

    public void setContentFolded(boolean contentFolded) {
        isContentFolded = contentFolded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is file, duration, status, content, folded flag, and it must match the
        // Parcel constructor exactly.
        dest.writeParcelable(this.fileEntity, flags);
        dest.writeInt(this.duration);
        dest.writeInt(this.convertStatus);
        dest.writeString(this.content);
        dest.writeByte(this.isContentFolded ? (byte) 1 : (byte) 0);
    }

    public ImVoiceEntity() {
    }

    protected ImVoiceEntity(Parcel in) {
        // Passing FileEntity's class loader lets the nested Parcelable be found and rebuilt
        // through its CREATOR.
        this.fileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        this.duration = in.readInt();
        this.convertStatus = in.readInt();
        this.content = in.readString();
        this.isContentFolded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ImVoiceEntity> CREATOR = new Parcelable.Creator<ImVoiceEntity>() {
        @Override
        public ImVoiceEntity createFromParcel(Parcel source) {
            return new ImVoiceEntity(source);
        }

        @Override
        public ImVoiceEntity[] newArray(int size) {
            return new ImVoiceEntity[size];
        }
    };

    /**
     * The body is empty because the allowed values are the class constants above. Callers
     * therefore pass values such as ImVoiceEntity.Success.
     */
    @IntDef({Initial, Converting, Failed, Success})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceConvertStatus {
    }
}
