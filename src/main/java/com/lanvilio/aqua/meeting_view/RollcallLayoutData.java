/*
 * Groups three RollcallLayout values, one per viewer role: the user being called, the host and an
 * ordinary attendee. Each field is read and replaced on its own through a getter and a chained
 * setter. toString nests each layout's own toString output.
 */
package com.lanvilio.aqua.meeting_view;

public final class RollcallLayoutData {
    private RollcallLayout mRollcallUserLayout;
    private RollcallLayout mHostLayout;
    private RollcallLayout mCommonUserLayout;

    public RollcallLayoutData(){
        // Each role gets its own RollcallLayout instance, so changing one role's layout through
        // its getter leaves the others alone. With these defaults each role starts at layout type
        // 1.
        this.mRollcallUserLayout = new RollcallLayout();
        this.mHostLayout = new RollcallLayout();
        this.mCommonUserLayout = new RollcallLayout();
    }
    public RollcallLayoutData(
            RollcallLayout rollcallUserLayout,
            RollcallLayout hostLayout,
            RollcallLayout commonUserLayout
    ) {
        // Stores the three references as given, without copying. If the same object is passed
        // twice, those roles share it, and a null argument leaves that role null.
        this.mRollcallUserLayout = rollcallUserLayout;
        this.mHostLayout = hostLayout;
        this.mCommonUserLayout = commonUserLayout;
    }
    @Override
    public String toString() {
        return "RollcallLayoutData{" +
            "rollcallUserLayout=" + mRollcallUserLayout +
            "," + "hostLayout=" + mHostLayout +
            "," + "commonUserLayout=" + mCommonUserLayout +
            ",}";
    }

    /**
     * 被点名人的点名布局
     */
    public RollcallLayout getRollcallUserLayout() {
        return mRollcallUserLayout;
    }

    /**
     * 被点名人的点名布局
     */
    public RollcallLayoutData setRollcallUserLayout(RollcallLayout value) {
        mRollcallUserLayout = value;
        return this;
    }

    /**
     * 主持人的点名布局
     */
    public RollcallLayout getHostLayout() {
        return mHostLayout;
    }

    /**
     * 主持人的点名布局
     */
    public RollcallLayoutData setHostLayout(RollcallLayout value) {
        mHostLayout = value;
        return this;
    }

    /**
     * 普通参会的点名布局
     */
    public RollcallLayout getCommonUserLayout() {
        return mCommonUserLayout;
    }

    /**
     * 普通参会的点名布局
     */
    public RollcallLayoutData setCommonUserLayout(RollcallLayout value) {
        mCommonUserLayout = value;
        return this;
    }
}
