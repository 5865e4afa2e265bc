/*
 * Renders one voice message as a full-width row with its duration, a play icon that animates while
 * the voice plays, and a rotating indicator while its file transfers. bindView stores the entity
 * and calls refreshVoiceStatus, which sets the playing state by comparing file ids with the
 * VoicePlayHelper's current voice, then checks the local file or asks ChatMessageService for
 * transfer progress. Listeners on FavoriteService and VoicePlayHelper are held only while the view
 * is attached, including across temporary detach, and the isPlaying and isDownloading flags they
 * update are also read by onClick.
 */
package com.lanvilio.view.voice

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.im.core.R
import com.lanvilio.router.IIMServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.utils.UserEventUploadTool
import com.lanvilio.utils.VoicePlayHelper
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.favorite.FavoriteListenerAdapter
import com.lanvilio.ylservice.favorite.FavoriteService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Desction:    语音消息查看界面
 */
class ChatVoiceView : LinearLayout,  View.OnClickListener {

    protected var unReadTip: View? = null

    protected var duration: TextView? = null

    protected var playIcon:ImageView? = null

    protected var downloadIcon: View? = null

    protected var mVoiceEntity: ImVoiceEntity? = null

    protected var maxWidth: Int = 0

    protected var isPlaying = false

    protected var isDownloading = false

    protected var animationDrawable:AnimationDrawable? = null

    private var mSessionId : Long = 0
    private val mReleasable = CallBack.Releasable()
    var voiceContainer: View? = null

    private var downloadingAnim: ObjectAnimator? = null

    /**
     * Set and cleared by onAttachWindow and onDetachWindow; the transfer-progress callback checks
     * it so a reply that arrives after detach leaves the views alone.
     */
    private var mWindowAttached = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_voice_favorite_detail , this)

        unReadTip = findViewById(R.id.tip_unread)
        unReadTip?.visibility = GONE

        playIcon = findViewById(R.id.icon_voice)
        duration = findViewById(R.id.record_duration)
        voiceContainer = findViewById(R.id.voice_container)
        voiceContainer?.background = ContextCompat.getDrawable(context,
            R.drawable.bg_favorite_voice
        )

        downloadIcon = findViewById(R.id.icon_downloading)
        downloadIcon?.visibility = View.INVISIBLE
        setOnClickListener(this)
    }

    fun setSessionId(sessionId:Long) {
        mSessionId = sessionId
    }

    /**
     * Call only once the view has layout params: the width is forced to MATCH_PARENT by editing
     * the existing params object in place.
     */
    fun bindView(voiceEntity: ImVoiceEntity?) {
        mVoiceEntity = voiceEntity
        val dr = mVoiceEntity?.duration ?: 0
        this.layoutParams = this.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

       duration?.text = getShowDuration(dr)
        refreshVoiceStatus()
    }

    /**
     * The playing state wins; the download state is checked only when this voice is not the one
     * VoicePlayHelper is currently playing.
     */
    private fun refreshVoiceStatus() {
        if (isPlayingCurVoice()) {
            startPlayVoice()
        } else {
            stopPlayVoice()

            if (isVoiceHasDownload()) {
                hideLoading()
            } else {
                isVoiceDownloading()
            }

        }
    }

    /**
     * Clicks do nothing while a download is showing; otherwise they toggle playback through
     * VoicePlayHelper. isPlaying is not set here, because voicePlayListener calls startPlayVoice
     * or stopPlayVoice when the helper reports a change.
     */
    override fun onClick(v: View?) {
        val voiceEntity = mVoiceEntity ?: return
        if (isDownloading){
            return
        }
        if (isPlaying) {
            VoicePlayHelper.get().stopPlayVoice()
        } else {
            val fileEntity = voiceEntity.fileEntity
            if (fileEntity != null) {
                // Reporting runs in the background, so the session lookup does not hold up the
                // call to playFavoriteVoice below.
                GlobalScope.launch {
                    val mId = mSessionId
                    val session = async {
                        val routerService =
                            ModuleManager.getService("/im/service") as IIMServiceRouter?
                        routerService?.getSessionById(mSessionId)
                    }.await()
                    UserEventUploadTool.reportUserEventByFileEntity(
                        mId,
                        fileEntity,
                        "Preview_PlayVoice",
                        2,
                        session
                    )

                }
                VoicePlayHelper.get().playFavoriteVoice(fileEntity)
            } else {
                YLog.e(TAG, "onClick voiceEntity error:$voiceEntity")
            }
        }
    }

    /**
     * Besides answering, this clears isDownloading when the local file can be read, so a finished
     * download stops blocking clicks.
     */
    private fun isVoiceHasDownload(): Boolean {
        val path = mVoiceEntity?.fileEntity?.localPath
        val hasDown = FileUtils.fileCanRead(path)

        if (hasDown) {
            isDownloading = false
        }
        return hasDown
    }

    /**
     * Divides by 1000 and formats minutes:seconds with a zero-padded second, e.g. 65000 gives 65
     * s, which is minute 1, second 5, shown as "1:05"; 75000 gives "1:15".
     */
    private fun getShowDuration(duration: Int): String {
        var videoDuration = duration / 1000

        val minute = videoDuration / 60
        videoDuration %= 60
        val second = videoDuration

        return if (second < 10) "$minute:0$second" else "$minute:$second"
    }

    /**
     * Temporary detach gets the same treatment as a real detach: listeners are removed and the
     * loading and playing visuals are reset.
     */
    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        onDetachWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetachWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachWindow()
    }

    /**
     * Re-attaching registers the listeners again and rebuilds the state from VoicePlayHelper and
     * the file, since onDetachWindow cleared it.
     */
    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        onAttachWindow()
    }

    private fun registerListener() {
        FavoriteService.getInstance().addFavoriteListener(voiceDownloadListener)
        VoicePlayHelper.get().registerListener(voicePlayListener)
    }

    private fun unRegisterListener() {
        FavoriteService.getInstance().removeFavoriteListener(voiceDownloadListener)
        VoicePlayHelper.get().unRegisterListener(voicePlayListener)
    }

    private fun onAttachWindow(){
        mWindowAttached = true
        registerListener()
        refreshVoiceStatus()
    }

    private fun onDetachWindow() {
        mWindowAttached = false
        unRegisterListener()
        hideLoading()
        stopPlayVoice()
    }

    private fun updateVoiceDownloadStatus() {

        if (isVoiceHasDownload()){
            hideLoading()
        }else{
            isVoiceDownloading()
        }

    }

    /**
     * An empty or null fileId never matches, so two entities that both lack ids are not treated as
     * the same voice.
     */
    private fun isSameVoice(fileEntity: FileEntity?): Boolean {
        return fileEntity != null
                && mVoiceEntity != null
                && !TextUtils.isEmpty(fileEntity.fileId)
                && TextUtils.equals(fileEntity.fileId, mVoiceEntity?.fileEntity?.fileId)
    }

    private fun isPlayingCurVoice(): Boolean {
        val curPlayingVoice = VoicePlayHelper.get().curPlayingVoice
        return isSameVoice(curPlayingVoice)
    }

    /**
     * Playing and loading are exclusive: starting playback also hides the download indicator.
     */
    fun startPlayVoice() {
        isPlaying = true
        hideLoading()

        startPlayAnimate()
    }

    fun stopPlayVoice() {
        isPlaying = false

        stopPlayAnimate()
    }


    private fun startPlayAnimate() {
        playIcon?.setBackgroundResource(R.drawable.uc_voice_left_play)
        animationDrawable = playIcon?.background as AnimationDrawable?
        animationDrawable?.start()
    }

    private fun stopPlayAnimate() {
        animationDrawable?.stop()
        animationDrawable = null
        playIcon?.setBackgroundResource(R.drawable.uc_ic_line_voice2_1)
    }


    /**
     * The indicator is shown only when this voice's fileId equals the one VoicePlayHelper is
     * playing, and isDownloading guards against starting a second animator.
     */
    private fun startLoading() {
        if (isDownloading){
            return
        }

        val playVoice = VoicePlayHelper.get().curPlayingVoice
        if (playVoice != null) {
            val playFileId = playVoice.fileId
            if (playFileId == mVoiceEntity?.fileEntity?.fileId) {
                // 当前语音正在播放，然后执行下载
                isDownloading = true
                downloadIcon?.let {
                    it.visibility = View.VISIBLE
                    downloadingAnim?.cancel()
                    // The indicator rotates a full turn every 1000 ms with linear timing and
                    // repeats without end until hideLoading cancels it.
                    downloadingAnim = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
                    downloadingAnim?.apply {
                        duration = 1000
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        setAutoCancel(true)
                        start()
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        isDownloading = false
        downloadingAnim?.cancel()
        downloadIcon?.let {
            it.clearAnimation()
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * The progress query uses fileSeq rather than fileId. In the callback, a readable local file
     * hides the indicator, any transferred bytes above zero start it, and zero bytes hide it.
     */
    private fun isVoiceDownloading() {
        mVoiceEntity?.let {
            val fileEntity = it.fileEntity
                ?: return
            val fileId = fileEntity.fileSeq
            ChatMessageService.getInstance()
                .getFileTransferProgress(fileId, object : CallBack<ProgressEntity, String>(mReleasable) {
                    override fun onSuccess(progressEntity: ProgressEntity) {
                        super.onSuccess(progressEntity)
                        if (!mWindowAttached) {
                            return
                        }
                        if (isVoiceHasDownload()) {
                            hideLoading()
                            return
                        }
                        if (progressEntity.transferredBytes > 0) {
                            startLoading()
                        } else {
                            hideLoading()
                        }
                    }
                })
        }
    }

    /**
     * Only download events for this voice are handled. Status 5, a readable file or fileStatus 0
     * stores the new entity and hides the indicator, status 4 or 3 only hides it, and any other
     * status starts loading.
     */
    private val voiceDownloadListener = object : FavoriteListenerAdapter() {

        override fun onFileTransferStatusChange(entity: FileEntity) {
            super.onFileTransferStatusChange(entity)
            if (entity.isUpload || !isSameVoice(entity)) {
                return
            }
            YLog.i(TAG, "onFileTransferStatusChange:$entity")
            if (entity.transferStatus == 5
                || FileUtils.fileCanRead(entity.localPath)
                || entity.fileStatus == 0) {
                mVoiceEntity?.fileEntity = entity
                hideLoading()
            } else if (entity.transferStatus == 4
                    || entity.transferStatus == 3){
                hideLoading()
            } else {
                startLoading()
            }
        }
    }

    /**
     * Keeps the play animation in step with VoicePlayHelper for whichever voice it reports,
     * ignoring other voices.
     */
    private val voicePlayListener = object : VoicePlayHelper.OnVoiceListener {
        override fun onStartVoicing(fileEntity: FileEntity) {
            if (isSameVoice(fileEntity)) {
                startPlayVoice()
            }
        }

        override fun onStopVoicing(fileEntity: FileEntity) {
            if (isSameVoice(fileEntity)) {
                stopPlayVoice()
            }
        }
    }

    companion object {
        private val TAG = "VoicePlayView"
    }

}
