package com.lanvilio.double_screen.bean;

import java.util.List;

/**
 * Answer of the display data service: a code (0 none found, 1 and 2 as
 * MultiDisplayDataServiceManager sets them) and the displays found.
 */
public class MultiDisplayDataResponse {
    private int code;
    private List<DisplayData> screenDataList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DisplayData> getScreenDataList() {
        return screenDataList;
    }

    public void setScreenDataList(List<DisplayData> screenDataList) {
        this.screenDataList = screenDataList;
    }
}
