/*
 * Holds two integer noise-block settings, tns and ansNb, as a mutable value object. Both default
 * to zero, each setter returns this so calls chain, and toString renders them as
 * NoiseBlockConfig{tns=..,ansNb=..,}.
 */
package com.lanvilio.aqua.audio;

/**
 * 降噪模块配置
 */
public final class NoiseBlockConfig {
    /**
     * 噪音基线
     */
    private int mTns;
    /**
     * 降噪配置
     */
    private int mAnsNb;


    public NoiseBlockConfig(){
        mTns = 0;
        mAnsNb = 0;
    }

    public NoiseBlockConfig(int tns, int ansNb) {
        mTns = tns;
        mAnsNb = ansNb;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NoiseBlockConfig{");
        sb.append("tns=").append(mTns);
        sb.append(",ansNb=").append(mAnsNb);
        sb.append(",}");
        return sb.toString();
    }

    public int getTns() {
        return mTns;
    }

    /**
     * Returning this lets a caller write new NoiseBlockConfig().setTns(a).setAnsNb(b) in one
     * expression; the value is stored unchecked.
     */
    public NoiseBlockConfig setTns(int tns) {
        mTns = tns;
        return this;
    }

    public int getAnsNb() {
        return mAnsNb;
    }

    public NoiseBlockConfig setAnsNb(int ansNb) {
        mAnsNb = ansNb;
        return this;
    }
}
