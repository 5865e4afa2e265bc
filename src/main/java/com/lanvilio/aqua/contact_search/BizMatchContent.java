/*
 * Describes one match: a match type code, the source text that was searched, and the list of
 * matched pieces, each a MatchContent.
 */
package com.lanvilio.aqua.contact_search;

import java.util.ArrayList;

public final class BizMatchContent {
    private int mMatchType; //业务的匹配类型，取值 ContactMatchType枚举
    private String mSourceContent; //原内容
    private ArrayList<MatchContent> mMatchedContents; //匹配部分

    /**
     * Defaults to match type 0, which is ContactMatchType.Normal, an empty source string and an
     * empty list, so a default-built object has no null fields.
     */
    public BizMatchContent() {
        mMatchType = 0;
        mSourceContent = "";
        mMatchedContents = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so changes the caller makes to it show up here.
     */
    public BizMatchContent(int matchType,
                           String sourceContent,
                           ArrayList<MatchContent> matchedContents) {
        mMatchType = matchType;
        mSourceContent = sourceContent;
        mMatchedContents = matchedContents;
    }

    public String toString() {
        return "BizMatchContent{" +
                "matchType=" + mMatchType + "," +
                "sourceContent=" + mSourceContent + "," +
                "matchedContents=" + mMatchedContents + "," +
                "}";
    }

    public int getMatchType() { return this.mMatchType; }

    public BizMatchContent setMatchType(int matchType) { this.mMatchType = matchType; return this; }

    public String getSourceContent() { return this.mSourceContent; }

    public BizMatchContent setSourceContent(String sourceContent) { this.mSourceContent = sourceContent; return this; }

    /**
     * Returns the live list; adding or removing entries through it alters this object.
     */
    public ArrayList<MatchContent> getMatchedContents() { return this.mMatchedContents; }

    public BizMatchContent setMatchedContents(ArrayList<MatchContent> matchedContents) { this.mMatchedContents = matchedContents; return this; }

}
