/*
 * A serializable holder for a method string, a talk id, a Layout and a hide flag. The defaults are
 * an empty method, talk id -1 and Layout.Invalid, and the setters store values unchecked.
 */
package com.lanvilio.service.phone.model;

import java.io.Serializable;

public class LayoutStyleEntity implements Serializable {
    String method = "";
    int talkId = -1;
    Layout layout = Layout.Invalid;
    /**
     * Because the field is named isHide, its accessors are isHide and setHide.
     */
    boolean isHide;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public String toString() {
        return "LayoutStyleEntity{" +
                "method='" + method + '\'' +
                ", talkId=" + talkId +
                ", layout=" + layout +
                ", isHide=" + isHide +
                '}';
    }
}
