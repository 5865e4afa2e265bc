/*
 * Records one matched piece of text together with the index of the keyword that produced it.
 */
package com.lanvilio.aqua.contact_search;

public final class MatchContent {
    private int mMatchedIndexInKeyword; //匹配到的关键字的索引，若关键字列表设置多个key，则非-1值则用值去关键字列表取对应值
    private String mMatchedContentInSourceContent; //原内容

    /**
     * The default index is -1; with a keyword list of ["li", "wang"], an index of 1 would refer to
     * "wang".
     */
    public MatchContent() {
        mMatchedIndexInKeyword = -1;
        mMatchedContentInSourceContent = "";
    }

    /**
     * The index is stored as given, with no range check against any keyword list.
     */
    public MatchContent(int matchedIndexInKeyword,
                        String matchedContentInSourceContent) {
        mMatchedIndexInKeyword = matchedIndexInKeyword;
        mMatchedContentInSourceContent = matchedContentInSourceContent;
    }

    public String toString() {
        return "MatchContent{" +
                "matchedIndexInKeyword=" + mMatchedIndexInKeyword + "," +
                "matchedContentInSourceContent=" + mMatchedContentInSourceContent + "," +
                "}";
    }

    public int getMatchedIndexInKeyword() { return this.mMatchedIndexInKeyword; }

    public MatchContent setMatchedIndexInKeyword(int matchedIndexInKeyword) { this.mMatchedIndexInKeyword = matchedIndexInKeyword; return this; }

    public String getMatchedContentInSourceContent() { return this.mMatchedContentInSourceContent; }

    public MatchContent setMatchedContentInSourceContent(String matchedContentInSourceContent) { this.mMatchedContentInSourceContent = matchedContentInSourceContent; return this; }

}
