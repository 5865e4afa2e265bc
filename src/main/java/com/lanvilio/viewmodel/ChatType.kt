/*
 * Defines the integer codes the chat view model uses for task kinds, read modes, time-panel
 * states, @-mention kinds, message menu actions and message UI kinds. Each set lives in the
 * companion object of a source-retained annotation class, so callers use plain Int constants such
 * as ChatTaskType.LOAD_INIT. Different sets reuse the same numbers (NONE, INIT, AT_NONE_TYPE,
 * DEFAULT and TIP are all 0), so a bare Int only has meaning together with the set it came from.
 */
package com.lanvilio.viewmodel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Declares no members of its own and serves only as a namespace for the nested annotation classes.
 */
interface ChatType {


    /**
     * 聊天任务type
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatTaskType {
        /**
         * Task codes run from 0 to 11 without gaps, with NONE as 0; a new task kind needs a value
         * not already used here so it stays distinguishable.
         */
        companion object {
            /**
             * 无任务
             */
            const val NONE = 0

            /**
             * 初步加载最新消息
             */
            const val LOAD_INIT = 1

            /**
             * 查询上一页
             */
            const val LOAD_PREVIOUS = 2

            /**
             * 查询下一页
             */
            const val LOAD_NEXT = 3

            /**
             * 查询上下页
             */
            const val LOAD_AROUND = 4

            /**
             * 查询最新消息
             */
            const val LOAD_BOTTOM = 5

            /**
             * 查询第一条未读消息消息
             */
            const val LOAD_UNREAD = 6

            /**
             * 本地新增消息，比如自己发送的或者离线拉取到的
             */
            const val NEW_MSG = 7

            /**
             * 更新消息
             */
            const val MSG_UPDATE = 8

            /**
             * 刷新
             */
            const val LOAD_REFRESH = 9


            /**
             * 消息串更新
             */
            const val MSG_CUT = 10

            /**
             * 更新Session
             */
            const val UPDATE_SESSION = 11
        }
    }

    /**
     * 阅读模式
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatReadType {
        /**
         * Read modes use only 1 and 2, so the value 0 matches neither mode.
         */
        companion object {

            /**
             * 仅查看模式，可以向上滑动，请求服务器的旧聊天记录
             */
            const val MODE_READ_ONLY_SEE = 2

            /**
             * Mode 1 is the other read mode and must stay different from MODE_READ_ONLY_SEE.
             */
            const val MODE_READ_ANYWAY = 1
        }
    }

    /**
     * 聊天记录消息，时间面板显示类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatTimeStatusType {
        /**
         * The three time-panel states are INIT 0, HIDE 1 and SHOW 2, and they are told apart only
         * by value.
         */
        companion object {
            /**
             * 初始化
             */
            const val INIT = 0
            /**
             * 隐藏
             */
            const val HIDE = 1

            /**
             * 显示
             */
            const val SHOW = 2
        }
    }

    /**
     * At消息-是否被@类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatAtType {
        /**
         * Mention kinds run from 0 to 2; AT_NONE_TYPE (0) marks a message that @-mentions neither
         * the current user nor everyone.
         */
        companion object {

            /**
             * 没有被@的消息
             */
            const val AT_NONE_TYPE = 0

            /**
             * 被@自己的消息
             */
            const val AT_ME_TYPE = 1

            /**
             * 被@所有人的消息
             */
            const val AT_ALL_TYPE = 2

        }
    }


    /**
     * Codes for the actions offered on a message, from DEFAULT 0 through VOLUME_SUSPEND 18.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MessageActionType {
        /**
         * Values are consecutive from 0 to 18, so a new action must take a code no existing
         * constant uses, such as 19.
         */
        companion object {
            /**
             * 默认空实现
             */
            const val DEFAULT = 0

            /**
             * 复制
             */
            const val COPY = 1

            /**
             * 保存表情
             */
            const val SAVE = 2

            /**
             * 表情
             */
            const val STICKER = 3

            /**
             * 转发
             */
            const val FORWARD = 4

            /**
             * 引用
             */
            const val REPLY = 5

            /**
             * 收藏
             */
            const val FAVORITE = 6

            /**
             * 撤回
             */
            const val WITHDRAW = 7

            /**
             * 多选
             */
            const val MULTIPLE = 8

            /**
             * 删除
             */
            const val DELETE = 9

            /**
             * 听筒播放
             */
            const val EAR = 10

            /**
             * 扬声器播放
             */
            const val SPEAKER = 11

            /**
             * 标星
             */
            const val ADDFLAG = 12

            /**
             * 取消标星
             */
            const val DELETEFLAG = 13

            /**
             * 全选
             */
            const val SELECT_ALL = 14

            /**
             * 语音转文字
             */
            const val VOICE_TRANSLATE = 15

            /**
             * 隐藏文字内容
             */
            const val HIDE_TEXT = 16

            /**
             * 文本翻译
             */
            const val COPY_TRANSLATE = 17

            /**
             * 音量暂停播放
             */
            const val VOLUME_SUSPEND = 18
        }
    }

    /**
     * Message UI kinds, where TIP (0) is the built-in kind and 1 to 7 map to message content
     * kinds.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatMsgUIType {
        companion object {
            // 内置type
            const val TIP = 0

            // 用以表示消息内容的type
            const val TEXT = 1 //文本及富文本
            const val IMAGE = 2 //图片
            const val FILE = 3 //文件
            const val VOICE = 4 //音频hi麦
            const val CARD = 5 //卡片
            const val RECORD = 6 //聊天记录合并转发
            /**
             * VIDEO (7) is the highest content code in this set.
             */
            const val VIDEO = 7 //视频
        }
    }
}
