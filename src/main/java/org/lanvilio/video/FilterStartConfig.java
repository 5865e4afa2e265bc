package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Holds the border, filter, beauty, highlight and gif settings of a filter start config and
 * renders them as a flat JSON object in toString. Strings default to empty and print as "", both
 * alphas default to 0 and every enable flag to false.
 */
class FilterStartConfig implements IModel, Serializable {

    private String borderName = "";
    private String filterName = "";
    private String beautName = "";
    private String highlightName = "";
    /**
     * Read and written through getFilteAlpha and setFilteAlpha; no range is enforced, so any int
     * reaches the JSON unchanged.
     */
    private int filterAlpha = 0;
    private int beautyAlpha = 0;
    /**
     * The five enable flags print as bare true or false in toString.
     */
    private boolean borderEnable = false;
    private boolean filterEnable = false;
    private boolean gifEnable = false;
    private boolean beautyEnable = false;
    private boolean highlightEnable = false;

    public String getBorderName() {
        return borderName;
    }

    public void setBorderName(String mBorderName) {
        this.borderName = mBorderName;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFilteAlpha() {
        return filterAlpha;
    }

    public void setFilteAlpha(int alpha) {
        this.filterAlpha = alpha;
    }

    public boolean isBorderEnable() {
        return borderEnable;
    }

    public void setBorderEnable(boolean enable) {
        this.borderEnable = enable;
    }

    public boolean isFilterEnable() {
        return filterEnable;
    }

    public void setFilterEnable(boolean enable) {
        this.filterEnable = enable;
    }

    /**
     * The beauty and highlight fields have setters only, so toString is the only place their
     * values are read.
     */
    public void setBeautName(String name) {
        this.beautName = name;
    }

    public void setHighlightName(String name) {
        this.highlightName = name;
    }

    public void setBeautyAlpha(int alpha) {
        beautyAlpha = alpha;
    }

    public void setBeautyEnable(boolean beautyEnable) {
        this.beautyEnable = beautyEnable;
    }

    public void setHighlightEnable(boolean highlightEnable) {
        this.highlightEnable = highlightEnable;
    }

    public boolean isGifEnable() {
        return gifEnable;
    }

    public void setGifEnable(boolean mGifEnable) {
        this.gifEnable = mGifEnable;
    }
    @Override
    public String toString() {
        // Keys do not all match field names: beautName is written as beauty_path and highlightName
        // as highlight_path. Values are concatenated without escaping, so names must not contain
        // quotes to keep the output valid JSON.
        return ("{\"border_name\" : \"" + borderName + "\", \"filter_name\" : \"" + filterName + "\", \"beauty_path\" : \""
                + beautName + "\", \"highlight_path\" : \"" + highlightName + "\", \"border_enable\" : " + borderEnable
                + ", \"filter_alpha\" : " + filterAlpha + ", \"filter_enable\" : " + filterEnable + ", \"beauty_enable\" : " + beautyEnable
                + ", \"beauty_alpha\" : " + beautyAlpha + ", \"highlight_enable\" : " + highlightEnable + ", \"gif_enable\" : " + gifEnable
                + "}");
    }
}
