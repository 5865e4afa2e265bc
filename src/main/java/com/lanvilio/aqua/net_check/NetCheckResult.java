package com.lanvilio.aqua.net_check;

import java.util.ArrayList;

public final class NetCheckResult {

    /**
     * 检查状态
     **/
    private int mState;

    /**
     * 检查项信息集合
     **/
    private ArrayList<DetailInfo> mInfos;

    /**
     * 初始化一个网络检查结果
     */
    public NetCheckResult() {
        // The default state is 1, CheckState.Waiting, whereas a default DetailInfo starts at 0,
        // Unknown.
        mState = 1;
        // Empty rather than null, so getInfos() can be iterated on a default-built result.
        mInfos = new ArrayList<DetailInfo>();
    }

    /**
     * 初始化一个网络检查结果
     *
     * @param state 检查状态
     * @param infos 检查项信息集合
     */
    public NetCheckResult(int state, ArrayList<DetailInfo> infos) {
        mState = state;
        // The list reference is kept, not copied, so later changes by the caller show up in this
        // result.
        mInfos = infos;
    }

    @Override
    public String toString() {
        return "NetCheckResult{" +
                "state=" + mState +
                ",infos=" + mInfos +
                ",}";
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
    public NetCheckResult setState(@CheckState int state) {
        mState = state;
        return this;
    }

    /**
     * 取出检查项信息集合
     *
     * @return 检查项信息集合
     */
    public ArrayList<DetailInfo> getInfos() {
        // Returns the stored list itself, so edits through it change this result.
        return mInfos;
    }

    /**
     * 放入检查项信息集合
     *
     * @param infos 检查项信息集合
     * @return 对象自身引用
     */
    public NetCheckResult setInfos(ArrayList<DetailInfo> infos) {
        mInfos = infos;
        return this;
    }
}
