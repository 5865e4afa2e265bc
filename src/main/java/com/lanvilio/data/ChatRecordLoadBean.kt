/*
 * Describes one chat record load. It holds where the load comes from, the seq or favorite id, the
 * record content and an optional failure callback.
 */
package com.lanvilio.data

class ChatRecordLoadBean {
    /**
     * With SOURCE retention, nothing checks the value at runtime. The constants are not in
     * declared order: CHAT is 0, FAVORITE is 1, INNER is 2.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadFromType {
        companion object {
            const val CHAT = 0          // 从消息列表加载
            const val INNER = 2         // 从会话内消息加载
            const val FAVORITE = 1      // 从收藏记录加载
        }
    }

    /**
     * Defaults to 0, which equals CHAT.
     */
    @LoadFromType
    var type: Int = 0
    var msgSeq: Long = 0
    var favoriteId: Long = 0
    var recordContent: String = ""
    var failCallBack: (() -> Unit)? = null
}
