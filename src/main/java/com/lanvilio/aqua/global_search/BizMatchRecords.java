/*
 * Mutable container pairing an int business type with a list of BizMatchRecord, held by reference,
 * with chainable setters.
 */
package com.lanvilio.aqua.global_search;

import java.util.ArrayList;

/*
 * @ingroup GlobalSearch
 * 业务类型
 * */
public final class BizMatchRecords {
    private int mBizType;
    private ArrayList<BizMatchRecord> mRecords;

    /**
     * The default is type 0 with a new empty list, so getRecords is non-null for a default object.
     */
    public BizMatchRecords(){
        mBizType = 0;
        mRecords = new ArrayList<>();
    }

    /**
     * The list is kept as given, so records the caller adds to it later appear here.
     */
    public BizMatchRecords(int bizType, ArrayList<BizMatchRecord> records){
        mBizType = bizType;
        mRecords = records;
    }

    /**
     * Example: new BizMatchRecords().toString() gives BizMatchRecords{bizType=0,records=[],}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BizMatchRecords").append("{");
        builder.append("bizType=").append(mBizType).append(",");
        builder.append("records=").append(mRecords).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取bizType
    public int getBizType() {
        return mBizType;
    }
    //  设置bizType
    public BizMatchRecords setBizType(int bizType) {
        mBizType = bizType;
        return this;
    }
    //  获取records
    public ArrayList<BizMatchRecord> getRecords() {
        return mRecords;
    }
    //  设置records
    public BizMatchRecords setRecords(ArrayList<BizMatchRecord> records) {
        mRecords = records;
        return this;
    }

}
