package com.lanvilio.view.voice

import android.animation.ObjectAnimator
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
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.utils.VoicePlayHelper
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.config.IMessageConfig
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService

abstract class VoicePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    protected var unReadTip: View? = null
    protected var playIcon: ImageView? = null
    protected var duration: TextView? = null
    var voiceContainer: View? = null
    protected var downloadIcon: View? = null
    protected var chatMessageEntity: ChatMessageEntity? = null
    protected var maxWidth = 0
    protected var isPlaying = false
    protected var isDownloading = false
    protected var animationDrawable: AnimationDrawable? = null
    private var downloadingAnim: ObjectAnimator? = null
    private val mReleasable: CallBack.Releasable = CallBack.Releasable()
    private var mWindowAttached = false
    private var transferContainer: View? = null
    private var transferContent: TextView? = null
    private var transferStatusIcon: YLIconFontView? = null
    private var transferStatusTip: TextView? = null
    private var transferStatusContainer: View? = null

    /**
     * The default comes from config but can be overridden per view before binding.
     */
    var showTransfer: Boolean = IMessageConfig.isVoiceTransferEnable()

    init {
        val layoutId = getLayoutId()
        // A layout id of 0 skips inflation. The view lookups below then return null, which is why
        // every view field is nullable.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this)
        }
        unReadTip = findViewById(R.id.tip_unread)
        playIcon = findViewById(R.id.icon_voice)
        duration = findViewById(R.id.record_duration)
        voiceContainer = findViewById(R.id.voice_container)
        downloadIcon = findViewById(R.id.icon_downloading)
        setOnClickListener(this)

        transferContainer = findViewById(R.id.voice_transfer_container)
        transferContent = findViewById(R.id.transfer_content)
        transferStatusIcon = findViewById(R.id.transfer_status_icon)
        transferStatusTip = findViewById(R.id.transfer_status_tip)
        transferStatusContainer = findViewById(R.id.status_container)
    }

    abstract fun getLayoutId(): Int

    /**
     * 绑定消息，宽度按语音时长计算，不超过 parentWidth
     */
    fun bindView(chatMsg: ChatMessageEntity?, parentWidth: Int) {
        this.chatMessageEntity = chatMsg
        // This cap is used by getVoiceMsgWidth. The full-width bindView overload does not reset
        // it.
        this.maxWidth = parentWidth
        val voiceEntity = chatMsg?.voiceEntity
        val duration = voiceEntity?.duration ?: 0
        layoutParams.let {
            it.width = getVoiceMsgWidth(context, duration, chatMsg?.voiceEntity)
            layoutParams = it
        }
        this.duration?.text = getShowDuration(duration)
        unReadTip?.visibility =
            if (chatMsg != null && chatMsg.isAccepted) View.INVISIBLE else View.VISIBLE
        refreshVoiceStatus()
    }

    /**
     * 绑定消息，宽度铺满父容器
     */
    fun bindView(chatMsg: ChatMessageEntity?) {
        this.chatMessageEntity = chatMsg
        val voiceEntity = chatMsg?.voiceEntity
        val duration = voiceEntity?.duration ?: 0
        layoutParams.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = it
        }
        this.duration?.text = getShowDuration(duration)
        unReadTip?.visibility =
            if (chatMsg != null && chatMsg.isAccepted) View.INVISIBLE else View.VISIBLE
        refreshVoiceStatus()
    }

    abstract fun startPlayAnimate()

    abstract fun stopPlayAnimate()

    /**
     * 刷新播放状态
     */
    private fun refreshVoiceStatus() {
        // A readable file that is playing shows the playing state. Otherwise playback UI stops and
        // the download state is either cleared or queried.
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

        refreshTransferStatus()
    }

    private fun refreshTransferStatus() {
        val voice: ImVoiceEntity = chatMessageEntity?.voiceEntity ?: return
        // Folded content, or transfer turned off, hides the whole transcript area whatever the
        // conversion status.
        if (!voice.isContentFolded && showTransfer) {
            // 2: 转换失败, 3: 转换成功, 其他: 转换中
            when (voice.convertStatus) {
                3 -> {
                    transferStatusIcon?.visibility = View.VISIBLE
                    transferStatusIcon?.text = context.getString(R.string.ic_line_success)
                    transferStatusTip?.text = context.getString(R.string.voice_convert_success)
                    transferContent?.visibility = View.VISIBLE
                    transferContent?.text =
                        if (!TextUtils.isEmpty(voice.content)) voice.content else context.getString(
                            R.string.voice_convert_empty
                        )
                }
                2 -> {
                    transferStatusIcon?.visibility = View.VISIBLE
                    transferStatusIcon?.text = context.getString(R.string.ic_line_close_2)
                    transferStatusTip?.text = context.getString(R.string.voice_convert_fail)
                    transferContent?.visibility = View.GONE
                }
                else -> {
                    transferStatusIcon?.visibility = View.GONE
                    transferStatusTip?.text = context.getString(R.string.voice_converting)
                    transferContent?.visibility = View.GONE
                }
            }
            transferContainer?.visibility = View.VISIBLE
        } else {
            transferContainer?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        val chatMessageEntity = this.chatMessageEntity ?: return
        // Taps are ignored while the file is being fetched. A tap during playback only stops it.
        if (isDownloading) {
            return
        }
        if (isPlaying) {
            VoicePlayHelper.get().stopPlayVoice()
        } else {
            chatMessageEntity.voiceEntity?.fileEntity?.apply {
                if (!chatMessageEntity.isAccepted) {
                    ChatMessageService.getInstance().setMessageAccepted(sessionId, msgSeq)
                }
                // This reads isAccepted on this entity after the accept request. It is true only
                // for a message not yet accepted whose sender differs from the current account
                // user.
                val isVoiceMsg =
                    !chatMessageEntity.isAccepted && !TextUtils.equals(
                        chatMessageEntity.senderId,
                        (ModuleManager.getService("/account/service") as IAccountServiceRouter?)?.curUserId
                    )
                VoicePlayHelper.get().playVoice(this, isVoiceMsg)
            } ?: kotlin.run {
                YLog.e(TAG, "onClick voiceEntity error:${chatMessageEntity.voiceEntity}")
            }
        }
    }

    private fun isVoiceHasDownload(): Boolean {
        val localPath = chatMessageEntity?.voiceEntity?.fileEntity?.localPath
        var hasDownload = FileUtils.fileCanRead(localPath)
        // This only clears isDownloading when the file is readable. It never sets the flag.
        if (hasDownload) {
            isDownloading = !hasDownload
        }
        return hasDownload
    }

    private fun getVoiceMsgWidth(
        context: Context,
        duration: Int,
        voice: ImVoiceEntity?
    ): Int {
        // 按语音时长计算气泡宽度(dp)，60s 及以上取最大值
        val second = duration / 1000
        // Bubble width in dp grows with duration: 2 s or less gives 99, then 8 dp per second up to
        // 163 at 10 s, then 1 dp per second up to 212 at 59 s, and 60 s or more gives 213. For
        // example, 5 s gives 99 + 3 * 8 = 123 dp. The left-hand view adds 9 dp at every step.
        var addDp = if (this is LeftVoicePlayView) 9 else 0
        val widthDp: Int
        widthDp = if (second >= 60) {
            addDp + 213
        } else if (second <= 2) {
            addDp + 99
        } else if (second <= 10) {
            addDp + 99 + (second - 2) * 8
        } else {
            addDp + 99 + 64 + (second - 10)
        }
        var width = DensityUtils.dp2px(context, widthDp.toFloat())

        // When the transcript is shown, the bubble is widened to fit the measured text plus side
        // padding. The duration-based width is kept if it is already larger.
        if (showTransfer && voice != null && !voice.isContentFolded) {
            if (voice.convertStatus == 3) {
                transferContent?.let {
                    val otherWidth = it.paint.measureText(
                        if (!TextUtils.isEmpty(voice.content)) voice.content else context.getString(
                            R.string.voice_convert_empty
                        )
                    ).toInt() + DensityUtils.dp2px(
                        context,
                        if (this is LeftVoicePlayView) 33f else 24f
                    )
                    width = width.coerceAtLeast(otherWidth)
                }
            } else if (voice.convertStatus == 2) {
                transferStatusTip?.let {
                    // On a failed conversion, the bubble must fit the failure tip and its icon.
                    val otherWidth = (it.paint.measureText(
                        context.getString(
                            R.string.voice_convert_fail
                        )
                    ) + DensityUtils.dp2px(
                        context,
                        if (this is LeftVoicePlayView) 49f else 40f
                    )).toInt()
                    width = width.coerceAtLeast(otherWidth)
                }
            }
        }
        // A maxWidth of zero or less means no cap, so the computed width is returned as is.
        return if (width <= maxWidth || maxWidth <= 0) {
            width
        } else {
            maxWidth
        }
    }

    /**
     * Duration is in milliseconds and shown as m:ss. For example, 75000 gives 1:15 and 5000 gives
     * 0:05.
     */
    private fun getShowDuration(duration: Int): String {
        val second = duration / 1000
        val minute = second / 60
        val sNew = second % 60
        return if (sNew < 10) {
            "$minute:0$sNew"
        } else {
            "$minute:$sNew"
        }
    }

    /**
     * A temporary detach releases listeners and animation like a full detach. The matching finish
     * call re-registers them.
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

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        onAttachWindow()
    }

    private val voiceDownloadListener = object :
        ChatMessageListenerAdapter() {
        override fun onFileTransferStatusChange(entity: FileEntity) {
            super.onFileTransferStatusChange(entity)
            if (!entity.isUpload && isSameVoice(entity)) {
                YLog.i(TAG, "onFileTransferStatusChange:$entity")
                // 传输状态 5 或文件可读或文件状态为 0 时视为下载结束；3、4 时不显示加载
                if (entity.transferStatus == 5
                    || FileUtils.fileCanRead(entity.localPath)
                    || entity.fileStatus == 0
                ) {
                    // The updated entity is stored so later readability checks use its new
                    // localPath.
                    chatMessageEntity?.voiceEntity?.fileEntity = entity
                    hideLoading()
                } else if (entity.transferStatus != 4 && entity.transferStatus != 3) {
                    startLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    private val voicePlayListener = object : VoicePlayHelper.OnVoiceListener {
        override fun onStartVoicing(fileEntity: FileEntity) {
            if (isSameVoice(fileEntity)) {
                // The message is marked accepted locally, so a rebind keeps the unread dot hidden.
                chatMessageEntity?.setIsAccepted(true)
                unReadTip?.visibility = View.INVISIBLE
                startPlayVoice()
            }
        }

        override fun onStopVoicing(fileEntity: FileEntity) {
            if (isSameVoice(fileEntity)) {
                stopPlayVoice()
                hideLoading()
            }
        }
    }

    private fun registerListener() {
        ChatMessageService.getInstance().addChatListener(voiceDownloadListener)
        VoicePlayHelper.get().registerListener(voicePlayListener)
    }

    private fun unRegisterListener() {
        ChatMessageService.getInstance().removeChatListener(voiceDownloadListener)
        VoicePlayHelper.get().unRegisterListener(voicePlayListener)
    }

    /**
     * Listeners are added on every attach and removed on every detach. Attach therefore re-syncs
     * state that may have changed while detached.
     */
    private fun onAttachWindow() {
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
        if (isVoiceHasDownload()) {
            hideLoading()
        } else {
            isVoiceDownloading()
        }
    }

    /**
     * Matching uses sessionId and msgSeq. A message with a null msgSeq never matches.
     */
    private fun isSameVoice(fileEntity: FileEntity?): Boolean {
        return fileEntity != null && chatMessageEntity != null && fileEntity.sessionId == chatMessageEntity?.sessionId &&
                chatMessageEntity?.msgSeq?.let {
                    fileEntity.msgSeq == it
                } ?: false
    }

    private fun isPlayingCurVoice(): Boolean {
        // The view counts as playing only when the helper's current voice is this message and the
        // file is readable locally.
        return isSameVoice(VoicePlayHelper.get().curPlayingVoice) && isVoiceHasDownload()
    }

    fun startPlayVoice() {
        isPlaying = true
        hideLoading()
        startPlayAnimate()
    }

    fun stopPlayVoice() {
        isPlaying = false
        stopPlayAnimate()
    }

    private fun startLoading() {
        // The spinner only starts for the voice the helper currently holds. The isDownloading
        // guard stops repeated progress events from restarting the animation.
        if (isDownloading) return
        val voice = VoicePlayHelper.get().curPlayingVoice ?: return
        if (voice.sessionId == chatMessageEntity?.sessionId
            && chatMessageEntity?.msgSeq?.let {
                voice.msgSeq == it
            } == true
        ) {
            isDownloading = true
            downloadIcon?.let { icon ->
                icon.visibility = View.VISIBLE
                // The previous animator is cancelled first, so at most one rotation runs on the
                // icon.
                downloadingAnim?.cancel()
                downloadingAnim = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f)
                downloadingAnim?.run {
                    setDuration(1000)
                    repeatMode = ObjectAnimator.RESTART
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    setAutoCancel(true)
                    start()
                }
            }
        }
    }

    /**
     * Hiding always clears isDownloading, so the next progress event can start the spinner again.
     */
    private fun hideLoading() {
        isDownloading = false
        downloadingAnim?.cancel()
        downloadIcon?.apply {
            clearAnimation()
            visibility = View.INVISIBLE
        }

    }

    /**
     * The progress query is asynchronous and its callback is tied to mReleasable. Only a positive
     * transferred byte count shows the spinner, and a file that became readable meanwhile hides
     * it.
     */
    private fun isVoiceDownloading() {
        val fileSeq = chatMessageEntity?.voiceEntity?.fileEntity?.fileSeq ?: return
        ChatMessageService.getInstance().getFileTransferProgress(
            fileSeq,
            object : CallBack<ProgressEntity, String>(mReleasable) {
                override fun onSuccess(progressEntity: ProgressEntity) {
                    super.onSuccess(progressEntity)
                    if (!mWindowAttached) {
                        return
                    }
                    if (isVoiceHasDownload()) {
                        hideLoading()
                    } else if (progressEntity.transferredBytes > 0) {
                        startLoading()
                    } else {
                        hideLoading()
                    }
                }
            })
    }

    companion object {
        private const val TAG = "VoicePlayView"
    }

}
