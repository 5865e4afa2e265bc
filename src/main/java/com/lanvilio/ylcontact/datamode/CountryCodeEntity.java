package com.lanvilio.ylcontact.datamode;

/**
 * A country's calling code with its Chinese and English names.
 */
public class CountryCodeEntity {
    private String code;
    private String cnName;
    private String enName;
    private String number;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
