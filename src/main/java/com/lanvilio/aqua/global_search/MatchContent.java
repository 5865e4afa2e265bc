/*
 * Holds one hit from a search result: the position of the matched keyword in the condition's
 * keyword list, and the matched text taken from the source. Setters return this for chaining.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

public final class MatchContent {
    /**
     * 关键字在SearchCondition->keywords 中的索引位置
     */
    private int mMatchedIndexInKeyword;
    /**
     * 结果中的命中内容（关键字匹配的源内容）
     */
    private String mMatchedContentInSourceContent;

    /**
     * Defaults to index -1, which no ArrayList position can equal, and to an empty text.
     */
    public MatchContent() {
        this.mMatchedIndexInKeyword = -1;
        this.mMatchedContentInSourceContent = "";
    }

    /**
     * For example, with search keywords ["cat","dog"], a hit from "dog" has matchedIndexInKeyword
     * 1.
     */
    public MatchContent(int matchedIndexInKeyword, String matchedContentInSourceContent) {
        this.mMatchedIndexInKeyword = matchedIndexInKeyword;
        this.mMatchedContentInSourceContent = matchedContentInSourceContent;
    }

    public String toString() {
        return "MatchContent{" +
                "matchedIndexInKeyword=" + mMatchedIndexInKeyword +
                ",matchedContentInSourceContent=" + mMatchedContentInSourceContent +
                ",}";
    }

    @NonNull
    public int getMatchedIndexInKeyword() {
        return this.mMatchedIndexInKeyword;
    }

    public MatchContent setMatchedIndexInKeyword(@NonNull int matchedIndexInKeyword) {
        this.mMatchedIndexInKeyword = matchedIndexInKeyword;
        return this;
    }

    @NonNull
    public String getMatchedContentInSourceContent() {
        return this.mMatchedContentInSourceContent;
    }

    public MatchContent setMatchedContentInSourceContent(@NonNull String matchedContentInSourceContent) {
        this.mMatchedContentInSourceContent = matchedContentInSourceContent;
        return this;
    }
}
