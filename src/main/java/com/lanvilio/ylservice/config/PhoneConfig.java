/*
 * Exposes the phone module's switches as static boolean getters and setters over BaseConfig's
 * profile store, so callers never create or share an instance. Top-level methods read or write a
 * whole key under the "phone." prefix through getBoolProfile and setBoolProfile. The nested View
 * class instead addresses a page key plus a short item name through isViewShow and setViewShow.
 * Each setter targets the same key, or the same page and item pair, that its matching getter
 * reads, and no method depends on another having been called first.
 */
package com.lanvilio.ylservice.config;

public class PhoneConfig extends BaseConfig {

    private static final String PHONE_ENABLE_SHOW_INCOMING_STATE = "phone.enable_show_incoming_state"; //是否展示通话中的来电状态

    private static final String PHONE_ENABLE_MULTIPLE_CALLS = "phone.enable_multiple_calls"; //是否支持多路通话

    private static final String PHONE_ENABLE_SHOW_RING_HINT = "phone.enable_show_ring_hint";

    /**
     * Although this key sits in the phone.view namespace, isHideCardJob reads it as a plain
     * profile key through getBoolProfile, not through View's page and item lookup.
     */
    private static final String PHONE_VIEW_HIDE_CARD_JOB = "phone.view.hide_card_job"; // 是否隐藏名片的职务选项

    private static final String PHONE_SHOW_FLOAT_WINDOW_BACKGROUND = "phone.show_float_window_background";

    /**
     * The constant's name mentions "show" but the stored key is
     * phone.enable_call_number_selection; only the key string decides which entry is read.
     */
    private static final String PHONE_ENABLE_SHOW_CALL_NUMBER_SELECTION = "phone.enable_call_number_selection";

    private static final String PHONE_SUPPORT_PHONE_DIAL = "phone.support_phone_dial";
    private static final String PHONE_SUPPORT_SIP_DIAL = "phone.support_sip_dial";

    /**
     * Most top-level getters pass a boolean after the key. Incoming state, multiple calls, ring
     * hint and SIP dial pass true, while hide card job, float window background and call number
     * selection pass false.
     */
    public static boolean isEnableShowIncomingState() {
        return getBoolProfile(PHONE_ENABLE_SHOW_INCOMING_STATE, true);
    }

    /**
     * Writes the same key the getter above reads. Each setter in this class pairs with exactly one
     * getter this way.
     */
    public static void setEnableShowIncomingState(boolean enable) {
        setBoolProfile(PHONE_ENABLE_SHOW_INCOMING_STATE, enable);
    }

    public static boolean isEnableSupportMultipleCalls() {
        return getBoolProfile(PHONE_ENABLE_MULTIPLE_CALLS, true);
    }

    public static void setEnableSupportMultipleCalls(boolean enable) {
        setBoolProfile(PHONE_ENABLE_MULTIPLE_CALLS, enable);
    }

    public static boolean isEnableShowPhoneRingHint() {
        return getBoolProfile(PHONE_ENABLE_SHOW_RING_HINT, true);
    }

    public static void setEnableShowPhoneRingHint(boolean enable) {
        setBoolProfile(PHONE_ENABLE_SHOW_RING_HINT, enable);
    }

    public static boolean isHideCardJob() {
        return getBoolProfile(PHONE_VIEW_HIDE_CARD_JOB, false);
    }

    public static void setIsHideCardJob(boolean enable) {
        setBoolProfile(PHONE_VIEW_HIDE_CARD_JOB, enable);
    }

    public static boolean isShowFloatWindowBackground() {
        return getBoolProfile(PHONE_SHOW_FLOAT_WINDOW_BACKGROUND, false);
    }

    public static void setShowFloatWindowBackground(boolean enable) {
        setBoolProfile(PHONE_SHOW_FLOAT_WINDOW_BACKGROUND, enable);
    }

    /**
     * Passes false to getBoolProfile, and this class declares no setter for this key.
     */
    public static boolean isEnableCallNumberSelection() {
        return getBoolProfile(PHONE_ENABLE_SHOW_CALL_NUMBER_SELECTION, false);
    }

    /**
     * This is the only top-level getter that calls getBoolProfile with the key alone, so unlike
     * isSupportSipDial no boolean is passed alongside it.
     */
    public static boolean isSupportPhoneDial() {
        return getBoolProfile(PHONE_SUPPORT_PHONE_DIAL);
    }

    public static boolean isSupportSipDial() {
        return getBoolProfile(PHONE_SUPPORT_SIP_DIAL, true);
    }

    /**
     * Groups per-screen visibility flags, each addressed by one of the private phone.view page
     * keys below plus an item name, so the same item name can live under several pages as separate
     * entries. View does not extend BaseConfig itself; as a nested class it reaches isViewShow and
     * setViewShow as static members inherited by PhoneConfig.
     */
    public static class View {
        private static final String PHONE_VIEW_PHONE_PAGE = "phone.view.phone_page";

        private static final String PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE = "phone.view.incoming_and_outgoing_page";

        private static final String PHONE_VIEW_CALL_HISTORY_MORE_MENU = "phone.view.call_history_more_menu";//通话记录更多菜单

        private static final String PHONE_VIEW_BEFORE_CALL_DIAL_PAD = "phone.view.before_call_dial_pad"; // 通话键盘

        private static final String PHONE_VIEW_PHONE_MIDDLE_BAR = "phone.view.phone_middle_bar";

        private static final String PHONE_VIEW_PHONE_BOTTOM_BAR = "phone.view.phone_bottom_bar";

        private static final String PHONE_VIEW_PHONE_MORE_MENU  = "phone.view.phone_more_menu";

        private static final String PHONE_VIEW_PHONE_CALL_STATISTICS  = "phone.view.phone_call_statistics";

        /**
         * The stored page key is phone.view.phone_top_bar; the call statistics, shrink, encrypt
         * and duration items are looked up under it.
         */
        private static final String PHONE_VIEW_PHONE_TOP_TOP  = "phone.view.phone_top_bar";

        /**
         * Item constants are compile-time String constants, so declaring them between methods does
         * not change when they are available.
         */
        private static final String ALL_CALL = "all_call";
        /**
         * All call, all missed call and dial pad share the phone_page key and have getters only.
         */
        public static boolean isShowAllCall() {
            return isViewShow(PHONE_VIEW_PHONE_PAGE, ALL_CALL);
        }

        private static final String ALL_MISS_CALL = "all_miss_call";

        public static boolean isShowAllMissCall() {
            return isViewShow(PHONE_VIEW_PHONE_PAGE, ALL_MISS_CALL);
        }

        private static final String DIAL_PAD = "dial_pad";
        public static boolean isShowDialPad() {
            return isViewShow(PHONE_VIEW_PHONE_PAGE, DIAL_PAD);
        }


        private static final String CALL_OUT_JOB = "call_out_job";

        /**
         * The four incoming/outgoing page items (call-out job, call-out tip, call-in job, call-in
         * tip) each have a getter and a setter over the same page key.
         */
        public static boolean enableShowCallOutJob() {
            return isViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_OUT_JOB);
        }

        public static void setEnableShowCallOutJob(boolean enable) {
            setViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_OUT_JOB, enable);
        }

        private static final String CALL_OUT_TIP = "call_out_tip";
        public static boolean enableShowCallOutTip() {
            return isViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_OUT_TIP);
        }
        public static void setEnableShowCallOutTip(boolean enable) {
            setViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_OUT_TIP, enable);
        }

        private static final String CALL_IN_JOB = "call_in_job";
        public static boolean enableShowCallInJob() {
            return isViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_IN_JOB);
        }
        public static void setEnableShowCallInJob(boolean enable) {
            setViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_IN_JOB, enable);
        }

        private static final String CALL_IN_TIP = "call_in_tip";
        public static boolean enableShowCallInTip() {
            return isViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_IN_TIP);
        }

        public static void setEnableShowCallInTip(boolean enable) {
            setViewShow(PHONE_VIEW_INCOMING_AND_OUTGOING_PAGE, CALL_IN_TIP, enable);
        }

        private static final String AUTO_VIDEO_ANSWER_ENABLE = "auto_video_answer_enable"; // 通过视频来电自动接听的开关

        /**
         * Only this getter and isPhoneButtonNameCardShow pass a third argument to isViewShow:
         * false here and true there. Every other View getter uses the two-argument form.
         */
        public static boolean isEnableAutoPickUpByVideo() {
            return isViewShow(PHONE_VIEW_PHONE_PAGE, AUTO_VIDEO_ANSWER_ENABLE, false);
        }

        /**
         * Writes under the phone_page key, the same page that holds all call, all missed call and
         * dial pad.
         */
        public static void setIsEnableAutoPickUpByVideo(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_PAGE, AUTO_VIDEO_ANSWER_ENABLE, enable);
        }


        private static final String PHONE_BUTTON_NAME_CARD = "phone_button_name_card";

        public static boolean isPhoneButtonNameCardShow() {
            return isViewShow(PHONE_VIEW_PHONE_MIDDLE_BAR, PHONE_BUTTON_NAME_CARD, true);
        }

        /**
         * Writes the middle-bar page key. The name card is the only item in this class under that
         * page.
         */
        public static void setPhoneButtonNameCardShow(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_MIDDLE_BAR, PHONE_BUTTON_NAME_CARD, enable);
        }

        /**
         * Dial back through delete-all-history are all read from the call-history more-menu page,
         * and each has a getter but no setter in this class.
         */
        private static final String DIAL_BACK = "dial_back";
        public static boolean isShowDialBack() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, DIAL_BACK);
        }

        private static final String COPY_NUMBER = "copy_number";
        public static boolean isShowCopyNumber() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, COPY_NUMBER);
        }

        private static final String CONTACT_CARD = "contact_card";
        public static boolean isShowContactCard() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, CONTACT_CARD);
        }

        private static final String SEND_MESSAGE = "send_message";
        public static boolean isShowSendMessage() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, SEND_MESSAGE);
        }

        private static final String HISTORY_DETAIL = "history_detail";
        public static boolean isShowHistoryDetail() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, HISTORY_DETAIL);
        }

        private static final String DELETE_HISTORY = "delete_history";
        public static boolean isShowDeleteHistory() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, DELETE_HISTORY);
        }

        private static final String DELETE_ALL_HISTORY = "delete_all_history";
        public static boolean isShowDeleteAllHistory() {
            return isViewShow(PHONE_VIEW_CALL_HISTORY_MORE_MENU, DELETE_ALL_HISTORY);
        }

        /**
         * Looks up the item string exactly as written, extesion_number, under the before-call dial
         * pad page; the method name plays no part in the lookup.
         */
        private static final String EXTESION_NUMBER = "extesion_number";
        public static boolean isShowExtensionNumber() {
            return isViewShow(PHONE_VIEW_BEFORE_CALL_DIAL_PAD, EXTESION_NUMBER);
        }


        /**
         * Bottom-bar items from here to more menu each pair a getter and a setter over the
         * bottom-bar page key, except hang up, which only has a getter.
         */
        private static final String MICROPHONE = "microphone";
        public static boolean isShowMic() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, MICROPHONE);
        }
        public static void setShowMic(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, MICROPHONE, enable);
        }

        /**
         * Holds the same item string as DIAL_PAD but is paired with the bottom-bar page key, so
         * isShowMainBottomDialPad and isShowDialPad read separate entries.
         */
        private static final String DIAL_PAD_ = "dial_pad";
        public static boolean isShowMainBottomDialPad() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, DIAL_PAD_);
        }
        public static void setShowMainBottomDialPad(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, DIAL_PAD_, enable);
        }

        private static final String AUDIO_DEVICE = "audio_device";
        public static boolean isShowAudioDevice() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, AUDIO_DEVICE);
        }
        public static void setShowAudioDevice(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, AUDIO_DEVICE, enable);
        }

        private static final String HOLD = "hold";
        public static boolean isShowHoldOn() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, HOLD);
        }
        public static void setShowHoldOn(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, HOLD, enable);
        }

        private static final String TRANSFER = "transfer";
        public static boolean isShowTransfer() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, TRANSFER);
        }
        public static void setShowTransfer(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, TRANSFER, enable);
        }

        private static final String SHARE_SCREEN = "share_screen";
        public static boolean isShowShareScreen() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, SHARE_SCREEN);
        }
        public static void setShowShareScreen(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, SHARE_SCREEN, enable);
        }

        private static final String UPGRADE_MEETING = "upgrade_meeting";
        public static boolean isShowUpgradeMeeting() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, UPGRADE_MEETING);
        }
        public static void setShowUpgradeMeeting(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, UPGRADE_MEETING, enable);
        }

        private static final String HANG_UP = "hang_up";
        public static boolean isShowHangUp() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, HANG_UP);
        }

        private static final String MORE_MENU = "more_menu";
        public static boolean isShowMoreMenu() {
            return isViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, MORE_MENU);
        }
        public static void setShowMoreMenu(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_BOTTOM_BAR, MORE_MENU, enable);
        }

        private static final String CALL_STATISTICS = "call_statistics";
        /**
         * The top-bar items (call statistics, shrink, encrypt, duration) each have a getter and a
         * setter over the phone_top_bar page key.
         */
        public static boolean isShowCallStatistics() {
            return isViewShow(PHONE_VIEW_PHONE_TOP_TOP, CALL_STATISTICS);
        }
        public static void setShowCallStatistics(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_TOP_TOP, CALL_STATISTICS, enable);
        }

        private static final String SHRINK = "shrink";
        public static boolean isShowShrink() {
            return isViewShow(PHONE_VIEW_PHONE_TOP_TOP, SHRINK);
        }
        public static void setShowShrink(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_TOP_TOP, SHRINK, enable);
        }

        private static final String ENCRYPT = "encrypt";
        public static boolean isShowEncrypt() {
            return isViewShow(PHONE_VIEW_PHONE_TOP_TOP, ENCRYPT);
        }
        public static void setShowEncrypt(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_TOP_TOP, ENCRYPT, enable);
        }

        private static final String DURATION = "duration";
        public static boolean isShowDuration() {
            return isViewShow(PHONE_VIEW_PHONE_TOP_TOP, DURATION);
        }
        public static void setShowDuration(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_TOP_TOP, DURATION, enable);
        }

        /**
         * Feedback and record share the phone more-menu page key. Only feedback has a setter here.
         */
        private static final String FEEDBACK = "feedback";
        public static boolean isShowFeedBack() {
            return isViewShow(PHONE_VIEW_PHONE_MORE_MENU, FEEDBACK);
        }
        public static void setShowFeedBack(boolean enable) {
            setViewShow(PHONE_VIEW_PHONE_MORE_MENU, FEEDBACK, enable);
        }

        private static final String RECORD = "record";
        public static boolean isShowRecord() {
            return isViewShow(PHONE_VIEW_PHONE_MORE_MENU, RECORD);
        }

        private static final String DEVICE_INFO = "device_info";
        /**
         * Device info is the only item read under the call-statistics page key.
         */
        public static boolean isShowDeviceInfo() {
            return isViewShow(PHONE_VIEW_PHONE_CALL_STATISTICS, DEVICE_INFO);
        }

    }

}
