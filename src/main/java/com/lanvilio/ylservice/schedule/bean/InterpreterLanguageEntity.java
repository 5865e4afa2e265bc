/*
 * Holds the source and target language of one interpreter as two strings, with no check on their
 * format; InterpreterInfoEntity refers to it.
 */
package com.lanvilio.ylservice.schedule.bean;

public class InterpreterLanguageEntity {
    private String mSourceLanguage;
    private String mTargetLanguage;

    public String getSourceLanguage() {
        return mSourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        mSourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return mTargetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        mTargetLanguage = targetLanguage;
    }
}
