/*
 * Mutable holder of seven release-note Strings, one per field named after a language tag, set
 * empty by default or all at once by the constructor and changed by chaining setters. There is no
 * lookup by locale and no fallback between fields: the caller picks the getter, and an unset field
 * returns the empty string.
 */
package com.lanvilio.aqua.ytms;

public final class ReleaseNoteMap {

    private String mReleaseNoteZhCn;
    private String mReleaseNoteEnUs;
    private String mReleaseNoteFrFr;
    private String mReleaseNoteEsEs;
    private String mReleaseNotePtPt;
    private String mReleaseNoteNlNl;
    private String mReleaseNoteJaJp;

    /**
     * All seven start empty, never null, until null is passed in.
     */
    public ReleaseNoteMap() {
        super();
        mReleaseNoteZhCn = "";
        mReleaseNoteEnUs = "";
        mReleaseNoteFrFr = "";
        mReleaseNoteEsEs = "";
        mReleaseNotePtPt = "";
        mReleaseNoteNlNl = "";
        mReleaseNoteJaJp = "";
    }

    /**
     * Arguments go in zhCn, enUs, frFr, esEs, ptPt, nlNl, jaJp order; all are Strings, so a
     * misordered call compiles and swaps the notes silently.
     */
    public ReleaseNoteMap(String releaseNoteZhCn, String releaseNoteEnUs, String releaseNoteFrFr, String releaseNoteEsEs, String releaseNotePtPt, String releaseNoteNlNl, String releaseNoteJaJp) {
        super();
        this.mReleaseNoteZhCn = releaseNoteZhCn;
        this.mReleaseNoteEnUs = releaseNoteEnUs;
        this.mReleaseNoteFrFr = releaseNoteFrFr;
        this.mReleaseNoteEsEs = releaseNoteEsEs;
        this.mReleaseNotePtPt = releaseNotePtPt;
        this.mReleaseNoteNlNl = releaseNoteNlNl;
        this.mReleaseNoteJaJp = releaseNoteJaJp;
    }

    /**
     * Each field prints as name=value followed by a comma, the last included, so an empty map
     * shows every name with nothing after its equals sign.
     */
    @Override
    public String toString() {
        return "ReleaseNoteMap{" +
        "releaseNoteZhCn=" + mReleaseNoteZhCn + "," +
        "releaseNoteEnUs=" + mReleaseNoteEnUs + "," +
        "releaseNoteFrFr=" + mReleaseNoteFrFr + "," +
        "releaseNoteEsEs=" + mReleaseNoteEsEs + "," +
        "releaseNotePtPt=" + mReleaseNotePtPt + "," +
        "releaseNoteNlNl=" + mReleaseNoteNlNl + "," +
        "releaseNoteJaJp=" + mReleaseNoteJaJp + "," +
        "}";
    }

    /**
     * Returns the stored value as is; the empty string means never set or set to empty.
     */
    public String getReleaseNoteZhCn() {
        return mReleaseNoteZhCn;
    }
    /**
     * Each setter replaces one note and returns this, e.g.
     * setReleaseNoteEnUs("a").setReleaseNoteJaJp("b").
     */
    public ReleaseNoteMap setReleaseNoteZhCn(String releaseNoteZhCn) {
        this.mReleaseNoteZhCn = releaseNoteZhCn;
        return this;
    }

    public String getReleaseNoteEnUs() {
        return mReleaseNoteEnUs;
    }
    public ReleaseNoteMap setReleaseNoteEnUs(String releaseNoteEnUs) {
        this.mReleaseNoteEnUs = releaseNoteEnUs;
        return this;
    }

    public String getReleaseNoteFrFr() {
        return mReleaseNoteFrFr;
    }
    public ReleaseNoteMap setReleaseNoteFrFr(String releaseNoteFrFr) {
        this.mReleaseNoteFrFr = releaseNoteFrFr;
        return this;
    }

    public String getReleaseNoteEsEs() {
        return mReleaseNoteEsEs;
    }
    public ReleaseNoteMap setReleaseNoteEsEs(String releaseNoteEsEs) {
        this.mReleaseNoteEsEs = releaseNoteEsEs;
        return this;
    }

    public String getReleaseNotePtPt() {
        return mReleaseNotePtPt;
    }
    public ReleaseNoteMap setReleaseNotePtPt(String releaseNotePtPt) {
        this.mReleaseNotePtPt = releaseNotePtPt;
        return this;
    }

    public String getReleaseNoteNlNl() {
        return mReleaseNoteNlNl;
    }
    public ReleaseNoteMap setReleaseNoteNlNl(String releaseNoteNlNl) {
        this.mReleaseNoteNlNl = releaseNoteNlNl;
        return this;
    }

    public String getReleaseNoteJaJp() {
        return mReleaseNoteJaJp;
    }
    public ReleaseNoteMap setReleaseNoteJaJp(String releaseNoteJaJp) {
        this.mReleaseNoteJaJp = releaseNoteJaJp;
        return this;
    }
}
