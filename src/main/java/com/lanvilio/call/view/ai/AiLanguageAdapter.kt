/*
 * Shows a list of language keys, each with its display name and a check mark when it matches the
 * language in effect for the active call's meeting. mModeType decides whether both the row's name
 * and the current value are resolved as source or as translation languages, so it must be set
 * before rows are bound. A row click passes its key and checked state to the registered listener.
 */
package com.lanvilio.call.view.ai

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.call.view.ai.helper.AiLanguageUtil
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.yltalk.R

class AiLanguageAdapter(context: Context) : KtBaseAdapter<String>(context) {

    /**
     * This is read on every bind, not when the adapter is built, so a change only shows on rows
     * bound after it.
     */
    var mModeType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<String> {
        return MyViewHolder(parent, R.layout.view_ai_service_language_item)
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    inner class MyViewHolder(parent: ViewGroup, resource: Int) :
        YLBaseViewHolder<String>(parent, resource) {

        private val mTvLanguage: TextView? = convertView?.findViewById(R.id.tv_language)
        private val mIcSelect: YLIconFontView? = convertView?.findViewById(R.id.ic_select)

        override fun onBindView(str: String, position: Int) {
            super.onBindView(str, position)

            // Mode 0 lists source languages, any other mode lists translation languages
            val language: String? = if (mModeType == 0) {
                AiLanguageUtil.getAiSourceLanguage(str)
            } else {
                AiLanguageUtil.getAiTranslateLanguage(str)
            }

            // The expected setting takes precedence over the live channel, and the current channel
            // decides the check mark only when expectSource or expectTranslate is null.
            val currentLanguage: String? = if (mModeType == 0) {
                val source: String = if (ServiceManager.getActiveCall().meeting.asrSettingInfo.expectSource == null) {
                    ServiceManager.getActiveCall().meeting.currentSourceChannel
                } else {
                    ServiceManager.getActiveCall().meeting.asrSettingInfo.expectSource
                }
                AiLanguageUtil.getAiSourceLanguage(source)
            } else {
                val translate: String =
                    if (ServiceManager.getActiveCall().meeting.asrSettingInfo.expectTranslate == null) {
                        ServiceManager.getActiveCall().meeting.currentTranslateChannel
                    } else {
                        ServiceManager.getActiveCall().meeting.asrSettingInfo.expectTranslate
                    }
                AiLanguageUtil.getAiTranslateLanguage(translate)
            }

            mTvLanguage?.text = language
            // Both sides go through the same resolver for the mode, so names are compared rather
            // than raw keys, and a null on both sides counts as a match.
            val isCheck = language == currentLanguage
            if (isCheck) {
                mIcSelect?.visibility = View.VISIBLE
            } else {
                mIcSelect?.visibility = View.GONE
            }

            // isCheck is captured at bind time, so the listener gets the state shown on screen,
            // and with no listener set the click does nothing.
            convertView?.setOnClickListener {
                mListener?.onItemClick(str, isCheck)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(str: String?, check: Boolean)
    }

}
