/*
 * Page styles, each carrying a title string, a small icon resource, a large image, a description,
 * and selectable and share-picture flags. The first nine constants are selectable and reuse their
 * title as description; the last four are not selectable and have their own description.
 * hasSharePic and windowAreaMap are mutable, and because each enum constant exists once per class
 * loader, a value set through one caller is seen by every other.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.page;

import com.lanvilio.meetinglayout.R;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 分页的样式
 */
public enum PageStyle implements IPageStyle {

    /**
     * Resources are reused: ASSIST shares SPEAKER's icons, LOBBY, INVALID and EMPTY share SHARE's
     * icons, and INVALID and EMPTY also share title and description.
     */
    PIP(R.string.layout_tk_page_pip, com.lanvilio.basic.resource.R.string.ic_layout_inpicture_line, R.drawable.layout_deputy_screen_inpicture, false, true, R.string.layout_tk_page_pip),
    GALLERY(R.string.layout_tk_page_gallery, com.lanvilio.basic.resource.R.string.ic_layout_gallery_line, R.drawable.layout_deputy_screen_gallery, false, true, R.string.layout_tk_page_gallery),
    CUSTOM(R.string.layout_tk_page_custom, com.lanvilio.basic.resource.R.string.ic_layout_broadcast_line, R.drawable.layout_deputy_screen_broadcast, false, true, R.string.layout_tk_page_custom),
    SHARE(R.string.layout_tk_page_share, com.lanvilio.basic.resource.R.string.ic_layout_share_line, R.drawable.layout_deputy_screen_share, false, true, R.string.layout_tk_page_share),
    SPEAKER(R.string.layout_tk_page_speaker, com.lanvilio.basic.resource.R.string.ic_layout_conf_speaker_line, R.drawable.layout_deputy_screen_speaker, false, true, R.string.layout_tk_page_speaker),
    ASSIST(R.string.layout_tk_page_assist_flow, com.lanvilio.basic.resource.R.string.ic_layout_conf_speaker_line, R.drawable.layout_deputy_screen_speaker, false, true, R.string.layout_tk_page_assist_flow),
    LOBBY(R.string.layout_tk_waiting_room, com.lanvilio.basic.resource.R.string.ic_layout_share_line, R.drawable.layout_deputy_screen_share, false, true, R.string.layout_tk_waiting_room),
    INVALID(R.string.layout_tk_page_invalid, com.lanvilio.basic.resource.R.string.ic_layout_share_line, R.drawable.layout_deputy_screen_share, false, true, R.string.layout_tk_page_invalid),
    EMPTY(R.string.layout_tk_page_invalid, com.lanvilio.basic.resource.R.string.ic_layout_share_line, R.drawable.layout_deputy_screen_share, false, true, R.string.layout_tk_page_invalid),

    /**
     * REMOTE passes a drawable id as its small icon where the other constants pass a string
     * resource id; SINGLE_SHARE repeats SHARE's title and icons but differs in description and
     * selectability.
     */
    REMOTE(R.string.layout_tk_page_remote, R.drawable.layout_deputy_screen_far_end, R.drawable.layout_deputy_screen_far_end, false, false, R.string.layout_tk_page_remote_desc),
    INCENTIVE(R.string.layout_tk_page_incentive, com.lanvilio.basic.resource.R.string.ic_layout_speaker_line, R.drawable.layout_deputy_screen_full_speaker, false, false, R.string.layout_tk_page_incentive_desc),
    LOCAL(R.string.layout_tk_page_local, com.lanvilio.basic.resource.R.string.ic_layout_local_line, R.drawable.layout_deputy_screen_local, false, false, R.string.layout_tk_page_local_desc),
    SINGLE_SHARE(R.string.layout_tk_page_share, com.lanvilio.basic.resource.R.string.ic_layout_share_line, R.drawable.layout_deputy_screen_share, false, false, R.string.layout_tk_page_single_share_desc)


    ;

    private final int smallDrawableRes;
    private final int bigDrawableRes;
    private final int strRes;
    private final int descRes;
    /**
     * Starts false for every constant and changes only through setHasSharePic.
     */
    private boolean hasSharePic;
    private boolean canSelected;
    /**
     * Each constant starts with its own empty list; nothing in this enum reads the pairs, so their
     * meaning comes from callers.
     */
    private List<Pair<Float, Integer>> windowAreaMap = new ArrayList<>();

    /**
     * Arguments come in the order title, small icon, big image, share flag, selectable flag,
     * description, unlike the field order above.
     */
    PageStyle(int strRes, int smallDrawableRes, int bigDrawableRes, boolean hasSharePic, boolean canSelected, int descRes) {
        this.strRes = strRes;
        this.smallDrawableRes = smallDrawableRes;
        this.bigDrawableRes = bigDrawableRes;
        this.hasSharePic = hasSharePic;
        this.canSelected = canSelected;
        this.descRes = descRes;
    }

    @Override
    public int getSmallDrawableRes() {
        return smallDrawableRes;
    }

    @Override
    public int getBigDrawableRes() {
        return bigDrawableRes;
    }

    @Override
    public int getStrRes() {
        return strRes;
    }

    @Override
    public boolean getHasSharePic() {
        return hasSharePic;
    }

    @Override
    public boolean getCanSelected() {
        return canSelected;
    }

    @Override
    public void setHasSharePic(boolean hasSharePic) {
        this.hasSharePic = hasSharePic;
    }

    /**
     * Returns the live list, so edits made through it are visible to every user of this constant.
     */
    @Override
    public List<Pair<Float, Integer>> getWindowAreaMap() {
        return windowAreaMap;
    }

    /**
     * Replaces the reference without copying; a null argument is stored as is.
     */
    @Override
    public void setWindowAreaMap(List<Pair<Float, Integer>> windowAreaMap) {
        this.windowAreaMap = windowAreaMap;
    }

    @Override
    public int getDescRes() {
        return descRes;
    }
}
