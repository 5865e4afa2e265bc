package com.lanvilio.utils

import android.media.MediaPlayer
import android.text.TextUtils
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.favorite.FavoriteListenerAdapter
import com.lanvilio.ylservice.favorite.FavoriteService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays one voice at a time, a chat voice message or a favourite voice. A voice whose file is not
 * local yet is downloaded first and played when its transfer brings the file; until then it is
 * already the current voice, so its view can show the download. Listeners hear when a voice
 * starts and when it stops (stopped, finished or failed).
 */
class VoicePlayHelper private constructor() {

    interface OnVoiceListener {
        fun onStartVoicing(fileEntity: FileEntity)
        fun onStopVoicing(fileEntity: FileEntity)
    }

    /** The voice asked for last, while it downloads or plays; null when none. */
    var curPlayingVoice: FileEntity? = null
        private set
    private var player: MediaPlayer? = null
    private val listeners = CopyOnWriteArrayList<OnVoiceListener>()

    private val chatListener = object : ChatMessageListenerAdapter() {
        override fun onFileTransferStatusChange(entity: FileEntity) {
            onTransferChange(entity)
        }
    }

    private val favoriteListener = object : FavoriteListenerAdapter() {
        override fun onFileTransferStatusChange(entity: FileEntity) {
            onTransferChange(entity)
        }
    }

    init {
        ChatMessageService.getInstance().addChatListener(chatListener)
        FavoriteService.getInstance().addFavoriteListener(favoriteListener)
    }

    fun registerListener(listener: OnVoiceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegisterListener(listener: OnVoiceListener) {
        listeners.remove(listener)
    }

    /**
     * Plays a chat voice message, downloading it first when it is not local. isVoiceMsg tells an
     * unread voice received from another user.
     */
    fun playVoice(fileEntity: FileEntity, isVoiceMsg: Boolean) {
        YLog.i(TAG, "playVoice isVoiceMsg:$isVoiceMsg file:$fileEntity")
        stopPlayVoice()
        curPlayingVoice = fileEntity
        if (FileUtils.fileCanRead(fileEntity.localPath)) {
            start(fileEntity)
        } else {
            ChatMessageService.getInstance()
                .downloadFile(fileEntity.sessionId, fileEntity.msgSeq, fileEntity.fileId, "", null)
        }
    }

    /**
     * Plays a favourite voice, downloading it first when it is not local.
     */
    fun playFavoriteVoice(fileEntity: FileEntity) {
        YLog.i(TAG, "playFavoriteVoice file:$fileEntity")
        stopPlayVoice()
        curPlayingVoice = fileEntity
        if (FileUtils.fileCanRead(fileEntity.localPath)) {
            start(fileEntity)
        } else {
            FavoriteService.getInstance().downloadFile(fileEntity.fileId, "", null)
        }
    }

    /**
     * Stops the current voice, playing or still downloading, and tells the listeners.
     */
    fun stopPlayVoice() {
        val voice = curPlayingVoice ?: return
        curPlayingVoice = null
        player?.release()
        player = null
        for (listener in listeners) {
            listener.onStopVoicing(voice)
        }
    }

    private fun start(fileEntity: FileEntity) {
        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setOnCompletionListener { if (player === it) stopPlayVoice() }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                YLog.e(TAG, "play error what:$what extra:$extra")
                if (player === mp) stopPlayVoice()
                true
            }
            mediaPlayer.setDataSource(fileEntity.localPath)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            YLog.e(TAG, "play fail:${fileEntity.localPath}", e)
            stopPlayVoice()
            return
        }
        for (listener in listeners) {
            listener.onStartVoicing(fileEntity)
        }
    }

    /** The download of the current voice has brought its file: it plays now. */
    private fun onTransferChange(entity: FileEntity) {
        val voice = curPlayingVoice ?: return
        if (entity.isUpload || player != null || !isSameFile(voice, entity)
            || !FileUtils.fileCanRead(entity.localPath)) {
            return
        }
        curPlayingVoice = entity
        start(entity)
    }

    private fun isSameFile(voice: FileEntity, entity: FileEntity): Boolean {
        if (!TextUtils.isEmpty(voice.fileId)) {
            return TextUtils.equals(voice.fileId, entity.fileId)
        }
        return voice.sessionId == entity.sessionId && voice.msgSeq == entity.msgSeq
    }

    companion object {
        private const val TAG = "VoicePlayHelper"
        private var instance: VoicePlayHelper? = null

        @JvmStatic
        @Synchronized
        fun get(): VoicePlayHelper {
            return instance ?: VoicePlayHelper().also { instance = it }
        }
    }
}
