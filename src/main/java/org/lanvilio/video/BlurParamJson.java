package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Stores a single horizontal flag as 1 or 0 and prints it as a JSON object, so
 * setHorizontalStatus(true) gives {"horizontal_status" : 1}; there is no getter.
 */
class BlurParamJson implements IModel, Serializable {
    private int mHorizontalStatus = 0;

    public void setHorizontalStatus(boolean status) {
        if(status) {
            mHorizontalStatus = 1;
        } else {
            mHorizontalStatus = 0;
        }
    }

    @Override
    public String toString() {
        return ("{\"horizontal_status\" : " + mHorizontalStatus + "}");
    }
}
