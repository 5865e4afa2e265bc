/*
 * Holds a key and two path strings, and toString renders them as a JSON object with keys key,
 * test_image_path and training_model_path.
 */
package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

class AvatarInitConfig implements IModel, Serializable {
    private String mKey = "YOUR_LICENSE_KEY";
    private String mTestImgPath = "";
    private String mTrainingModelPath = "";

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public String getTestImgPath() {
        return mTestImgPath;
    }

    public void setTestImgPath(String mTestImgPath) {
        this.mTestImgPath = mTestImgPath;
    }

    public String getTrainingModelPath() {
        return mTrainingModelPath;
    }

    public void setTrainingModelPath(String mTrainingModelPath) {
        this.mTrainingModelPath = mTrainingModelPath;
    }

    @Override
    public String toString() {
        // Values are concatenated without escaping, so they must not contain quotes to keep the
        // output valid JSON; a null set through a setter prints as "null" in quotes.
        return ("{\"key\" : \"" + mKey + "\", \"test_image_path\" : \"" + mTestImgPath + "\", \"training_model_path\" : \"" + mTrainingModelPath + "\"}");
    }
}
