package com.lanvilio.ylservice.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J161: feature flags and view lists are kept in the engine's profile store. */
@RunWith(RobolectricTestRunner.class)
public class MeetingConfigTest {

    @Test
    public void flagsAndViewListsReadBackThroughTheProfile() {
        assertTrue(MeetingConfig.isEnableGalleryLongPress());
        MeetingConfig.setEnableGalleryLongPress(false);
        assertFalse(MeetingConfig.isEnableGalleryLongPress());

        // The engine's factory list of the top bar: hiding one item leaves the others shown.
        MeetingConfig.View.setShowSpeaker(false);
        assertFalse(MeetingConfig.View.isShowSpeaker());
        assertTrue(MeetingConfig.View.isShowCamera());
        MeetingConfig.View.setShowSpeaker(true);
    }
}
