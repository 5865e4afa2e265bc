package com.lanvilio.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19 (meeting links): a join link is parsed, a link without a path is no meeting. */
@RunWith(RobolectricTestRunner.class)
public class LaunchSkipParserTest {

    @Test
    public void joinLinkIsParsedAndPathlessLinkGivesNull() {
        LaunchSkipParser parser = LaunchSkipParser.parseMeeting(
                Uri.parse("https://meet.example.org:8443/joinmeeting?number=1234567&password=42"));
        assertEquals("1234567", parser.getMeetingNum());
        assertEquals("42", parser.getMeetingPassword());
        assertNull(LaunchSkipParser.parseMeeting(Uri.parse("mailto:someone@example.org")));
    }

    /** J5: an SSO link's code keeps the '=' it ends with. */
    @Test
    public void ssoLinkKeepsItsWholeCode() {
        LaunchSkipParser parser = LaunchSkipParser.parse(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://meet.example.org/ume/client/account/sso?ucCode=YWJj==&clientType=3")), false, false, false);
        assertEquals("YWJj==", parser.getUcCode());
    }
}
