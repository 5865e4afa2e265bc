/*
 * Mutable holder pairing a source and a target language string; each setter returns the same
 * instance so calls can be chained, and toString renders both fields.
 */
package com.lanvilio.aqua.schedule;

public final class InterpreterLanguage {
    /**
     * Starts both languages as empty strings rather than null.
     */
    public InterpreterLanguage() {
        mSourceLanguage = "";
        mTargetLanguage = "";
    }

    public InterpreterLanguage(String sourceLanguage, String targetLanguage) {
        mSourceLanguage = sourceLanguage;
        mTargetLanguage = targetLanguage;
    }

    @Override
    public String toString() {
        // For source "zh" and target "en" this yields
        // InterpreterLanguage{sourceLanguage=zh,targetLanguage=en,} with a comma after every
        // field.
        return "InterpreterLanguage{"
                + "sourceLanguage=" + mSourceLanguage + ","
                + "targetLanguage=" + mTargetLanguage + ","
                + "}";
    }

    public String getSourceLanguage() {
        return mSourceLanguage;
    }

    public InterpreterLanguage setSourceLanguage(String sourceLanguage) {
        mSourceLanguage = sourceLanguage;
        return this;
    }

    public String getTargetLanguage() {
        return mTargetLanguage;
    }

    public InterpreterLanguage setTargetLanguage(String targetLanguage) {
        mTargetLanguage = targetLanguage;
        return this;
    }

    private String mSourceLanguage;
    private String mTargetLanguage;
}
