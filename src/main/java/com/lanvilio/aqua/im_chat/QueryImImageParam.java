/*
 * Names one image to look up by message sequence number plus an int specification, as a mutable
 * value with chainable setters.
 */
package com.lanvilio.aqua.im_chat;

public final class QueryImImageParam {

    private long mMsgSeq;
    private int mSpecification;


    public QueryImImageParam() {
        // A -1 sequence marks no message chosen yet; specification starts at 1 and is a plain int
        // with no IntDef, so any value can be set.
        this.mMsgSeq = -1;
        this.mSpecification = 1;
    }

    public QueryImImageParam(long msgSeq, int specification) {
        this.mMsgSeq = msgSeq;
        this.mSpecification = specification;
    }

    @Override
    public String toString() {
        return "QueryImImageParam{" +
                        "msgSeq=" + mMsgSeq +
            "," + "specification=" + mSpecification +
               "," +
        "}";
    }

    public long getMsgSeq() {
        return mMsgSeq;
    }
    
    public QueryImImageParam setMsgSeq(final long inMsgSeq) {
        this.mMsgSeq = inMsgSeq;
        return this;
    }


    public int getSpecification() {
        return mSpecification;
    }
    
    public QueryImImageParam setSpecification(final int inSpecification) {
        this.mSpecification = inSpecification;
        return this;
    }


}
