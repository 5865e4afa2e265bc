package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.step.WebinarSurveyStep;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * J59: when a webinar ends, its survey step opens the questionnaire page for an audience member, which loads the
 * survey link; a panelist gets no questionnaire.
 */
@RunWith(RobolectricTestRunner.class)
public class WebinarSurveyTest {
    private static final String LINK = "https://meeting.example/webinar/survey";

    private static Intent finishWebinarAs(MeetingMemberRole role) {
        MeetingInfoDatum info = new MeetingInfoDatum();
        info.setMeetingType(MeetingTypes.WEBINAR);
        info.setWebinarSurveyLink(LINK);
        MeetingMemberInfo self = new MeetingMemberInfo();
        self.setRole(role);
        MeetingFinishEntity finish = new MeetingFinishEntity();
        finish.setMeetingInfoDatum(info);
        finish.setSelfMemberInfo(self);
        MeetingUiController.getInstance().nextStep(new WebinarSurveyStep(), finish);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anAudienceMemberGetsTheSurveyPage() throws InterruptedException {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(app).clearNextStartedActivities();

        assertNull(finishWebinarAs(MeetingMemberRole.HOST));
        Intent survey = finishWebinarAs(MeetingMemberRole.AUDIENCE);
        assertEquals(WebinarSurveyActivity.class.getName(), survey.getComponent().getClassName());

        WebinarSurveyActivity page = Robolectric.buildActivity(WebinarSurveyActivity.class, survey).setup().get();
        AppStart.idle();
        assertEquals(LINK, shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
