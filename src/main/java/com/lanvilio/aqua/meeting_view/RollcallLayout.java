/*
 * Holds one rollcall layout choice: an int layout type, which starts at 1 (the RollcallLayoutType
 * value CallingUser), and a DesignatedUser setting. Setters return this so calls can be chained,
 * and toString prints both fields.
 */
package com.lanvilio.aqua.meeting_view;

public final class RollcallLayout {
    private int mRollcallLayoutType = 1;
    private DesignatedUser mDesignatedUser;

    public RollcallLayout(){
        // The no-argument constructor creates a fresh DesignatedUser, so getDesignatedUser returns
        // an object rather than null for a default-built layout. The two-argument constructor
        // stores whatever it is given, null included.
        this.mDesignatedUser = new DesignatedUser();
    }
    public RollcallLayout(
            int rollcallLayoutType,
            DesignatedUser designatedUser
    ) {
        this.mRollcallLayoutType = rollcallLayoutType;
        this.mDesignatedUser = designatedUser;
    }
    @Override
    public String toString() {
        return "RollcallLayout{" +
            "rollcallLayoutType=" + mRollcallLayoutType +
            "," + "designatedUser=" + mDesignatedUser +
            ",}";
    }

    /**
     * 点名布局类型，见 RollcallLayoutType
     */
    public int getRollcallLayoutType() {
        return mRollcallLayoutType;
    }

    /**
     * 点名布局类型，见 RollcallLayoutType
     */
    public RollcallLayout setRollcallLayoutType(int value) {
        mRollcallLayoutType = value;
        return this;
    }

    /**
     * 指定人设置，仅当主持人/联席发起的且用户是主持人/联席/普通参会的点名布局生效
     */
    public DesignatedUser getDesignatedUser() {
        return mDesignatedUser;
    }

    /**
     * 指定人设置，仅当主持人/联席发起的且用户是主持人/联席/普通参会的点名布局生效
     */
    public RollcallLayout setDesignatedUser(DesignatedUser value) {
        mDesignatedUser = value;
        return this;
    }
}
