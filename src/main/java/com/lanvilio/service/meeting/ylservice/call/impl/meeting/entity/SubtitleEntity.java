/*
 * Carries one subtitle sentence: its speaker, timing, original and translated text, status and
 * display font level. It implements ISubtitleEntity alongside SubtitleTimeEntity, so both share
 * getTime and setCreateSecond. Identity comes from equals, which compares the inherited mId first,
 * then mSentenceId, then mSentenceMsgId, using the first id both sides have set. Because of that,
 * hashCode is a constant and every entity lands in the same hash bucket.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

public class SubtitleEntity extends SelectableModel implements ISubtitleEntity {
    private String mSentenceId;
    private int mSentenceMsgId;
    private String mSubjectId;
    private String mDisplayName;
    /**
     * Boxed Boolean, so it may be null as well as true or false. getFemale returns it unchanged,
     * and unboxing a null result into a boolean throws NullPointerException.
     */
    private Boolean mIsFemale;
    private long mTime;
    private int mCreateSecond;
    private String mContent;
    private String mTranslateContent;
    private int mStatus;
    /**
     * getMatchTextList returns the stored list itself and setMatchTextList keeps the caller's
     * list, so edits on either side show in this entity.
     */
    private List<String> mMatchTextList;
    /**
     * Starts at SubtitleFontSizeLevel.Medium, which is 1. The setter stores any int without
     * checking it against the levels 0 to 3.
     */
    private int fontSizeLevel = SubtitleFontSizeLevel.Medium;

    private MeetingMemberInfo mMemberInfo;

    public String getSentenceId() {
        return mSentenceId;
    }

    public void setSentenceId(String sentenceId) {
        mSentenceId = sentenceId;
    }

    public int getSentenceMsgId() {
        return mSentenceMsgId;
    }

    public void setSentenceMsgId(int sentenceMsgId) {
        mSentenceMsgId = sentenceMsgId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public Boolean getFemale() {
        return mIsFemale;
    }

    public void setFemale(Boolean female) {
        mIsFemale = female;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public int getCreateSecond() {
        return mCreateSecond;
    }

    @Override
    public void setCreateSecond(int createSecond) {
        mCreateSecond = createSecond;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getTranslateContent() {
        return mTranslateContent;
    }

    public void setTranslateContent(String translateContent) {
        mTranslateContent = translateContent;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public List<String> getMatchTextList() {
        return mMatchTextList;
    }

    public void setMatchTextList(List<String> matchTextList) {
        mMatchTextList = matchTextList;
    }

    public int getFontSizeLevel() {
        return fontSizeLevel;
    }

    public void setFontSizeLevel(int fontSizeLevel) {
        this.fontSizeLevel = fontSizeLevel;
    }

    public MeetingMemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    public void setMemberInfo(MeetingMemberInfo memberInfo) {
        mMemberInfo = memberInfo;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain SubtitleEntity.
        if(o == null || getClass() != o.getClass()) return false;
        SubtitleEntity entity = (SubtitleEntity) o;
        // Two entities are equal by the first id both have non-empty. For example, if neither has
        // mId but both have mSentenceId "s1", they are equal whatever their msg ids.
        // TextUtils.isEmpty treats null and "" alike, so a null id on either side skips that
        // branch. If mSentenceId is also empty on either side, only the int mSentenceMsgId is
        // compared.
        if(!TextUtils.isEmpty(this.mId) && !TextUtils.isEmpty(entity.mId)) {
            return Objects.equals(mId, entity.mId);
        } else if(!TextUtils.isEmpty(this.mSentenceId) && !TextUtils.isEmpty(entity.mSentenceId)){
            return Objects.equals(mSentenceId, entity.mSentenceId);
        } else {
            return mSentenceMsgId == entity.mSentenceMsgId;
        }
    }

    @Override
    public int hashCode() {
        // equals may decide on mId, mSentenceId or mSentenceMsgId depending on which are set, so
        // no single field is shared by all equal entities; a constant keeps hashCode consistent.
        return 0;
    }

    /**
     * Leaves out the inherited mId and mMemberInfo, so logged output does not show those.
     */
    @Override
    public String toString() {
        return "SubtitleEntity{" + "mSentenceId='" + mSentenceId + '\'' + ", mSentenceMsgId='"
                + mSentenceMsgId + '\'' + ", mSubjectId='" + mSubjectId + '\'' + ", mDisplayName='"
                + mDisplayName + '\'' + ", mIsFemale=" + mIsFemale + ", mTime=" + mTime
                + ", mCreateSecond=" + mCreateSecond + ", mContent='" + mContent + '\''
                + ", mTranslateContent='" + mTranslateContent + '\'' + ", mStatus=" + mStatus
                + ", mMatchTextList=" + mMatchTextList + ", fontSizeLevel=" + fontSizeLevel + '}';
    }

    /**
     * Font size levels 0 to 3; fontSizeLevel takes Medium from here as its default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubtitleFontSizeLevel {
        int Small = 0;
        int Medium = 1;
        int Big = 2;
        int OverBig = 3;
    }

    /**
     * Sentence status codes 0 to 2. mStatus is a plain int, is not checked against them, and
     * defaults to 0, the same value as START.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubtitleSentenceStatus {
        int START = 0;
        int CHANGING = 1;
        int END = 2;
    }
}
