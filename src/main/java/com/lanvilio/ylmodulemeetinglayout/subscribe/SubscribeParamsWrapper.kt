/*
 * Groups subscriber providers by page number and tracks the current page and an assist flag, so
 * callers can fetch the current page's providers.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

class SubscribeParamsWrapper {
    val subscribersMap: HashMap<Int, ArrayList<SubscriberProvider>> = HashMap<Int, ArrayList<SubscriberProvider>>()
    var mCurrentPage = 0
    var isAssistDisplay = false
    val mapStr: String
        get() {
            val sb = StringBuilder()
            sb.append("isAssistDisplay:" + isAssistDisplay + " ")
            for ((key, value) in subscribersMap) {
                sb.append("{page:").append(key).append(", providers's size:").append(value.size)
                    .append("} ")
            }
            return sb.toString()
        }

    /**
     * The assist flag is kept; only the pages and the page index reset.
     */
    fun clear() {
        subscribersMap.clear()
        mCurrentPage = 0
    }

    fun isEmpty(): Boolean =  subscribersMap.size == 0

    fun getCurrentSubscribes() : ArrayList<SubscriberProvider> ? =  subscribersMap[mCurrentPage]
}
