/*
 * Exposes schedule-module switches as static getters over BaseConfig. Two whole keys under
 * "schedule." are read through getBoolProfile, and detail-page items in View are read through
 * isViewShow by page key and item name. This class declares no setters.
 */
package com.lanvilio.ylservice.config;

public class ScheduleConfig extends BaseConfig {

    private static final String SCHEDULE_ENABLE_MEETING_ROOM = "schedule.enable_meeting_room";

    private static final String SCHEDULE_ENABLE_VIDEO_MEETING = "schedule.enable_video_meeting";

    public static boolean isEnableMeetingRoom() {
        return getBoolProfile(SCHEDULE_ENABLE_MEETING_ROOM, true);
    }

    /**
     * Calls getBoolProfile with the key alone, unlike isEnableMeetingRoom, which also passes true.
     */
    public static boolean isEnableScheduleVideoMeeting() {
        return getBoolProfile(SCHEDULE_ENABLE_VIDEO_MEETING);
    }

    public static class View {
        private static final String SCHEDULE_VIEW_DETAIL_PAGE = "schedule.view.detail_page";
        private static final String SHARE_VIEW_DETAIL_PAGE = "share.view.detail_page";

        /**
         * Unlike the other View getters, reads the logo item under the share detail page key
         * rather than the schedule one. The item names here are inline literals.
         */
        public static boolean isShowLogo() {
            return isViewShow(SHARE_VIEW_DETAIL_PAGE, "logo");
        }

        public static boolean isShowShare() {
            return isViewShow(SCHEDULE_VIEW_DETAIL_PAGE, "share");
        }

        public static boolean isShowEdit() {
            return isViewShow(SCHEDULE_VIEW_DETAIL_PAGE, "edit");
        }

        public static boolean isShowDelete() {
            return isViewShow(SCHEDULE_VIEW_DETAIL_PAGE, "delete");
        }

        public static boolean isShowRtmp() {
            return isViewShow(SCHEDULE_VIEW_DETAIL_PAGE, "rtmp");
        }

        public static boolean isShowQrcode() {
            return isViewShow(SCHEDULE_VIEW_DETAIL_PAGE, "qrcode");
        }
    }

}
