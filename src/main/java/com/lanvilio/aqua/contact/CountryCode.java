/*
 * Mutable value with four string fields, code, cnName, enName and number, each empty until set.
 * Build it empty and use the chained setters, or pass all four to the full constructor, which
 * stores them as given without checks.
 */
package com.lanvilio.aqua.contact;

public final class CountryCode {

    private String      mCode = "";
    private String      mCnName = "";
    private String      mEnName = "";
    private String      mNumber = "";

    public CountryCode() {

    }

    public CountryCode(String code, String cnName, String enName, String number) {
        this.mCode = code;
        this.mCnName = cnName;
        this.mEnName = enName;
        this.mNumber = number;
    }

    @Override
    public String toString(){
        // Prints the four fields in declaration order, each followed by a comma, so an empty
        // object gives "CountryCode{code=,cnName=,enName=,number=,}".
        return "CountryCode{"
                + "code="
                + this.mCode
                + ","
                + "cnName="
                + this.mCnName
                + ","
                + "enName="
                + this.mEnName
                + ","
                + "number="
                + this.mNumber
                + ","
                + "}";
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

    /**
     * number is kept as a String like the other fields, so any text is stored unchanged with no
     * parsing.
     */
    public CountryCode setNumber(String number) {
        this.mNumber = number;
        return this;
    }

}
