/*
 * Holds the filters for a group session search, which GlobalSearch.matchImGroupSession takes:
 * keywords, member ids, owner and admin presence types, a start time, and a session filter flag.
 * The owner and admin fields take SessionMemberContainType values per their notes, but as plain
 * ints nothing here keeps them within 0 and 1. Setters replace one field each and return this, so
 * filters can be set in a chain before the search call.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ImSessionSearchCondition {
    /**
     * 搜索的关键词列表
     */
    private ArrayList<String> mKeywords;
    /**
     * 包含成员id列表
     */
    private ArrayList<String> mContainMembers;
    /**
     * 拥有者是否存在于会话中:          取值为：SessionMemberContainType
     * 取值为 SessionMemberContainType::All 时表示：无论是否存在, kSessionMemberContainType::OnlyMe 时表示：当前用户存在;
     */
    private int mOwnerContainType;
    /**
     * mAdminContainType 管理员是否存在于会话中, 取值同上
     */
    private int mAdminContainType;
    /**
     * 搜索结果的起始时间（对搜索结果进行过滤：UTC时间戳，单位是毫秒），取值为 0 时表示所有，大于0时生效
     */
    private long mStartTime;
    /**
     * 是否在搜索时过滤无效会话（成员列表只有自己）,默认情况下不过滤无效会话
     */
    private boolean mFilterInvalidSession;

    /**
     * Defaults are empty keyword and member lists, owner and admin types 0
     * (SessionMemberContainType.All), start time -1, and no filtering of invalid sessions.
     */
    public ImSessionSearchCondition() {
        this.mKeywords = new ArrayList<String>();
        this.mContainMembers = new ArrayList<String>();
        this.mOwnerContainType = 0;
        this.mAdminContainType = 0;
        this.mStartTime = -1;
        this.mFilterInvalidSession = false;
    }

    /**
     * Stores the values as given in field order, and keeps the two lists by reference rather than
     * copying them.
     */
    public ImSessionSearchCondition(ArrayList<String> keywords, ArrayList<String> containMembers, int ownerContainType,
                                    int adminContainType, long startTime, boolean filterInvalidSession) {
        this.mKeywords = keywords;
        this.mContainMembers = containMembers;
        this.mOwnerContainType = ownerContainType;
        this.mAdminContainType = adminContainType;
        this.mStartTime = startTime;
        this.mFilterInvalidSession = filterInvalidSession;
    }

    /**
     * A default object prints
     * "ImSessionSearchCondition{keywords=[],containMembers=[],ownerContainType=0,adminContainType=0,startTime=-1,filterInvalidSession=false,}".
     */
    public String toString() {
        return "ImSessionSearchCondition{" +
                "keywords=" + mKeywords +
                ",containMembers=" + mContainMembers +
                ",ownerContainType=" + mOwnerContainType +
                ",adminContainType=" + mAdminContainType +
                ",startTime=" + mStartTime +
                ",filterInvalidSession=" + mFilterInvalidSession +
                ",}";
    }

    @NonNull
    public ArrayList<String> getKeywords() {
        return this.mKeywords;
    }

    public ImSessionSearchCondition setKeywords(@NonNull ArrayList<String> keywords) {
        this.mKeywords = keywords;
        return this;
    }

    @NonNull
    public ArrayList<String> getContainMembers() {
        return this.mContainMembers;
    }

    /**
     * Replaces the member list reference, so the caller's list stays shared with this condition.
     */
    public ImSessionSearchCondition setContainMembers(@NonNull ArrayList<String> containMembers) {
        this.mContainMembers = containMembers;
        return this;
    }

    @NonNull
    public int getOwnerContainType() {
        return this.mOwnerContainType;
    }

    /**
     * There is no check against SessionMemberContainType, so a value such as 5 is stored
     * unchanged.
     */
    public ImSessionSearchCondition setOwnerContainType(@NonNull int ownerContainType) {
        this.mOwnerContainType = ownerContainType;
        return this;
    }

    @NonNull
    public int getAdminContainType() {
        return this.mAdminContainType;
    }

    public ImSessionSearchCondition setAdminContainType(@NonNull int adminContainType) {
        this.mAdminContainType = adminContainType;
        return this;
    }

    @NonNull
    public long getStartTime() {
        return this.mStartTime;
    }

    public ImSessionSearchCondition setStartTime(@NonNull long startTime) {
        this.mStartTime = startTime;
        return this;
    }

    @NonNull
    public boolean getFilterInvalidSession() {
        return this.mFilterInvalidSession;
    }

    public ImSessionSearchCondition setFilterInvalidSession(@NonNull boolean filterInvalidSession) {
        this.mFilterInvalidSession = filterInvalidSession;
        return this;
    }
}
