package com.lanvilio.call.voiceai;

import static org.junit.Assert.assertEquals;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: while the transcript is filtered by speaker, live subtitles of other speakers stay out of it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSummaryPresentTest {

    @Test
    public void liveSubtitlesOfUnselectedSpeakersStayOutOfTheFilteredList() {
        MeetingSummaryPresent present = new MeetingSummaryPresent(null);
        SubtitleSpeakerEntity speaker = new SubtitleSpeakerEntity();
        speaker.setId("7");
        present.setSavedList(List.of(speaker));
        SubtitleEntity selected = subtitle("s1", 7);
        present.addData(List.of(selected, subtitle("s2", 8)));
        assertEquals(List.<ISubtitleEntity>of(selected), present.getInitList());
    }

    private static SubtitleEntity subtitle(String sentenceId, int userId) {
        MeetingMemberInfo member = new MeetingMemberInfo();
        member.setUserId(userId);
        SubtitleEntity entity = new SubtitleEntity();
        entity.setId(sentenceId);
        entity.setSentenceId(sentenceId);
        entity.setMemberInfo(member);
        entity.setContent("hello " + userId);
        return entity;
    }
}
