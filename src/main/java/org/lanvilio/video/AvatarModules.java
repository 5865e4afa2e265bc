/*
 * Describes one avatar module entry and renders it, with its nested init and start configs, as a
 * JSON object through toString; EfxJson places it last in its modules array. isEnable and
 * getEnable read the same flag, which defaults to true.
 */
package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

class AvatarModules implements IModel, Serializable {
    private String mName = null;
    private boolean mEnable = true;
    private String mLibName = null;
    private AvatarInitConfig mInitConfig = null;
    private AvatarStartConfig mStartConfig = null;
    /**
     * Raw JSON text inserted into toString unquoted, so a value set through setTestMinFps must
     * itself be valid JSON; the default yields "test_min_fps" : { "test_min_fps":  18 }.
     */
    private String mTestMinFps = "{ \"test_min_fps\":  18 }";

    public boolean isEnable() {
        return mEnable;
    }

    public AvatarStartConfig getStartConfig() {
        return mStartConfig;
    }

    public void setStartConfig(AvatarStartConfig mStartConfig) {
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

    public String getTestMinFps()
    {
        return mTestMinFps;
    }

    public void setTestMinFps(String s)
    {
        mTestMinFps = s;
    }

    public String getLibName() {
        return mLibName;
    }

    public void setLibName(String mLibName) {
        this.mLibName = mLibName;
    }

    public AvatarInitConfig getInitConfig() {
        return mInitConfig;
    }

    public void setInitConfig(AvatarInitConfig mInitConfig) {
        this.mInitConfig = mInitConfig;
    }

    @Override
    public String toString() {
        // Null nested configs print as bare null, while a null name or lib name prints as "null"
        // in quotes.
        return ("{\"name\" : \"" + mName + "\", \"enable\" : " + mEnable + ", \"lib_name\" : \"" + mLibName + "\", \"test_min_fps\" : " + mTestMinFps + ", \"init_config\" : " + mInitConfig + ", \"start_config\" : " + mStartConfig + "}");
    }
}
