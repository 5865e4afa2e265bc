/*
 * Collects the string constants used to describe meeting layouts, each equal to its own name. It
 * groups subsets of them into Android @StringDef annotations, so lint can check that annotated
 * fields, parameters and return values take one of the listed values. The annotations have source
 * retention, so they are dropped from compiled code and nothing is checked at run time.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MeetingLayoutEnum {

    String MODE_INVALID = "MODE_INVALID";
    String FREE_LAYOUT_INVALID = "FREE_LAYOUT_INVALID";
    String CUSTOM_LAYOUT_INVALID = "CUSTOM_LAYOUT_INVALID";
    String MODE_FREE = "MODE_FREE";
    String MODE_CUSTOM= "MODE_CUSTOM";
    String CUSTOM_LAYOUT_SHARE= "CUSTOM_LAYOUT_SHARE";
    String CUSTOM_LAYOUT_BROADCAST= "CUSTOM_LAYOUT_BROADCAST";

    String INVALID = "INVALID";
    String NONE = "NONE";

    String CUSTOM = "CUSTOM";

    /**
     * Window fill sources, used by the custom window entity for both its normal and its priority
     * source, with SOURCE_INVALID meaning none is set.
     */
    String SOURCE_INVALID = "SOURCE_INVALID";
    String SOURCE_SHARE = "SOURCE_SHARE";
    String SOURCE_SPEAKER = "SOURCE_SPEAKER";
    String SOURCE_USER = "SOURCE_USER";
    String SOURCE_AUTO_FILL = "SOURCE_AUTO_FILL";
    String SOURCE_AUTO_POLL = "SOURCE_AUTO_POLL";


    String FREE_LAYOUT_MODE_SINGLE = "FREE_LAYOUT_MODE_SINGLE";
    String FREE_LAYOUT_MODE_GALLERY = "FREE_LAYOUT_MODE_GALLERY";
    String FREE_LAYOUT_MODE_PIP = "FREE_LAYOUT_MODE_PIP";
    String FREE_LAYOUT_MODE_SPEAKER = "FREE_LAYOUT_MODE_SPEAKER";

    String INCENTIVE = "INCENTIVE";
    String REMOTE = "REMOTE";
    String LOCAL = "LOCAL";
    String SPEAKER = "SPEAKER";
    String GALLERY = "GALLERY";
    String PIP = "PIP";
    String SHARE = "SHARE";
    String SINGLE_SHARE="SINGLE_SHARE";



    String DESIGNATED_USER = "DESIGNATED_USER";
    String CALLING_USER = "CALLING_USER";


    @StringDef({
            NONE,
            INCENTIVE,
            REMOTE,
            LOCAL,
            SPEAKER
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface PageStyle {
    }

    /**
     * Window sources extend the page styles with SHARE, GALLERY, PIP and SINGLE_SHARE.
     */
    @StringDef({
            NONE,
            INCENTIVE,
            REMOTE,
            SHARE,
            LOCAL,
            SPEAKER,
            GALLERY,
            PIP,
            SINGLE_SHARE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface WindowSource {
    }


    @StringDef({
            NONE,
            CUSTOM,
            CUSTOM_LAYOUT_SHARE,
            CUSTOM_LAYOUT_BROADCAST
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface CustomLayout {
    }

    /**
     * Lists three free layout modes; FREE_LAYOUT_MODE_SINGLE is defined above but is not part of
     * this group.
     */
    @StringDef({
            FREE_LAYOUT_MODE_GALLERY,
            FREE_LAYOUT_MODE_PIP,
            FREE_LAYOUT_MODE_SPEAKER,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface FreeLayout {
    }


    @StringDef({
            MODE_INVALID,
            MODE_FREE,
            MODE_CUSTOM
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LayoutMode {
    }

    /**
     * Allowed roll call types; only the first two count as a roll call layout in the roll call
     * entity.
     */
    @StringDef(value = {
            DESIGNATED_USER,
            CALLING_USER,
            NONE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface RollCallLayoutType {
    }
}
