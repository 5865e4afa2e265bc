/*
 * Pairs each avatar category with a drawable resource and a label string resource, where 0 means
 * none. MEMBER and MEMBER_WITH_CUSTOM carry no icon, and HeaderUtil falls back to the default man
 * drawable for them. DEFAULT and both member kinds carry no label.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import com.lanvilio.basic.resource.R;

public enum HeadIconType {
    DEFAULT(R.drawable.head_man,0),
    MEMBER(0, 0), THIRD_PARTY_JOIN(R.drawable.head_external, com.lanvilio.meetinglayout.R.string.tk_third_party_join),
    HARDWARE(R.drawable.head_room_equipment, com.lanvilio.meetinglayout.R.string.tk_hardware_terminal),
    PSTN(R.drawable.head_pstn, com.lanvilio.meetinglayout.R.string.tk_pstn),
    WECHAT_MINI_PROGRAM(R.drawable.head_wechat, com.lanvilio.meetinglayout.R.string.tk_wechat_mini_program),
    EXTERNAL_STAFF(R.drawable.head_man, com.lanvilio.meetinglayout.R.string.tk_external_staff),
    MEMBER_WITH_CUSTOM(0, 0);

    private final int mIconRes;
    private final int mStrId;

    HeadIconType(int iconRes, int strId) {
        mIconRes = iconRes;
        mStrId = strId;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getStrId() {
        return mStrId;
    }
}
