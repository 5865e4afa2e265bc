/*
 * Pairs a NisqaMosScore for the mic with one for the speaker, as a mutable holder whose setters
 * can be chained.
 */
package com.lanvilio.aqua.audio;

public final class AudioMosScores {
    private NisqaMosScore mMic;
    private NisqaMosScore mSpk;

    /**
     * Builds a fresh NisqaMosScore for each side, so a default instance starts with non-null
     * scores.
     */
    public AudioMosScores() {
        mMic = new NisqaMosScore();
        mSpk = new NisqaMosScore();
    }

    /**
     * Stores the given objects themselves, with no copying or null checks.
     */
    public AudioMosScores(NisqaMosScore mic,
                          NisqaMosScore spk) {
        this.mMic = mic;
        this.mSpk = spk;
    }

    @Override
    public String toString() {
        return "AudioMosScores{"
        +"mic=" + mMic
        +",spk=" + mSpk
        +",}";
    }

    public NisqaMosScore getMic() {
        return mMic;
    }

    public AudioMosScores setMic(NisqaMosScore mic) {
        this.mMic = mic;
        return this;
    }

    public NisqaMosScore getSpk() {
        return mSpk;
    }

    public AudioMosScores setSpk(NisqaMosScore spk) {
        this.mSpk = spk;
        return this;
    }
}
