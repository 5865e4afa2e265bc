/*
 * Holds a key, module path and log path for a filter module's init config, and toString renders
 * exactly those three as JSON keys key, module_path and log_path.
 */
package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

class InitConfig implements IModel, Serializable {
    private String mKey = "YOUR_LICENSE_KEY";
    private String  mModulePath = null;
    private String  mLogPath = null;
    private String mTestImgPath = "";
    private String mTrainingModelPath = "";

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public String getModulePath() {
        return mModulePath;
    }

    public void setModulePath(String mModulePath) {
        this.mModulePath = mModulePath;
    }

    public String getLogPath() {
        return mLogPath;
    }

    public void setLogPath(String mLogPath) {
        this.mLogPath = mLogPath;
    }

    @Override
    public String toString() {
        // A module or log path left null prints as the quoted string "null", not as a JSON null.
        return ("{\"key\" : \"" + mKey + "\", \"module_path\" : \"" + mModulePath + "\", \"log_path\" : \"" + mLogPath + "\"}");
    }
}
