/*
 * Mutable holder of one match: an int match type, the source text and a list of MatchContent
 * entries. The list is held by reference throughout. The constructor and setter keep the caller's
 * list, and the getter returns that same object, so edits on either side show up in this object.
 */
package com.lanvilio.aqua.global_search;

import java.util.ArrayList;

/*
 * @ingroup GlobalSearch
 * 匹配的内容
 * */
public final class BizMatchContent {
    private int mMatchType;
    private String mSourceContent;
    private ArrayList<MatchContent> mMatchedContents;

    /**
     * The no-argument constructor allocates a fresh empty list, so getMatchedContents returns
     * non-null for a default object.
     */
    public BizMatchContent(){
        mMatchType = 0;
        mSourceContent = "";
        mMatchedContents = new ArrayList<>();
    }

    /**
     * matchedContents is stored without copying, and passing null leaves the field null.
     */
    public BizMatchContent(int matchType, String sourceContent, ArrayList<MatchContent> matchedContents){
        mMatchType = matchType;
        mSourceContent = sourceContent;
        mMatchedContents = matchedContents;
    }

    /**
     * The list part uses ArrayList.toString, giving for example matchedContents=[] for an empty
     * list and matchedContents=null if it was set to null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BizMatchContent").append("{");
        builder.append("matchType=").append(mMatchType).append(",");
        builder.append("sourceContent=").append(mSourceContent).append(",");
        builder.append("matchedContents=").append(mMatchedContents).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取matchType
    public int getMatchType() {
        return mMatchType;
    }
    //  设置matchType
    public BizMatchContent setMatchType(int matchType) {
        mMatchType = matchType;
        return this;
    }
    //  获取sourceContent
    public String getSourceContent() {
        return mSourceContent;
    }
    //  设置sourceContent
    public BizMatchContent setSourceContent(String sourceContent) {
        mSourceContent = sourceContent;
        return this;
    }
    //  获取matchedContents
    public ArrayList<MatchContent> getMatchedContents() {
        return mMatchedContents;
    }
    //  设置matchedContents
    public BizMatchContent setMatchedContents(ArrayList<MatchContent> matchedContents) {
        mMatchedContents = matchedContents;
        return this;
    }

}
