/*
 * Mutable holder for automatic-subtitle settings: access to transcript history, live-stream
 * subtitles, the deduct mode, the allowed source and target language lists, and whether
 * translation is available. It is built either with defaults or with every value at once, then
 * adjusted through setters that return the same object, so calls can be chained; toString renders
 * every field for logging.
 */
package com.lanvilio.aqua.meeting_setting;

import java.util.ArrayList;

public final class AsrSetting {
    // 是否允许查看字幕历史
    private boolean mAllowViewTranscriptHistory;
    // 是否启动直播流自动字幕
    private boolean mLiveStreamSubtitleEnabled;
    // 自动字幕的扣费模式
    private int mAsrDeductMode;
    // 配置允许的翻译目标语种
    private ArrayList<String> mTranslationChannels;
    // 配置允许的原始语种
    private ArrayList<String> mSourceChannels;
    // 翻译功能是否可用
    private boolean mTranslationAvailable;

    /**
     * Every flag starts off, the mode starts at Duration, and both lists are fresh and empty, so a
     * default instance begins with non-null lists.
     */
    public AsrSetting() {
        this.mAllowViewTranscriptHistory = false;
        this.mLiveStreamSubtitleEnabled = false;
        this.mAsrDeductMode = AsrDeductMode.Duration;
        this.mTranslationChannels = new ArrayList<>();
        this.mSourceChannels = new ArrayList<>();
        this.mTranslationAvailable = false;
    }

    /**
     * Both lists are stored by reference with no copy or null check, so later changes by the
     * caller show up here, and a null argument stays null.
     */
    public AsrSetting(boolean allowViewTranscriptHistory, boolean liveStreamSubtitleEnabled, int asrDeductMode, ArrayList<String> translationChannels, ArrayList<String> sourceChannels, boolean translationAvailable) {
        this.mAllowViewTranscriptHistory = allowViewTranscriptHistory;
        this.mLiveStreamSubtitleEnabled = liveStreamSubtitleEnabled;
        // Any int is kept; nothing checks it against the AsrDeductMode codes.
        this.mAsrDeductMode = asrDeductMode;
        this.mTranslationChannels = translationChannels;
        this.mSourceChannels = sourceChannels;
        this.mTranslationAvailable = translationAvailable;
    }

    /**
     * Lists render through ArrayList.toString, for example [en, ja], and a null list prints as
     * null; the text ends with a comma before the closing brace.
     */
    @Override
    public String toString() {
        return "AsrSetting{"
                + "allowViewTranscriptHistory="
                + mAllowViewTranscriptHistory
                + ",liveStreamSubtitleEnabled="
                + mLiveStreamSubtitleEnabled
                + ",asrDeductMode="
                + mAsrDeductMode
                + ",translationChannels="
                + mTranslationChannels
                + ",sourceChannels="
                + mSourceChannels
                + ",translationAvailable="
                + mTranslationAvailable
                + ",}";
    }

    public boolean getAllowViewTranscriptHistory() {
        return mAllowViewTranscriptHistory;
    }

    public AsrSetting setAllowViewTranscriptHistory(boolean val) {
        this.mAllowViewTranscriptHistory = val;
        return this;
    }

    public boolean getLiveStreamSubtitleEnabled() {
        return mLiveStreamSubtitleEnabled;
    }

    public AsrSetting setLiveStreamSubtitleEnabled(boolean val) {
        this.mLiveStreamSubtitleEnabled = val;
        return this;
    }

    public int getAsrDeductMode() {
        return mAsrDeductMode;
    }

    public AsrSetting setAsrDeductMode(int val) {
        this.mAsrDeductMode = val;
        return this;
    }

    /**
     * Returns the live list, so edits made by the caller change this setting.
     */
    public ArrayList<String> getTranslationChannels() {
        return mTranslationChannels;
    }

    public AsrSetting setTranslationChannels(ArrayList<String> val) {
        this.mTranslationChannels = val;
        return this;
    }

    public ArrayList<String> getSourceChannels() {
        return mSourceChannels;
    }

    public AsrSetting setSourceChannels(ArrayList<String> val) {
        this.mSourceChannels = val;
        return this;
    }

    public boolean getTranslationAvailable() {
        return mTranslationAvailable;
    }

    public AsrSetting setTranslationAvailable(boolean val) {
        this.mTranslationAvailable = val;
        return this;
    }
}
