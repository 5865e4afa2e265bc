/*
 * Receives subtitle events. Every method is an empty default, so a subclass overrides only the
 * events it needs and then passes itself to MeetingSubtitle.addObserver. Each callback names the
 * account it concerns.
 */
package com.lanvilio.aqua.meeting_subtitle;

import java.util.ArrayList;

/**
 * description: 字幕相关的回调.
 */
public class MeetingSubtitleObserver{
    public void onEnableVoiceAiChanged(int accountId, boolean enable){

    }

    /**
     * Same change as onEnableVoiceAiChanged, with a ResultInfo added that holds a business code
     * and a message.
     */
    public void onEnableVoiceAiChanged2(int accountId, boolean enable, final ResultInfo resultInfo){

    }

    public void onSentenceFontSizeChanged(int accountId, int size){

    }

    public void onSubtitleHistoryLoad(int accountId){

    }

    public void onNewSubtitlesTranslation(int accountId, final ArrayList<SubtitleInfo> infoList){

    }

    public void onNewSubtitles(int accountId, final ArrayList<SubtitleInfo> infoList){

    }

    public void onNewSubtitles2(int accountId, final ArrayList<SubtitleInfo> infoList){

    }

    public void onTranslationSourceChannelChanged(int accountId, final String oldChannel, final String newChannel){

    }

}
