/*
 * Mutable holder pairing a contact name with a number, with chainable setters and a field-by-field
 * toString.
 */
package com.lanvilio.aqua.audio_device;

public final class ContactInfo {
    /**
     * name
     */
    private String mName;

    /**
     * number
     */
    private String mNumber;

    /**
     * Constructor
     */
    public ContactInfo() {
        // Empty strings rather than nulls, so a freshly built instance prints and compares without
        // null checks.
        mName = "";
        mNumber = "";
    }

    /**
     * Constructor
     */
    public ContactInfo(String name, String number) {
        mName = name;
        mNumber = number;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        // The format keeps a trailing comma: name "A" and number "1" give
        // ContactInfo{name=A,number=1,}; a null field prints as null.
        return new StringBuilder("ContactInfo").append("{")
                .append("name").append("=").append(mName).append(",")
                .append("number").append("=").append(mNumber).append(",")
                .append("}").toString();
    }

    /**
     * name
     */
    public String getName() {
        return mName;
    }
    /**
     * Returns this, so calls chain as new ContactInfo().setName(n).setNumber(m).
     */
    public ContactInfo setName(String name) {
        mName = name;
        return this;
    }

    /**
     * number
     */
    public String getNumber() {
        return mNumber;
    }
    public ContactInfo setNumber(String number) {
        mNumber = number;
        return this;
    }
}
