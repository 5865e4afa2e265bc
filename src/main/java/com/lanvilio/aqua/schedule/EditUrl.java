/*
 * Holds two edit links as plain strings, one for a single occurrence and one for a whole recurring
 * series; setters return this for chaining.
 */
package com.lanvilio.aqua.schedule;

public final class EditUrl {

    // 编辑某一次的编辑链接
    private String mSingle;

    // 编辑周期性会议所有的编辑链接
    private String mSerial;

    /**
     * Both links start empty, not null.
     */
    public  EditUrl(){
        mSingle = "";
        mSerial = "";
    }

    /**
     * Stores both strings as given; null is accepted without a check.
     */
    public  EditUrl(
            String      single,
            String      serial){
                mSingle = single;
                mSerial = serial;
    }

    @Override
    public String toString() {
        return "EditUrl{" +
                "single=" + mSingle +
                ",serial=" + mSerial +
                ",}";
    }

    public String getSingle(){
        return this.mSingle;
    }

    public EditUrl setSingle(String single){
        this.mSingle = single;

        return this;
    }

    public String getSerial(){
        return this.mSerial;
    }

    public EditUrl setSerial(String serial){
        this.mSerial = serial;

        return this;
    }


}
