/*
 * Parcelable chat draft holding raw content, a referred id and a cached display form of the
 * content. getDraftContent builds that form lazily through ModelUtil.formatContentWithoutAt and
 * keeps it until setContent clears it. equals, hashCode and parceling use only the content and
 * referred id. The cache therefore never affects equality and is rebuilt after unparceling.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.utils.ModelUtil;

import java.util.Objects;

public class ChatDraftEntity implements Parcelable {
    public static final Creator<ChatDraftEntity> CREATOR = new Creator<ChatDraftEntity>() {
        @Override
        public ChatDraftEntity createFromParcel(Parcel in) {
            return new ChatDraftEntity(in);
        }

        @Override
        public ChatDraftEntity[] newArray(int size) {
            return new ChatDraftEntity[size];
        }
    };
    private String mContent;
    private String mDraftContent;
    private String mReferredId;

    public String getContent() {
        return mContent;
    }

    /**
     * If the formatter returns null, the cache stays null and the next call formats again.
     */
    public String getDraftContent() {
        if (mDraftContent == null) {
            mDraftContent = ModelUtil.formatContentWithoutAt(mContent);
        }
        return mDraftContent;
    }

    public void setContent(String content) {
        // The cache is cleared first so the next getDraftContent formats the new text instead of
        // returning the old one.
        mDraftContent = null;
        mContent = content;
    }

    public String getReferredId() {
        return mReferredId;
    }

    public void setReferredId(String referredId) {
        mReferredId = referredId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatDraftEntity that = (ChatDraftEntity) o;
        return Objects.equals(mContent, that.mContent) &&
                Objects.equals(mReferredId, that.mReferredId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mContent, mReferredId);
    }

    @Override
    public String toString() {
        return "content = " + mContent + "referredId = " + mReferredId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes content, then referred id; the Parcel constructor reads them in that order. The
     * cached draft is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
        dest.writeString(mReferredId);
    }

    public ChatDraftEntity() {
    }

    /**
     * mDraftContent is left null here, so the first getDraftContent call after unparceling
     * recomputes it.
     */
    protected ChatDraftEntity(Parcel in) {
        mContent = in.readString();
        mReferredId = in.readString();
    }
}
