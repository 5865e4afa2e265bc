/*
 * Lists every action a member-control dialog row can show, pairing each with a label string
 * resource and an icon drawable resource. Some constants share identical pairs, so code must
 * branch on the constant itself, never on its label or icon.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import com.lanvilio.yltalk.R;

/**
 * The values come from two R classes, this module's R and the basic resource module's R, so the
 * same-looking name can point to different resources.
 */
public enum DialogItemActionType {
    TYPE_HAND_DOWN(R.string.tk_hand_down, com.lanvilio.basic.resource.R.drawable.cloud_tk_handup_cancel_gray),
    TYPE_MUTE(R.string.tk_member_audio_close, com.lanvilio.basic.resource.R.drawable.cloud_ic_tk_mic_gray_mute_gray_line),
    /**
     * Has the same label and icon as TYPE_UN_MUTE; the separate constant lets the self case be
     * handled differently.
     */
    TYPE_SELF_UN_MUTE(R.string.tk_un_mute, com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_voice_default),
    TYPE_UN_MUTE(R.string.tk_un_mute, com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_voice_default),
    /**
     * Reuses the unmute icon with its own label, as TYPE_REQUEST_UN_MUTE below also does.
     */
    TYPE_ALLOW_SPEAK(R.string.tk_allow_speak, com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_voice_default),
    TYPE_REQUEST_UN_MUTE(R.string.tk_request_un_mute, com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_voice_default),
    TYPE_CAMERA_OFF(R.string.tk_close_video, com.lanvilio.basic.resource.R.drawable.cloud_tk_gray_video_off_gray_line),
    TYPE_CAMERA_ON(R.string.tk_open_video, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video),
    TYPE_REQUEST_CAMERA_ON(R.string.tk_request_open_video, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video),
    /**
     * Shares its label and icon with TYPE_CAMERA_ON and its icon with TYPE_REQUEST_CAMERA_ON.
     */
    TYPE_SELF_CAMERA_ON(R.string.tk_open_video, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_item_video),
    TYPE_SPOT_LIGHT_ON(R.string.tk_member_more_focus_video, com.lanvilio.basic.resource.R.drawable.cloud_ic_focus_on),
    TYPE_SPOT_LIGHT_OFF(R.string.tk_member_more_cancel_focus_video, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_focus_off),
    /**
     * Its icon comes from this module's R, as do TYPE_DTMF and TYPE_MEMBER_DISABLE_CHAT.
     */
    TYPE_PRIVATE_CHAT(R.string.tk_chat_single, R.drawable.ic_fill_message_private),
    TYPE_MODIFY_NAME(R.string.tk_modify_name, com.lanvilio.basic.resource.R.drawable.cloud_ic_modify_name),
    TYPE_SET_TO_HOST(R.string.tk_member_more_set_present, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_host),
    TYPE_SET_TO_AUDIENCE(R.string.tk_member_more_set_cast_viewer, com.lanvilio.basic.resource.R.drawable.cloud_ic_audience),
    TYPE_SET_TO_LOBBY(R.string.tk_move_to_lobby, com.lanvilio.basic.resource.R.drawable.cloud_ic_lobby),
    TYPE_SET_TO_ATTENDER(R.string.tk_member_more_set_guest, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_contacts),
    TYPE_SET_TO_ATTENDER_WEBINAR(R.string.tk_member_more_set_guest_panelist, com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_guest),
    TYPE_RECORD_FORBID(R.string.tk_forbid_record, com.lanvilio.basic.resource.R.drawable.cloud_ic_meeting_recording_forbid),
    TYPE_RECORD_ALLOW(R.string.tk_allow_record, com.lanvilio.basic.resource.R.drawable.cloud_ic_meeting_recording_gray_ball),
    TYPE_REMOVE(R.string.remove, com.lanvilio.basic.resource.R.drawable.cloud_ic_line_remove),
    TYPE_SET_LAYOUT_NATIVE(R.string.tk_show_native_view, com.lanvilio.basic.resource.R.drawable.cloud_ic_line_shrink),
    TYPE_SET_LAYOUT_FOCUS(R.string.tk_show_focus_view, com.lanvilio.basic.resource.R.drawable.cloud_ic_line_focus_ai),
    TYPE_STOP_SHARING(R.string.tk_stop_sharing, com.lanvilio.basic.resource.R.drawable.cloud_ic_stop_share),
    TYPE_DTMF(R.string.tk_dtmf, R.drawable.ic_fill_dial),
    TYPE_MEMBER_ALLOW_CHAT(R.string.tk_member_allow_chat, com.lanvilio.basic.resource.R.drawable.cloud_ic_im_msg),
    TYPE_MEMBER_DISABLE_CHAT(R.string.tk_member_disable_chat, R.drawable.ic_fill_message_ban);


    /**
     * Takes the label string id first and the icon drawable id second, matching the order of each
     * constant's arguments.
     */
    DialogItemActionType(int actionStr, int drawable) {
        mActionStr = actionStr;
        mDrawable = drawable;
    }

    /**
     * Both fields hold resource ids, not text or images. They must be resolved through a Context
     * before display.
     */
    private final int mActionStr;
    private final int mDrawable;

    /**
     * Returns the string resource id for the row label.
     */
    public int getActionStr() {
        return mActionStr;
    }

    /**
     * Returns the drawable resource id for the row icon.
     */
    public int getDrawable() {
        return mDrawable;
    }
}
