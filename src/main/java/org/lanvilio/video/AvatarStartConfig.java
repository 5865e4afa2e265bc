package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Holds an avatar type number and two model paths, and toString renders them as a JSON object with
 * keys type, model_path and training_model_path.
 */
class AvatarStartConfig implements IModel, Serializable {
    private int avatarType = 0;
    private String mModelPath = null;
    private String mTrainModelPath = null;

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int type) {
        avatarType = type;
    }

    public String getModelPath() {
        return mModelPath;
    }

    public void setModelPath(String mModelPath) {
        this.mModelPath = mModelPath;
    }

    public String getTrainModelPath() {
        return mTrainModelPath;
    }

    public void setTrainModelPath(String mTrainModelPath) {
        this.mTrainModelPath = mTrainModelPath;
    }

    @Override
    public String toString() {
        // The type is written as a bare number; a path left null prints as the quoted string
        // "null", so a fresh instance gives {"type" : 0, "model_path" : "null", ...}.
        return ("{\"type\" : " + avatarType + ", \"model_path\" : \"" + mModelPath + "\", \"training_model_path\" : \"" + mTrainModelPath + "\"}");
    }
}
