/*
 * Mutable settings object that UltrasonicAlgorithm takes in setEncoderConfig and setDecoderConfig
 * and returns from the matching getters. Each setter writes one field and returns this, so calls
 * chain, and toString prints all six fields.
 */
package com.lanvilio.aqua.ultrasonic_algorithm;

import java.util.ArrayList;

/**
 * 超声波算法库配置参数
 *
 */
public final class UltrasonicConfig {

    private int mFrequencyNumber;// 频点数量

    /**
     * Nothing here keeps the size of this list equal to mFrequencyNumber; each is set separately.
     */
    private ArrayList<Float> mFrequency;// 编码器频率 单位：赫兹

    private float mAmplitude;// 振幅

    private int mDataRate;// 单位消息bit

    private int mFrameSize;// 每帧的大小

    private int mSampleRate;// 采样率

    /**
     * Numbers start at zero and the list empty but not null, so getFrequency on a fresh instance
     * can be iterated without a null check.
     */
    public UltrasonicConfig() {
        mFrequencyNumber = 0;
        mFrequency = new ArrayList<>();
        mAmplitude = 0.0f;
        mDataRate = 0;
        mFrameSize = 0;
        mSampleRate = 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change this config;
     * a null list is stored as given.
     */
    public UltrasonicConfig(
            int frequencyNumber,
            ArrayList<Float> frequency,
            float amplitude,
            int dataRate,
            int frameSize,
            int sampleRate) {
        mFrequencyNumber = frequencyNumber;
        mFrequency = frequency;
        mAmplitude = amplitude;
        mDataRate = dataRate;
        mFrameSize = frameSize;
        mSampleRate = sampleRate;

    }

    /**
     * A default instance prints
     * UltrasonicConfig{frequencyNumber=0,frequency=[],amplitude=0.0,dataRate=0,frameSize=0,sampleRate=0,}
     * with a comma after the last field too.
     */
    public String toString() {
        return "UltrasonicConfig{"
                + "frequencyNumber=" + mFrequencyNumber + ","
                + "frequency=" + mFrequency + ","
                + "amplitude=" + mAmplitude + ","
                + "dataRate=" + mDataRate + ","
                + "frameSize=" + mFrameSize + ","
                + "sampleRate=" + mSampleRate + ","
                + "}";
    }

    public int getFrequencyNumber() {
        return mFrequencyNumber;
    }

    public UltrasonicConfig setFrequencyNumber(int frequencyNumber) {
        mFrequencyNumber = frequencyNumber;
        return this;
    }

    /**
     * Returns the stored list, so adding to it changes this config.
     */
    public ArrayList<Float> getFrequency() {
        return mFrequency;
    }

    public UltrasonicConfig setFrequency(ArrayList<Float> frequency) {
        mFrequency = frequency;
        return this;
    }

    public float getAmplitude() {
        return mAmplitude;
    }

    public UltrasonicConfig setAmplitude(float amplitude) {
        mAmplitude = amplitude;
        return this;
    }

    public int getDataRate() {
        return mDataRate;
    }

    public UltrasonicConfig setDataRate(int dataRate) {
        mDataRate = dataRate;
        return this;
    }

    public int getFrameSize() {
        return mFrameSize;
    }

    public UltrasonicConfig setFrameSize(int frameSize) {
        mFrameSize = frameSize;
        return this;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public UltrasonicConfig setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
        return this;
    }
}
