/*
 * Holds one record: a record id, a session id, a title entity and a list of preview items. It is
 * Parcelable, so the whole object graph can be passed between Android components. writeToParcel
 * writes the four fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The nested title and preview items are flattened by their
 * own Parcelable code.
 */
package com.lanvilio.ylservice.chat.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordEntity implements Parcelable {

    private long recordId;
    private long sessionId;
    private RecordTitleEntity recordTitleEntity;
    /**
     * Starts as an empty list so a new entity has a list to add to, but setPreviewItemList stores
     * whatever is passed, including null.
     */
    private List<RecordPreviewItemEntity> previewItemList = new ArrayList<>();

    public RecordEntity() {
    }

    protected RecordEntity(Parcel in) {
        recordId = in.readLong();
        sessionId = in.readLong();
        recordTitleEntity = in.readParcelable(RecordTitleEntity.class.getClassLoader());
        // A fresh list is created before readList because readList appends into the list it is
        // given. Each element is loaded with the preview item class loader.
        previewItemList = new ArrayList<>();
        in.readList(previewItemList, RecordPreviewItemEntity.class.getClassLoader());
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public RecordTitleEntity getRecordTitleEntity() {
        return recordTitleEntity;
    }

    public void setRecordTitleEntity(RecordTitleEntity recordTitleEntity) {
        this.recordTitleEntity = recordTitleEntity;
    }

    public List<RecordPreviewItemEntity> getPreviewItemList() {
        return previewItemList;
    }

    public void setPreviewItemList(List<RecordPreviewItemEntity> previewItemList) {
        this.previewItemList = previewItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeLong(sessionId);
        // A null title is allowed: writeParcelable writes a null marker, and readParcelable turns
        // it back into null.
        dest.writeParcelable(recordTitleEntity, flags);
        // writeList writes each element generically, so preview items go through their own
        // writeToParcel. The read side must follow this same order of four fields.
        dest.writeList(previewItemList);
    }

    public static final Creator<RecordEntity> CREATOR = new Creator<RecordEntity>() {
        @Override
        public RecordEntity createFromParcel(Parcel in) {
            return new RecordEntity(in);
        }

        @Override
        public RecordEntity[] newArray(int size) {
            return new RecordEntity[size];
        }
    };
}
