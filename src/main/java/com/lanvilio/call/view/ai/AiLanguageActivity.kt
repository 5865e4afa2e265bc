/*
 * Picker for the meeting's AI transcription languages. In source mode it lists an automatic option
 * plus the ASR source channels; in translate mode it lists a no-translation option plus the
 * translation channels. start passes the mode as an extra, and onCreateCustom reads it, builds the
 * list from the active call's AsrSettingInfo, and closes if there is no setting. onItemClick maps
 * row 0 to the value sent, stores the choice in AsrSettingInfo, sends it to the meeting, and
 * refreshes the list. A meeting listener closes the picker when voice AI is turned off.
 */
package com.lanvilio.call.view.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.framework.YlStatusBarActivity
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo
import com.lanvilio.utils.ErrorUtils
import com.lanvilio.yltalk.R

class AiLanguageActivity : YlStatusBarActivity(), AiLanguageAdapter.OnItemClickListener {
    companion object {
        const val TAG = "AiLanguageWindow"
        /**
         * Intent extra key that carries an AILanguageMode value from start to onCreateCustom.
         */
        private const val AI_LANGUAGE_MODE = "AI_LANGUAGE_MODE"
        fun start(mode: Int, context: Context) {
            val intent = Intent(context, AiLanguageActivity::class.java)
            intent.putExtra(AI_LANGUAGE_MODE,mode)
            context.startActivity(intent)
        }
    }

    @Retention(
        value = AnnotationRetention.SOURCE
    )
    /**
     * Source-retained marker for the two mode values used by mMode and by start's mode argument.
     */
    public annotation class AILanguageMode {
        companion object {
            const val Source = 0
            const val Translate = 1
        }
    }

    private var mTvTitle: TextView? = null
    private var mTvClose: TextView? = null
    private var mRecycler: RecyclerView? = null
    private var mAdapter: AiLanguageAdapter? = null
    @AILanguageMode
    private var mMode: Int = 0
    private var mAsrSettingInfo: AsrSettingInfo? = null

    override fun onCreateCustom(savedInstanceState: Bundle?) {
        super.onCreateCustom(savedInstanceState)
        setContentView(R.layout.view_ai_service_translate_option)
        // Added before the setting check, so the early finish below still pairs with the removal
        // in onDestroy.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
        mTvTitle = findViewById(R.id.tv_title)
        mTvClose = findViewById(R.id.tv_close)

        mRecycler = findViewById(R.id.recycler)
        mRecycler?.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        mAdapter = AiLanguageAdapter(this)
        mRecycler?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)

        // A missing extra defaults to Source; any other value, including an unknown one, takes the
        // translate branch below.
        mMode = intent.getIntExtra(AI_LANGUAGE_MODE,AILanguageMode.Source)
        mAdapter?.mModeType = mMode
        if (mMode == AILanguageMode.Source) {
            mTvTitle?.setText(R.string.tk_meeting_ai_service_source_language)
        } else {
            mTvTitle?.setText(R.string.tk_meeting_ai_service_show_translate)
        }
        mTvClose?.setOnClickListener {
            finish()
        }
        mAsrSettingInfo = ServiceManager.getActiveCall().meeting.asrSettingInfo
        val setting = mAsrSettingInfo?.getMeetingAsrSetting()
        if (setting == null) {
            YLog.i(TAG, "invalid asrSettingInfo")
            finish()
            return
        }
        // Row 0 is the localized auto or no-translation label, followed by the channel names; for
        // example, two source channels give three rows.
        val data = ArrayList<String>()
        if (mMode == AILanguageMode.Source) {
            data.add(AppWrapper.getString(R.string.tk_meeting_ai_service_auto_distinguish))
            data.addAll(setting.sourceChannels)
        } else {
            data.add(AppWrapper.getString(R.string.tk_meeting_ai_service_no_translate))
            data.addAll(setting.translationChannels)
        }
        mAdapter?.setData(data)
    }

    override fun onItemClick(str: String?, isSelect: Boolean) {
        var select = str
        if (mMode == AILanguageMode.Source) {
            if (AppWrapper.getString(R.string.tk_meeting_ai_service_auto_distinguish) == select) {
                // Row 0 is matched by its localized text and sent as "auto"; other rows are sent
                // as their channel string. The source call has no callback, so expectSource is set
                // without waiting for a result.
                select = "auto"
            }
            ServiceManager.getActiveCall().meeting.setAiTranslationSourceChannel(select)
            ServiceManager.getActiveCall().meeting.asrSettingInfo?.expectSource = select
        } else {
            if (AppWrapper.getString(R.string.tk_meeting_ai_service_no_translate) == select) {
                // The no-translation label is sent as an empty string.
                select = ""
            }
            // expectTranslate changes before the request and is restored from oldTrans on failure,
            // followed by a second refresh so the old selection shows again.
            val oldTrans = ServiceManager.getActiveCall().meeting.asrSettingInfo?.expectTranslate
            ServiceManager.getActiveCall().meeting.asrSettingInfo?.expectTranslate = select
            ServiceManager.getActiveCall().meeting.setAiTranslationTargetChannel(select, object : CallBack<Void?, BizCodeModel?>(releasable) {
                override fun onFailure(msg: BizCodeModel?) {
                    ToastUtil.toast(this@AiLanguageActivity, ErrorUtils.getBizCodeMessage(msg))
                    ServiceManager.getActiveCall().meeting.asrSettingInfo?.expectTranslate = oldTrans
                    mRecycler?.post { mAdapter?.notifyDataSetChanged() }
                }
            })
        }
        // Posted to the RecyclerView so the refresh runs after this click is handled; in translate
        // mode it shows the new choice before the request result arrives.
        mRecycler?.post { mAdapter?.notifyDataSetChanged() }
    }

    private var mMeetingListener: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onEnableVoiceAiChanged2(talkId: Int, isEnable: Boolean, bizCodeModel: BizCodeModel?) {
            YLog.i(TAG, "onEnableVoiceAiChanged2: $isEnable, $bizCodeModel")
            // Only disabling closes the picker and shows a toast; enabling is just logged.
            if (!isEnable) {
                this@AiLanguageActivity.finish()
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_close_toast_tip)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
    }

    override fun isSetNavigationBar(): Boolean {
        return false
    }

    override fun isCreateStatusBar(): Boolean {
        return false
    }
}
