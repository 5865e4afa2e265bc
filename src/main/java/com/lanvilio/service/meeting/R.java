package com.lanvilio.service.meeting;

public final class R {
    private R() {
    }

    public static final class id_2 {

        private id_2() {
        }

        public static final int tag_1 = 2131367109;

        public static final int tag_meeting = 2131367121;
    }

    public static final class string {

        private string() {
        }

        public static final int main_meeting_now_projection = 2131957272;

        public static final int main_scheme = 2131957281;

        public static final int main_scheme_host = 2131957282;

        public static final int main_scheme_path = 2131957283;

        public static final int sip_client_info = 2131960045;

        public static final int sip_user_agent = 2131960046;

        public static final int sl_at_all = 2131960053;

        public static final int tk_alredy_in_meeting = 2131961109;

        public static final int tk_annotate_speaker_interrupted_cos_of_no_permission = 2131961131;

        public static final int tk_conf_close_mic_noctice = 2131961280;

        public static final int tk_has_no_annotate_capacity = 2131961378;

        public static final int tk_has_no_annotate_permission = 2131961379;

        public static final int tk_has_no_share_permission = 2131961380;

        public static final int tk_has_request_unmute = 2131961381;

        public static final int tk_has_request_unmute_api = 2131961382;

        public static final int tk_has_send_open_camera_request = 2131961383;

        public static final int tk_has_send_open_camera_request_api = 2131961384;

        public static final int tk_meeting_close_multi_mode = 2131961512;

        public static final int tk_meeting_forbid_participant_unmute_video = 2131961793;

        public static final int tk_meeting_host_start_broadcast = 2131961795;

        public static final int tk_meeting_name = 2131961833;

        public static final int tk_meeting_no_subject = 2131961842;

        public static final int tk_meeting_notice_account_unreged = 2131961843;

        public static final int tk_meeting_secret_level_classified = 2131961873;

        public static final int tk_meeting_secret_level_confidential = 2131961874;

        public static final int tk_meeting_secret_level_internal = 2131961875;

        public static final int tk_meeting_secret_level_public = 2131961876;

        public static final int tk_meeting_toast_joined_main_text = 2131961927;

        public static final int tk_meeting_toast_joined_text = 2131961928;

        public static final int tk_notice_account_unreged = 2131962068;

        public static final int tk_occupy_toast_show = 2131962077;

        public static final int tk_on_system_calling = 2131962078;

        public static final int tk_projection_window = 2131962138;

        public static final int tk_projection_lanvilio_device = 2131962139;

        public static final int tk_some_one_meeting = 2131962279;

        public static final int tk_translation_ar = 2131962329;

        public static final int tk_translation_bn = 2131962330;

        public static final int tk_translation_de = 2131962331;

        public static final int tk_translation_en = 2131962332;

        public static final int tk_translation_es = 2131962333;

        public static final int tk_translation_fr = 2131962334;

        public static final int tk_translation_hi = 2131962335;

        public static final int tk_translation_id = 2131962336;

        public static final int tk_translation_it = 2131962337;

        public static final int tk_translation_ja = 2131962339;

        public static final int tk_translation_ko = 2131962340;

        public static final int tk_translation_ms = 2131962342;

        public static final int tk_translation_pt = 2131962343;

        public static final int tk_translation_ru = 2131962344;

        public static final int tk_translation_th = 2131962345;

        public static final int tk_translation_tr = 2131962346;

        public static final int tk_translation_vi = 2131962347;

        public static final int tk_translation_zh = 2131962351;

        public static final int tk_upgrade_meeting_failed = 2131962370;

        public static final int tk_upgrade_meeting_success = 2131962371;

        public static final int tk_webinar_meeting_room_is_insufficient = 2131962428;

        public static final int tk_your_share_has_been_stopped = 2131962439;

        public static final int yllg_cloud_experience_lobby = 2131963075;

        public static final int yllg_cloud_meeting_room = 2131963076;

        public static final int yllg_favorite_contact = 2131963077;

        public static final int yllg_favorite_federation = 2131963078;

        public static final int yllg_org_contacts = 2131963079;

        public static final int yllg_org_third = 2131963082;

        public static final int yllg_org_vcs = 2131963083;

        public static final int yllg_org_vmr = 2131963085;

        public static final int yllg_service = 2131963087;

        public static final int yllg_technical_support_hotline = 2131963088;

        public static final int ymr_meeting_calllog_default_video_meetting_title = 2131963089;

        public static final int ymr_meeting_has_send_open_camera_request = 2131963090;

        public static final int ymr_meeting_last_time = 2131963091;

        public static final int ymr_meeting_meeting_end = 2131963092;

        public static final int ymr_meeting_meeting_leave = 2131963093;

        public static final int ymr_meeting_meeting_remove_by_host = 2131963094;

        public static final int ymr_meeting_notice_account_unreged = 2131963095;
    }
}
