/*
 * Mutable set of upgrade notes, one string per language, embedded in VersionUpdateInfo. Each
 * language has its own getter and chaining setter; no method picks a note by locale, so callers
 * choose the getter.
 */
package com.lanvilio.aqua.upgrade;

/**
 * 多语言升级说明
 *
 */
public final class ReleaseNoteMap {

    private String mZhCn;// 升级说明：中文简体

    private String mEnUs;// 升级说明：英文

    private String mFrFr;// 升级说明：法语

    private String mEsEs;// 升级说明：西班牙语

    private String mPtPt;// 升级说明：葡萄牙语

    private String mNlNl;// 升级说明：荷兰语

    private String mJaJp;// 升级说明：日语

    /**
     * All seven notes start empty, not null, which is also what VersionUpdateInfo gets from its
     * default constructor.
     */
    public ReleaseNoteMap() {
        mZhCn = "";
        mEnUs = "";
        mFrFr = "";
        mEsEs = "";
        mPtPt = "";
        mNlNl = "";
        mJaJp = "";
    }

    /**
     * Seven String parameters in the order zhCn, enUs, frFr, esEs, ptPt, nlNl, jaJp; putting two
     * languages in the wrong place still compiles.
     */
    public ReleaseNoteMap(
            String zhCn,
            String enUs,
            String frFr,
            String esEs,
            String ptPt,
            String nlNl,
            String jaJp) {
        mZhCn = zhCn;
        mEnUs = enUs;
        mFrFr = frFr;
        mEsEs = esEs;
        mPtPt = ptPt;
        mNlNl = nlNl;
        mJaJp = jaJp;

    }

    /**
     * A default instance prints ReleaseNoteMap{zhCn=,enUs=,frFr=,esEs=,ptPt=,nlNl=,jaJp=,};
     * VersionUpdateInfo.toString embeds this text.
     */
    public String toString() {
        return "ReleaseNoteMap{"
                + "zhCn=" + mZhCn + ","
                + "enUs=" + mEnUs + ","
                + "frFr=" + mFrFr + ","
                + "esEs=" + mEsEs + ","
                + "ptPt=" + mPtPt + ","
                + "nlNl=" + mNlNl + ","
                + "jaJp=" + mJaJp + ","
                + "}";
    }

    public String getZhCn() {
        return mZhCn;
    }

    /**
     * Setters store the value unchecked, so a null note is kept and later printed as null.
     */
    public ReleaseNoteMap setZhCn(String zhCn) {
        mZhCn = zhCn;
        return this;
    }

    public String getEnUs() {
        return mEnUs;
    }

    public ReleaseNoteMap setEnUs(String enUs) {
        mEnUs = enUs;
        return this;
    }

    public String getFrFr() {
        return mFrFr;
    }

    public ReleaseNoteMap setFrFr(String frFr) {
        mFrFr = frFr;
        return this;
    }

    public String getEsEs() {
        return mEsEs;
    }

    public ReleaseNoteMap setEsEs(String esEs) {
        mEsEs = esEs;
        return this;
    }

    public String getPtPt() {
        return mPtPt;
    }

    public ReleaseNoteMap setPtPt(String ptPt) {
        mPtPt = ptPt;
        return this;
    }

    public String getNlNl() {
        return mNlNl;
    }

    public ReleaseNoteMap setNlNl(String nlNl) {
        mNlNl = nlNl;
        return this;
    }

    public String getJaJp() {
        return mJaJp;
    }

    public ReleaseNoteMap setJaJp(String jaJp) {
        mJaJp = jaJp;
        return this;
    }
}
