/*
 * Mutable holder for one audio frame: channel count, sample rate and samples as a list of boxed
 * Short values. Setters return this for chaining.
 */
package com.lanvilio.aqua.audio;

import java.util.ArrayList;

public final class AudioFrameData {
    private int mFinalChannel;
    private int mFinalSampleRate;
    private ArrayList<Short> mAudioData;

    /**
     * Starts with zero channels, a zero sample rate and an empty, non-null list.
     */
    public AudioFrameData() {
        mFinalChannel = 0;
        mFinalSampleRate = 0;
        mAudioData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this frame.
     */
    public AudioFrameData(int finalChannel,
                          int finalSampleRate,
                          ArrayList<Short> audioData) {
        this.mFinalChannel = finalChannel;
        this.mFinalSampleRate = finalSampleRate;
        this.mAudioData = audioData;
    }

    @Override
    public String toString() {
        return "AudioFrameData{"
        +"finalChannel=" + mFinalChannel
        +",finalSampleRate=" + mFinalSampleRate
        +",audioData=" + mAudioData
        +",}";
    }

    public int getFinalChannel() {
        return mFinalChannel;
    }

    public AudioFrameData setFinalChannel(int finalChannel) {
        this.mFinalChannel = finalChannel;
        return this;
    }

    public int getFinalSampleRate() {
        return mFinalSampleRate;
    }

    public AudioFrameData setFinalSampleRate(int finalSampleRate) {
        this.mFinalSampleRate = finalSampleRate;
        return this;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this frame.
     */
    public ArrayList<Short> getAudioData() {
        return mAudioData;
    }

    public AudioFrameData setAudioData(ArrayList<Short> audioData) {
        this.mAudioData = audioData;
        return this;
    }
}
