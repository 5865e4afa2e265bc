/*
 * Mutable holder for a small-picture request on one display. It carries two independent flags,
 * enableSmallPic and hide, and the constructor sets all three fields at once.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param;

public class HideSmallPictureParam {
    private int displayId;
    private boolean enableSmallPic;
    private boolean hide;

    /**
     * The two flags are stored separately, so a caller can express enableSmallPic and hide in any
     * combination.
     */
    public HideSmallPictureParam(int displayId, boolean enableSmallPic, boolean hide) {
        this.displayId = displayId;
        this.enableSmallPic = enableSmallPic;
        this.hide = hide;
    }

    public int getDisplayId() {
        return displayId;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isEnableSmallPic() {
        return enableSmallPic;
    }

    public void setEnableSmallPic(boolean enableSmallPic) {
        this.enableSmallPic = enableSmallPic;
    }

    /**
     * Prints all three fields for logging.
     */
    @Override
    public String toString() {
        return "HideSmallPictureParam{" +
                "displayId=" + displayId +
                ", enableSmallPic=" + enableSmallPic +
                ", hide=" + hide +
                '}';
    }
}
