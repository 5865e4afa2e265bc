/*
 * Describes one interpreter by identifier, display name, an int type and an InterpreterLanguage
 * value; DetailInfo keeps a list of these. The no-arg constructor leaves no field null, the
 * four-argument constructor stores its arguments as given, and each setter returns this so calls
 * can be chained.
 */
package com.lanvilio.aqua.schedule;

public final class InterpreterInfo {

    // id
    private String mIdentifier;

    // 显示名称
    private String mShowName;

    // 译员类型
    private int mInterpreterType;

    // 语言
    private InterpreterLanguage mLanguages;

    /**
     * The type defaults to 0 and the languages field to a fresh InterpreterLanguage, so
     * getLanguages on a default instance returns an object rather than null.
     */
    public  InterpreterInfo(){
        mIdentifier = "";
        mShowName = "";
        mInterpreterType = 0;
        mLanguages = new InterpreterLanguage();
    }

    /**
     * No null check and no copy: the languages object passed in stays shared, and later edits to
     * it show up here.
     */
    public  InterpreterInfo(
            String      identifier,
            String      showName,
            int         interpreterType,
            InterpreterLanguage languages){
                mIdentifier = identifier;
                mShowName = showName;
                mInterpreterType = interpreterType;
                mLanguages = languages;
    }

    @Override
    public String toString() {
        return "InterpreterInfo{" +
                "identifier=" + mIdentifier +
                ",showName=" + mShowName +
                ",interpreterType=" + mInterpreterType +
                ",languages=" + mLanguages +
                ",}";
    }

    public String getIdentifier(){
        return this.mIdentifier;
    }

    public InterpreterInfo setIdentifier(String identifier){
        this.mIdentifier = identifier;

        return this;
    }

    public String getShowName(){
        return this.mShowName;
    }

    public InterpreterInfo setShowName(String showName){
        this.mShowName = showName;

        return this;
    }

    public int getInterpreterType(){
        return this.mInterpreterType;
    }

    public InterpreterInfo setInterpreterType(int interpreterType){
        this.mInterpreterType = interpreterType;

        return this;
    }

    /**
     * Returns the stored languages object itself rather than a copy.
     */
    public InterpreterLanguage getLanguages(){
        return this.mLanguages;
    }

    public InterpreterInfo setLanguages(InterpreterLanguage languages){
        this.mLanguages = languages;

        return this;
    }


}
