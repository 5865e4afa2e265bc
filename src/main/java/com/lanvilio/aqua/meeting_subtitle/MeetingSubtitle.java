/*
 * Exposes subtitle and voice-AI operations as static native methods, each taking the account id it
 * applies to. Most return a Response immediately. setEnableVoiceAi,
 * configAiTranslationSourceChannel, getVoiceAiUsableDuration and saveSubtitle report through a
 * Callback instead. Events arrive on MeetingSubtitleObserver instances added with addObserver and
 * removed with removeObserver.
 */
package com.lanvilio.aqua.meeting_subtitle;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * description: 字幕相关的接口.
 */
public class MeetingSubtitle{
    /**
     * The size arrives wrapped in SentenceFontSize.Data, so call getData() to get the int code.
     */
    public static native Response<SentenceFontSize.Data> getSentenceFontSize(int accountId);

    /**
    * @param fontSize 取值见 {@link SentenceFontSize}
    */
    public static native Response<Void> setSentenceFontSize(int accountId, int fontSize);

    public static native Response<Boolean> getEnableVoiceAi(int accountId);

    /**
    * 开启或关闭超级AI
    */
    public static native void setEnableVoiceAi(int accountId, boolean enable, Callback<Void> callback);

    public static native Response<String> getCurrentSourceChannel(int accountId);

    public static native void configAiTranslationSourceChannel(int accountId, String channel, Callback<Void> callback);

    /**
     * The lookup uses the int sentenceMsgId carried in SubtitleInfo. The result is a boxed Long,
     * matching SubtitleInfo's long timestamp.
     */
    public static native Response<Long> getSubtitleTimestamp(int accountId, int sentenceMsgId);

    public static native Response<ArrayList<SubtitleInfo>> getSubtitleTranslationHistoryById(int accountId, ArrayList<Integer> sentenceMsgIdList);

    /**
     * Same lookup as getSubtitleTranslationHistoryById, but keyed by SubtitleInfo's string
     * sentenceId instead of its int sentenceMsgId.
     */
    public static native Response<ArrayList<SubtitleInfo>> getSubtitleTranslationHistoryById2(int accountId, ArrayList<String> sentenceIdList);

    /**
     * 按用户ID获取字幕
     */
    public static native Response<ArrayList<SubtitleInfo>> getSubtitleByUserIds(int accountId, ArrayList<Integer> userIdList);

    /**
    * 获取字幕历史
    */
    public static native Response<ArrayList<SubtitleInfo>> getSubtitleHistory(int accountId);

    public static native Response<ArrayList<SubtitleInfo>> getSubtitleTranslationHistory(int accountId);

    public static native void getVoiceAiUsableDuration(int accountId, Callback<Integer> callback);

    public static native void saveSubtitle(int accountId, String filePath, Callback<Void> callback);

    /**
     * Each returned Sender carries both an int user id and a string subject id.
     */
    public static native Response<ArrayList<Sender>> getUsers(int accountId);

    public static native Response<ArrayList<TranslationTime>> getSubtitleTranslationTime(int accountId);

    /**
     * Registration is static and not tied to an account. Each observer callback carries the
     * accountId it concerns.
     */
    public static native void addObserver(MeetingSubtitleObserver observer);

    public static native void removeObserver(MeetingSubtitleObserver observer);

    public static native Response<ResultInfo> getVoiceAiResultInfo(int accountId);

    /**
    * 更新字幕信息
    */
    public static native Response<Void> updateSubtitleInfo(int accountId, ArrayList<SubtitleInfo> infoList);

    /**
    * 更新字幕翻译信息
    */
    public static native Response<Void> updateSubtitleTranslationInfo(int accountId, ArrayList<SubtitleInfo> infoList);
}
