/*
 * Holds a meeting's speech-recognition settings: transcript-history access, live-stream subtitles,
 * a deduction mode, translation availability, and lists of source and translation channels. It
 * implements Serializable, and every field is either a primitive or an ArrayList, so an instance
 * can be written with standard Java serialization as long as the list elements are Strings. The
 * four-argument constructor sets only the scalar settings; the channel lists must be attached
 * afterwards through their setters.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class AsrSettingEntity implements Serializable {

    /**
     * Source-retention constant holder for mAsrDeductMode. Duration is 0 and Concurrence is 1, and
     * the annotation is discarded at compile time, so nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrDeductType {
        int Duration = 0;
        int Concurrence = 1;
    }

    private boolean mAllowViewTranscriptHistory;

    private boolean mLiveStreamSubtitleEnabled;

    /**
     * The default 0 equals AsrDeductType.Duration, so an unset entity reports the Duration mode.
     */
    private int mAsrDeductMode = 0;

    private boolean mTranslationAvailable;

    /**
     * Starts as null and stays null after either constructor until setTranslationChannels is
     * called, so readers must handle null as well as an empty list.
     */
    private ArrayList<String> mTranslationChannels;

    private ArrayList<String> mSourceChannels;

    public AsrSettingEntity() {
    }

    /**
     * The channel lists are not parameters here and remain null after this constructor.
     */
    public AsrSettingEntity(boolean allowViewTranscriptHistory, boolean liveStreamSubtitleEnabled,
                            int asrDeductMode, boolean translationAvailable) {
        mAllowViewTranscriptHistory = allowViewTranscriptHistory;
        mLiveStreamSubtitleEnabled = liveStreamSubtitleEnabled;
        mAsrDeductMode = asrDeductMode;
        mTranslationAvailable = translationAvailable;
    }

    @Override
    public String toString() {
        return "AsrSettingEntity{" +
                "mAllowViewTranscriptHistory=" + mAllowViewTranscriptHistory +
                ", mLiveStreamSubtitleEnabled=" + mLiveStreamSubtitleEnabled +
                ", mTranslationChannels=" + mTranslationChannels +
                ", mSourceChannels=" + mSourceChannels +
                ", mAsrDeductMode=" + mAsrDeductMode +
                ", mTranslationAvailable=" + mTranslationAvailable +
                '}';
    }

    public boolean isAllowViewTranscriptHistory() {
        return mAllowViewTranscriptHistory;
    }

    public void setAllowViewTranscriptHistory(boolean allowViewTranscriptHistory) {
        mAllowViewTranscriptHistory = allowViewTranscriptHistory;
    }

    public boolean isLiveStreamSubtitleEnabled() {
        return mLiveStreamSubtitleEnabled;
    }

    public void setLiveStreamSubtitleEnabled(boolean liveStreamSubtitleEnabled) {
        mLiveStreamSubtitleEnabled = liveStreamSubtitleEnabled;
    }

    public int getAsrDeductMode() {
        return mAsrDeductMode;
    }

    public void setAsrDeductMode(int asrDeductMode) {
        mAsrDeductMode = asrDeductMode;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * entity's state.
     */
    public ArrayList<String> getTranslationChannels() {
        return mTranslationChannels;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list appear here
     * too.
     */
    public void setTranslationChannels(ArrayList<String> translationChannels) {
        mTranslationChannels = translationChannels;
    }

    public ArrayList<String> getSourceChannels() {
        return mSourceChannels;
    }

    public void setSourceChannels(ArrayList<String> sourceChannels) {
        mSourceChannels = sourceChannels;
    }

    public boolean isTranslationAvailable() {
        return mTranslationAvailable;
    }

    public void setTranslationAvailable(boolean translationAvailable) {
        mTranslationAvailable = translationAvailable;
    }
}
