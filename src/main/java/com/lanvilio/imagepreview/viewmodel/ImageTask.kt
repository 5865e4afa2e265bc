/*
 * Holds the input for one queued image-list operation: the target entity, lists, file progress,
 * jump target, type and optional callbacks. The load functions read imageInfoEntity and type and
 * then hand the task to finishAndDoNext.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.video.IMediaModel

class ImageTask {
    /**
     * 当前要显示的图片消息
     */
    var imageInfoEntity: IMediaModel? = null

    /**
     * 当前要操作的消息list
     */
    var imageInfoEntityList: List<IMediaModel>? = mutableListOf()

    /**
     * 由其他业务的图片列表转换的消息列表
     */
    var msgList: List<ChatMessageEntity> = mutableListOf()

    /**
     * 打开相册的消息进度
     */
    var fileEntity: FileEntity? = null

    /**
     * 打开相册时跳转到的msgId
     */
    var targetMsgId: Long = 0

    /**
     * 任务类型
     */
    var type = 0

    var needNext = false
    var successCallBack: (() -> Unit)? = null
    var finishCallBack: (() -> Unit)? = null
}
