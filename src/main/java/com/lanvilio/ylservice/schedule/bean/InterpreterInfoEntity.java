/*
 * Describes one interpreter with an identifier, a display name, an int type and a language pair
 * held as an InterpreterLanguageEntity. DetailInfoEntity keeps a list of these.
 */
package com.lanvilio.ylservice.schedule.bean;

public class InterpreterInfoEntity {

    private String mIdentifier;
    private String mShowName;
    /**
     * A raw int with no range check, and 0 when it was never set.
     */
    private int mInterpreterType;
    /**
     * Stored by reference and null until setLanguages is called.
     */
    private InterpreterLanguageEntity mLanguages;

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        mShowName = showName;
    }

    public int getInterpreterType() {
        return mInterpreterType;
    }

    public void setInterpreterType(int interpreterType) {
        mInterpreterType = interpreterType;
    }

    public InterpreterLanguageEntity getLanguages() {
        return mLanguages;
    }

    public void setLanguages(InterpreterLanguageEntity languages) {
        mLanguages = languages;
    }

}
