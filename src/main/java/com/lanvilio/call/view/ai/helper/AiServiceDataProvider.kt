/*
 * Builds the list of rows for the in-meeting AI service settings screen from the active call's
 * meeting state. createData may suspend once to fetch the remaining AI voice minutes. It then
 * fills two independent sections, transcription/captions and face recognition, adding rows
 * according to host status and feature flags. Each row is an AiServiceBaseItem subclass carrying a
 * stable id and a negative type code that a consumer can switch on to pick a layout. Hosts get a
 * spacer and a toggle per section, while non-hosts get a title instead, and only when the feature
 * is already on.
 */
package com.lanvilio.call.view.ai.helper

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.process.data.BuildConfigInfo
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge
import com.lanvilio.yltalk.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AiServiceDataProvider {
    companion object {

        /**
         * Layout codes stored in each item's type field; every item built below pairs one subclass
         * with one code: Empty with TYPE_EMPTY, Title with TYPE_TITLE, Switch with TYPE_SWITCH,
         * Select with TYPE_SELECT, Open with TYPE_OPEN.
         */
        const val TYPE_EMPTY = -1
        const val TYPE_TITLE = -2
        const val TYPE_SWITCH = -3
        const val TYPE_SELECT = -4
        const val TYPE_OPEN = -5

        /**
         * Spacer ids start here and are offset per section (100 for transcription, 101 for face
         * recognition), so the two spacers never share an id; transcription rows use 0–6 and face
         * recognition rows use 50–53.
         */
        const val ID_AI_EMPTY_BASE = 100
        const val ID_AI_TRANSCRIPTION_TITLE = 0
        const val ID_AI_TRANSCRIPTION_SWITCH = 1
        const val ID_AI_SUBTITLE = 2
        const val ID_AI_SUMMARY = 3
        const val ID_AI_SOURCE_LANGUAGE = 4
        const val ID_AI_SHOW_TRANSLATE = 5
        const val ID_AI_BILINGUAL = 6
        const val ID_AI_FACE_RECOGNITION_TITLE = 50
        const val ID_AI_FACE_RECOGNITION_SWITCH = 51
        const val ID_AI_SHOW_NAMEPLATE = 52
        const val ID_AI_NAMEPLATE_MODE = 53

        private fun mapSourceLanguageRes(mode: Int): Int {
            return when (mode) {
                1 -> { //自动识别
                    R.string.tk_meeting_ai_service_auto_distinguish
                }

                2 -> {
                    R.string.tk_meeting_ai_service_nameplate_mode_follow
                }

                else -> {//默认自动识别
                    R.string.tk_meeting_ai_service_auto_distinguish
                }
            }
        }
        /**
         * Mode 1 gives the fixed label and 2 the follow label; any other value, for example 0,
         * falls back to fixed.
         */
        private fun mapNameplateModeRes(nameplateMode: Int): Int {
            return when (nameplateMode) {
                1 -> { //固定模式
                    R.string.tk_meeting_ai_service_nameplate_mode_fixed
                }

                2 -> { //跟随模式
                    R.string.tk_meeting_ai_service_nameplate_mode_follow
                }

                else -> {//默认固定模式
                    R.string.tk_meeting_ai_service_nameplate_mode_fixed
                }
            }
        }

        /**
         * Returns rows in display order and must be called from a coroutine, because it may
         * suspend on the remaining-time request; all state is read from the call that
         * ServiceManager currently reports as active.
         */
        @JvmStatic
        suspend fun createData() : List<AiServiceBaseItem> {
            val lists = mutableListOf<AiServiceBaseItem>()
            val call = ServiceManager.getActiveCall()
            val meeting = call.meeting
            val isHost = meeting.selfIsHoster()
            val asrServiceAvailable = meeting.isAsrServiceAvailable
            val premiseAiTranscriptEnabled = meeting.meetingInfoDatum.premiseAiTranscriptEnabled

            // UC builds and on-premise transcription skip the request and use 0, since their
            // toggle shows no remaining-time subtitle; otherwise a null success value or any
            // failure also resumes with 0, so the list is still built.
            val aiRestTime = if (BuildConfigInfo.getInstance().isUc || premiseAiTranscriptEnabled) {
                0
            } else {
                suspendCoroutine {
                    meeting.getAIVoiceRestDuration(object : CallBack<Int, BizCodeModel>() {
                        override fun onSuccess(integer: Int?) {
                            it.resume(integer ?: 0)
                        }

                        override fun onFailure(msg: BizCodeModel) {
                            it.resume(0)
                        }
                    })
                }
            }
            //ASR开关打开才能使用字幕（{字幕、总结、同传}）功能
            if (meeting.meetingInfoDatum.isLiveCaptionEnabled) {
                // Host rows are a spacer followed by the toggle; the toggle is enabled for UC,
                // on-premise transcription or an available ASR service, so a cloud meeting without
                // ASR shows it disabled, and its subtitle formats aiRestTime, for example 30, into
                // the remaining-minutes string.
                if (isHost) {
                    lists.add(AiServiceEmptyItem(ID_AI_EMPTY_BASE, TYPE_EMPTY))
                    val enableVoiceAi = meeting.isEnableVoiceAi
                    lists.add(
                        AiServiceSwitchItem(
                            ID_AI_TRANSCRIPTION_SWITCH,
                            TYPE_SWITCH,
                            enableVoiceAi,
                            BuildConfigInfo.getInstance().isUc || premiseAiTranscriptEnabled || asrServiceAvailable,
                            AppWrapper.getString(R.string.tk_meeting_subtitle_ai),
                            if (BuildConfigInfo.getInstance().isUc || premiseAiTranscriptEnabled) {
                                ""
                            } else {
                                AppWrapper.getString(R.string.tk_ai_rest_minute, aiRestTime)
                            }
                        )
                    )
                }
                // The rows below appear only once voice AI is on; a non-host gets a title in place
                // of the toggle so the section still has a header.
                if (meeting.isEnableVoiceAi) {
                    if (!isHost) {
                        lists.add(
                            AiServiceTitleItem(
                                ID_AI_TRANSCRIPTION_TITLE,
                                TYPE_TITLE,
                                AppWrapper.getString(R.string.tk_meeting_subtitle_ai)
                            )
                        )
                    }
                    val subtitlesAvailable = meeting.isSubtitleAvailable
                    lists.add(
                        AiServiceSelectItem(
                            ID_AI_SUBTITLE,
                            TYPE_SELECT,
                            subtitlesAvailable,
                            AppWrapper.getString(R.string.tk_ai_caption_open)
                        )
                    )
                    // The summary row's option text is empty, so only its title is shown.
                    lists.add(
                        AiServiceOpenItem(
                            ID_AI_SUMMARY,
                            TYPE_OPEN,
                            AppWrapper.getString(R.string.tk_ai_whole_complete_summary), ""
                        )
                    )
                    val asrSettingInfo = meeting.asrSettingInfo
                    // A null setting at either level counts as translation unavailable, which
                    // hides the source-language, translation and bilingual rows.
                    val isTranslationAvailable =
                         asrSettingInfo?.meetingAsrSetting?.isTranslationAvailable ?: false
                    if (isHost && isTranslationAvailable) {
                        // Only hosts get the source-language row; a null channel becomes an empty
                        // string before lookup, and a null lookup result shows an empty option.
                        val meetingSourceLanguage = meeting.currentSourceChannel ?: ""
                        val aiService =
                            AiLanguageUtil.getAiSourceLanguage(meetingSourceLanguage)
                        lists.add(AiServiceOpenItem(ID_AI_SOURCE_LANGUAGE,TYPE_OPEN,AppWrapper.getString(R.string.tk_meeting_ai_service_source_language),aiService ?: ""))
                    }
                    // Unlike source language, the translation and bilingual rows are shown to
                    // hosts and non-hosts alike.
                    if (isTranslationAvailable) {
                        val meetingTranslate = meeting.currentTranslateChannel ?: ""
                        val aiTranslate = AiLanguageUtil.getAiTranslateLanguage(meetingTranslate)
                        lists.add(AiServiceOpenItem(ID_AI_SHOW_TRANSLATE,TYPE_OPEN,AppWrapper.getString(R.string.tk_meeting_ai_service_show_translate),aiTranslate ?: ""))
                        val isEnableBilingual = meeting.asrSettingInfo?.isEnableBilingual?: false
                        lists.add(AiServiceSelectItem(ID_AI_BILINGUAL, TYPE_SELECT,isEnableBilingual ,AppWrapper.getString(R.string.tk_meeting_ai_service_show_bilingual)))
                    }
                }
            }

            if (meeting.meetingInfoDatum.isAiFaceConfigEnabled) {
                if (isHost) {
                    // ID_AI_EMPTY_BASE+1 gives 101, keeping this spacer's id distinct from the
                    // transcription spacer; the face toggle is always enabled and has no subtitle.
                    lists.add(AiServiceEmptyItem(ID_AI_EMPTY_BASE+1, TYPE_EMPTY))
                    val enable = meeting.aiFaceSetting.isAiFaceEnable
                    lists.add(AiServiceSwitchItem(ID_AI_FACE_RECOGNITION_SWITCH,TYPE_SWITCH,enable,true,AppWrapper.getString(R.string.tk_meeting_ai_service_face_recognition),""))
                }
                if (meeting.aiFaceSetting.isAiFaceEnable) {
                    if (!isHost) {
                        lists.add(AiServiceTitleItem(ID_AI_FACE_RECOGNITION_TITLE,TYPE_TITLE,AppWrapper.getString(R.string.tk_meeting_ai_service_face_recognition)))
                    }
                    // Nameplate availability comes from the AIServiceBridge singleton rather than
                    // from the meeting object.
                    val nameplateAvailable = AIServiceBridge.getInstance().nameplateAvailable
                    lists.add(AiServiceSelectItem(ID_AI_SHOW_NAMEPLATE,TYPE_SELECT,nameplateAvailable,AppWrapper.getString(R.string.tk_meeting_ai_service_show_nameplate)))
                    // Only hosts get the nameplate-mode row, labelled through mapNameplateModeRes.
                    if (isHost) {
                        val nameplateMode = AppWrapper.getString(
                            mapNameplateModeRes(
                                meeting.aiFaceSetting.nameplateMode
                            )
                        )
                        lists.add(AiServiceOpenItem(ID_AI_NAMEPLATE_MODE,TYPE_OPEN,AppWrapper.getString(R.string.tk_meeting_ai_service_nameplate_mode),nameplateMode))
                    }
                }
            }
            // The list is empty when neither live captions nor face config is enabled for the
            // meeting.
            return lists
        }
    }

    /**
     * id identifies the row among the constants above; type chooses its layout.
     */
    open class AiServiceBaseItem(val id: Int, val type: Int)

    open class AiServiceEmptyItem(id: Int, type: Int) : AiServiceBaseItem(id, type)
    open class AiServiceTitleItem(id: Int, type: Int, val title: String) :
        AiServiceBaseItem(id, type)

    open class AiServiceOpenItem(id: Int, type: Int, val title: String, val option: String) :
        AiServiceBaseItem(id, type)


    open class AiServiceSelectItem(id: Int, type: Int, val select: Boolean, val title: String) :
        AiServiceBaseItem(id, type)

    /**
     * check is the current on/off state, enable is whether the user may flip it, and subtitle may
     * be an empty string.
     */
    open class AiServiceSwitchItem(
        id: Int, type: Int, val check: Boolean, val enable: Boolean, val title: String,
        val subtitle: String,
    ) : AiServiceBaseItem(id, type)
}
