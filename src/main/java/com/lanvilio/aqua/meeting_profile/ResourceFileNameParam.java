/*
 * Bundles a ResourcePathParam with the last join time, for
 * MeetingProfile.getResourceSaveFileName2; its setters chain.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 会议文件名参数
 */
public final class ResourceFileNameParam {
    /**
     * 路径参数
     */
    private ResourcePathParam mPathParam;
    /**
     * 最近一次入会时间
     */
    private long mLastJoinTime;

    /**
     * Creates its own empty ResourcePathParam, so getPathParam is non-null unless null is passed
     * to the other constructor or the setter.
     */
    public ResourceFileNameParam(){
        mPathParam = new ResourcePathParam();
        mLastJoinTime = 0;
    }

    /**
     * Keeps the given object reference, so later changes made through the caller's
     * ResourcePathParam setters show up here too.
     */
    public ResourceFileNameParam(ResourcePathParam pathParam,
                                 long lastJoinTime){
        mPathParam = pathParam;
        mLastJoinTime = lastJoinTime;
    }

    @Override
    public String toString() {
        // Nests the path parameters' own toString output, e.g.
        // pathParam=ResourcePathParam{startTime=0,...}.
        return "ResourceFileNameParam{"
                + "pathParam=" + mPathParam + ","
                + "lastJoinTime=" + mLastJoinTime + ","
                + "}";
    }

    public ResourcePathParam getPathParam() {
        return mPathParam;
    }

    public ResourceFileNameParam setPathParam(ResourcePathParam pathParam) {
        mPathParam = pathParam;
        return this;
    }

    public long getLastJoinTime() {
        return mLastJoinTime;
    }

    public ResourceFileNameParam setLastJoinTime(long lastJoinTime) {
        mLastJoinTime = lastJoinTime;
        return this;
    }
}
