/*
 * Holds the filters for a chat message search, which GlobalSearch.matchImMessage takes: keywords,
 * session ids, senders, message types, and a start and end time. Each sender is an ImMessageSender
 * with its own role list, so every sender entry nests a second list. Lists are kept by reference
 * and setters return this, so a chain such as new
 * ImChatSearchCondition().setKeywords(k).setStartDate(s) builds the condition in place.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ImChatSearchCondition {
    /**
     * 搜索的关键词列表
     */
    private ArrayList<String> mKeywords;
    /**
     * 包含的会话id列表
     */
    private ArrayList<String> mContainSids;
    /**
     * 包含的消息发送者列表
     */
    private ArrayList<ImMessageSender> mContainSenders;
    /**
     * 包含的消息类型
     */
    private ArrayList<ImMessageSearchType.Data> mContainTypes;
    /**
     * 搜索结果的起始时间（对搜索结果进行过滤：UTC时间戳，单位是毫秒）
     */
    private long mStartDate;
    /**
     * 搜索结果的结束时间（对搜索结果进行过滤：UTC时间戳，单位是毫秒）
     */
    private long mEndDate;

    /**
     * Defaults are four empty lists and both times 0, so no field is null after construction.
     */
    public ImChatSearchCondition() {
        this.mKeywords = new ArrayList<String>();
        this.mContainSids = new ArrayList<String>();
        this.mContainSenders = new ArrayList<ImMessageSender>();
        this.mContainTypes = new ArrayList<ImMessageSearchType.Data>();
        this.mStartDate = 0;
        this.mEndDate = 0;
    }

    /**
     * Takes all six values in field order and keeps the list arguments by reference, without
     * copying or checking them.
     */
    public ImChatSearchCondition(ArrayList<String> keywords, ArrayList<String> containSids, ArrayList<ImMessageSender> containSenders,
                                 ArrayList<ImMessageSearchType.Data> containTypes, long startDate, long endDate) {
        this.mKeywords = keywords;
        this.mContainSids = containSids;
        this.mContainSenders = containSenders;
        this.mContainTypes = containTypes;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    /**
     * Sender entries print through ImMessageSender.toString. Message type entries are Data objects
     * with no toString override, so they print as class name and hash code.
     */
    public String toString() {
        return "ImChatSearchCondition{" +
                "keywords=" + mKeywords +
                ",containSids=" + mContainSids +
                ",containSenders=" + mContainSenders +
                ",containTypes=" + mContainTypes +
                ",startDate=" + mStartDate +
                ",endDate=" + mEndDate +
                ",}";
    }

    @NonNull
    public ArrayList<String> getKeywords() {
        return this.mKeywords;
    }

    public ImChatSearchCondition setKeywords(@NonNull ArrayList<String> keywords) {
        this.mKeywords = keywords;
        return this;
    }

    @NonNull
    public ArrayList<String> getContainSids() {
        return this.mContainSids;
    }

    public ImChatSearchCondition setContainSids(@NonNull ArrayList<String> containSids) {
        this.mContainSids = containSids;
        return this;
    }

    @NonNull
    public ArrayList<ImMessageSender> getContainSenders() {
        return this.mContainSenders;
    }

    public ImChatSearchCondition setContainSenders(@NonNull ArrayList<ImMessageSender> containSenders) {
        this.mContainSenders = containSenders;
        return this;
    }

    @NonNull
    public ArrayList<ImMessageSearchType.Data> getContainTypes() {
        return this.mContainTypes;
    }

    public ImChatSearchCondition setContainTypes(@NonNull ArrayList<ImMessageSearchType.Data> containTypes) {
        this.mContainTypes = containTypes;
        return this;
    }

    /**
     * The time getters and setters use plain long values stored as given, and this class enforces
     * no order between start and end.
     */
    public long getStartDate() {
        return this.mStartDate;
    }

    public ImChatSearchCondition setStartDate(long startDate) {
        this.mStartDate = startDate;
        return this;
    }

    public long getEndDate() {
        return this.mEndDate;
    }

    public ImChatSearchCondition setEndDate(long endDate) {
        this.mEndDate = endDate;
        return this;
    }
}
