package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Describes one filter module entry, holding its name, enable flag, library name, an InitConfig
 * and a FilterStartConfig, and renders them as a JSON object through toString. isEnable and
 * getEnable read the same flag, which defaults to true.
 */
class FilterModules implements IModel, Serializable {
    private String mName = null;
    private boolean mEnable = true;
    private String mLibName = null;
    private InitConfig mInitConfig = null;
    private FilterStartConfig mStartConfig = null;

    public boolean isEnable() {
        return mEnable;
    }

    public FilterStartConfig getStartConfig() {
        return mStartConfig;
    }

    public void setStartConfig(FilterStartConfig mStartConfig) {
        this.mStartConfig = mStartConfig;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public boolean getEnable() {
        return mEnable;
    }

    public void setEnable(boolean mEnable) {
        this.mEnable = mEnable;
    }

    public String getLibName() {
        return mLibName;
    }

    public void setLibName(String mLibName) {
        this.mLibName = mLibName;
    }

    public InitConfig getInitConfig() {
        return mInitConfig;
    }

    public void setInitConfig(InitConfig mInitConfig) {
        this.mInitConfig = mInitConfig;
    }

    @Override
    public String toString() {
        // Nested configs are inserted through their own toString and print as bare null when
        // unset, while a null name or lib name prints as "null" in quotes.
        return ("{\"name\" : \"" + mName + "\", \"enable\" : " + mEnable + ", \"lib_name\" : \"" + mLibName + "\", \"init_config\" : " + mInitConfig + ", \"start_config\" : " + mStartConfig + "}");
    }
}
