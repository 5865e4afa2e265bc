/*
 * Holds four paging flags, all false by default, for the previous and next pages, each with a
 * matching show-fail flag.
 */
package com.lanvilio.data

class ChatPageInfo {
    var havePreviousPage = false
    var haveNextPage = false
    var showPreviousFail = false
    var showNextFail = false

    /**
     * Joins the four flags into one "name=value" string.
     */
    override fun toString(): String {
        return "ChatPageInfo{" +
                "havePreviousPage=" + havePreviousPage +
                ", haveNextPage=" + haveNextPage +
                ", showPreviousFail=" + showPreviousFail +
                ", showNextFail=" + showNextFail
    }
}
