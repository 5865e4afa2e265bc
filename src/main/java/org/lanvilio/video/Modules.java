/*
 * Holds the settings of one named module: an enable flag, a library name, and start, init and
 * avatar init configurations, exposed through plain getters and setters as a serializable IModel.
 */
package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

class Modules implements IModel, Serializable {

/**
 * Name, library name and all configs start as null, and enable starts as true, until a setter
 * runs.
 */
private   String mName = null;
private   boolean mEnable = true;
private   String mLibName = null;
private   InitConfig mInitConfig = null;
private   AvatarInitConfig mAvatarInitConfig = null;
private   StartConfig mStartConfig = null;

    public StartConfig GetStartConfig() {
        return mStartConfig;
    }

    public void setStartConfig(StartConfig startConfig) {
        mStartConfig = startConfig;
    }

    public Modules() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean getEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public String getLibName() {
        return mLibName;
    }

    public void setLibName(String libName) {
        mLibName = libName;
    }

    public InitConfig getInitConfig() {
        return mInitConfig;
    }

    public void setInitConfig(InitConfig initConfig) {
        mInitConfig = initConfig;
    }

    public AvatarInitConfig getAvatarInitConfig() {
        return mAvatarInitConfig;
    }

    public void setAvatarInitConfig(AvatarInitConfig avatarInitConfig) {
        mAvatarInitConfig = avatarInitConfig;
    }


    @Override
    public String toString() {
        // Builds JSON-like text in which string fields stay quoted even when null, giving a quoted
        // null, while nested configs are inserted through their own toString without quotes.
        return "{"
                + "\"name\" : \"" + mName + "\""
                + ", \"enable\" : " + mEnable + ""
                + ", \"lib_name\" : \"" + mLibName + "\""
                + ", \"init_config\" : " + mInitConfig + ""
                + ", \"avatar_init_config\" : " + mAvatarInitConfig + ""
                + ", \"start_config\" : " + mStartConfig + ""
                + "}";
    }
}
