/*
 * Builds analytics events for chat file actions (selecting local files, images and videos, sending
 * messages and stickers, favorites, deleting group files) and hands them to AnalyticsManager. Some
 * methods upload a single event and others upload a list of events in one call. Each builder
 * usually starts from getPartEventAttribute, which gives a fresh map holding the session type,
 * name and id. It then adds file details taken from the disk, a message, a favorite or a file
 * entity. Finally addSecurityControl sets the fileSecurityControlled flag. Every event uses the
 * category "im" and a key that the caller passes or that the method fixes.
 */
package com.lanvilio.utils

import android.net.Uri
import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.lib.ylalbum.model.UriImage
import com.lanvilio.module.common.bean.FileSendBean
import com.lanvilio.upload.analytic.AnalyticsManager
import com.lanvilio.upload.analytic.UserEventParseUtil
import com.lanvilio.ylservice.chat.UserActionEventInfo
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.FileNodeEntity
import com.lanvilio.ylservice.chat.bean.SessionBaseEntity
import com.lanvilio.ylservice.chat.bean.SessionEntity
import com.lanvilio.ylservice.chat.bean.StickerFileEntity
import java.io.File

@Suppress("unused")
class UserEventUploadTool {
    companion object {
        const val TAG = "UserEventUploadTool"

        /**
         * Emits one event per FileSendBean under the caller's keyId, all uploaded together after
         * the loop, so an empty list still uploads an empty list. fileSize comes from the bean's
         * sizeByte, not the disk, so it is present even when the path is missing; only fileName
         * depends on the file existing.
         */
        fun uploadSelectLocalFileEvent(files: ArrayList<FileSendBean>, sessionBaseEntity: SessionBaseEntity?, keyId: String, isAllow: Boolean = true) {
            val eventInfos = arrayListOf<UserActionEventInfo>()

            for (file in files) {
                // A new map per file keeps the attributes of one event out of the next.
                val eventAttributes = getPartEventAttribute(sessionBaseEntity)
                val currentFile = File(file.path)
                if (currentFile.exists()) {
                    eventAttributes["fileName"] = currentFile.name
                }else {
                    YLog.i(TAG, "file is not exists,keyId:$keyId, msgType:file, sessionId:${sessionBaseEntity?.sessionId}")
                }
                eventAttributes["fileSize"] = file.sizeByte.toString()
                eventAttributes["fileType"] = "file"
                addSecurityControl(eventAttributes, isAllow)
                eventInfos.add(UserActionEventInfo("im", keyId, eventAttributes))
            }
            AnalyticsManager.uploadUserEventInfoList(eventInfos)
        }

        /**
         * Each string is resolved by getRealFilePath before the file is checked. The converted
         * message type becomes the event's fileType, while the event key is fixed to
         * Upload_SelectlocalImage.
         */
        fun uploadSelectLocalImage(list: MutableList<String>, sessionBaseEntity: SessionBaseEntity?, type: Int, isAllow: Boolean = true) {
            val eventInfos = arrayListOf<UserActionEventInfo>()

            for (image in list) {
                val keyId = UserEventParseUtil.convertMessageType(type)
                val path = getRealFilePath(image)
                // Argument order matters: the fixed string fills keyId and the converted type
                // fills msgType, which getUserEventByPath writes under fileType.
                val eventInfo = getUserEventByPath(path, sessionBaseEntity, "Upload_SelectlocalImage", keyId, isAllow)
                eventInfos.add(eventInfo)
            }
            AnalyticsManager.uploadUserEventInfoList(eventInfos)
        }

        /**
         * Chooses fileType and the allow flag per item: type 0 gives pic with isAllowImageSend,
         * and any other type gives video with isAllowVideoSend. One call can therefore mix both
         * kinds with different security flags.
         */
        fun uploadSelectLocalUriImage(list: MutableList<UriImage>, sessionBaseEntity: SessionBaseEntity?, isAllowImageSend: Boolean = true, isAllowVideoSend: Boolean = true) {
            val eventInfos = arrayListOf<UserActionEventInfo>()

            for (image in list) {
                val eventAttributes = getPartEventAttribute(sessionBaseEntity)
                val path = getRealFilePath(image.path)
                val currentFile = File(path)
                if (currentFile.exists()) {
                    eventAttributes["fileName"] = currentFile.name
                }else {
                    YLog.i(TAG, "file is not exists,keyId:Upload_SelectlocalImage, " +
                            " sessionId:${sessionBaseEntity?.sessionId}")
                }
                // Size comes from the UriImage itself, not from the resolved file.
                eventAttributes["fileSize"] = image.size.toString()
                if (image.type == 0) {
                    eventAttributes["fileType"] = "pic"
                    addSecurityControl(eventAttributes, isAllowImageSend)
                }else {
                    eventAttributes["fileType"] = "video"
                    addSecurityControl(eventAttributes, isAllowVideoSend)
                }
                eventInfos.add(UserActionEventInfo("im", "Upload_SelectlocalImage", eventAttributes))
            }
            AnalyticsManager.uploadUserEventInfoList(eventInfos)
        }

        /**
         * Null or empty input returns an empty string. Otherwise the string is parsed as a URI and
         * passed to FileUtils; an empty result from FileUtils falls back to returning the input
         * unchanged.
         */
        private fun getRealFilePath(path: String?): String {
            path?: return ""
            if (TextUtils.isEmpty(path)) return ""

            val realPath = FileUtils.getRealFilePathFromUri(AppWrapper.getApp(), Uri.parse(path))
            if (!TextUtils.isEmpty(realPath)) {
                return realPath
            }
            return path
        }

        /**
         * Only messages that UserEventParseUtil.isMediaType accepts produce an event; a null or
         * non-media message uploads nothing. A media type not listed in the when leaves fileEntity
         * null. The event then carries session attributes, fileType and the security flag, but no
         * size, name or id.
         */
        fun reportUserEventWithMsg(msg: ChatMessageEntity?, sessionBaseEntity: SessionBaseEntity?, keyId: String, isAllow: Boolean = true) {
            msg ?: return
            if (UserEventParseUtil.isMediaType(msg.msgType)) {
                val eventAttributes = getPartEventAttribute(sessionBaseEntity)
                eventAttributes["fileType"] = UserEventParseUtil.convertMessageType(msg.msgType)
                var fileEntity: FileEntity? = null
                when (msg.msgType) {
                    // image message types
                    3, 7 -> {
                        fileEntity = msg.imageInfoEntity?.imageEntity?.fileEntity
                    }
                    // voice
                    2 -> {
                        fileEntity = msg.voiceEntity?.fileEntity
                    }
                    // video
                    9 -> {
                        fileEntity = msg.videoInfoEntity?.validFileEntity
                    }
                    // file
                    5 -> {
                        fileEntity = msg.file
                    }
                }
                fileEntity?.run {
                    eventAttributes["fileSize"] = sizeBytes.toString()
                    eventAttributes["fileName"] = name
                    eventAttributes["fileId"] = fileId
                }
                addSecurityControl(eventAttributes, isAllow)
                AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", keyId, eventAttributes))
            }
        }

        /**
         * Uploads the single event built by getUserEventByPath; keyId and msgType are passed
         * through in that order.
         */
        fun reportSendFileWithPath(path: String, sessionBaseEntity: SessionBaseEntity?,
                                   keyId: String, msgType: String, isAllow: Boolean = true) {
            AnalyticsManager.uploadUserEventInfo(getUserEventByPath(path, sessionBaseEntity, keyId, msgType, isAllow))
        }

        /**
         * Size and name are read from disk only when the file exists; otherwise the method logs
         * and leaves both out. fileType is always the given msgType, so a missing file still
         * yields an event with session attributes, type and security flag.
         */
        private fun getUserEventByPath(filePath: String, sessionEntity: SessionBaseEntity?,
                                       keyId: String, msgType: String, isAllow: Boolean): UserActionEventInfo {
            val eventAttributes = getPartEventAttribute(sessionEntity)
            val currentFile = File(filePath)
            if (currentFile.exists()) {
                eventAttributes["fileSize"] = currentFile.length().toString()
                eventAttributes["fileName"] = currentFile.name
            }else {
                YLog.i(TAG, "file is not exists,keyId:$keyId, msgType:$msgType, sessionId:${sessionEntity?.sessionId}")
            }

            eventAttributes["fileType"] = msgType
            addSecurityControl(eventAttributes, isAllow)
            return UserActionEventInfo("im", keyId, eventAttributes)
        }

        fun uploadSendEmoticons(stickerFileEntity: StickerFileEntity?, sessionBaseEntity: SessionBaseEntity?, isAllow: Boolean = true){
            val eventAttributes = getPartEventAttribute(sessionBaseEntity)
            // With a null sticker the event is still uploaded, but it holds only session
            // attributes: fileType and fileSecurityControlled are set inside this block.
            stickerFileEntity?.run {
                eventAttributes["fileId"] = stickerFileEntity.stickerFileId
                val currentFile = File(stickerFileEntity.filePath)
                if (currentFile.exists()) {
                    eventAttributes["fileSize"] = currentFile.length().toString()
                    // Joins the on-disk name with the entity's suffix, for example name abc and
                    // suffix .gif give abc.gif.
                    eventAttributes["fileName"] = "${currentFile.name}${this.suffix}"
                } else {
                    YLog.i(TAG, "uploadSendEmoticons file is not exist ")
                }
                eventAttributes["fileType"] = "emotion"
                addSecurityControl(eventAttributes, isAllow)
            }
            AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", "Upload_SendEmoticons", eventAttributes))
        }

        /**
         * Session type, name and id come from the favorite itself rather than from
         * getPartEventAttribute, with sessionId turned into a string. A null favorite uploads an
         * event with an empty map. The file entity is chosen by msgType as in
         * reportUserEventWithMsg, except that videoInfoEntity is read without a safe call.
         */
        fun reportUserEventByFileEntity(favoriteEntity: ChatFavoriteEntity?, keyId: String, isAllow: Boolean = true) {
            val eventAttributes = HashMap<String, String>()
            favoriteEntity?.apply {
                var fileEntity: FileEntity? = null
                when (msgType) {
                    // image message types
                    3, 7 -> {
                        fileEntity = imageInfoEntity?.imageEntity?.fileEntity
                    }
                    // voice
                    2 -> {
                        fileEntity = voiceEntity?.fileEntity
                    }
                    // video
                    9 -> {
                        fileEntity = videoInfoEntity.validFileEntity
                    }
                    // file
                    5 -> {
                        fileEntity = file
                    }
                }
                fileEntity?.apply {
                    eventAttributes["fileId"] = fileId
                    eventAttributes["fileSize"] = sizeBytes.toString()
                    eventAttributes["fileName"] = name
                }
                eventAttributes["sessionType"] = UserEventParseUtil.convertSessionType(sessionType)
                eventAttributes["sessionName"] = sessionName
                eventAttributes["sessionId"] = sessionId.toString()
                eventAttributes["fileType"] = UserEventParseUtil.convertMessageType(msgType)
                addSecurityControl(eventAttributes, isAllow)
            }
            AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", keyId, eventAttributes))
        }

        /**
         * 目前是单文件删除事件
         * delete a group file
         */
        fun deleteGroupFiles(nodeEntity: FileNodeEntity?, sessionBaseEntity: SessionBaseEntity?) {
            // A null node, or a node without a fileEntity, still uploads an event with session
            // attributes, fileType file and fileSecurityControlled 0, since the allow flag is
            // fixed to true.
            val eventAttributes = getPartEventAttribute(sessionBaseEntity)
            nodeEntity?.apply {
                fileEntity?.apply {
                    eventAttributes["fileId"] = fileId
                    eventAttributes["fileSize"] = sizeBytes.toString()
                    eventAttributes["fileName"] = name
                }
            }
            eventAttributes["fileType"] = "file"
            addSecurityControl(eventAttributes, true)
            AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", "Delete_DeleteGroupFiles", eventAttributes))
        }

        /**
         * delete group files
         */
        fun deleteGroupFiles(nodeEntitys: List<FileNodeEntity>?, sessionBaseEntity: SessionBaseEntity?) {
            // Unlike the single-node overload, a null or empty list logs and uploads nothing.
            if (nodeEntitys.isNullOrEmpty()){
                YLog.i(TAG, "deleteGroupFiles nodes isNullOrEmpty")
                return
            }
            val eventInfos = arrayListOf<UserActionEventInfo>()
            // One event per node, each with its own session map, all uploaded in one list call
            // after the loop.
            for(entity in nodeEntitys){
                val eventAttributes = getPartEventAttribute(sessionBaseEntity)
                entity.fileEntity?.apply {
                    eventAttributes["fileId"] = fileId
                    eventAttributes["fileSize"] = sizeBytes.toString()
                    eventAttributes["fileName"] = name
                }
                addSecurityControl(eventAttributes, true)
                eventAttributes["fileType"] = "file"
                eventInfos.add(UserActionEventInfo("im", "Delete_DeleteGroupFiles", eventAttributes))
            }
            AnalyticsManager.uploadUserEventInfoList(eventInfos)
        }

        fun reportUserEventByFileEntity(file: FileEntity?, keyId: String, msgType: String,
                                        sessionEntity: SessionEntity?, isAllow: Boolean = true) {
            // file?.sessionId is null both when file is null and when its sessionId is null, so
            // one check covers both, plus the 0 case. Past this check file is non-null, which is
            // why the apply below needs no safe call.
            if (file?.sessionId == null || 0L == file.sessionId) {
                YLog.i(TAG, "reportUserEventByFileEntity sessionId is null")
                return
            }

            // Session attributes come from the SessionEntity's baseInfo; fileType is the caller's
            // string unchanged.
            val eventAttributes = getPartEventAttribute(sessionEntity?.baseInfo)
            file.apply {
                eventAttributes["fileId"] = fileId
                eventAttributes["fileSize"] = sizeBytes.toString()
                eventAttributes["fileName"] = name
                eventAttributes["fileType"] = msgType
            }
            addSecurityControl(eventAttributes, isAllow)
            AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", keyId, eventAttributes))
        }

        fun reportUserEventByFileEntity(sessionId: Long?, file: FileEntity?, keyId: String, msgType: Int,
                                        sessionEntity: SessionEntity?, isAllow: Boolean = true) {
            // Same guard as the overload above, but on the separate sessionId argument, so file
            // itself may be null.
            if (sessionId == null || 0L == sessionId) {
                YLog.i(TAG, "reportUserEventByFileEntity sessionId is null")
                return
            }
            val eventAttributes = getPartEventAttribute(sessionEntity?.baseInfo)
            file?.apply {
                eventAttributes["fileId"] = fileId
                eventAttributes["fileSize"] = sizeBytes.toString()
                eventAttributes["fileName"] = name
                // fileType is set only inside this block, so a null file gives an event without
                // fileType.
                eventAttributes["fileType"] = UserEventParseUtil.convertMessageType(msgType)
            }

            addSecurityControl(eventAttributes, isAllow)
            AnalyticsManager.uploadUserEventInfo(UserActionEventInfo("im", keyId, eventAttributes))
        }

        /**
         * Returns a new map on every call, so events built from it never share state. A null
         * session gives an empty map; otherwise sessionType is converted from type and sessionId
         * is taken from id.
         */
        private fun getPartEventAttribute(sessionEntity: SessionBaseEntity?): HashMap<String, String> {
            val eventAttributes = HashMap<String, String>()
            sessionEntity?.run {
                eventAttributes["sessionType"] = UserEventParseUtil.convertSessionType(type)
                eventAttributes["sessionName"] = displayName
                eventAttributes["sessionId"] = id
            }
            return eventAttributes
        }

        /**
         * Writes "0" when the action is allowed and "1" when it is not, replacing any earlier
         * value for the key.
         */
        private fun addSecurityControl(eventAttributes: HashMap<String, String>, isAllow: Boolean) {
            if (isAllow) {
                eventAttributes["fileSecurityControlled"] = "0"
            }else {
                eventAttributes["fileSecurityControlled"] = "1"
            }
        }
    }
}
