/*
 * Bridges subtitle and voice-AI events from the native MeetingSubtitle module to app-level
 * callbacks. getNativeObserver returns an anonymous MeetingSubtitleObserver whose methods mostly
 * call the native parent implementation first. They then convert native data such as subtitle
 * lists, result info or font size into app types. Finally they pass mWrapperHelper.executeNotice a
 * lambda that calls the matching abstract method. initialize and unInitialize add and remove the
 * inherited mNativeObserver on MeetingSubtitle.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitle;
import com.lanvilio.aqua.meeting_subtitle.MeetingSubtitleObserver;
import com.lanvilio.aqua.meeting_subtitle.ResultInfo;
import com.lanvilio.aqua.meeting_subtitle.SubtitleInfo;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingSubtitleObserverWrapper extends AbsMeetingObserverWrapper<MeetingSubtitleObserver> {

    @Override
    protected MeetingSubtitleObserver getNativeObserver() {
        return new MeetingSubtitleObserver() {
            @Override
            public void onEnableVoiceAiChanged(int conferenceId, boolean enabled) {
                // The inherited MeetingSubtitleObserver behavior runs first and synchronously,
                // before the notice goes to the helper; the two subtitle-list callbacks, history
                // load and onEnableVoiceAiChanged2 use the same order.
                super.onEnableVoiceAiChanged(conferenceId, enabled);
                mWrapperHelper.executeNotice(conferenceId, "onEnableVoiceAiChanged", () -> {
                    MeetingSubtitleObserverWrapper.this.onEnableVoiceAiChanged(conferenceId, enabled);
                });
            }

            @Override
            public void onNewSubtitles2(int conferenceId, ArrayList<SubtitleInfo> subtitleInfos) {
                super.onNewSubtitles2(conferenceId, subtitleInfos);
                // Conversion happens here, outside the lambda, so it runs on the thread delivering
                // the native event and the lambda captures only the converted list; the false flag
                // is what separates this path from the translation path, which passes true to the
                // same converter.
                List<SubtitleEntity> subtitleEntities = ModelUtil.convertSubtitleEntityList(conferenceId, subtitleInfos, false);
                mWrapperHelper.executeNotice(conferenceId, "onNewSubtitles2", () -> {
                    MeetingSubtitleObserverWrapper.this.onNewSubtitles2(conferenceId, subtitleEntities);
                });
            }

            @Override
            public void onNewSubtitlesTranslation(int conferenceId, ArrayList<SubtitleInfo> subtitleInfos) {
                super.onNewSubtitlesTranslation(conferenceId, subtitleInfos);
                List<SubtitleEntity> subtitleEntities = ModelUtil.convertSubtitleEntityList(conferenceId, subtitleInfos, true);
                mWrapperHelper.executeNotice(conferenceId, "onNewSubtitlesTranslation", () -> {
                    MeetingSubtitleObserverWrapper.this.onNewSubtitlesTranslation(conferenceId, subtitleEntities);
                });
            }

            @Override
            public void onSubtitleHistoryLoad(int conferenceId) {
                super.onSubtitleHistoryLoad(conferenceId);
                mWrapperHelper.executeNotice(conferenceId, "onSubtitleHistoryLoad", () -> {
                    MeetingSubtitleObserverWrapper.this.onSubtitleHistoryLoad(conferenceId);
                });
            }

            @Override
            public void onEnableVoiceAiChanged2(int conferenceId, boolean enabled, ResultInfo resultInfo) {
                super.onEnableVoiceAiChanged2(conferenceId, enabled, resultInfo);
                // A new BizCodeModel is always created, so the subclass never receives null; when
                // resultInfo is null the model stays in its default state with no biz code or
                // message set.
                BizCodeModel bizCodeModel = new BizCodeModel();
                if (resultInfo != null) {
                    bizCodeModel.setBizCode(resultInfo.getBizCode());
                    bizCodeModel.setMsg(resultInfo.getMessage());
                }
                mWrapperHelper.executeNotice(conferenceId, "onEnableVoiceAiChanged2", () -> {
                    MeetingSubtitleObserverWrapper.this.onEnableVoiceAiChanged2(conferenceId, enabled, bizCodeModel);
                });
            }

            @Override
            public void onSentenceFontSizeChanged(int conferenceId, int subtitleFontSizeLevel) {
                // The native level is mapped to the UI scale with convertSubtitleFontSizeToUI and
                // then copied into a final local, because the reassigned parameter cannot be
                // captured by the lambda; the converted level also goes into the log detail.
                subtitleFontSizeLevel = ModelUtil.convertSubtitleFontSizeToUI(subtitleFontSizeLevel);
                final int level = subtitleFontSizeLevel;
                mWrapperHelper.executeNotice(conferenceId, "onSentenceFontSizeChanged", "subtitleFontSizeLevel = " + level, () -> {

                    MeetingSubtitleObserverWrapper.this.onSentenceFontSizeChanged(conferenceId, level);
                });
            }

            @Override
            public void onTranslationSourceChannelChanged(int conferenceId, String oldSource, String newSource) {
                // No super call and no conversion here: the old and new source strings reach the
                // subclass exactly as the native side delivered them.
                mWrapperHelper.executeNotice(conferenceId, "onTranslationSourceChannelChanged", () -> {

                    MeetingSubtitleObserverWrapper.this.onTranslationSourceChannelChanged(conferenceId, oldSource, newSource);
                });
            }
        };
    }

    @Override
    public void initialize() {
        // Subtitle events reach the abstract callbacks only after the inherited adapter is
        // registered here.
        MeetingSubtitle.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // Guards against removing a null adapter when no native observer was ever set.
        if (mNativeObserver != null) {
            MeetingSubtitle.removeObserver(mNativeObserver);
        }
    }

    /**
     * 字幕更新
     */
    public abstract void onNewSubtitles(int conferenceId, List<SubtitleEntity> subtitleEntities);

    /**
     * 获取到一组消息
     */
    public abstract void onNewSubtitles2(int conferenceId, List<SubtitleEntity> subtitleEntities);

    /**
     * 语音ai服务开启/关闭通知：只有当导致会议字幕/语音转文字服务开关状态变更时调用
     */
    public abstract void onEnableVoiceAiChanged(int conferenceId, boolean enabled);

    /**
     * 语音ai服务开启/关闭通知：仅自身通知，带失败原因。只有当导致会议字幕/语音转文字服务开关状态变更时调用
     */
    public abstract void onEnableVoiceAiChanged2(int conferenceId, boolean enabled, BizCodeModel subtitleEntities);

    /**
     * 翻译更新
     */
    public abstract void onNewSubtitlesTranslation(int conferenceId, List<SubtitleEntity> subtitleEntities);

    /**
     * 请求拉取历史字幕
     */
    public abstract void onSubtitleHistoryLoad(int conferenceId);

    /**
     * 字幕字号大小改变
     *
     * @param conferenceId
     * @param subtitleFontSizeLevel 改变后的字号
     */
    public abstract void onSentenceFontSizeChanged(int conferenceId, int subtitleFontSizeLevel);

    /**
     * 双语翻译切换更新
     *
     * @param oldSource 原来服务类型
     * @param newSource 切换后的服务类型
     */
    public abstract void onTranslationSourceChannelChanged(int conferenceId, String oldSource, String newSource);


}
