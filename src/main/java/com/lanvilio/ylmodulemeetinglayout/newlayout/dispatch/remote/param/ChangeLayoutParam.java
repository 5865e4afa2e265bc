package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.param;

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle;

/**
 * A remote request to change the layout style of one display.
 */
public class ChangeLayoutParam {
    private int displayId;
    private PageStyle pageStyle;

    public ChangeLayoutParam() {
    }

    public ChangeLayoutParam(int displayId, PageStyle pageStyle) {
        this.displayId = displayId;
        this.pageStyle = pageStyle;
    }

    public int getDisplayId() {
        return displayId;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(PageStyle pageStyle) {
        this.pageStyle = pageStyle;
    }

    @Override
    public String toString() {
        return "ChangeLayoutParam{" +
                "displayId=" + displayId +
                ", pageStyle=" + pageStyle +
                '}';
    }
}
