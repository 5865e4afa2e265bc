/*
 * Mutable holder for one country code entry with four string fields, whose setters return this so
 * calls can be chained.
 */
package com.lanvilio.aqua.common_profile;

public final class CountryCode {
    private String mCode;
    private String mCnName;
    private String mEnName;
    private String mNumber;

    /**
     * Every field starts as an empty string, so the getters return non-null until a setter or the
     * other constructor stores null.
     */
    public CountryCode() {
        mCode = "";
        mCnName = "";
        mEnName = "";
        mNumber = "";
    }

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public CountryCode(
            String code,
            String cn_name,
            String en_name,
            String number
    ) {
        mCode = code;
        mCnName = cn_name;
        mEnName = en_name;
        mNumber = number;
    }

    @Override
    public String toString() {
        // Each field is followed by a comma, the last one included, so the text always ends in
        // ",}".
        return "CountryCode{" +
                "code=" + mCode + ',' +
                "cnName=" + mCnName + ',' +
                "enName=" + mEnName + ',' +
                "number=" + mNumber + ',' +
                "}";
    }

    public String getCode() {
        return mCode;
    }

    public CountryCode setCode(String code) {
        this.mCode = code;
        return this;
    }

    public String getCnName() {
        return mCnName;
    }

    public CountryCode setCnName(String cnName) {
        this.mCnName = cnName;
        return this;
    }

    public String getEnName() {
        return mEnName;
    }

    public CountryCode setEnName(String enName) {
        this.mEnName = enName;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    public CountryCode setNumber(String number) {
        this.mNumber = number;
        return this;
    }
}
