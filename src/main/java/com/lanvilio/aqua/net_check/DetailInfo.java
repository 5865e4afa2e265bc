package com.lanvilio.aqua.net_check;

public final class DetailInfo {

    /**
     * 名称
     **/
    private String mName;

    /**
     * 检查状态
     */
    private int mState;

    /**
     * 初始化一个检测项信息
     */
    public DetailInfo() {
        mName = "";
        // 0 is CheckState.Unknown.
        mState = 0;
    }

    /**
     * 初始化一个检测项信息
     *
     * @param name  名称
     * @param state 检查状态
     */
    public DetailInfo(String name, int state) {
        // Values are stored as given. The state is not checked against CheckState at run time.
        mName = name;
        mState = state;
    }

    @Override
    public String toString() {
        return "DetailInfo{" +
                "name=" + mName +
                ",state=" + mState +
                ",}";
    }

    /**
     * 取出名称
     *
     * @return 名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 放入名称
     *
     * @param name 名称
     * @return 对象自身引用
     */
    public DetailInfo setName(String name) {
        mName = name;
        return this;
    }

    /**
     * 取出检查状态
     *
     * @return 检查状态
     */
    @CheckState
    public int getState() {
        return mState;
    }

    /**
     * 放入检查状态
     *
     * @param state 检查状态
     * @return 对象自身引用
     */
    public DetailInfo setState(@CheckState int state) {
        // Returns this so it can be chained with setName.
        mState = state;
        return this;
    }
}
