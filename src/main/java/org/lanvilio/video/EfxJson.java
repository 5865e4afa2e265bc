package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Top-level effect description whose toString nests three module objects into one JSON modules
 * array after the name and max_frame_rate. A fresh instance has name direct_out, rate 30 and no
 * modules.
 */
public class EfxJson implements IModel, Serializable {
    private String mName = "direct_out";
    private int mMaxFrameRate = 30;
    /**
     * Package-visible, so classes in org.lanvilio.video can set these fields without going through
     * the setters.
     */
    Modules mModules = null;
    FilterModules mFilterModules = null;
    AvatarModules mAvatarModules = null;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getMaxFrameRate() {
        return mMaxFrameRate;
    }

    public void setMaxFrameRate(int mMaxFrameRate) {
        this.mMaxFrameRate = mMaxFrameRate;
    }

    public Modules getModules() {
        return mModules;
    }

    public void setModules(Modules mModules) {
        this.mModules = mModules;
    }

    public FilterModules getFilterModules() {
        return mFilterModules;
    }

    public void setFilterModules(FilterModules mModules) {
        this.mFilterModules = mModules;
    }

    public AvatarModules getAvatarModules() {
        return mAvatarModules;
    }

    public void setAvatarModules(AvatarModules mModules) {
        this.mAvatarModules = mModules;
    }
    @Override
    public String toString() {
        // Unset modules stay as null array elements, so with only mModules set the array reads
        // [{...},null,null]; element order is always modules, filter, avatar.
        return ("{\"name\" : \"" + mName + "\", \"max_frame_rate\" : " + mMaxFrameRate + ", \"modules\" : [" + mModules + "," + mFilterModules+ "," + mAvatarModules + "]}");
    }
}
