/*
 * Mutable search condition made of three ints (type, offset and count limit), with chainable
 * setters and a toString that prints all three.
 */
package com.lanvilio.aqua.global_search;

/*
 * @ingroup GlobalSearch
 * @brief 限制搜索的条件
 * */
public final class BizCountLimitCondition {
    private int mType;
    private int mOffset;
    private int mCountLimit;

    /**
     * Defaults are type 0, offset 0 and countLimit -1; -1 is the only negative default here, and
     * getCountLimit returns it until a setter or the other constructor replaces it.
     */
    public BizCountLimitCondition(){
        mType = 0;
        mOffset = 0;
        mCountLimit = -1;
    }

    /**
     * No range checks: negative offsets or limits are stored as passed.
     */
    public BizCountLimitCondition(int type, int offset, int countLimit){
        mType = type;
        mOffset = offset;
        mCountLimit = countLimit;
    }

    /**
     * A default object prints BizCountLimitCondition{type=0,offset=0,countLimit=-1,}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BizCountLimitCondition").append("{");
        builder.append("type=").append(mType).append(",");
        builder.append("offset=").append(mOffset).append(",");
        builder.append("countLimit=").append(mCountLimit).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取type
    public int getType() {
        return mType;
    }
    //  设置type
    public BizCountLimitCondition setType(int type) {
        mType = type;
        return this;
    }
    //  获取offset
    public int getOffset() {
        return mOffset;
    }
    //  设置offset
    public BizCountLimitCondition setOffset(int offset) {
        mOffset = offset;
        return this;
    }
    //  获取countLimit
    public int getCountLimit() {
        return mCountLimit;
    }
    //  设置countLimit
    public BizCountLimitCondition setCountLimit(int countLimit) {
        mCountLimit = countLimit;
        return this;
    }

}
