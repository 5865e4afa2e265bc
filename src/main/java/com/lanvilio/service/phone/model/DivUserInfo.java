/*
 * Carries an incoming-call kind as one of the IncomingType int codes, plus a list of names that is
 * created empty on first read. toString prints only how many names there are, and 0 when the list
 * was never set.
 */
package com.lanvilio.service.phone.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DivUserInfo {
    private int mIncomingType = IncomingType.Normal;
    private List<String> mNameList;

    public int getIncomingType() {
        return mIncomingType;
    }

    public void setIncomingType(int incomingType) {
        this.mIncomingType = incomingType;
    }

    public List<String> getNameList() {
        if (mNameList == null) {
            mNameList = new ArrayList<>();
        }
        return mNameList;
    }

    public void setNameList(List<String> nameList) {
        this.mNameList = nameList;
    }

    @Override
    public String toString() {
        return "DivUserInfo{" +
                "mIncomingType=" + mIncomingType +
                ", mNameList=" + (mNameList == null ? 0 : mNameList.size()) +
                '}';
    }

    /**
     * A source-retained annotation that only holds the int constants 0 to 6. setIncomingType
     * accepts any int without checking it against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IncomingType {
        int Normal = 0; // 普通来电
        int Forward = 1; // 转接
        int Transfer = 2; // 代接/半咨询
        int Ringgroup = 3; // 服务组
        int Meeting = 4; // 会议
        int UserRingAll = 5; // 用户呼叫组
        int CallQueue = 6; //Callcenter
    }
}
