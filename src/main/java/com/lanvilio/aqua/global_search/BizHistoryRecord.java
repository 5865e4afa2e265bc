/*
 * Mutable pair of an int type and a String record id, with setters that return this for chaining.
 */
package com.lanvilio.aqua.global_search;

/*
 * @ingroup GlobalSearch
 * 搜索历史包含的业务类型以及业务对象的id
 * */
public final class BizHistoryRecord {
    private int mType;
    private String mRecordId;

    /**
     * Starts at type 0 and an empty id rather than null.
     */
    public BizHistoryRecord(){
        mType = 0;
        mRecordId = "";
    }

    /**
     * Stores both arguments unchecked, so a null id stays null and prints as null in toString.
     */
    public BizHistoryRecord(int type, String recordId){
        mType = type;
        mRecordId = recordId;
    }

    /**
     * Example: new BizHistoryRecord(1, "r1") prints BizHistoryRecord{type=1,recordId=r1,}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BizHistoryRecord").append("{");
        builder.append("type=").append(mType).append(",");
        builder.append("recordId=").append(mRecordId).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取type
    public int getType() {
        return mType;
    }
    //  设置type
    public BizHistoryRecord setType(int type) {
        mType = type;
        return this;
    }
    //  获取recordId
    public String getRecordId() {
        return mRecordId;
    }
    //  设置recordId
    public BizHistoryRecord setRecordId(String recordId) {
        mRecordId = recordId;
        return this;
    }

}
